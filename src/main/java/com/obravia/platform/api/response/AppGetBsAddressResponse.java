/*
 * Holds the platform's service-address reply. Body lists servers, each with a numeric Type, an
 * Address and a Port, along with a CryptKey and a PushType.
 */
package com.obravia.platform.api.response;

import java.util.List;

/**
 * 平台服务地址应答
 */
public class AppGetBsAddressResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public List<RServer> ServerList;
        public String CryptKey;
        public int PushType;
    }

    /**
     * One server entry. Address and Port are kept separate, so a caller joins them to reach the
     * service.
     */
    public static class RServer {
        public int Type;
        public String Address;
        public int Port;
    }
}
