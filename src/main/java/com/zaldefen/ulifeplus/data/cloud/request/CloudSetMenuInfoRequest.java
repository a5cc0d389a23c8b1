/*
 * Picks the plan to show from the plan list in the response and copies its three time strings into
 * numeric fields. The last array entry is taken as the current plan. For a type other than
 * "default", its lifetime and start time come from the first entry instead. The constructor passes
 * null to the super call and parses only after type is set.
 */
package com.zaldefen.ulifeplus.data.cloud.request;

import android.text.TextUtils;

import com.obravia.platform.api.request2.ApiResult;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ulife.zaldefen.com.loglib.AppLogger;

public class CloudSetMenuInfoRequest extends ApiResult {
    protected CloudSetMenuInfo cloudSetMenuInfo;
    /**
     * Never null or empty after construction, because an empty argument becomes "default".
     */
    private   String           type;

    public CloudSetMenuInfoRequest(int id, String json, String type) {
        super(Command.getCloudSetMenuInfo, 0, id, null);
        if (TextUtils.isEmpty(type)) {
            this.type = "default";
        } else {
            this.type = type;
        }
        this.json = json;
        // Parsing runs here, after type is assigned, because parseResponse reads type.
        parseResponse(json);
    }

    public CloudSetMenuInfo getCloudSetMenuInfo() {
        return cloudSetMenuInfo;
    }

    @Override
    protected void parseResponse(String response) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
            if (TextUtils.isEmpty(response)) {
                return;
            }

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

                JSONArray jArray = null;

                if (jsonObject.has("data")) {
                    jArray = jsonObject.getJSONArray("data");
                }
                if (jArray != null) {
                    // An empty data array makes getJSONObject(-1) throw a JSONException, which
                    // leaves cloudSetMenuInfo null.
                    cloudSetMenuInfo = gson.fromJson(jArray.getJSONObject(jArray.length() - 1).toString(), CloudSetMenuInfo.class);
                    AppLogger.log("GetCloudSetMenuInfoResult", "response >>> newInfo=" + cloudSetMenuInfo.toString());

                    // With three entries and a type "x", entry 2 is the plan shown and entry 0
                    // supplies dateLife and startTime. With one entry, nothing is copied.
                    if (!type.equals("default") && jArray.length() > 1) {
                        CloudSetMenuInfo oldInfo = gson.fromJson(jArray.getJSONObject(0).toString(), CloudSetMenuInfo.class);
                        // 还是显示最新的的使用套餐，但是有效期要用老的
                        cloudSetMenuInfo.setDateLife(oldInfo.getDateLife());
                        cloudSetMenuInfo.setStartTime(oldInfo.getStartTime());

                        AppLogger.log("GetCloudSetMenuInfoResult", "response >>> setOldCloudSetMenuInfo >>> oldInfo=" + cloudSetMenuInfo.toString());
                    }

                    // 每次获取到新的数据结果，需要把有效时间另存到另外三个字段中

                    // 服务开始时间
                    long startTime = Long.parseLong(cloudSetMenuInfo.getStartTime());

                    // 即将到期时间
                    long preInvalidTime = Long.parseLong(cloudSetMenuInfo.getPreinvalidTime());

                    // 有效时间
                    long dateExpiredTime = Long.parseLong(cloudSetMenuInfo.getDataExpiredTime());

                    // The three times parsed above must be numeric strings; a null or non-numeric
                    // value throws NumberFormatException, which the catch below handles.
                    cloudSetMenuInfo.setServiceStartTime(startTime);
                    cloudSetMenuInfo.setServiceInvalidTime(preInvalidTime);
                    cloudSetMenuInfo.setServiceDataExpiredTime(dateExpiredTime);
                    AppLogger.log("GetCloudSetMenuInfoResult", "response >>> lastInfo=" + cloudSetMenuInfo.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                // A plan whose times do not parse is not taken as the plan in use.
                cloudSetMenuInfo = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns "default" when the constructor received an empty or null type.
     */
    public String getType() {

        return type;
    }

}
