/*
 * Holds the list of devices force-bound to the user. Entries use the short field names DevId,
 * DevName and DevCap rather than the Device names used elsewhere.
 */
package com.obravia.platform.api.response;

import java.util.List;

/**
 * 被强制绑定设备列表应答
 */
public class GetUserForceDevResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public List<Data> ForceDevList;
    }

    public static class Data {
        public String DevId;
        public String DevName;
        public String DevCap;
    }
}
