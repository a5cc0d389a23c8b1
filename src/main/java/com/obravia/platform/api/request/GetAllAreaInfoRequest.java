/*
 * Stores a Body with the user name and an area id in the inherited Body field; the area id is
 * passed through unchecked and may be null.
 */
package com.obravia.platform.api.request;

/**
 * 获取区域信息<br/>
 */
public class GetAllAreaInfoRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
        public String AreaId;
    }

    public GetAllAreaInfoRequest(String userName, String areaId)
    {
        super("GetAllAreaInfoRequest");

        Body body = new Body();
        body.UserName = userName;
        body.AreaId = areaId;

        Body = body;
    }
}
