/*
 * Parses a reply naming the days of a month that have recordings into a MonthFileList. Status,
 * total count and current index are copied first. Then the '|'-separated monthevent_list string is
 * split, and each piece becomes a MonthFile built from its raw text. Unlike the day result, this
 * parser does not check the JSON for emptiness before parsing it.
 */
package com.obravia.platform.device.tutk.result;

import android.text.TextUtils;

import com.obravia.platform.device.model.MonthFileList;
import com.obravia.platform.device.result.GetFileForMonthResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc：获取一个月有录像的日期
 * @fileName ：TutkGetFileForMonthResult.java
 */

public class TutkGetFileForMonthResult extends GetFileForMonthResult {

    public TutkGetFileForMonthResult(int apiType, int action, int responseCode, String jsonData) {
        super(apiType, action, responseCode, jsonData);
    }

    class Response {
        public int result;
        public String monthevent_list;
        public int total_num;
        public int curr_no;
        public List<Integer> reserved = new ArrayList<>();
    }

    @Override
    protected void parserJson(String jsonData) {
        super.parserJson(jsonData);
        Response data = gson.fromJson(jsonData, Response.class);
        fileForMoth = new MonthFileList();
        fileForMoth.fileStatus = data.result;
        fileForMoth.totalNum = data.total_num;
        fileForMoth.currNo = data.curr_no;
        // monthFiles is set before the empty-string check, so an empty monthevent_list leaves an
        // empty list rather than null.
        fileForMoth.monthFiles = new ArrayList<>();


        if (TextUtils.isEmpty(data.monthevent_list)) return;
        // The bar is escaped because split takes a regex. Trailing empty pieces are dropped, e.g.
        // "x|y|" gives two MonthFile entries.
        String[] split = data.monthevent_list.split("\\|");

        if (split == null) {
            return;
        }

        for (int i = 0; ; i++) {
            if (i >= split.length) {
                break;
            }
            MonthFileList.MonthFile monthFile = fileForMoth.new MonthFile(split[i]);
            fileForMoth.monthFiles.add(monthFile);

        }
    }


}
