/*
 * Holds one alarm push; GetAlarmResult fills it, copying type into alarmType and time into
 * timestamp, and leaves devId, deviceId, status and humitureValue unset.
 */
package com.obravia.platform.device.model;

import java.io.Serializable;

public class AlarmInfo implements Serializable {
    public String devId;
    public String deviceId;
    public int type;
    public String msg;
    public String time;
    public int channel;
    public int status;
    public int alarmType;
    public int pushType;
    public String timestamp;
    public String url = ""; // a push without a clip address carries none
    public double humitureValue;
}
