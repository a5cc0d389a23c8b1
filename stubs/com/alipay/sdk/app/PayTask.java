package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask, not served on Maven Central).
 * No payment ever goes through: an order without a signature is refused (4000), any other is
 * answered unpaid, as when the payment service cannot be reached (6002). Only a test's own
 * {@link #answerNextPayForTest} call sets the answer of the next payment.
 */
public class PayTask {

    private static Map<String, String> nextAnswer;

    private final Activity activity;

    public PayTask(Activity activity) {
        // The activity is only stored, while the Alipay SDK opens its payment screens from it.
        this.activity = activity;
    }

    /** Test hook: the answer (resultStatus, result, memo) of the next payV2 call, used once. */
    public static synchronized void answerNextPayForTest(Map<String, String> answer) {
        nextAnswer = answer == null ? null : new HashMap<>(answer);
    }

    /** Pays the signed order; blocking, call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        synchronized (PayTask.class) {
            if (nextAnswer != null) {
                Map<String, String> answer = nextAnswer;
                nextAnswer = null;
                return answer;
            }
        }
        Map<String, String> answer = new HashMap<>();
        if (orderInfo == null || !orderInfo.contains("sign=")) {
            answer.put("resultStatus", "4000");
            answer.put("memo", "order info error");
        } else {
            answer.put("resultStatus", "6002");
            answer.put("memo", "payment service unreachable");
        }
        answer.put("result", "");
        return answer;
    }
}
