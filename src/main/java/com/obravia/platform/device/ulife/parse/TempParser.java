/*
 * Decodes a single temperature reply into a TempInfo held in the info field. The alarm switch,
 * unit type, current reading and alarm limits are copied, and the limits are then stored in both
 * Celsius and Fahrenheit through the inherited celToFah and fahToCel helpers.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.model.TempInfo;
import com.obravia.platform.device.result.GetTempResult;
import com.obravia.platform.device.ulife.response.GetTempResponse;

public class TempParser extends GetTempResult {
    public TempParser(int devId, int channelId, String msg) {
        super(0, devId, channelId, msg);
    }

    @Override
    protected void parserJson(String over) {
        GetTempResponse info =  gson.fromJson(over, GetTempResponse.class);
        if (info != null && info.Body != null && info.Body.DeviceParam != null) {
            GetTempResponse.Param model = info.Body.DeviceParam;
            // The local reply variable is also named info, so this. is needed to reach the field,
            // because a plain info would name the GetTempResponse; each successful parse replaces
            // the TempInfo, and with no reply, Body or DeviceParam the field is left unchanged.
            this.info = new TempInfo();
            this.info.alarmEnable = model.alarm_enale ;
            this.info.temperatureType = model.temperature_type;
            this.info.currTemperatureValue = model.curr_temperature_value;
            this.info.minAlarmValue = model.min_alarm_value;
            this.info.maxAlarmValue = model.max_alarm_value;

            // temperature type 0: values in Celsius, 1: values in Fahrenheit
            if (this.info.temperatureType ==  0) {
                // Type 0 keeps the limits as the Celsius pair and converts them for the Fahrenheit
                // pair; the (int) casts drop any fraction toward zero, so a converted 77.9 is
                // stored as 77.
                this.info.celMaxValue = (int) this.info.maxAlarmValue;
                this.info.celMinValue = (int) this.info.minAlarmValue;
                this.info.fahMaxValue = (int) celToFah(this.info.maxAlarmValue);
                this.info.fahMinValue = (int) celToFah(this.info.minAlarmValue);
            }else if (this.info.temperatureType ==  1) {
                // Type 1 converts the other way, and a temperature_type other than 0 or 1 leaves
                // the four cel and fah fields unset by this method.
                this.info.celMaxValue = (int) fahToCel(this.info.maxAlarmValue);
                this.info.celMinValue = (int) fahToCel(this.info.minAlarmValue);
                this.info.fahMaxValue = (int) this.info.maxAlarmValue;
                this.info.fahMinValue = (int) this.info.minAlarmValue;
            }
        }
    }
}
