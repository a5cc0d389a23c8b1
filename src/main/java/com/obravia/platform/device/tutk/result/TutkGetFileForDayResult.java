/*
 * Parses a reply listing one day's recorded files into a DayFileList. It copies the status, total
 * count and current index, then splits the '|'-separated day_file_list string and builds one
 * DayFile per piece from its raw text. Empty JSON returns right after the base parse, leaving
 * forDay untouched.
 */
package com.obravia.platform.device.tutk.result;

import android.text.TextUtils;

import com.obravia.platform.device.model.DayFileList;
import com.obravia.platform.device.result.GetFileForDayResult;

import java.util.ArrayList;

/**
 * @desc：获取一天的文件列表
 * @fileName ：TutkGetFileForDayResult.java
 */

public class TutkGetFileForDayResult extends GetFileForDayResult {

    public TutkGetFileForDayResult(int apiType, int action, int responseCode, String jsonData) {
        super(apiType, action, responseCode, jsonData);
    }

    class Response {
        public int result;
        public String day_file_list;
        public int total_num;
        public int curr_no;
    }

    @Override
    protected void parserJson(String jsonData) {
        super.parserJson(jsonData);
        if (TextUtils.isEmpty(jsonData))
            return;

        Response data = gson.fromJson(jsonData, Response.class);
        forDay = new DayFileList();
        forDay.fileStatus = data.result;
        forDay.totalNum = data.total_num;
        forDay.currNo = data.curr_no;

        // The list is created before the empty-string check, so a reply with no files yields an
        // empty list rather than null.
        forDay.dayFile = new ArrayList<>();
        // entries are separated by '|'
        if (TextUtils.isEmpty(data.day_file_list)) return;
        // The bar is escaped because split takes a regex. Trailing empty pieces are dropped, so
        // "a|b|" yields 2 entries, while "a||b" yields 3, including an empty middle entry.
        String[] split = data.day_file_list.split("\\|");

        if (split == null) {
            return;
        }


        for (int i = 0; ; i++) {
            if (i >= split.length) {
                break;
            }
            DayFileList.DayFile dayFile = forDay.new DayFile(split[i]);
            forDay.dayFile.add(dayFile);

        }
    }



}
