/*
 * Builds every storage path from one root: the app's external files folder, or its internal files
 * folder when no external one is available. Each folder getter creates missing directories on the
 * way, so the folder paths it returns exist, while file getters only name files and never create
 * them. Overloads that take just a device id fill in the logged-in user, or an empty name when no
 * user is set.
 */
package com.zaldefen.ulifeplus.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.zaldefen.ulifeplus.UlifeplusApp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the app keeps its files: root/user/device/ holds the device's thumbnail (capture.jpg),
 * alarm clip, talk file and the folders picture/, video/ and temp/. New pictures and videos are
 * named by the time they are taken.
 */
public class FileUtils {

    /** The app's storage folder, ending with a separator. */
    public static String getRootPath() {
        // getExternalFilesDir returns null when shared storage is not mounted, hence the fallback.
        File dir = UlifeplusApp.instance.getExternalFilesDir(null);
        if (dir == null)
            dir = UlifeplusApp.instance.getFilesDir();
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getSaveDir() {
        // The save folder sits directly under the root and is not tied to any user or device.
        return mkdirs(new File(getRootPath() + "save")).getAbsolutePath();
    }

    private static File mkdirs(File dir) {
        // The result of mkdirs is not checked, and the File is returned either way.
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    private static String currentUser() {
        // An empty user name makes getUserFolder return the root itself, so device folders then
        // sit directly under the root.
        return UlifeplusApp.instance.userInfo == null ? "" : UlifeplusApp.instance.userInfo.userName;
    }

    private static String timeName() {
        // The name has one-second resolution with Locale.US digits, so two calls within the same
        // second give the same name.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    public static String getUserFolder(String userName) {
        return mkdirs(new File(getRootPath() + userName)).getAbsolutePath();
    }

    public static String getDeviceFolder(String userName, String deviceId) {
        // For user "u1" and device "D1" this gives root/u1/D1, creating both levels when they are
        // missing.
        return mkdirs(new File(getUserFolder(userName) + File.separator + deviceId)).getAbsolutePath();
    }

    /** The device's thumbnail, the last picture taken of its live view. */
    public static String getCapturePath(String userName, String deviceId) {
        return getDeviceFolder(userName, deviceId) + File.separator + "capture.jpg";
    }

    public static String getAlarmFilePath(String userName, String deviceId) {
        return getDeviceFolder(userName, deviceId) + File.separator + "alarm.mp4";
    }

    /** The file a talk or a local playback of the device (or channel) goes through. */
    public static String getDevicePath(String userName, String deviceKey) {
        return getDeviceFolder(userName, deviceKey) + File.separator + "talk.aac";
    }

    public static String getDeviceFileName(String userName, String deviceId) {
        // userName is not used: the name is the preference stored under the device id, or the id
        // itself when none is stored.
        return PrefsUtil.get(deviceId, deviceId);
    }

    private static String pictureFolder(String userName, String deviceId) {
        return mkdirs(new File(getDeviceFolder(userName, deviceId), "picture")).getAbsolutePath();
    }

    private static String videoFolder(String userName, String deviceId) {
        return mkdirs(new File(getDeviceFolder(userName, deviceId), "video")).getAbsolutePath();
    }

    public static File getCaptureDir(String userName, String deviceId) {
        // The same folder as getPictureDir, but returned as a File and for an explicit user.
        return new File(pictureFolder(userName, deviceId));
    }

    public static String getPictureDir(String deviceId) {
        return pictureFolder(currentUser(), deviceId);
    }

    public static File getVideoDir(String userName, String deviceId) {
        return new File(videoFolder(userName, deviceId));
    }

    public static String getVideoDir(String deviceId) {
        return videoFolder(currentUser(), deviceId);
    }

    public static String getTempDirPath(String userName, String deviceId) {
        return mkdirs(new File(getDeviceFolder(userName, deviceId), "temp")).getAbsolutePath();
    }

    /** A new picture file of the device, named by the time. */
    public static String getSnapshotPath(String userName, String deviceId) {
        return pictureFolder(userName, deviceId) + File.separator + timeName() + ".jpg";
    }

    /** A new video file of the device, named by the time. */
    public static String getRecordFilePath(String userName, String deviceId) {
        return videoFolder(userName, deviceId) + File.separator + timeName() + ".mp4";
    }

    /** Tells the media store about a saved picture or video so the gallery shows it. */
    public static void scanFile(Context context, String path) {
        // Missing files are skipped, and the null callback means no completion notice. The
        // application context is passed, so the scan is not tied to the caller's lifetime.
        if (path != null && new File(path).exists())
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /** A file that exists and is not empty. */
    public static boolean isValidFile(File file) {
        // Folders and zero-length files count as invalid.
        return exists(file) && file.isFile() && file.length() > 0;
    }

    public static boolean deleteFile(File file) {
        // False for null, for a missing file, or when the system refuses the delete.
        return file != null && file.exists() && file.delete();
    }

    /** A byte count as text, e.g. 1536 as "1.50 KB". */
    public static String formatFileSize(long size) {
        // The thresholds are powers of 1024, so 5242880 is not under 1048576 and comes out as
        // "5.00 MB". Negative sizes fall into this first branch and print as bytes.
        if (size < 1024)
            return size + " B";
        if (size < 1024 * 1024)
            return String.format(Locale.US, "%.2f KB", size / 1024f);
        if (size < 1024L * 1024 * 1024)
            return String.format(Locale.US, "%.2f MB", size / 1024f / 1024f);
        return String.format(Locale.US, "%.2f GB", size / 1024f / 1024f / 1024f);
    }
}
