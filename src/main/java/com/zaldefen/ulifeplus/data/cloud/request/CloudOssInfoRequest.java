/*
 * Maps the data object of the response onto an OssInfo with the inherited Gson instance.
 */
package com.zaldefen.ulifeplus.data.cloud.request;

import com.obravia.platform.api.request2.ApiResult;
import com.zaldefen.ulifeplus.data.cloud.entity.OssInfo;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudOssInfoRequest extends ApiResult {
    protected OssInfo ossInfo;

    public CloudOssInfoRequest(int id, String json) {
        super(Command.getCloudOssInfo, 0, id, json);
    }

    public OssInfo getOssInfo() {
        return ossInfo;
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

                String data = null;

                if (jsonObject.has("data")) {
                    // data is read before the code is checked. A data value that is not an object
                    // throws here, which skips the code handling and leaves responseCode at
                    // HTTP_OK.
                    data = jsonObject.getJSONObject("data").toString();
                }
                if (code == 0) {
                    responseCode = 0;
                    // Gson returns null for a null string, so a success without data leaves
                    // ossInfo null.
                    ossInfo = gson.fromJson(data, OssInfo.class);
                } else {
                    responseCode = code;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
