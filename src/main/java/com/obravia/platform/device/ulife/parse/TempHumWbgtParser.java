/*
 * Decodes a combined temperature, humidity and WBGT reply and fills humInfo, tempInfo and wbgtInfo
 * from the hum_info, temp_info and wbgt_info sections. Each section is handled on its own, so a
 * reply that carries only some of them fills only those fields and leaves the others as they were.
 * Humidity and WBGT values are copied as they are, while the temperature alarm limits are also
 * stored in both Celsius and Fahrenheit through the inherited celToFah and fahToCel helpers.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.model.DevNotify;
import com.obravia.platform.device.model.TempInfo;
import com.obravia.platform.device.model.WbgtInfo;
import com.obravia.platform.device.result.GetTempHumWbgtResult;
import com.obravia.platform.device.ulife.response.GetTempHumWbgtResponse;

public class TempHumWbgtParser extends GetTempHumWbgtResult {
    public TempHumWbgtParser(int devId, int channelId, String msg) {
        super(0, devId, channelId, msg);
    }

    @Override
    protected void parserJson(String over) {
        GetTempHumWbgtResponse info =  gson.fromJson(over, GetTempHumWbgtResponse.class);
        if (info != null && info.Body != null && info.Body.DeviceParam != null) {
            GetTempHumWbgtResponse.Param model = info.Body.DeviceParam;
            if (model.hum_info != null) {
                humInfo = new DevNotify();
                // humidity_type and the humidity alarm limits are copied without any unit
                // conversion.
                humInfo.alarmEnable = model.hum_info.alarm_enale;
                humInfo.humidityType = model.hum_info.humidity_type;
                humInfo.currHumidityValue = model.hum_info.curr_humidity_value;
                humInfo.maxAlarmValue = model.hum_info.max_alarm_value;
                humInfo.minAlarmValue = model.hum_info.min_alarm_value;
            }
            if (model.temp_info != null) {
                tempInfo = new TempInfo();
                tempInfo.alarmEnable = model.temp_info.alarm_enale ;
                tempInfo.temperatureType = model.temp_info.temperature_type;
                tempInfo.currTemperatureValue = model.temp_info.curr_temperature_value;
                tempInfo.maxAlarmValue = model.temp_info.max_alarm_value;
                tempInfo.minAlarmValue = model.temp_info.min_alarm_value;
                // temperature type 0: values in Celsius, 1: values in Fahrenheit
                if (tempInfo.temperatureType ==  0) {
                    // In Celsius mode the stored limits become the Celsius pair and only the
                    // Fahrenheit pair is computed; the (int) casts drop any fraction toward zero,
                    // so 25.7 becomes 25 and -3.9 becomes -3.
                    tempInfo.celMaxValue = (int) tempInfo.maxAlarmValue;
                    tempInfo.celMinValue = (int) tempInfo.minAlarmValue;
                    tempInfo.fahMaxValue = (int) celToFah(tempInfo.maxAlarmValue);
                    tempInfo.fahMinValue = (int) celToFah(tempInfo.minAlarmValue);
                }else if (tempInfo.temperatureType ==  1) {
                    tempInfo.celMaxValue = (int) fahToCel(tempInfo.maxAlarmValue);
                    tempInfo.celMinValue = (int) fahToCel(tempInfo.minAlarmValue);
                    tempInfo.fahMaxValue = (int) tempInfo.maxAlarmValue;
                    tempInfo.fahMinValue = (int) tempInfo.minAlarmValue;
                }
            }
            if (model.wbgt_info != null) {
                wbgtInfo = new WbgtInfo();
                // WBGT has no type field here, so its current value and limits are copied without
                // conversion.
                wbgtInfo.alarmEnable = model.wbgt_info.alarm_enale;
                wbgtInfo.currWbgtValue = model.wbgt_info.curr_wbgt_value;
                wbgtInfo.maxAlarmValue = model.wbgt_info.max_alarm_value;
                wbgtInfo.minAlarmValue = model.wbgt_info.min_alarm_value;
            }
        }
    }
}
