/*
 * Holds the device-list reply. Each device entry carries identity, ownership, type, stream
 * credentials, status, area, a capability string, a media transport type, and software and
 * hardware versions.
 */
package com.obravia.platform.api.response;

import java.util.List;

/**
 * 设备列表应答
 */
public class GetDeviceListResponse extends BaseResponse {
    /**
     * Unlike its sibling replies, this class names its body type ResponseBody, so code that reads
     * DeviceList goes through a field of that type.
     */
    public ResponseBody Body;

    public static class ResponseBody {
        public List<DeviceBody> DeviceList;
    }

    public static class DeviceBody {
        public String DeviceId;
        public String DeviceName;
        public int DeviceOwner;
        public int DeviceType;
        /**
         * StreamUser and StreamPassword arrive as plain strings alongside the rest of the entry.
         */
        public String StreamUser;
        public String StreamPassword;
        public int Status;
        public String AreaId;
        public String DeviceCap;
        public int MediaTransportType;
        public String DeviceSfwVer;
        public String DeviceHdwVer;
    }
}
