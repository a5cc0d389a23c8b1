/*
 * Builds fileForMoth, a MonthFileList, from a JSON month-listing reply by splitting page_data on
 * '|' and wrapping each piece in a MonthFile created on that list.
 */
package com.obravia.platform.device.ulife.parse;

import android.text.TextUtils;

import com.obravia.platform.device.model.MonthFileList;
import com.obravia.platform.device.result.GetFileForMonthResult;
import com.obravia.platform.device.ulife.response.GetFileForMonthResponse;

import java.util.ArrayList;

public class FileForMonthParser extends GetFileForMonthResult {
    public FileForMonthParser(int devId, int channelId, String msg) {
        super(0, devId, channelId, msg);
    }

    @Override
    protected void parserJson(String s) {
        GetFileForMonthResponse info = gson.fromJson(s, GetFileForMonthResponse.class);
        if (info != null && info.Body != null && info.Body.DeviceParam != null) {
            GetFileForMonthResponse.Param param = info.Body.DeviceParam;
            fileForMoth = new MonthFileList();
            // There is no minimum length here: any non-empty page_data is split, while null or
            // empty data leaves an empty monthFiles list.
            fileForMoth.monthFiles = new ArrayList<>();
            if (! TextUtils.isEmpty(param.page_data)) {
                // A string with no bar becomes one entry, and "x|y|z" gives three MonthFile
                // objects in that order; trailing empty pieces are dropped by split.
                String[] days = param.page_data.split("\\|");
                int index = 0 ;
                while (days != null) {
                    if (index >= days.length)
                        break;
                    MonthFileList.MonthFile day = fileForMoth.new MonthFile(days[index]);
                    fileForMoth.monthFiles.add(day);
                    index ++ ;
                }
            }
        }
    }
}
