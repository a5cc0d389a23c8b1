/*
 * Parses the list of cloud video segments into CloudPlayInfo objects, dropping any segment whose
 * key equals that of the segment kept just before it. The stream type and the start and end times
 * passed to the constructor are only stored for the getters, and parsing never reads them.
 */
package com.zaldefen.ulifeplus.data.cloud.request;

import com.obravia.platform.api.request2.ApiResult;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudPlayInfo;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudStreamUrlListRequest extends ApiResult {

    protected List<CloudPlayInfo> playInfos;
    protected int                 streamType;
    /**
     * Stays -1 until the constructor assigns the requested range.
     */
    protected long                startTime = -1;
    protected long                endTime   = -1;

    public CloudStreamUrlListRequest(int id, String json, int streamType, long startTime, long endTime) {
        super(Command.getCloudStreamUrlList, 0, id, json);
        this.streamType = streamType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public List<CloudPlayInfo> getPlayInfos() {
        return playInfos;
    }

    @Override
    protected void parseResponse(String json) {
        // Reset on each parse, so the list is empty rather than null when the status or code is
        // not a success.
        playInfos = new ArrayList<>();
        if (responseCode == HttpURLConnection.HTTP_OK) {

            try {
                JSONObject jsonObject = new JSONObject(json);

                int code = -1;
                if (jsonObject.has("code")) {
                    code = jsonObject.getInt("code");
                }
                if (code != 0) {
                    responseCode = code;
                    return;
                }

                responseCode = 0;
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray != null) {

                    CloudPlayInfo lastPlayInfo = null;

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jobject = jsonArray.getJSONObject(i);
                        CloudPlayInfo playInfo = gson.fromJson(jobject.toString(), CloudPlayInfo.class);

                        // 排除重复视频片段
                        if (lastPlayInfo == null || !playInfo.getKey().equals(lastPlayInfo.getKey())) {
                            // Only neighbours are compared, so keys A, A, B, A keep A, B, A.
                            playInfos.add(playInfo);
                            lastPlayInfo = playInfo;
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public int getStreamType() {
        return streamType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

}
