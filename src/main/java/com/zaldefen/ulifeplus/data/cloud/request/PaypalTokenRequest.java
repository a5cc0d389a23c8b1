/*
 * Reads the PayPal token, which the response sends as the data value itself.
 */
package com.zaldefen.ulifeplus.data.cloud.request;

import com.obravia.platform.api.request2.ApiResult;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class PaypalTokenRequest extends ApiResult {
    public String paypalToken;

    public PaypalTokenRequest(int id, String json) {
        super(Command.getPaypalToken, 0, id, json);
    }

    @Override
    protected void parseResponse(String response) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject object = new JSONObject(response);
                String code = object.optString("code");
                if ("0".equals(code)) {
                    responseCode = 0;
                    // optString turns a non-string data value into its text, and gives an empty
                    // string when data is absent.
                    paypalToken = object.optString("data");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
