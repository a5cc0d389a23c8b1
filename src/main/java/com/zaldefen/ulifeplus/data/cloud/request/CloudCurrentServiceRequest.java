/*
 * Maps the data object of a current-service response onto a CloudSetMenuInfo with the inherited
 * Gson instance.
 */
package com.zaldefen.ulifeplus.data.cloud.request;

import android.text.TextUtils;

import com.obravia.platform.api.request2.ApiResult;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudCurrentServiceRequest extends ApiResult {

    protected CloudSetMenuInfo cloudSetMenuInfo;

    public CloudCurrentServiceRequest(int id, String json) {
        super(Command.getCloudCurrentService, 0, id, json);
    }

    public CloudSetMenuInfo getCloudSetMenuInfo() {
        return cloudSetMenuInfo;
    }

    @Override
    protected void parseResponse(String response) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
            // An empty body leaves responseCode at HTTP_OK and cloudSetMenuInfo null.
            if (TextUtils.isEmpty(response)) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = -1;
                if (jsonObject.has("code")) {
                    code = jsonObject.getInt("code");
                }
                // The code is copied before it is checked, so a missing code becomes -1 and a
                // success becomes 0.
                responseCode = code;
                if (responseCode != 0) {
                    return;
                }

                JSONObject jObject = null;

                if (jsonObject.has("data")) {
                    jObject = jsonObject.getJSONObject("data");
                }
                // cloudSetMenuInfo stays null when data is absent.
                if (jObject != null) {
                    cloudSetMenuInfo = gson.fromJson(jObject.toString(), CloudSetMenuInfo.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
