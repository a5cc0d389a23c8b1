/*
 * Passes the name GetAppNewestFromUPSRequest to the super constructor, not the class name, with a
 * Body holding the ups name and the package name.
 */
package com.obravia.platform.api.request;

/**
 * 检测APP版本升级<br/>
 */
public class CheckAppVersionRequest extends Request
{
    class Body extends SessionBody
    {
        public String UpsName;
        public String PackageName;
    }

    public CheckAppVersionRequest(String ups, String packageName)
    {
        super("GetAppNewestFromUPSRequest");

        Body body = new Body();
        body.UpsName = ups;
        body.PackageName = packageName;

        Body = body;
    }
}
