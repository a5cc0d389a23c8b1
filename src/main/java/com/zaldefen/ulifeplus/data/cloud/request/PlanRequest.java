/*
 * Builds a PackageInfo list from the data array of a plan response, one entry per element.
 */
package com.zaldefen.ulifeplus.data.cloud.request;

import com.google.gson.Gson;
import com.obravia.platform.api.request2.ApiResult;
import com.zaldefen.ulifeplus.data.cloud.entity.PackageInfo;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanRequest extends ApiResult {

    /**
     * Empty after any HTTP_OK response, including failure codes, and null when the status was not
     * OK.
     */
    List<PackageInfo> packageInfos;

    public PlanRequest(int id, String json) {
        super(Command.getPlan, 0, id, json);
    }

    public List<PackageInfo> getPackageInfos() {
        return packageInfos;
    }

    @Override
    protected void parseResponse(String response) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
            try {
                // Created before the body is parsed, so a malformed body still leaves an empty
                // list.
                packageInfos = new ArrayList<PackageInfo>();
                JSONObject object = new JSONObject(response);
                String code = object.optString("code");
                if ("0".equals(code)) {
                    responseCode = 0;
                    JSONArray array = object.optJSONArray("data");
                    for (int index = 0; index < array.length(); index++) {
                        JSONObject json = array.optJSONObject(index);
                        // Each element is mapped with a new Gson instance rather than the
                        // inherited gson, and the result is added without a null check.
                        PackageInfo packageInfo = new Gson().fromJson(json.toString(), PackageInfo.class);
                        packageInfos.add(packageInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
