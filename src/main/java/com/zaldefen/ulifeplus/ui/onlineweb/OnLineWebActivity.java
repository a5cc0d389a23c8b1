/*
 * Hosts a web store page in a WebView and bridges it to native title, search, share and payment
 * controls. handleIntent registers the pay-result receiver, configures the WebView through the
 * presenter, and records the origin of the start URL. After each page load the client asks the
 * page for its info and share data, which come back as JSON alert messages. A page on the start
 * origin can call payWithPayReqJSon. That picks Alipay or WeChat and asks PlatformModule for an
 * order, and the presenter answers through startWeChatPay or onPaySuccess. The WeChat outcome
 * arrives as a PAY_RESULT broadcast that ends in onPaySuccess, which loads a check page for the
 * current order.
 */
package com.zaldefen.ulifeplus.ui.onlineweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.PrefsUtil;
import com.zaldefen.ulifeplus.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import ulife.zaldefen.com.loglib.AppLogger;

public class OnLineWebActivity extends BaseActivity<OnLineWebPresenter> implements OnLineWebCallbacks.PayCallback {

    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.onLineWebView)
    WebView mWebView;
    @BindView(R.id.right_img)
    ImageView mRightImage;
    @BindView(R.id.right_img_search)
    ImageView mRightImgSearch;
    @BindView(R.id.right_img_my)
    ImageView mRightImgMy;

    /**
     * 支付类型
     */
    private final int PAY_NONE = 0;
    /**
     * Compared against payType in onOrderIdReceived to choose the Alipay branch.
     */
    private final int PAY_ALIPAY = 1;
    /**
     * Same value as PAY_ALIPAY, so a payType set from this constant still takes the Alipay branch
     * in onOrderIdReceived.
     */
    private final int PAY_ALIPAY_ALT = 1;
    private final int PAY_WECHAT = 2;
    private String logTag = "OnLineWebActivity::";
    /**
     * Default is WeChat; payWithPayReqJSon overwrites it before every order is started.
     */
    public int payType = PAY_WECHAT;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String sharePicture;
    /**
     * Origin of the URL the activity was launched with, set once in handleIntent. It gates both
     * the login-token hand-off and payWithPayReqJSon.
     */
    private String mStartOrigin;
    /**
     * Set on the UI thread in onPageStarted and read in payWithPayReqJSon, which WebView calls on
     * its own background thread, hence volatile.
     */
    private volatile String mCurrentOrigin;

    /**
     * 搜索状态
     */
    private boolean isSearching;

    /**
     * 点击事件
     *
     * @param v
     */
    @OnClick({R.id.back_img, R.id.right_img, R.id.right_img_search, R.id.right_img_my})
    public void onClick(View v) {
        // Each top-bar button either calls a JavaScript function on the page or uses the share
        // fields last filled by onJsAlert.
        switch (v.getId()) {
            case R.id.back_img:   //返回
                onBackPressed();
                break;
            case R.id.right_img://分享
                showShare(shareUrl,shareTitle,shareContent,sharePicture);
                break;
            case R.id.right_img_search://搜索
                isSearching = true;
                mWebView.loadUrl("javascript:naBridgeOpenSearch()");
                mRightImgSearch.setVisibility(View.INVISIBLE);
                break;
            case R.id.right_img_my://会员名
                mWebView.loadUrl("javascript:naBridgeGoUser()");
                break;
            default:
                break;
        }
    }

    /**
     * 分享功能
     *
     * @param url
     * @param title
     * @param text
     * @param picture
     */
    private void showShare(String url, String title, String text, String picture) {
        // Fields are whatever the last Method 1 alert stored and may still be null if the page
        // never reported share info. The Moments platform is hidden from the share sheet.
        OnekeyShare oks = new OnekeyShare();

        // 标题
        oks.setTitle(title);
        // 标题链接
        oks.setTitleUrl(url);
        // 分享文本
        oks.setText(text);
        // 分享网络图片
        oks.setImageUrl(picture);
        // 分享链接
        oks.setUrl(url);
        // 分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // 分享此内容的网站地址
        oks.setSiteUrl(url);
        //添加你需要隐藏的分享平台
        oks.addHiddenPlatform(WechatMoments.NAME);
        // 启动分享GUI
        oks.show(this);
    }

    public static void launch(Activity activity, String title, String url){
        Intent intent = new Intent(activity, OnLineWebActivityCM.class);
        intent.putExtra("EXTRA_PAGE_TITLE", title);
        intent.putExtra("EXTRA_URL", url+"?isApp=" + 1);
        activity.startActivity(intent);
    }

    private IWXAPI wxApi;
    public static String appId = "";

    private static String originOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return null;
        }
        return scheme.toLowerCase(Locale.US) + "://" + host.toLowerCase(Locale.US) + ":" + uri.getPort();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onlineweb;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Must run after view binding, because it uses mWebView and the title view, and before any
     * page load, because the clients and the JS interface are installed here.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void handleIntent(Intent intent) {
        //初始化标题
        mTextTitle.setText(intent.getStringExtra("EXTRA_PAGE_TITLE"));

        // 注册接收广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PAY_RESULT");
        // Unregistered in onDestroy, so every activity instance that runs handleIntent must reach
        // onDestroy.
        registerReceiver(payResultReceiver, intentFilter);

        // 配置WebView
        presenter.configureWebSettings(mWebView.getSettings());
        // Null if the launch URL has no scheme or host, and then neither the token injection nor
        // payWithPayReqJSon will ever run.
        mStartOrigin = originOf(intent.getStringExtra("EXTRA_URL"));

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Order per finished page: inject the token, then request page info and share
                // info. Both requests answer through onJsAlert.
                AppLogger.log(logTag, "onPageFinished>>>>>" + url);
                //传递登录令牌
                if (mStartOrigin != null && mStartOrigin.equals(originOf(url))) {
                    // The login token is only pushed to pages whose origin equals the start
                    // origin. The token is concatenated inside single quotes without escaping.
                    view.loadUrl("javascript:saveNativeInfo('" + PrefsUtil.getString("loginToken", "") + "')");
                }
                //获取当前地址和标题参数
                view.loadUrl("javascript:alert(naBridgeGetInfo())");
                //获取当前分享URL内容
                view.loadUrl("javascript:alert(shareInfo())");
                /**
                 * 首页不显示分享，商品页面才显示分享
                 * */
                if (!TextUtils.isEmpty(url) && url.contains("goods")) {
                    // The share button is shown only for URLs containing "goods". The member
                    // button is shown on every page.
                    mRightImage.setVisibility(View.VISIBLE);
                } else {
                    mRightImage.setVisibility(View.INVISIBLE);
                }
                mRightImgMy.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded when navigation starts, so a payment call made while a page on another
                // origin is loading is already rejected.
                mCurrentOrigin = originOf(url);
                AppLogger.log(logTag, "onPageFinished>>>>>" + url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Every alert from the page lands here. It is confirmed at once and true is
                // returned, so no dialog is shown, and any alert also ends search mode.
                AppLogger.log(logTag, message + ",url:" + url);
                isSearching = false;
                result.confirm();
                try {
                    // The "Method" key tells the two replies apart: 1 is share data, 0 is page
                    // info. Non-JSON text or a missing key throws, which leaves the earlier state
                    // untouched.
                    JSONObject object = new JSONObject(message);
                    int Method = object.getInt("Method");
                    if (Method == 1) {
                        AppLogger.log(logTag, "shareInfoResult>>>>>>>>" + message.toString());

                        // All four keys are read with getString, so one missing key aborts the
                        // rest and keeps the older values of the later fields.
                        shareUrl = object.getString("URL");
                        //分享标题
                        shareTitle = object.getString("Title");
                        //分享内容content
                        shareContent = object.getString("Content");
                        //分享图片picture
                        sharePicture = object.getString("Picture");
                        return true;
                    } else if (Method == 0) {
                        AppLogger.log(logTag, "bridgeGetInfoResult>>>>>>>>" + message.toString());
                        object.getString("URL");
                        String title = object.getString("Title");
                        boolean hasSearch = object.getBoolean("HasSearch");
                        mRightImgSearch.setVisibility(hasSearch ? View.VISIBLE : View.INVISIBLE);
                        // An empty Title falls back to the store page title string.
                        mTextTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.online_store_page_title) : title);
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Unknown Method values and parse failures are also swallowed as handled.
                return true;
            }
        });


        // Exposes this activity to page scripts as "androidApp". Only methods marked
        // @JavascriptInterface, here payWithPayReqJSon, are callable.
        mWebView.addJavascriptInterface(this, "androidApp");
        mWebView.loadUrl(intent.getStringExtra("EXTRA_URL"));
    }

    /**
     * The order being paid. Read later by payAlipay, payWechat and the check URL in onPaySuccess.
     */
    String orderId;

    /**
     * Stores the order id before dispatching, because both pay paths and the later success page
     * read the field rather than a parameter.
     */
    public void onOrderIdReceived(String orderId) {
        this.orderId = orderId;

        if (payType == PAY_WECHAT) {
            payWechat();
        } else if (payType == PAY_ALIPAY) {
            payAlipay();
        }
    }

    /**
     * Called by the presenter with the order data returned from createWeixinOrder. Missing keys
     * become empty strings through optString.
     */
    @Override
    public void startWeChatPay(JSONObject weixinOrderData) {
        if (weixinOrderData == null) {
            ToastUtils.show(getApplicationContext(), R.string.pay_failed, Toast.LENGTH_LONG);
            return;
        }
        String weiXinPayAppId = weixinOrderData.optString("appid");
        String nonceStr = weixinOrderData.optString("noncestr");

        // Published in a static field so code outside this activity can read the app id used for
        // the request.
        appId = weiXinPayAppId;

        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);    // 将该app注册到微信
        wxApi.registerApp(weiXinPayAppId);
        // If WeChat is not installed, the loading indicator is hidden and no request is sent.
        if (!wxApi.isWXAppInstalled()) {
            hideLoading2();
            Toast.makeText(getApplicationContext(), R.string.weixin_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq request = new PayReq();

        request.appId = weiXinPayAppId;
        request.partnerId = weixinOrderData.optString("partnerid");
        request.prepayId = weixinOrderData.optString("prepayid");
        request.packageValue = weixinOrderData.optString("package");
        request.nonceStr = weixinOrderData.optString("noncestr");
        request.timeStamp = weixinOrderData.optString("timestamp");
        request.sign = weixinOrderData.optString("sign");
        // The outcome comes back asynchronously as the PAY_RESULT broadcast handled by
        // payResultReceiver.
        wxApi.sendReq(request);
    }

    /**
     * Hands the stored orderId to PlatformModule.queryCloudQuota, and any reply comes back through
     * the presenter's onResponse.
     */
    public void payAlipay() {
        // ali
        PlatformModule.getInstance().queryCloudQuota(orderId);
    }

    /**
     * The presenter answers with startWeChatPay once createWeixinOrder succeeds.
     */
    private void payWechat() {
        PlatformModule.getInstance().createWeixinOrder(orderId, getResources().getString(R.string.pay_version));
    }

    /**
     * Reached from the broadcast receiver and from the presenter. Posting through handler runs
     * loadUrl on that handler's thread, and the URL carries the current orderId.
     */
    @Override
    public void onPaySuccess() {
        if (mWebView != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("http://203.0.113.10:" +
                            "9201/dashboard-store/pay/wechat/check?isApp=1&order_id=" +
                            orderId);
                }
            });
        }
    }

    /**
     * While searching, Back leaves search mode first. Otherwise page history is handed to the
     * page's own naBridgeGoBack instead of WebView.goBack, and only an empty history closes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (mWebView == null) {
            finish();
        }

        if (isSearching) {
            mRightImgSearch.setVisibility(View.VISIBLE);
            mWebView.loadUrl("javascript:naBridgeOutSearch()");
            isSearching = false;
        } else if (mWebView.canGoBack()) {
            mWebView.loadUrl("javascript:naBridgeGoBack()");
        } else {
            finish();
        }
    }

    /**
     * errCode 0 means success, -1 means failure and -2 means cancel. A missing extra defaults to
     * -1 and reports failure, and any other code is ignored.
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int result = intent.getIntExtra("errCode", -1);
            intent.getStringExtra("transaction");

            if (result == 0) {
                onPaySuccess();
            } else if (-1 == result) {
                hideLoading2();
                ToastUtils.show(getApplicationContext(), R.string.pay_failed, Toast.LENGTH_LONG);
            } else if (-2 == result) {
                hideLoading2();
                ToastUtils.show(getApplicationContext(), R.string.pay_cancel, Toast.LENGTH_LONG);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in handleIntent.
        unregisterReceiver(payResultReceiver);
        // Clearing the reference makes the null checks in onPause, onResume and onPaySuccess skip
        // a destroyed WebView.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    /**
     * JS方法与native交互
     * @param payJson
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void payWithPayReqJSon(String payJson) {
        // Rejects the call unless the page currently loading or shown has exactly the start
        // origin. Origins are compared as built by originOf.
        if (mStartOrigin == null || !mStartOrigin.equals(mCurrentOrigin)) {
            return;
        }
        // -1 stays only when parsing fails. optInt returns 0 for a missing PayMent, which passes
        // the check below and selects WeChat.
        int payMent = -1;
        String orderId = "";
        try {
            JSONObject object = new JSONObject(payJson);
            payMent = object.optInt("PayMent");
            orderId = object.optString("OrderId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: {"PayMent":1,"OrderId":"A7"} sets payType to 1 and goes to payAlipay with "A7".
        // Any other PayMent value goes to payWechat, and an empty OrderId shows pay_failed.
        if ( payMent != -1 && !TextUtils.isEmpty(orderId)) {
            payType = payMent==1 ? PAY_ALIPAY_ALT : PAY_WECHAT;
            onOrderIdReceived(orderId);
        } else {
            ToastUtils.show(getApplicationContext(), R.string.pay_failed, Toast.LENGTH_LONG);
        }
    }
}
