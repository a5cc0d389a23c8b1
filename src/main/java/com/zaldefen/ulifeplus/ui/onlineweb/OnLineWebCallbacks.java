/*
 * Declares what the presenter may call on the activity: start a WeChat payment with server order
 * data, and report a completed payment.
 */
package com.zaldefen.ulifeplus.ui.onlineweb;

import org.json.JSONObject;

public interface OnLineWebCallbacks {
    interface PayCallback {
        /**
         *开始支付
         * @param weixinOrderData
         */
        void startWeChatPay(JSONObject weixinOrderData);

        /**
         * 支付成功后回调
         */
        void onPaySuccess();
    }
}
