/*
 * Converts a JSON auto-feed plan reply into plans, a list of RecQuery entries with one per element
 * of Body.DeviceParam.auto_feed. Hour, minute and weight are copied as they are, while the single
 * week byte is split into an enable flag and a set of Weekday values.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.conn.Weekday;
import com.obravia.platform.device.model.RecQuery;
import com.obravia.platform.device.result.GetAutoFeedPlanResult;
import com.obravia.platform.device.ulife.response.GetAutoFeedPlanResponse;

import java.util.ArrayList;
import java.util.HashSet;

public class AutoFeedPlanParser extends GetAutoFeedPlanResult {
    public AutoFeedPlanParser(int devId, int channelId, String msg) {
        super(0, devId, channelId, msg);
    }

    @Override
    protected void parserJson(String s) {
        GetAutoFeedPlanResponse plan =  gson.fromJson(s, GetAutoFeedPlanResponse.class);
        if (plan != null && plan.Body != null && plan.Body.DeviceParam != null) {
            GetAutoFeedPlanResponse.Param device = plan.Body.DeviceParam;
            // A null or empty auto_feed returns before plans is assigned, so plans keeps its
            // earlier value rather than becoming an empty list.
            if (device.auto_feed == null || device.auto_feed.size() <= 0) {
                return;
            }
            plans = new ArrayList<>();
            for (GetAutoFeedPlanResponse.Info info : device.auto_feed) {
                RecQuery query = new RecQuery();
                query.hour = info.hour;
                query.minute = info.minute;
                query.weight = info.weight ;
                // bit 7 is the enable flag, bits 6..0 are Sunday..Monday
                query.enable = (info.week & 0x80) == 0x80;
                // Each plan gets its own set, and the seven independent tests below add a day only
                // when its bit is set, so a week of 0 or 0x80 leaves the set empty.
                query.weekdays = new HashSet<>();
                if ((info.week & 0x40) == 0x40) query.weekdays.add(Weekday.SUNDAY);
                if ((info.week & 0x20) == 0x20) query.weekdays.add(Weekday.SATURDAY);
                if ((info.week & 0x10) == 0x10) query.weekdays.add(Weekday.FRIDAY);
                if ((info.week & 0x08) == 0x08) query.weekdays.add(Weekday.THURSDAY);
                if ((info.week & 0x04) == 0x04) query.weekdays.add(Weekday.WEDNESDAY);
                if ((info.week & 0x02) == 0x02) query.weekdays.add(Weekday.TUESDAY);
                if ((info.week & 0x01) == 0x01) query.weekdays.add(Weekday.MONDAY);
                plans.add(query);
            }
        }
    }
}
