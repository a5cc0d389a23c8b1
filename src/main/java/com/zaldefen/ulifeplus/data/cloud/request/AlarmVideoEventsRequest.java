/*
 * Turns a cloud response listing alarm recording spans into a list of AlarmVideoEvent objects,
 * merging spans that follow on from one another. parseResponse walks the data array in order and
 * compares each span only with the last event already kept. The result therefore depends on the
 * order of the array.
 */
package com.zaldefen.ulifeplus.data.cloud.request;

import android.text.TextUtils;

import com.obravia.platform.api.request2.ApiResult;
import com.zaldefen.ulifeplus.data.cloud.entity.AlarmVideoEvent;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmVideoEventsRequest extends ApiResult {

    /**
     * Rebuilt on each parse. It stays empty unless the code is 0 and the data array has entries,
     * and it may be partly filled if a later entry fails to parse.
     */
    protected List<AlarmVideoEvent> alarmVideoEvents;

    public AlarmVideoEventsRequest(Command command, int id, String json) {
        super(command, 0, id, json);
    }

    public List<AlarmVideoEvent> getAlarmVideoEvents() {
        return alarmVideoEvents;
    }

    @Override
    protected void parseResponse(String jsonString) {

        alarmVideoEvents = new ArrayList<>();

        if (responseCode == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject json = new JSONObject(jsonString);

                // A response without a code field counts as failure -1, which then replaces
                // responseCode.
                int code = -1;
                if (json.has("code")) {
                    code = json.getInt("code");
                }
                if (code != 0) {
                    responseCode = code;
                    return;
                }

                responseCode = 0;

                JSONArray jsonArray = json.getJSONArray("data");

                if (jsonArray != null) {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jobject = jsonArray.getJSONObject(i);
                        long startTime = jobject.getLong("startTime");
                        long endTime = jobject.getLong("endTime");
                        int eventTypeNum;
                        // A missing or empty alarmType falls back to type 1.
                        if (jobject.has("alarmType") && !TextUtils.isEmpty(jobject.getString("alarmType"))) {
                            eventTypeNum = jobject.getInt("alarmType");
                        } else {
                            eventTypeNum = 1;
                        }

                        AlarmVideoEvent lastEvent = null;
                        // With no earlier event, -1 acts as the previous end, so a span starting
                        // above -1 is added as a new event.
                        long lastEndTime = -1;
                        long lastEventTypeNum = -1;
                        if (!alarmVideoEvents.isEmpty()) {
                            lastEvent = alarmVideoEvents.get(alarmVideoEvents.size() - 1);
                            lastEndTime = lastEvent.getEndTime();
                            lastEventTypeNum = lastEvent.getEventTypeNum();
                        }

                        // Spans (100,200,type 1), (200,300,1), (300,400,2), (350,500,2) give
                        // [100-300 type 1] and [300-400 type 2]. The second extends the first, and
                        // the third starts a new event because its type differs. The fourth starts
                        // before 400, so it is dropped.
                        if (startTime == lastEndTime) {// 连续
                            if (eventTypeNum == lastEventTypeNum) {// 类型相同，则置入上一个事件
                                lastEvent.setEndTime(endTime);
                            } else {// 类型不同，单独的事件
                                alarmVideoEvents.add(new AlarmVideoEvent(startTime, endTime, eventTypeNum));
                            }
                        } else if (startTime > lastEndTime) {// 不连续 相隔
                            alarmVideoEvents.add(new AlarmVideoEvent(startTime, endTime, eventTypeNum));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
