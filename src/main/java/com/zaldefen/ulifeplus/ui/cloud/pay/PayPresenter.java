/*
 * Runs the payment round trips for cloud packages. PlatformModule answers arrive in onResponse,
 * which switches on the command to start a payment flow on the view, start an Alipay payment
 * directly, or query an order and report its outcome. Alipay's payV2 runs on a new thread and
 * posts its result map to payHandler, which wraps it in a PayResult and either forwards it to
 * PlatformModule or reports failure. orderId comes from the createOrder response and is read when
 * verifyAliOrder succeeds, so createOrder must be answered first.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.data.cloud.request.AliOrderInfoRequest;
import com.zaldefen.ulifeplus.data.cloud.request.CreateOrderRequest;
import com.zaldefen.ulifeplus.data.cloud.request.CreateWeixinOrderRequest;
import com.zaldefen.ulifeplus.data.cloud.request.FreeOrderCreateRequest;
import com.zaldefen.ulifeplus.data.cloud.request.PaypalTokenRequest;
import com.zaldefen.ulifeplus.data.cloud.request.QueryOrderRequest;
import com.zaldefen.ulifeplus.data.cloud.request.VerifyAliOrderRequest;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.PayResult;

import java.util.Map;

public class PayPresenter extends BasePresenter<PayContract.PayView> {

    /**
     * Set only by a successful createOrder response and read when verifyAliOrder succeeds, so that
     * response must come first for querySubscription to get an order number.
     */
    String orderId;

    /**
     * Counts queryOrder answers whose status is not "1". It is reset to 0 on success, on the final
     * failure and on any queryOrder error, so each payment attempt starts from 0.
     */
    private int queryRetries = 0;

    /**
     * The view is called back only through payHandler: the payment call runs on a new thread, and
     * its result is posted as a message with what = 1.
     */
    public void startAliPay(final AliOrderInfoRequest orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo.signParam, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created without a Looper argument, so it delivers on the thread that constructed the
     * presenter; the result handling and view calls below run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A success is not reported to the view here; the result, memo and status
                        // are handed to PlatformModule.addCloudDevice.
                        saveAliPayResult(payResult);
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        view.onPayFailed();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void saveAliPayResult(PayResult payResult) {
        String result = payResult.getResult();
        String status = payResult.getResultStatus();
        String memo = payResult.getMemo();

        PlatformModule.getInstance().addCloudDevice(result, memo, status);
    }


    /**
     * Any non-zero response code ends here without effect, except for queryOrder, which also
     * resets the retry count and reports failure. Each branch below casts apiResult to the request
     * class that matches its command.
     */
    @Override
    public void onResponse(ApiResult apiResult) {
        ApiResult.Command command = apiResult.getCommand();
        if (apiResult.getResponseCode() != 0) {
            if (command == ApiResult.Command.queryOrder) {
                queryRetries = 0;
                view.onPayFailed();
            }
            return;
        }
        // The order number is stored before it is passed to the view, so later steps can use it.
        if (command == ApiResult.Command.createOrder) {
            CreateOrderRequest request = (CreateOrderRequest) apiResult;
            orderId = request.orderNo;
            view.startPay(orderId);
        } else if (command == ApiResult.Command.createWeixinOrder) {
            CreateWeixinOrderRequest request = (CreateWeixinOrderRequest) apiResult;
            view.startWeixinPay(request.weixinOrderData);
        } else if (command == ApiResult.Command.getPaypalToken) {
            PaypalTokenRequest request = (PaypalTokenRequest) apiResult;
            view.startPaypal(request.paypalToken);
        } else if (command == ApiResult.Command.paypalServerPay) {
            view.startPaypalServerPay();
        } else if (command == ApiResult.Command.getAliOrderInfo) {
            // Alipay order info starts the native payment here instead of going through the view.
            AliOrderInfoRequest request = (AliOrderInfoRequest) apiResult;
            startAliPay(request);
        } else if (command == ApiResult.Command.verifyAliOrder) {
            VerifyAliOrderRequest request = (VerifyAliOrderRequest) apiResult;
            if (apiResult.getResponseCode() == 0) {
                PlatformModule.getInstance().querySubscription(orderId);
            }
        } else if (command == ApiResult.Command.queryOrder) {
            QueryOrderRequest request = (QueryOrderRequest) apiResult;
            // Example: status "0" three times in a row re-runs startPaypalServerPay after 2000 ms
            // each time, with queryRetries at 1, 2 and 3; a fourth non-"1" status resets the count
            // and reports failure.
            if (!"1".equals(request.status)) {
                if (queryRetries < 3) {
                    queryRetries++;
                    // Posted on payHandler, so the retry runs on that handler's thread after the
                    // delay; it repeats the view's server-pay step rather than querying directly.
                    payHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.startPaypalServerPay();
                        }
                    }, 2000);
                } else {
                    queryRetries = 0;
                    view.onPayFailed();
                }
                return;
            }
            queryRetries = 0;
            view.onPaySuccess();
            return;
        } else if (command == ApiResult.Command.freeOrderCreate) {
            if (apiResult.getResponseCode() == 0) {
                FreeOrderCreateRequest request = (FreeOrderCreateRequest) apiResult;
                // An empty order number skips removeCloudFile; on a zero code nothing is reported
                // to the view.
                if (!TextUtils.isEmpty(request.getOrderNo())) {
                    PlatformModule.getInstance().removeCloudFile(request.getOrderNo());
                }
            } else {
                view.onPayFailed();
            }
            return;
        } else if (command == ApiResult.Command.paymentFree) {
            if (apiResult.getResponseCode() != 0) {
                view.onPayFailed();
                return;
            }
            view.onPaySuccess();
        }
    }

    @Override
    public void onDeviceResult(String targetUid, DevResult
            devResult) {

    }

}
