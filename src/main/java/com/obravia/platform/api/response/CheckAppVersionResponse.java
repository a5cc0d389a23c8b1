/*
 * Holds the newest-app-version reply. Body gives the app and package names, a numeric version and
 * its display name, an update description and the package URL.
 */
package com.obravia.platform.api.response;

/**
 * APP最新版本应答
 */
public class CheckAppVersionResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String AppName;
        public String PackageName;
        /**
         * VersionNumber is an int, so versions are compared numerically, while VersionName is only
         * the text shown to the user.
         */
        public int VersionNumber;
        public String VersionName;
        public String UpdateDes;
        public String PackageUrl;
    }
}
