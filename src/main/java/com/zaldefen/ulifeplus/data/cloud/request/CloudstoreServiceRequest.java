/*
 * Maps each object in the data array of the response onto a CloudSetMenuInfo with the inherited
 * Gson instance.
 */
package com.zaldefen.ulifeplus.data.cloud.request;

import com.obravia.platform.api.request2.ApiResult;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudstoreServiceRequest extends ApiResult {

    /**
     * Null until a response with code 0 is parsed, and then a new list, possibly empty.
     */
    protected List<CloudSetMenuInfo> cloudSetMenuInfos;
    public CloudstoreServiceRequest(int id, String json) {
        super(Command.getCloudstoreService, 0, id, json);
    }

    public List<CloudSetMenuInfo> getCloudSetMenuInfos() {
        return cloudSetMenuInfos;
    }

    @Override
    protected void parseResponse(String response) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = -1;
                if (jsonObject.has("code")) {
                    code = jsonObject.getInt("code");
                }
                if (code != 0) {
                    responseCode = code;
                    return;
                }

                responseCode = 0;

                JSONArray jArray = jsonObject.getJSONArray("data");
                // The list is created after the code check, so a failure code leaves the previous
                // value in place.
                cloudSetMenuInfos = new ArrayList<>();
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject object = jArray.optJSONObject(i);
                    CloudSetMenuInfo cloudSetMenuInfo = gson.fromJson(object.toString(), CloudSetMenuInfo.class);
                    // Entries that Gson maps to null are left out, so the list can be shorter than
                    // the array.
                    if (cloudSetMenuInfo != null) {
                        cloudSetMenuInfos.add(cloudSetMenuInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
