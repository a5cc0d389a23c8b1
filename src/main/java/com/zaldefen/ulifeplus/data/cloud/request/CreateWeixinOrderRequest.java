/*
 * Keeps the data object of a successful Weixin order response as raw JSON.
 */
package com.zaldefen.ulifeplus.data.cloud.request;

import com.obravia.platform.api.request2.ApiResult;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateWeixinOrderRequest extends ApiResult {

    public JSONObject weixinOrderData;

    public CreateWeixinOrderRequest(int id, String json) {
        super(Command.createWeixinOrder, 0, id, json);
    }

    @Override
    protected void parseResponse(String response) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject object = new JSONObject(response);
                String code = object.optString("code");
                if ("0".equals(code)) {
                    responseCode = 0;
                    // optJSONObject gives null when data is absent or not an object, so
                    // weixinOrderData holds either the whole data object or null.
                    weixinOrderData = object.optJSONObject("data");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
