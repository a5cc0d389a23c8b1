/*
 * Holds a device's cloud plan as the server lists it, keeping the server's text times next to
 * their numeric copies. Only status, start time, date life and the three service* numbers have
 * setters. Everything else can only be read after the object is built.
 */
package com.zaldefen.ulifeplus.data.cloud.entity;

import java.io.Serializable;

/**
 * A device's cloud service as the server lists it. Times are seconds as text; status "1" in use,
 * "0" expired, "7" device removed. The service* fields are the times as numbers.
 */
public class CloudSetMenuInfo implements Serializable {
    private String deviceId;
    private String planId;
    private String status;
    private String startTime;
    private String preinvalidTime;
    private String dataExpiredTime;
    /**
     * An int, unlike the text times around it. The toString below prints it as is.
     */
    private int dateLife;
    private String timeStamp;
    /**
     * Numeric twins of the text times, filled through the setters. Nothing here converts between
     * the two forms, so keeping them in step is up to whoever sets them.
     */
    private long serviceStartTime;
    private long serviceInvalidTime;
    private long serviceDataExpiredTime;

    public String getDeviceId() {
        return deviceId;
    }

    public String getPlanId() {
        return planId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPreinvalidTime() {
        return preinvalidTime;
    }

    public String getDataExpiredTime() {
        return dataExpiredTime;
    }

    public int getDateLife() {
        return dateLife;
    }

    public void setDateLife(int dateLife) {
        this.dateLife = dateLife;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public long getServiceStartTime() {
        return serviceStartTime;
    }

    public void setServiceStartTime(long serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    public long getServiceInvalidTime() {
        return serviceInvalidTime;
    }

    public void setServiceInvalidTime(long serviceInvalidTime) {
        this.serviceInvalidTime = serviceInvalidTime;
    }

    public long getServiceDataExpiredTime() {
        return serviceDataExpiredTime;
    }

    public void setServiceDataExpiredTime(long serviceDataExpiredTime) {
        this.serviceDataExpiredTime = serviceDataExpiredTime;
    }

    @Override
    public String toString() {
        // Prints the server's text fields only. The three service* numbers and timeStamp are left
        // out.
        return "CloudSetMenuInfo[" + deviceId + ", plan=" + planId + ", status=" + status + ", start=" + startTime
                + ", preinvalid=" + preinvalidTime + ", expired=" + dataExpiredTime + ", dateLife=" + dateLife + "]";
    }
}
