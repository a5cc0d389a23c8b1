/*
 * Parses a reply holding the temperature alarm switch, the unit type, the current reading and the
 * alarm thresholds into TempInfo. Only a zero response code is parsed. The thresholds are then
 * exposed in both units: the native unit is truncated to int, and the other is derived with the
 * inherited celToFah or fahToCel.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.model.TempInfo;
import com.obravia.platform.device.result.GetTempResult;

/**
 * @desc：获取温度阈值和当前温度值
 * @fileName ：TutkGetTempResult.java
 */

public class TutkGetTempResult extends GetTempResult{

    public TutkGetTempResult(int apiType, int object, int responseCode, String jsonData) {
        super(apiType, object, responseCode, jsonData);
    }

    class Response {
        public int alarm_enale;
        public int temperature_type;
        public double curr_temperature_value;
        public double max_alarm_value;
        public double min_alarm_value;
    }

    @Override
    protected void parserJson(String jsonData) {
        super.parserJson(jsonData);

        // Any non-zero code returns before info is created, so info keeps whatever it held before.
        if (responseCode != 0)
            return;

        Response data = gson.fromJson(jsonData, Response.class);
        info = new TempInfo();
        info.alarmEnable = (data.alarm_enale);
        info.temperatureType = (data.temperature_type);
        info.currTemperatureValue = (data.curr_temperature_value);

        info.minAlarmValue = (data.min_alarm_value);
        info.maxAlarmValue = (data.max_alarm_value);

        if (info.temperatureType == 0) { // 0表示摄氏度 1表示华氏度
            // The int cast truncates toward zero, so 25.9 becomes 25 and -3.7 becomes -3; the
            // converted values are truncated the same way after conversion.
            info.celMaxValue = (int)info.maxAlarmValue;
            info.celMinValue = (int)info.minAlarmValue;

            info.fahMaxValue = (int) celToFah(info.maxAlarmValue);
            info.fahMinValue = (int) celToFah(info.minAlarmValue);

        } else  if (info.temperatureType == 1) { // 0表示摄氏度 1表示华氏度
            info.celMaxValue = (int) fahToCel(info.maxAlarmValue);
            info.celMinValue = (int) fahToCel(info.minAlarmValue);

            info.fahMaxValue = (int)info.maxAlarmValue;
            info.fahMinValue = (int)info.minAlarmValue;
        }
    }
}
