/*
 * Collects static helpers shared across the app: reading this package's version and debug flag,
 * window and screen control, small text and dialog builders, and conversion of server device
 * records into app Device objects. checkQrCode is the entry point of adding a device: it validates
 * a scanned code, rejects devices already bound or meant for the other server region, and only
 * then fills the shared AddDeviceInfo singleton that later add-device steps read. Several checks
 * depend on the user_type integer resource or on the current server key, so their answers come
 * from build resources and the saved server choice rather than from their arguments.
 */
package com.zaldefen.ulifeplus.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.goscam.qrcode.QRCodec;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obravia.platform.api.ServerConfig;
import com.obravia.platform.api.model.DeviceInfo;
import com.obravia.platform.api.model.SubDevInfo;
import com.obravia.platform.device.conn.ConnType;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.views.timescale.model.TimeScaleItem;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import ulife.zaldefen.com.loglib.AppLogger;

/**
 * @文件描述 APP相关的静态方法
 */
public class AppUtils
{
    /**
     * Returns the versionCode of this app's own package, or 0 when the lookup throws
     * NameNotFoundException.
     */
    public static int getVersionCode(Context context)
    {
        int versionCode = 0;
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try
        {
            info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
            versionCode = info.versionCode;// 获取版本号(内部识别号)
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 检测二维码的内容.
     */
    public static int checkQrCode(String code)
    {

        // Returns 0 when the code is accepted and AddDeviceInfo has been filled; any other value
        // is a string resource ID naming the reason for rejection, so callers can show it
        // directly.
        AppLogger.info("check_code", "code=" + code);
        // A null codec, an empty device ID or an ID equal to the whole scanned text means the text
        // was not recognized as a device code.
        QRCodec codec = QRCodec.newRecognizedQRC(code);
        AppLogger.info("check_code", "qrCodec=" + codec);
        if (null == codec || TextUtils.isEmpty(codec.szDevID) || TextUtils.equals(codec.szDevID, code))
        {
            return R.string.add_dev_qr_error;
        }

        // 既非工厂生产也非分享产品，或者编号长度有误
        if (!codec.isFactoryProduction() && !codec.isIPCSharing() || (codec.szDevID.length() != 28
                && codec.szDevID.length() != 15))
        {
            return R.string.add_dev_qr_error;
        }

        // IDs starting with "A" are refused when isOverseasServer is true and IDs starting with
        // "Z" when it is false; for example an ID starting with "Z" passes while the server key is
        // EN_URL.
        if (codec.szDevID.startsWith("A") && AppUtils.isOverseasServer())
        {
            return R.string.dev_not_support_en_app;
        }
        if (codec.szDevID.startsWith("Z") && !AppUtils.isOverseasServer())
        {
            return R.string.dev_not_support_cn_app;
        }

        // 检测是否是自己绑定过的
        Device selectedDev = DeviceManager.getInstance().findDevice(codec.szDevID);
        // A device already in the local DeviceManager list stops the flow here. Like every earlier
        // rejection, this leaves AddDeviceInfo as it was.
        if (null != selectedDev)
        {
            return R.string.dev_already_bind_yourself;
        }
        // From here the shared AddDeviceInfo singleton is overwritten field by field, so each
        // accepted scan replaces all values that later add-device steps read.
        AddDeviceInfo.getInfo().devUid = codec.szDevID;
        AddDeviceInfo.getInfo().smartWifiModule = codec.getSmartWifiModule();
        AddDeviceInfo.getInfo().devName = generateNewDeviceName();

        // Maps the codec's device type to devType: 200 gives 2, 180 gives 4, 300 gives 3, and any
        // other value gives 1.
        if (codec.c_device_type == 200)
        {
            AddDeviceInfo.getInfo().devType = 2;
        }
        else if (codec.c_device_type == 180)
        {
            AddDeviceInfo.getInfo().devType = 4;
        }
        else if (codec.c_device_type == 300)
        {
            AddDeviceInfo.getInfo().devType = 3;
        }
        else
        {
            AddDeviceInfo.getInfo().devType = 1;
        }
        // 是否支持WI-FI
        AddDeviceInfo.getInfo().isSupportWIFI = !codec.isFactoryProduction() || !codec.hasSmartWifi() ? false : true;
        // 是否支持二维码连接WiFi
        AddDeviceInfo.getInfo().isSupportQR = codec.hasScanQrConWifi();
        // 是否支持有线
        AddDeviceInfo.getInfo().isSupportLAN = codec.hasEthernetSlot();
        // 是否支持AP
        AddDeviceInfo.getInfo().isSupportAP = codec.hasAp();
        // 是否是分享添加
        AddDeviceInfo.getInfo().isShareAdd = codec.isIPCSharing();
        // 是否支持语音配置
        AddDeviceInfo.getInfo().isSupportVOICE = codec.hasVoice();
        // 是否支持硬解绑
        AddDeviceInfo.getInfo().isSupportHardUnbind = codec.isSupportHardUnbind();
        return 0;
    }

    /**
     * 对指定的字符串文字颜色高亮显示，且点击会有回调
     *
     * @param textToHighlight 目标文字
     * @param listener        点击回调
     */
    public static SpannableString makeClickableSpan(final Context context, String textToHighlight,
                                                    final View.OnClickListener listener)
    {

        // The single ClickableSpan covers the whole text. The TextView needs a movement method
        // such as LinkMovementMethod for onClick to fire.
        final SpannableString ss_activity_rule = new SpannableString(textToHighlight);
        ss_activity_rule.setSpan(new ClickableSpan()
        {
            @Override
            public void updateDrawState(TextPaint paint)
            {
                super.updateDrawState(paint);
                // Draws the span in the app's special text color with no underline, replacing the
                // default link look.
                paint.setColor(context.getResources().getColor(R.color.textSpecialColor));
                paint.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget)
            {
                // After the listener runs, clears the TextView's highlight color so the pressed
                // span does not stay tinted. The cast needs the span to be shown in a TextView.
                listener.onClick(widget);
                ((TextView) widget).setHighlightColor(widget.getResources().getColor(android.R.color
                        .transparent));
            }
        }, 0, ss_activity_rule.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss_activity_rule;
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(long size)
    {
        String result = null;

        // MB
        if (size % 1024 == 0)// 是1024的整数倍，格式化为GB
        {
            // size is read as megabytes: 2048 gives "2GB" and 0 gives "0GB"; a size not divisible
            // by 1024 shows whole gigabytes, a dot and the leftover megabytes, so 1536 gives
            // "1.512GB", while 500 gives "500MB".
            result = String.format("%sGB", size / 1024);
        }
        else
        {
            long gb = size / 1024;
            if (gb == 0)// 不到1G
            {
                result = String.format("%sMB", size);
            }
            else
            // 大于1G
            {
                result = String.format("%s.%sGB", gb, size % 1024);
            }
        }
        return result;
    }

    /**
     * 获得TextView经过去除空白之后的text
     */
    public static String getTrimmedText(TextView textView)
    {
        // All-whitespace text becomes an empty string, which anyTextEmpty relies on.
        return textView.getText().toString().trim();
    }

    /**
     * 设置屏幕亮度
     *
     * @param brightness 亮度值(0-255)
     */
    public static void setScreenBrightness(Activity context, int brightness)
    {
        android.view.WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Scales 0-255 to the 0.0-1.0 range of screenBrightness, for example 128 gives about
        // 0.502. It changes only this window, not the system setting.
        lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        context.getWindow().setAttributes(lp);
    }

    /**
     * 设置全屏(隐藏状态栏)
     */
    public static void setFullScreen(Activity activity, boolean enable)
    {
        // Enabling sets FLAG_FULLSCREEN and adds FLAG_LAYOUT_NO_LIMITS so content can extend under
        // the status bar; disabling clears both, so the two branches mirror each other.
        if (enable)
        {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        else
        {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 显示保存提示框
     *
     * @param  positiveListener 确认按钮回调
     * @param  negativeListener 取消按钮回调
     * @param context           上下文
     * @param title             提示标题
     */
    public static void showSaveDialog(Context context, String title, View.OnClickListener positiveListener,
                                      View.OnClickListener negativeListener)
    {
        // Builds a dialog from layout_save_dialog. Each button dismisses it before calling its
        // listener, and either listener may be null.
        final Dialog dialog = new Dialog(context, R.style.DialogNoBackground);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_save_dialog, null, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        view.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                if (positiveListener != null)
                {
                    positiveListener.onClick(v);
                }
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                if (negativeListener != null)
                {
                    negativeListener.onClick(v);
                }
            }
        });

        dialog.setContentView(view);
        // Closing the dialog with the back key calls neither listener.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 根据文件路径安装APK
     * @param context 上下文
     * @param filePath APK文件路径
     * @param md5 md5
     */
    public static void installApk(Context context, String filePath, String md5)
    {
        // When an expected MD5 is given, the file digest must equal it exactly (String.equals, so
        // case counts). A mismatch deletes the file and returns, and an empty digest returns
        // without installing or deleting. An empty md5 argument skips the check.
        if(!TextUtils.isEmpty(md5)) {

            String fileMd5 = FileMd5Utils.getFileMd5(filePath);
            if (!TextUtils.isEmpty(fileMd5)) {
                if (!fileMd5.equals(md5)) {
                    context.getString(R.string.check_file_md5_failed_tip);
                    // 删除安装包
                    new File(filePath).delete();
                    return;
                }
            }else {
                return;
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the file through a file Uri with the APK MIME type. NEW_TASK is needed because
        // context may not be an Activity.
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 对时间轴进行排序，从小到大
     */
    public static void sortTimeScales(List<TimeScaleItem> timeScales)
    {
        // Sorts in place by ascending start time. Collections.sort is stable, so items with equal
        // start times keep their order.
        Collections.sort(timeScales, new Comparator<TimeScaleItem>()
        {
            /**
             * 根据时间轴的开始时间进行比较
             */
            public int compareByStartTime(TimeScaleItem lhs, TimeScaleItem rhs)
            {
                // Compares with > and < instead of subtracting, so large start values cannot
                // overflow the int result.
                if (lhs.getStartTime() > rhs.getStartTime())
                {
                    return 1;
                }
                else if (lhs.getStartTime() < rhs.getStartTime())
                {
                    return -1;
                }
                else
                {
                    return 0;
                }
            }

            @Override
            public int compare(TimeScaleItem lhs, TimeScaleItem rhs)
            {
                return compareByStartTime(lhs, rhs);
            }
        });
    }

    public static boolean isForeignLanguage()
    {
        // True only when the default locale's language code equals one of the seven codes listed;
        // any other language gives false.
        String defaultLanguage = Locale.getDefault().getLanguage();
        AppLogger.debug("Utils", "getDefault()=" + defaultLanguage);
        String[] languages = {"ar", "de", "es", "fr", "it", "pt", "ru"};
        for (String language : languages)
        {
            if (defaultLanguage.equals(language))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean isMessageType(int type)
    {
        // Accepts exactly these six values; every other type, including 55, 57 and 58, gives
        // false.
        return 54 == type ||
                53 == type ||
                52 == type ||
                51 == type ||
                56 == type ||
                59 == type;
    }

    /**
     * 检查指定Activity是否正在运行
     */
    public static boolean isActivityRunning(Context context, Class<? extends Activity> activityClass)
    {
        boolean isRunning = false;
        ActivityManager activityManager = null;
        Intent intent = new Intent(context, activityClass);
        // The class is first resolved to a ComponentName; if it cannot be resolved the result is
        // false and no tasks are queried.
        ComponentName cn = intent.resolveActivity(context.getPackageManager());
        if (cn != null)
        {
            activityManager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
            if (activityManager != null)
            {
                // Checks only the base activity of at most 20 running tasks, so an activity
                // stacked above another in a task is not found. Since API 21 getRunningTasks
                // returns only the caller's own tasks.
                List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(20);
                for (ActivityManager.RunningTaskInfo taskInfo : taskList)
                {
                    if (taskInfo.baseActivity.equals(cn))
                    {
                        isRunning = true;
                        break;
                    }
                }
            }
        }
        return isRunning;
    }

    //Use the package manager to check if it’s debuggable:
    public static boolean isDebuggable(Context context, String packageName)
    {
        boolean debuggable = false;

        try
        {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            // Reads FLAG_DEBUGGABLE from the named package's ApplicationInfo. Any exception, such
            // as an unknown package name, leaves the result false.
            debuggable = pInfo != null && (0 != (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }
        catch (Exception e)
        {
                /*debuggable variable will remain false*/
        }

        return debuggable;
    }

    /**
     * 判断是否有任一TextView的Text为空
     */
    public static boolean anyTextEmpty(TextView... views)
    {
        // Stops at the first view whose trimmed text is empty. With no views passed it returns
        // false.
        for (TextView view : views)
        {
            if (TextUtils.isEmpty(getTrimmedText(view)))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回指定语言的星期简称数组(从周日开始)
     */
    public static String[] getWeekDayNames(Locale locale)
    {
        // Setting DAY_OF_WEEK on one Calendar and reading its short name gives a Sunday-first
        // array whatever the locale's first day of week, so index 0 is always Sunday's
        // abbreviation.
        Calendar calendar = Calendar.getInstance();
        int[] ids = new int[]{Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar
                .THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY};
        String[] names = new String[ids.length];
        for (int i = 0; i < ids.length; i++)
        {
            calendar.set(Calendar.DAY_OF_WEEK, ids[i]);
            names[i] = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale);
        }
        return names;
    }

    public static String getWlanMacAddress()
    {
        try
        {
            // Only the interface named wlan0 is used. A missing interface, an empty address or a
            // SocketException all fall back to the all-zero string below.
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();

            while (en.hasMoreElements())
            {
                NetworkInterface intf = en.nextElement();

                if (intf.getName().equals("wlan0"))
                {
                    byte[] mac = intf.getHardwareAddress();
                    if (mac != null && mac.length > 0)
                    {
                        StringBuilder buf = new StringBuilder();
                        for (byte aMac : mac)
                        {
                            // %02X prints each byte as two uppercase hex digits and treats a
                            // negative byte as unsigned, so -1 gives FF.
                            buf.append(String.format("%02X:", aMac));
                        }
                        if (buf.length() > 0)
                        {
                            // Removes the trailing colon appended after the last byte.
                            buf.deleteCharAt(buf.length() - 1);
                        }

                        String result = buf.toString().trim();
                        AppLogger.debug("Utils", "interfaceName=" + intf.getName() + " >>> mac=" + result);
                        return result;
                    }
                }
            }
        }
        catch (SocketException e)
        {
            e.printStackTrace();
        }
        return "00:00:00:00:00:00";
    }

    /**
     * Returns this package's versionName, or an empty string when the lookup fails.
     */
    public static String getVersionName(Context context)
    {
        String versionName = "";
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try
        {
            info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
            versionName = info.versionName; // 获取版本名称
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return versionName;
    }

    public static List<Device> convertDevices(List<DeviceInfo> devList)
    {
        List<Device> deviceList = new ArrayList<>();
        // A null input list yields an empty list. Integer flags become booleans where 1 means true
        // and any other value false.
        for (int i = 0; devList != null && i < devList.size(); i++)
        {
            DeviceInfo devInfo = devList.get(i);
            Device dev = new Device(devInfo.deviceId, devInfo.deviceAttr, ConnType.fromCode(devInfo.connectionType));
            dev.deviceName = devInfo.deviceName;
            dev.isOwn = devInfo.ownFlag == 1;
            dev.deviceType = devInfo.deviceType;
            dev.deviceSfwVer = devInfo.deviceSfwVer;
            dev.deviceHdwVer = devInfo.deviceHdwVer;
            dev.setPlatDevOnline(devInfo.onlineStatus == 1);
            deviceList.add(dev);
        }

        return deviceList;
    }

    /**
     * 设置Activity的沉浸模式
     * <p>
     * true: 显示系统栏  false: 隐藏状态栏和导航栏(沉浸模式)
     */
    public static void setImmersiveMode(Activity context, boolean showSystemUi)
    {
        try
        {
            // Showing sets only LAYOUT_STABLE, which drops the hide flags. Hiding adds IMMERSIVE
            // with the hide-navigation and fullscreen flags and their layout counterparts so the
            // layout does not jump when bars reappear. Any exception is printed and ignored.
            if (showSystemUi)
            {
                context.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            }
            else
            {
                context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 获取屏幕物理大小(包括导航栏)
     *
     * @return X为屏幕宽度，Y为屏幕高度
     */
    public static Point getScreenSize(Context context)
    {
        // From API 17 the real display size is used. Older versions fall back to DisplayMetrics,
        // whose size can leave out system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            return getRealScreenSize(context);
        }

        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        return new Point(outMetrics.widthPixels, outMetrics.heightPixels);
    }

    /**
     * 获取屏幕物理大小(包括导航栏)
     *
     * @return X为屏幕宽度，Y为屏幕高度
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static Point getRealScreenSize(Context context)
    {
        Point point = new Point();

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        display.getRealSize(point);

        return point;
    }

    public static List<Device.SubDevice> convertSubDevices(List<SubDevInfo> devList)
    {
        List<Device.SubDevice> deviceList = new ArrayList<>();
        // Same pattern as convertDevices: null input gives an empty list, and onlineStatus 1 means
        // online.
        for (int i = 0; devList != null && i < devList.size(); i++)
        {
            SubDevInfo devInfo = devList.get(i);
            Device.SubDevice subDevice = new Device.SubDevice();
            subDevice.devId = devInfo.deviceId;
            subDevice.subId = devInfo.subId;
            subDevice.subDevName = devInfo.subDevName;
            subDevice.chnNum = devInfo.chnNum;
            subDevice.isOnline = devInfo.onlineStatus == 1;
            deviceList.add(subDevice);
        }

        return deviceList;
    }

    /**
     * 用户类型为1、9、17或19，当前服务器为EN_URL且开关开启时返回true
     */
    public static boolean isOverseasUser()
    {
        // All three must hold: user_type is 1, 9, 17 or 19, the saved server key is EN_URL, and
        // loggingEnabled is true. A missing saved key reads as null and gives false.
        int userType = UlifeplusApp.instance.getResources().getInteger(R.integer.user_type);
        String curServerUrlKey = PrefsUtil.getString(PrefsUtil.PrefKey.SERVER_URL_KEY, null);

        boolean result = (1 == userType || 9 == userType || 17 == userType
                || 19 == userType) && TextUtils.equals(curServerUrlKey,
                "EN_URL") && UlifeplusApp.instance.loggingEnabled;

        return result;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceUniqueId(Context context)
    {
        // Joins the wlan0 MAC, the telephony device ID, ANDROID_ID and the package name with
        // colons, then hashes the result with MD5 into 32 uppercase hex characters.
        String mac = AppUtils.getWlanMacAddress();
        AppLogger.debug("Utils", "mac=" + mac);

        String imei = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService
                (Context.TELEPHONY_SERVICE);
        try
        {
            // A failure here, such as a missing permission, is logged and the empty string is
            // kept. A null return is joined as the text "null".
            imei = tm.getDeviceId();
        }
        catch (Exception e)
        {
            AppLogger.debug("Utils", "getDevice ex:" + e.getMessage());
        }
        AppLogger.debug("Utils", "imei=" + imei);

        String devId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        AppLogger.debug("Utils", "devId=" + devId);

        String old_szLongID = mac + ":" + imei + ":" + devId + ":" + context.getPackageName();
        AppLogger.debug("Utils", "old_szLongID=" + old_szLongID);

        MessageDigest m = null;
        try
        {
            m = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        m.update(old_szLongID.getBytes(), 0, old_szLongID.length());
        byte p_md5Data[] = m.digest();
        String new_szLongID = new String();
        for (int i = 0; i < p_md5Data.length; i++)
        {
            // Masks each signed byte to 0-255 and pads values up to 15 with a zero, so byte 0x0A
            // becomes "0a" and every byte gives two characters.
            int b = (0xFF & p_md5Data[i]);
            if (b <= 0xF)
            {
                new_szLongID += "0";
            }
            new_szLongID += Integer.toHexString(b); // hex 格式
        }
        new_szLongID = new_szLongID.toUpperCase();
        AppLogger.debug("Utils", "new_szLongID=" + new_szLongID);

        return new_szLongID;
    }

    public static List removeDuplicates(List list)
    {
        // Changes and returns the same list. Duplicates are judged by equals and hashCode, and
        // going through a HashSet leaves the order unspecified.
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    public static boolean isUserTypeNine()
    {
        boolean result = 9 == UlifeplusApp.instance.getResources().getInteger(R.integer
                .user_type);
        return result;
    }

    /**
     * 用户类型为1时，从列表中移除设备类型为5的设备
     */
    public static void removeUnsupportedDevices(List<DeviceInfo> devList)
    {
        int userType = UlifeplusApp.instance.getResources().getInteger(R.integer.user_type);
        // Removes through the iterator, which allows removal during the loop. For any other user
        // type, or a null list, the list is unchanged.
        if (1 == userType && devList != null)
        {
            if (devList.size() == 0)
            {
                return;
            }
            Iterator<DeviceInfo> iterator = devList.iterator();
            while (iterator.hasNext())
            {
                DeviceInfo devInfo = iterator.next();
                if (userType == 1 && devInfo.deviceType == 5)
                {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * isUserTypeOne, isRegularUserType and isBasicUserType all test user_type against 1 and always
     * agree.
     */
    public static boolean isUserTypeOne()
    {
        boolean result = 1 == UlifeplusApp.instance.getResources().getInteger(R.integer
                .user_type);
        return result;
    }

    public static boolean isRegularUserType()
    {
        boolean result = 1 == UlifeplusApp.instance.getResources().getInteger(R.integer
                .user_type);
        return result;
    }

    public static boolean isBasicUserType()
    {
        return 1 == UlifeplusApp.instance.getResources().getInteger(R.integer.user_type);
    }

    public static boolean isNotRestrictedUserType()
    {
        // False only for user types 16 and 12; every other value counts as not restricted.
        int userType = UlifeplusApp.instance.getResources().getInteger(R.integer.user_type);
        return (16 != userType) && (12 != userType);
    }

    /**
     * 判断当前服务器是否是海外服务器
     */
    public static boolean isOverseasServer(){
        // EN_URL and the two test keys count as overseas. A null key or any other key does not.
        String curServerUrlKey = ServerConfig.getUrlKey();
        return TextUtils.equals(curServerUrlKey, "EN_URL")
                || TextUtils.equals(curServerUrlKey, "TEST_URL_NET_EN")
                || TextUtils.equals(curServerUrlKey, "TEST_URL_LAN");
    }


    /**
     * 生成新增设备的默认名称.
     */
    public static String generateNewDeviceName()
    {
        // Finds the largest number after the localized camera prefix among device names. A name
        // equal to the prefix counts as 0, and a suffix that fails to parse is skipped. With
        // prefix Camera and devices Camera, Camera3 and CameraX the maximum is 3 and the result is
        // Camera4. With no matching device the bare prefix is returned.
        Integer maxNameIndex = null;

        List<Device> allDevices = DeviceManager.getInstance().getDevices();
        String cameraNamePrefix = UlifeplusApp.instance.getResources().getString(R.string.camera);
        int cameraNamePrefixLength = cameraNamePrefix.length();
        for (Device device : allDevices)
        {
            String deviceName = device.deviceName;
            if ((!TextUtils.isEmpty(deviceName)) && (deviceName.startsWith(cameraNamePrefix)))//以默认名称开头的设备
            {
                String rawString = TextUtils.equals(deviceName, cameraNamePrefix) ? "0" : deviceName
                        .substring(cameraNamePrefixLength);
                try
                {
                    Integer rating = Integer.parseInt(rawString);
                    if (maxNameIndex == null)
                    {
                        maxNameIndex = rating;
                    }
                    else if (rating > maxNameIndex)
                    {
                        maxNameIndex = rating;
                    }
                }
                catch (Exception e)
                {
                }

            }
        }
        if (maxNameIndex == null)
        {
            return cameraNamePrefix;
        }
        else
        {
            return cameraNamePrefix + (maxNameIndex + 1);
        }

    }
}
