/*
 * Holds the area-information reply. Body lists areas, and each area gives its own AreaId and name
 * plus a ParentAreaId. All three fields are strings.
 */
package com.obravia.platform.api.response;

import java.util.List;

/**
 * 区域信息应答
 */
public class GetAllAreaInfoResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public List<Area> AreaList;
    }

    public static class Area {
        public String AreaId;
        public String AreaName;
        public String ParentAreaId;
    }
}
