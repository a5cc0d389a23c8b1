/*
 * Only checks whether the server reports success for a free payment, and no data is read.
 */
package com.zaldefen.ulifeplus.data.cloud.request;

import com.obravia.platform.api.request2.ApiResult;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentFreeRequest extends ApiResult {
    public PaymentFreeRequest(int id, String json) {
        super(Command.paymentFree, 0, id, json);
    }

    @Override
    protected void parseResponse(String response) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject object = new JSONObject(response);
                String code = object.optString("code");
                // Code "0" sets responseCode to 0, and otherwise it keeps the HTTP_OK value.
                if ("0".equals(code)) {
                    responseCode = 0;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
