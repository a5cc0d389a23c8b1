/*
 * Wraps Android runtime permission checks for an activity. Each method returns true only when the
 * permissions it checks are already granted; otherwise it opens the system request dialog and
 * returns false. Each request carries its own request code (1 storage, 2 camera, 3 Wi-Fi state, 4
 * coarse location, 5 all), and the activity's permission result callback can use that code to tell
 * the requests apart. An exception during checking or requesting is printed and reported as false.
 */
package com.zaldefen.ulifeplus.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

/**
 * Description:权限管理工具类
 */
public class PermissionUtils {

    public static boolean requestWifiStatePermission(Activity activity) {
        return requestPermission(activity, Manifest.permission.CHANGE_WIFI_STATE, new String[]{Manifest.permission.CHANGE_WIFI_STATE}, 3);

    }

    /**
     * Only the single permission argument is checked, while the whole permissions array is
     * requested. A false result therefore means the request was shown or failed, not that the user
     * refused.
     */
    private static boolean requestPermission(Activity activity, String permission, String[] permissions, int requestCode) {

        try {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                                permissions,
                                requestCode);
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean requestStoragePermission(Activity activity) {
        // Whether storage is granted is judged by WRITE_EXTERNAL_STORAGE alone, though read and
        // write storage are requested together.
        return requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    public static boolean requestCameraPermission(Activity activity) {
        return requestPermission(activity, Manifest.permission.CAMERA, new String[]{Manifest.permission.CAMERA}, 2);

    }

    public static boolean requestLocationPermission(Activity activity) {
        return requestPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 4);

    }

    /**
     * Checks eight permissions and requests only those not yet granted, in one batch under code 5;
     * it returns true only when none are missing.
     */
    public static boolean requestAllPermissions(Activity activity) {
        try {
            int writeStoragePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readStoragePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            int cameraPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            int recordAudio = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
            int readPhoneState = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
            int wifi = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CHANGE_WIFI_STATE);
            int wakeLock = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WAKE_LOCK);
            int disLockKey = ActivityCompat.checkSelfPermission(activity, Manifest.permission.DISABLE_KEYGUARD);


            // The list order becomes the request order; for example, with only camera and wake
            // lock missing, the array is [CAMERA, WAKE_LOCK].
            List<String> strings = new ArrayList<>();
            if (wifi != PackageManager.PERMISSION_GRANTED) {
                strings.add(Manifest.permission.CHANGE_WIFI_STATE);
            }
            if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                strings.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
                strings.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                strings.add(Manifest.permission.CAMERA);
            }
            if (recordAudio != PackageManager.PERMISSION_GRANTED) {
                strings.add(Manifest.permission.RECORD_AUDIO);
            }
            if (readPhoneState != PackageManager.PERMISSION_GRANTED) {
                strings.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (disLockKey != PackageManager.PERMISSION_GRANTED) {
                strings.add(Manifest.permission.DISABLE_KEYGUARD);
            }
            if (wakeLock != PackageManager.PERMISSION_GRANTED) {
                strings.add(Manifest.permission.WAKE_LOCK);
            }

            AppLogger.log("permiss", strings+"");
            if (strings.size()>0){
                // Copies the list into the String array that requestPermissions takes.
                String[] strings1 =new String[strings.size()];
                for (int i = 0; i < strings.size(); i++) {
                    strings1[i]=strings.get(i);
                }
                AppLogger.log("permiss",strings1+"");
                ActivityCompat.requestPermissions(activity,strings1,5);
                return false;
            }else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
