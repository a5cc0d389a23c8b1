/*
 * Reads the order number from a successful create-order response.
 */
package com.zaldefen.ulifeplus.data.cloud.request;

import com.obravia.platform.api.request2.ApiResult;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateOrderRequest extends ApiResult {

    public String orderNo;

    public CreateOrderRequest(int id, String json) {
        super(Command.createOrder, 0, id, json);
    }

    @Override
    protected void parseResponse(String response) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject object = new JSONObject(response);
                // Only the string "0" counts as success, and any other code leaves responseCode at
                // HTTP_OK.
                String code = object.optString("code");
                if ("0".equals(code)) {
                    responseCode = 0;
                    JSONObject data = object.optJSONObject("data");
                    if (data != null) {
                        // orderNo is empty if data lacks the field, and null if data is missing or
                        // not an object.
                        orderNo = data.optString("orderNo");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
