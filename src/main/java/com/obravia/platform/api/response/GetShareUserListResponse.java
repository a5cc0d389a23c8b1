/*
 * Holds the list of users a device is shared with. The users are given as plain name strings under
 * the DeviceId.
 */
package com.obravia.platform.api.response;

import java.util.List;

/**
 * 共享用户列表应答
 */
public class GetShareUserListResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String DeviceId;
        public List<String> UserList;
    }
}
