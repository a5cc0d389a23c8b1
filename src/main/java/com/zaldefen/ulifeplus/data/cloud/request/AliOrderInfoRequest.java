/*
 * Reads the signParam string from the data object of a successful order-info response.
 */
package com.zaldefen.ulifeplus.data.cloud.request;

import com.obravia.platform.api.request2.ApiResult;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class AliOrderInfoRequest extends ApiResult {
    public String signParam;

    public AliOrderInfoRequest(int id, String json) {
        super(Command.getAliOrderInfo, 0, id, json);
    }

    @Override
    protected void parseResponse(String response) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject object = new JSONObject(response);

                JSONObject data;
                // The code is compared as a string, so only "0" sets responseCode to 0, and any
                // other value leaves it at HTTP_OK.
                String code = object.optString("code");
                if ("0".equals(code)) {
                    responseCode = 0;
                    data = object.optJSONObject("data");
                    if (data != null) {
                        // optString gives an empty string when signParam is absent, while
                        // signParam stays null if data is missing.
                        signParam = data.optString("signParam");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
