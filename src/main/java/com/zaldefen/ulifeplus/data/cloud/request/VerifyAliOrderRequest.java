package com.zaldefen.ulifeplus.data.cloud.request;

import com.obravia.platform.api.request2.ApiResult;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the reply of an Ali order verification into the verified flag.
 */
public class VerifyAliOrderRequest extends ApiResult {

    /**
     * Stays false if the HTTP status is not OK or the body fails to parse.
     */
    public boolean verified;

    public VerifyAliOrderRequest(int id, String json) {
        super(Command.verifyAliOrder, 0, id, json);
    }

    @Override
    protected void parseResponse(String response) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject object = new JSONObject(response);
                String code = object.optString("code");
                // Any code other than "0" sets verified to false and leaves responseCode at
                // HTTP_OK.
                if ("0".equals(code)) {
                    responseCode = 0;
                    verified = true;
                } else {
                    verified = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
