/*
 * Drives payments for the web store activity and configures its WebView. onResponse reacts to
 * PlatformModule replies and dispatches on the command: WeChat orders go to the view, and Alipay
 * order info is paid through the Alipay SDK on a worker thread. The SDK's result map returns to
 * aliPayHandler, and a successful status is sent for verification, whose reply also arrives in
 * onResponse. view and activity come from BasePresenter.
 */
package com.zaldefen.ulifeplus.ui.onlineweb;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.data.cloud.request.AliOrderInfoRequest;
import com.zaldefen.ulifeplus.data.cloud.request.CreateWeixinOrderRequest;
import com.zaldefen.ulifeplus.data.cloud.request.VerifyAliOrderRequest;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.PayResult;
import com.zaldefen.ulifeplus.util.ToastUtils;

import java.util.Map;

public class OnLineWebPresenter extends BasePresenter<OnLineWebCallbacks.PayCallback> {
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the presenter.
     * Results posted from payAliOrder's thread are therefore handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler aliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 100 is the only message id used, matching the one set in payAliOrder.
                case 100: {
                    // ali
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only resultStatus "9000" goes on to verification. Every other status is
                    // reported as cancelled.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        verifyAliPayResult(payResult);
                    } else {
                        ToastUtils.show(activity, R.string.pay_cancel, Toast.LENGTH_LONG);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Passes the raw result, memo and status strings to PlatformModule.deleteCloudFile.
     */
    public void verifyAliPayResult(PayResult payResult) {
        String result = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        String memo = payResult.getMemo();
        PlatformModule.getInstance().deleteCloudFile(result, memo, resultStatus);
    }

    /**
     * Called from the activity's handleIntent before any page is loaded, and requires activity to
     * be set.
     */
    public void configureWebSettings(WebSettings settings) {
        // JavaScript is required, because the activity talks to the page only through javascript:
        // URLs and alert callbacks.
        settings.setJavaScriptEnabled(true);

        //适应屏幕、否则网页不能正常显示
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        // 支持缩放
        settings.setSupportZoom(true);

        // 使用内置缩放控件
        settings.setBuiltInZoomControls(true);

        // 不显示缩放按钮
        settings.setDisplayZoomControls(false);

        settings.setSupportMultipleWindows(true);
        // 设置cache模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // The external cache directory is used as the app-cache path.
        String appCacheDir = activity.getExternalCacheDir().getAbsolutePath();

        settings.setAppCachePath(appCacheDir);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);

        // 5.0以上只允许混合页面中的http图片和媒体，禁止混合的脚本(5.0以下默认允许，5.0+默认禁止)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, compatibility mode lets a secure page load insecure images and media
            // but not insecure scripts.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Any non-zero response code returns at once, so only successful replies are dispatched.
     */
    @Override
    public void onResponse(ApiResult result) {
        ApiResult.Command command = result.getCommand();
        int rsp = result.getResponseCode();
        if (rsp != 0) {
            return;
        }

        if (command == ApiResult.Command.createWeixinOrder) {
            // weixinOrderData is passed on as is, and startWeChatPay handles null.
            CreateWeixinOrderRequest r = (CreateWeixinOrderRequest) result;
            // 发起微信支付
            view.startWeChatPay(r.weixinOrderData);
        } else if (command == ApiResult.Command.getAliOrderInfo) {
            // 支付宝获取订单信息
            payAliOrder((AliOrderInfoRequest) result);
        } else if (command == ApiResult.Command.verifyAliOrder) {
            // 支付宝请求的响应
            VerifyAliOrderRequest verifyAliOrderRequest = (VerifyAliOrderRequest) result;
            // Success on verifyAliOrder ends in the same onPaySuccess path that WeChat uses.
            if (result.getResponseCode() == 0) {
                view.onPaySuccess();
            } else {
                ToastUtils.show(activity,R.string.pay_failed,Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void onDevResult(String s, DevResult devResult) {

    }

    /**
     * Runs payV2 on a new thread because it blocks while the Alipay UI is open. The result is
     * posted back as message 100 to aliPayHandler.
     */
    public void payAliOrder(AliOrderInfoRequest request) {
        final AliOrderInfoRequest r = request;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // true asks the SDK to show its loading indicator. The returned map is what
                // PayResult parses in handleMessage.
                Map<String, String> result = alipay.payV2(r.signParam, true);

                Message msg = new Message();
                msg.what = 100;
                msg.obj = result;
                aliPayHandler.sendMessage(msg);
            }
        };

        // A fresh thread is started for each call, with no tracking or cancellation.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
