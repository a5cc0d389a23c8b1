/*
 * Declares the view callbacks that PayPresenter drives: start each payment flow with its order id,
 * payload or token, then report success or failure.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import org.json.JSONObject;

public class PayContract {
    interface PayView {
        void startPay(String orderId);

        void startWeixinPay(JSONObject data);

        void startPaypal(String paypalToken);

        void startPaypalServerPay();

        void onPaySuccess();

        void onPayFailed();
    }
}
