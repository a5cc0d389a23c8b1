/*
 * Reads the status string of an order from a successful query-order response.
 */
package com.zaldefen.ulifeplus.data.cloud.request;

import com.obravia.platform.api.request2.ApiResult;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryOrderRequest extends ApiResult {

    /**
     * Empty when data has no status field, and null when the code is not "0" or data is missing.
     */
    public String status;

    public QueryOrderRequest(int id, String json) {
        super(Command.queryOrder, 0, id, json);
    }

    @Override
    protected void parseResponse(String response) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject object = new JSONObject(response);
                // Only "0" sets responseCode to 0, and any other code leaves it at HTTP_OK.
                String code = object.optString("code");
                if ("0".equals(code)) {
                    responseCode = 0;
                    JSONObject data = object.optJSONObject("data");
                    if (data != null) {
                        status = data.optString("status");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
