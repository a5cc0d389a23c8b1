/*
 * Decides which locale the app should run in and applies it to Android resources or contexts.
 * resolveLocale reads an integer user type resource. For four user types it sets
 * ServerConfig.serverMode from a resource, lets saved preferences override it when
 * BackPlayFileAdapter's switch is on, then maps the mode to English or Chinese. Any other user
 * type falls back to the system locale. getAppLocale only computes the result, initAppLanguage
 * also writes it into the Resources configuration, and wrapContextLocale instead builds a new
 * context carrying a locale on Android N and later.
 */
package com.zaldefen.ulifeplus.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;

import com.obravia.platform.api.ServerConfig;
import com.zaldefen.ulifeplus.R;

import java.util.Locale;

import ulife.zaldefen.com.loglib.AppLogger;

/**
 * 处理多语言工具类
 */

public class LanguageUtils {

    /**
     * 应用内切换语言配置
     */
    public static Context wrapContextLocale(Context ctx, Locale language) {
        // Below Android N the context comes back unchanged and the requested locale is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(ctx, language);
        } else {
            return ctx;
        }
    }


    /**
     * 获取系统当前语言
     */
    public static String getCurrentLanguage() {
        // Combines getSystemLocale with getLanguage, so the result is the bare language code of
        // the first system locale.
        Locale appLocale = getSystemLocale();
        return getLanguage(appLocale);
    }

    /**
     * 获取语言
     */
    public static String getLanguage(Locale loc) {
        // Only the language part is returned, e.g. "zh" for Locale.CHINA, dropping any country.
        return loc.getLanguage();
    }


    /**
     * 获取当前应用语言
     */
    public static Locale getAppLocale(Context context) {
        // Passes isSet=false, so the locale is computed without touching the Resources
        // configuration, though ServerConfig.serverMode is still rewritten along the way.
        return resolveLocale(context, false);
    }

    /**
     * 解析应用语言
     */
    private static Locale resolveLocale(Context context, boolean isSet) {

        AppLogger.log("Language", "initAppLanguage >>> isSet=" + isSet);

        // 用户配置类型
        Resources resources = context.getResources();
        // user_type comes from an integer resource, so the branch taken depends on the resources
        // packaged with the app, not on runtime state.
        int userType = resources.getInteger(R.integer.user_type);

        // Each of the four handled user types repeats the same steps. It seeds serverMode from the
        // server_type resource and loads BackPlayFileAdapter's settings. Only if its switch is on
        // does the saved SP_SERVER_TYPE preference override the resource value.
        if (9 == userType) {
            ServerConfig.serverMode = context.getResources().getInteger(R.integer.server_type);
            BackPlayFileAdapter.loadSettings();
            boolean preferenceSwitch = BackPlayFileAdapter.enabled;
            if(preferenceSwitch) {
                // The resource value is the default, so a missing preference leaves serverMode
                // unchanged.
                ServerConfig.serverMode = PrefsUtil.getInt("SP_SERVER_TYPE", ServerConfig.serverMode);
            }

            AppLogger.log("Language", "ACME initAppLanguage serverType=" + ServerConfig.serverMode + "::" + preferenceSwitch);

            // 国外英文
            if(preferenceSwitch && (101 == ServerConfig.serverMode || 97 == ServerConfig.serverMode)) {
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config = resources.getConfiguration();

                // The configuration is rewritten only when called from initAppLanguage with isSet
                // true; getAppLocale just receives the value.
                if(isSet) updateConfigLocale(context, config, Locale.ENGLISH, dm);

                return Locale.ENGLISH;
            }
            // 国内中国
            else if(preferenceSwitch && (102 == ServerConfig.serverMode || 98 == ServerConfig.serverMode)) {
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config = resources.getConfiguration();

                if(isSet) updateConfigLocale(context, config, Locale.CHINESE, dm);

                return Locale.CHINESE;
            }
            // 关闭
            else if(!preferenceSwitch) {
                return Locale.ENGLISH;
            } else {
                // Switch on with an unmatched server mode yields Locale.CHINA, language plus
                // country, not the Locale.CHINESE of the explicit Chinese modes. Neither of these
                // last two paths updates the configuration.
                return Locale.CHINA;
            }

        } else if (1 == userType) {
            // Same flow as the branch above, except only 101 selects English and only 102 selects
            // Chinese.
            ServerConfig.serverMode = context.getResources().getInteger(R.integer.server_type);
            BackPlayFileAdapter.loadSettings();
            boolean preferenceSwitch = BackPlayFileAdapter.enabled;
            if(preferenceSwitch) {
                ServerConfig.serverMode = PrefsUtil.getInt("SP_SERVER_TYPE", ServerConfig.serverMode);
            }

            AppLogger.log("Language", "GLOBEX initAppLanguage serverType=" + ServerConfig.serverMode + "::" + preferenceSwitch);

            // 国外英文
            if(preferenceSwitch && 101 == ServerConfig.serverMode) {
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config = resources.getConfiguration();

                if(isSet) updateConfigLocale(context, config, Locale.ENGLISH, dm);

                return Locale.ENGLISH;
            }
            // 国内中国
            else if(preferenceSwitch && 102 == ServerConfig.serverMode) {
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config = resources.getConfiguration();

                if(isSet) updateConfigLocale(context, config, Locale.CHINESE, dm);

                return Locale.CHINESE;
            }
            // 关闭
            else if(!preferenceSwitch) {
                return Locale.ENGLISH;
            } else {
                return Locale.CHINA;
            }

        } else if (16 == userType) {
            // Same mapping as the previous branch; only the log text differs.
            ServerConfig.serverMode = context.getResources().getInteger(R.integer.server_type);
            BackPlayFileAdapter.loadSettings();
            boolean preferenceSwitch = BackPlayFileAdapter.enabled;
            if(preferenceSwitch) {
                ServerConfig.serverMode = PrefsUtil.getInt("SP_SERVER_TYPE", ServerConfig.serverMode);
            }

            AppLogger.log("Language", "INITECH initAppLanguage serverType=" + ServerConfig.serverMode + "::" + preferenceSwitch);

            // 国外英文
            if(preferenceSwitch && 101 == ServerConfig.serverMode) {
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config = resources.getConfiguration();

                if(isSet) updateConfigLocale(context, config, Locale.ENGLISH, dm);

                return Locale.ENGLISH;
            }
            // 国内中国
            else if(preferenceSwitch && 102 == ServerConfig.serverMode) {
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config = resources.getConfiguration();

                if(isSet) updateConfigLocale(context, config, Locale.CHINESE, dm);

                return Locale.CHINESE;
            }
            // 关闭
            else if(!preferenceSwitch) {
                return Locale.ENGLISH;
            } else {
                return Locale.CHINA;
            }

        } else if (12 == userType) {
            // Also the same mapping as the two branches above.
            ServerConfig.serverMode = context.getResources().getInteger(R.integer.server_type);
            BackPlayFileAdapter.loadSettings();
            boolean preferenceSwitch = BackPlayFileAdapter.enabled;
            if(preferenceSwitch) {
                ServerConfig.serverMode = PrefsUtil.getInt("SP_SERVER_TYPE", ServerConfig.serverMode);
            }

            AppLogger.log("Language", "INITECH initAppLanguage serverType=" + ServerConfig.serverMode + "::" + preferenceSwitch);

            // 国外英文
            if(preferenceSwitch && 101 == ServerConfig.serverMode) {
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config = resources.getConfiguration();

                if(isSet) updateConfigLocale(context, config, Locale.ENGLISH, dm);

                return Locale.ENGLISH;
            }
            // 国内中国
            else if(preferenceSwitch && 102 == ServerConfig.serverMode) {
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config = resources.getConfiguration();

                if(isSet) updateConfigLocale(context, config, Locale.CHINESE, dm);

                return Locale.CHINESE;
            }
            // 关闭
            else if(!preferenceSwitch) {
                return Locale.ENGLISH;
            } else {
                return Locale.CHINA;
            }

        } else {
            // Any other user type skips server-mode handling and the configuration update,
            // returning the first system locale.
            return getSystemLocale();
        }
    }


    /**
     * 更新当前语言状态
     */
    public static void updateConfigLocale(Context context, Configuration config, Locale locale, DisplayMetrics dm) {
        Resources resources = context.getResources();

        // API 17 added Configuration.setLocale, which also sets the layout direction; older
        // versions only have the public locale field.
        if (Build.VERSION.SDK_INT >= 17) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }

        // Writes the changed configuration into the context's Resources, so later lookups through
        // those Resources use the new locale.
        resources.updateConfiguration(config, dm);
    }



    //=============================================================================================
    // Private
    //=============================================================================================

    @RequiresApi(api = Build.VERSION_CODES.N)
    private static Context createLocaleContext(Context ctx, Locale locale) {
        Configuration configuration = ctx.getResources().getConfiguration();
        configuration.setLocale(locale);
        // Sets both the single locale and a one-entry LocaleList, since resource lookups on N and
        // later consult the list.
        configuration.setLocales(new LocaleList(locale));
        // createConfigurationContext returns a new Context; the caller must use it, as ctx itself
        // is not switched.
        return ctx.createConfigurationContext(configuration);
    }

    /**
     * 获取系统语言
     */
    public static Locale getSystemLocale() {
        // 获取系统的语言列表。
        Locale appLocale;
        // On N and later the first entry of the user's preferred locale list is taken; earlier
        // versions have only the single default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appLocale = LocaleList.getDefault().get(0);
        } else {
            appLocale = Locale.getDefault();
        }
        return appLocale;
    }




    //=============================================================================================
    // Application Language Initialize
    //=============================================================================================

    /**
     * 初始化APP语言
     */
    public static void initAppLanguage(Context context) {
        // Runs the same resolution with isSet=true, so a matched English or Chinese locale is also
        // written into the app's Resources; the return value is discarded.
        resolveLocale(context, true);
    }



    //=============================================================================================
    // Special UserType
    //=============================================================================================

    /**
     * 检查是否为特殊用户
     * @return boolean
     */
    public static boolean isSpecialUserType(Context context) {
        // True only for user types 1, 9 and 16; every other value, including 12, gives false.
        boolean isSpecialUserType = false;
        int userType = context.getResources().getInteger(R.integer.user_type);

        if (1 == userType) {
            isSpecialUserType = true;

        } else if (9 == userType) {
            isSpecialUserType = true;

        } else if (16 == userType) {
            isSpecialUserType = true;
        }

        return isSpecialUserType;
    }

}
