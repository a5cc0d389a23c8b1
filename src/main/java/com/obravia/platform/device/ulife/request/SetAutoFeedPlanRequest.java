/*
 * Builds a device request with command code 2068 that carries a feeding schedule. Each RecQuery
 * becomes one AutoFeed entry in the Param that getRequestDeviceParam supplies and the constructor
 * reads back from Body.DeviceParam. RecQuery fields are reused as they stand: total for hour,
 * count for minute and index for weight. Its weekday set and its finished flag are packed into one
 * week bitmask.
 */
package com.obravia.platform.device.ulife.request;

import com.obravia.platform.device.conn.Weekday;
import com.obravia.platform.device.model.RecQuery;

import java.util.ArrayList;
import java.util.List;

public class SetAutoFeedPlanRequest extends UlifeDevRequest {
    public SetAutoFeedPlanRequest(String deviceId, List<RecQuery> recQueryList) {
        super(deviceId, 2068);
        Param param = (Param) Body.DeviceParam;
        param.auto_feed = new ArrayList<AutoFeed>();
        AutoFeed autoFeed;
        RecQuery recQuery;
        // A null list yields an empty auto_feed, and entries keep the input order.
        for (int i = 0; recQueryList != null; i++) {
            if (i >= recQueryList.size()) {
                break;
            }
            recQuery = recQueryList.get(i);
            autoFeed = new AutoFeed();
            autoFeed.hour = recQuery.total;
            autoFeed.minute = recQuery.count;
            autoFeed.weight = recQuery.index;

            // Example: finished true with MONDAY and FRIDAY gives 0x80 | 0x10 | 0x01 = 0x91 (145).
            // A repeated weekday sets the same bit once, and null devices leaves only the finished
            // bit.
            int week = 0x00;
            if (recQuery.finished) {
                week |= 0x80;
            }
            if (recQuery.devices != null) {
                for (Weekday weekday : recQuery.devices) {
                    if (Weekday.SUNDAY.equals(weekday)) {
                        week |= 0x40;
                    }
                    if (Weekday.SATURDAY.equals(weekday)) {
                        week |= 0x20;
                    }
                    if (Weekday.FRIDAY.equals(weekday)) {
                        week |= 0x10;
                    }
                    if (Weekday.THURSDAY.equals(weekday)) {
                        week |= 0x08;
                    }
                    if (Weekday.WEDNESDAY.equals(weekday)) {
                        week |= 0x04;
                    }
                    if (Weekday.TUESDAY.equals(weekday)) {
                        week |= 0x02;
                    }
                    if (Weekday.MONDAY.equals(weekday)) {
                        week |= 0x01;
                    }
                }
            }
            autoFeed.week = week;
            param.auto_feed.add(autoFeed);
        }
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public List<AutoFeed> auto_feed;
    }

    class AutoFeed {
        public int hour;
        public int minute;
        public int weight;
        // bit 0 - 6 依次表示周一到周日，bit 7 对应 finished 标志
        public int week;
    }
}
