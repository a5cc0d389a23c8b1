/*
 * Maps the data object of a free-plan response onto a PackageInfo with the inherited Gson
 * instance.
 */
package com.zaldefen.ulifeplus.data.cloud.request;

import com.obravia.platform.api.request2.ApiResult;
import com.zaldefen.ulifeplus.data.cloud.entity.PackageInfo;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class FreePlanRequest extends ApiResult {

    /**
     * Null unless the code is "0" and data is an object.
     */
    PackageInfo packageInfo;

    public FreePlanRequest(int id, String json) {
        super(Command.freePlan, 0, id, json);
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    @Override
    protected void parseResponse(String response) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject object = new JSONObject(response);
                String code = object.optString("code");
                // optString turns a numeric 0 into "0" as well, so both forms count as success,
                // while any other code leaves responseCode at HTTP_OK.
                if ("0".equals(code)) {
                    responseCode = 0;
                    JSONObject data = object.optJSONObject("data");
                    if (data != null) {
                        packageInfo = gson.fromJson(data.toString(), PackageInfo.class);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
