/*
 * Holds one row of the cloud service list and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same five fields in the
 * same order; any mismatch shifts every later read. The nested CloudSetMenuInfo travels as a
 * Serializable because it implements that interface.
 */
package com.zaldefen.ulifeplus.data.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A row of the cloud service list: a device and its current plan, if any. devCap is the device's
 * capability text (see Device) for devices no longer in the list.
 */
public class DeviceCloudServiceInfo implements Serializable, Parcelable {
    private String deviceId;
    private String deviceName;
    private boolean online;
    private String devCap;
    private CloudSetMenuInfo cloudSetMenuInfo;

    /**
     * Empty constructor, for code that fills the fields through the setters.
     */
    public DeviceCloudServiceInfo() {
    }

    public DeviceCloudServiceInfo(String deviceId, String deviceName, boolean online) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.online = online;
    }

    protected DeviceCloudServiceInfo(Parcel in) {
        deviceId = in.readString();
        deviceName = in.readString();
        // The boolean was written as the byte 1 or 0, so any non-zero byte reads back as online.
        online = in.readByte() != 0;
        devCap = in.readString();
        // Read last because writeToParcel writes it last; it may come back null when no plan was
        // set.
        cloudSetMenuInfo = (CloudSetMenuInfo) in.readSerializable();
    }

    public static final Creator<DeviceCloudServiceInfo> CREATOR = new Creator<DeviceCloudServiceInfo>() {
        @Override
        public DeviceCloudServiceInfo createFromParcel(Parcel in) {
            return new DeviceCloudServiceInfo(in);
        }

        @Override
        public DeviceCloudServiceInfo[] newArray(int size) {
            return new DeviceCloudServiceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is deviceId, deviceName, online, devCap, plan, matching the Parcel
        // constructor field for field.
        dest.writeString(deviceId);
        dest.writeString(deviceName);
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeString(devCap);
        dest.writeSerializable(cloudSetMenuInfo);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Has no setter, so online is fixed by the three-argument constructor or by unparcelling.
     */
    public boolean isOnline() {
        return online;
    }

    public String getDevCap() {
        return devCap;
    }

    public void setDevCap(String devCap) {
        this.devCap = devCap;
    }

    public CloudSetMenuInfo getCloudSetMenuInfo() {
        return cloudSetMenuInfo;
    }

    public void setCloudSetMenuInfo(CloudSetMenuInfo cloudSetMenuInfo) {
        this.cloudSetMenuInfo = cloudSetMenuInfo;
    }
}
