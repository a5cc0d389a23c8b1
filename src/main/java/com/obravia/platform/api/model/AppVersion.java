/*
 * Data holder for an application version record: app and package names, a numeric version and a
 * display version, an update description and a package URL. toString prints every field inside one
 * bracketed line.
 */
package com.obravia.platform.api.model;

public class AppVersion {

    public String appName;
    public String packageName;
    public int versionNumber;
    public String versionName;
    public String updateDes;
    public String packageUrl;

    @Override
    public String toString() {
        return "AppVersion [AppName=" + appName + ", PackageName=" + packageName + ", VersionNumber=" + versionNumber
                + ", VersionName=" + versionName +	", UpdateDes=" + updateDes +", PackageUrl=" + packageUrl
                + "]";
    }

}
