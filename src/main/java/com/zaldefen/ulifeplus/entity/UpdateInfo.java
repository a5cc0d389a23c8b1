/*
 * Lazily created singleton holding the offered version's download URL, name, code, change text and
 * checksum, together with the autoUpdate flag. Only getInstance and clear are synchronized; the
 * getters and setters are not. After clear, the next getInstance returns a new empty object, and
 * its autoUpdate starts out true again.
 */
package com.zaldefen.ulifeplus.entity;

import java.io.Serializable;

/**
 * The newest app version the platform offers, shared by the main and update screens.
 */
public class UpdateInfo implements Serializable {
    /**
     * This is null until the first getInstance call, and null again after clear.
     */
    private static UpdateInfo instance;

    private String apkUrl;
    private String newVersionName;
    private int newVersionCode;
    private String updateContent;
    private String md5;
    /** True until the version check of this login has run. */
    private boolean autoUpdate = true;

    /**
     * Every caller receives the same object until clear runs.
     */
    public static synchronized UpdateInfo getInstance() {
        if (instance == null)
            instance = new UpdateInfo();
        return instance;
    }

    /** Forgets the offered version, e.g. on logout. */
    public static synchronized void clear() {
        instance = null;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public void setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
    }

    public int getNewVersionCode() {
        return newVersionCode;
    }

    public void setNewVersionCode(int newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }
}
