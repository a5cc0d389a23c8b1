/*
 * Builds forDay, a DayFileList, from a JSON reply that lists the recorded files of one day.
 * direction and page_total_num are copied, and page_data is split on '|' with each piece handed to
 * a new DayFile.
 */
package com.obravia.platform.device.ulife.parse;

import android.text.TextUtils;

import com.obravia.platform.device.model.DayFileList;
import com.obravia.platform.device.result.GetFileForDayResult;
import com.obravia.platform.device.ulife.response.GetFileForDayResponse;

import java.util.ArrayList;

public class FileForDayParser extends GetFileForDayResult {
    public FileForDayParser(int devId, int channelId, String msg) {
        super(0, devId, channelId, msg);
    }

    @Override
    protected void parserJson(String over) {
        GetFileForDayResponse info = gson.fromJson(over, GetFileForDayResponse.class);
        if (info != null && info.Body != null && info.Body.DeviceParam != null) {
            GetFileForDayResponse.Param param = info.Body.DeviceParam;
            forDay = new DayFileList();
            forDay.direction = param.direction;
            forDay.pageTotalNum = param.page_total_num;
            // The list exists before the length check, so empty or short page data leaves forDay
            // with an empty dayFile list rather than a null one.
            forDay.dayFile = new ArrayList<>();
            // page data shorter than a single file entry carries no files
            if (TextUtils.isEmpty(param.page_data) || param.page_data.length() < "201712051818160ca0030.mp4@  3.46".length())
                return;
            // Only page_data of at least 32 characters, the length of the sample literal, gets
            // here; the bar is escaped because split takes a regular expression, and split drops
            // trailing empty pieces, so "a|b|" gives two files.
            String[] files = param.page_data.split("\\|");
            int index = 0;
            while (files != null) {
                if (index >= files.length)
                    break;
                // DayFile is an inner class, so each one is created through forDay and tied to
                // that list object.
                DayFileList.DayFile file = forDay.new DayFile(files[index]);
                forDay.dayFile.add(file);
                index++;
            }
        }
    }
}
