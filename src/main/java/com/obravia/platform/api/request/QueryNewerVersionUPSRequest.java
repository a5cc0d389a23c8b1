/*
 * Copies a device id and five strings (OS version, app id, app version, system type and
 * manufacturer) into a Body stored in the inherited Body field, under the name
 * QueryNewerVersionUPSRequest.
 */
package com.obravia.platform.api.request;

/**
 * 检测版本升级<br/>
 */
public class QueryNewerVersionUPSRequest extends Request
{
    class Body extends SessionBody
    {
        public String DeviceId;
        public String OsVer;
        public String AppId;
        public String AppVer;
        public String SysType;
        public String ManufacturerIdentifier;
    }

    public QueryNewerVersionUPSRequest(String deviceId, String osVer, String appId, String appVer, String sysType, String manufacturer)
    {
        super("QueryNewerVersionUPSRequest");

        Body body = new Body();
        body.DeviceId = deviceId;
        body.OsVer = osVer;
        body.AppId = appId;
        body.AppVer = appVer;
        body.SysType = sysType;
        // The manufacturer argument fills ManufacturerIdentifier.
        body.ManufacturerIdentifier = manufacturer;

        Body = body;
    }
}
