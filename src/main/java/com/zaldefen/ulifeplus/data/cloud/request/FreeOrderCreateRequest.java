/*
 * Reads the order number of a free order from the data object of a successful response.
 */
package com.zaldefen.ulifeplus.data.cloud.request;

import com.obravia.platform.api.request2.ApiResult;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeOrderCreateRequest extends ApiResult {


    /**
     * Null until a response with code "0" and a data object is parsed, and empty if that object
     * lacks orderNo.
     */
    String orderNo;

    public FreeOrderCreateRequest(int id, String json) {
        super(Command.freeOrderCreate, 0, id, json);
    }

    public String getOrderNo() {
        return orderNo;
    }

    @Override
    protected void parseResponse(String response) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject object = new JSONObject(response);
                String code = object.optString("code");
                // Any code other than "0" leaves responseCode at HTTP_OK.
                if ("0".equals(code)) {
                    responseCode = 0;
                    JSONObject data = object.optJSONObject("data");
                    if (data != null) {
                        orderNo = data.optString("orderNo");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
