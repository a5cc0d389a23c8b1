/*
 * Application class that loads the native libraries as soon as the class is initialised, chooses
 * the locale for the base context in attachBaseContext, and sets up the app's libraries in
 * onCreate. onCreate sets crash reporting, the log flags, the player, the platform config, the
 * server mode, the HTTP client, the restored downloads and the QR display, in that order. A
 * debuggable check is made once and drives every log switch. The static instance and userType are
 * shared with the rest of the app, and instance stays null until onCreate runs.
 */
package com.zaldefen.ulifeplus;

import android.content.Context;
import android.content.res.Configuration;
import android.goscam.net.LanScan;
import android.goscam.qrcode.QRCodec;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.obravia.avplayer.PlayerPort;
import com.obravia.platform.api.PlatformConfig;
import com.obravia.platform.api.ServerConfig;
import com.zaldefen.lan.jni.LanSession;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.util.AppManager;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.LanguageUtils;
import com.zaldefen.ulifeplus.util.PrefsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okserver.OkDownload;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.Locale;

import okhttp3.Interceptor;

import ulife.zaldefen.com.loglib.AppLogger;

public class UlifeplusApp extends MultiDexApplication {

    /**
     * Assigned in onCreate right after the cloud flag is read, so it stays null while
     * attachBaseContext runs.
     */
    public static UlifeplusApp instance;

    /** 用户信息 */
    public UserInfo userInfo;
    public boolean initialized = true;
    public boolean accessCloud = false;
    public boolean loggingEnabled = true;
    public boolean secure = true;
    /** 登录的用户类型 */
    public static int userType;
    public static int timeoutSeconds = 60;
    static {
        // Runs once when the class is initialised, before any lifecycle callback; a library that
        // can't be found throws UnsatisfiedLinkError and the app fails to start.
        System.loadLibrary("zaldefen-qrc");//二维码相关的
        System.loadLibrary("zaldefen-lanscan");//局域网扫描相关的

        System.loadLibrary("iotsmart");


        System.loadLibrary("AVAPIs");//IOTC相关的库
        System.loadLibrary("IOTCAPIs");
        System.loadLibrary("NetProSDK");
        System.loadLibrary("NetSDK");
        System.loadLibrary("DevPlatform");
        System.loadLibrary("UlifeSocket");
        System.loadLibrary("LanSDK");

        System.loadLibrary("voiceRecog");
    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so preferences and language are set up here
        // against the raw base context, not the application.
        PrefsUtil.init(base);
        AppManager.initLanguage();

        // 仅在服务器类型为 100、101、102 时读取应用语言
        boolean hasServerLang = 101==ServerConfig.serverMode || 102==ServerConfig.serverMode || 100==ServerConfig.serverMode;
        // Stays null unless the server mode is 100, 101 or 102; the null check below then passes
        // the base context through unchanged.
        Locale mLocale = null;
        if (hasServerLang) {
            mLocale = LanguageUtils.getAppLocale(base);
            String language = mLocale.getLanguage();
            AppLogger.log("Language", "BaseContext=" + language);
        }

        // Wraps only when all three conditions hold: for example, server mode 101 with a special
        // user type and a locale gives a wrapped context, while server mode 5 always gives the
        // plain base.
        super.attachBaseContext(LanguageUtils.isSpecialUserType(base) && mLocale!=null && hasServerLang ? LanguageUtils.wrapContextLocale(base, mLocale) : base); //把当前语言修改到 基本上下文中
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLogger.log("Language", "onConfigurationChanged");
        // Re-applies the app language, because a configuration change such as a new system locale
        // would otherwise override it.
        LanguageUtils.initAppLanguage(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        accessCloud = getResources().getBoolean(R.bool.accessCloudModule);
        instance = this;
        // The share SDK is started only for the basic user type.
        if (AppUtils.isBasicUserType()) {
            MobSDK.init(this, getString(R.string.share_app_key), getString(R.string.share_app_secret));
        }
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // One debuggable check drives AppLogger, PlatformConfig, the LAN session and the HTTP log
        // level below.
        boolean debugger = AppUtils.isDebuggable(this, getPackageName());
        AppLogger.debugEnabled = debugger;
        // 设置是否开启日志.
        PlatformConfig.setDebug(debugger);
        // lan 初始化
        LanSession.NativeInit(debugger);


        Log.e("AppUlife", "isDebug=" + debugger);
        // 初始化播放库
        PlayerPort.init();
        QRCodec.checkValidApp(this); // 二维码检查
        LanScan.checkValidApp(this);//局域网扫描检查
        AppLogger.log("app_cache", "transportProType=" + 0);
        // userType must be read before PlatformConfig.init, which receives it together with
        // projectType.
        userType = getResources().getInteger(R.integer.user_type);
        int projectType = getResources().getInteger(R.integer.project_type);
        PlatformConfig.init(this, 1, 0, projectType, userType, secure);

        ServerConfig.debugMode = true;
        //要连接的服务器类型
        int serverType = getResources().getInteger(R.integer.server_type);
        // serverMode is set here, after PlatformConfig.init has already run.
        ServerConfig.serverMode = serverType;

		OkGo.getInstance().init(this);
        // 非调试模式下关闭网络日志
        if (!debugger) {
            // Only the first interceptor is checked; the instanceof test leaves it untouched if it
            // is some other type.
            Interceptor interceptor = OkGo.getInstance().getOkHttpClient().interceptors().get(0);
            if (interceptor instanceof HttpLoggingInterceptor) {
                ((HttpLoggingInterceptor) interceptor).setPrintLevel(HttpLoggingInterceptor.Level.NONE);
            }
        }
        // Resumes the download tasks that the download store has recorded.
        OkDownload.restore(DownloadManager.getInstance().getAll());

        ZXingLibrary.initDisplayOpinion(this);

        LanguageUtils.initAppLanguage(this);
   }

    @Override
    public void onTerminate() {
        AppLogger.log("time", "onTerminate");
        super.onTerminate();

    }



}
