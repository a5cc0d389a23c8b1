/*
 * Holds app-wide state: a lazily created singleton carrying an int state and a name, a static
 * stack of activities, a static language flag and a version-name lookup. Activities enter the
 * stack through pushActivity; finishActivity and finishAllActivities take them out and finish
 * them. The stack and the language flag are static, so reset() leaves them in place and only drops
 * the singleton.
 */
package com.zaldefen.ulifeplus.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zaldefen.ulifeplus.UlifeplusApp;

import java.util.Stack;

public class AppManager {
    private static AppManager instance;

    /**
     * Holds -1 until setState is called on this instance.
     */
    public int state = -1;
    public String name;
    public static Stack<Activity> activityStack;
    // 是否是中文区域
    public static boolean isChinese;

    public static void initLanguage() {
        // True for any language code that begins with "zh", such as "zh" or "zh-CN".
        isChinese = LanguageUtils.getCurrentLanguage().startsWith("zh");
    }

    private AppManager() {
    }

    public static void reset() {
        instance = null;
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                // Checked again inside the lock so that two threads that both saw null outside it
                // do not each create an instance.
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public static String getAppVersionName() {
        PackageManager packageManager = UlifeplusApp.instance.getPackageManager();
        PackageInfo packageInfo;
        String versionName = null;
        try {
            packageInfo = packageManager.getPackageInfo(UlifeplusApp.instance.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    // 开启一个Activity,添加到资源栈里面
    public void pushActivity(Activity activity) {
        // The stack is created on the first push, which is why both finish methods check it for
        // null.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    // 结束指定的Activity
    public void finishActivity(Activity activity) {
        if (activity != null) {
            if (activityStack != null) {
                // The activity is still finished even if it was never pushed.
                activityStack.remove(activity);
            }
            activity.finish();
        }
    }

    // 结束所有Activity
    public void finishAllActivities() {
        Activity activity;
        if (activityStack == null) {
            return;
        }
        int activitySize = activityStack.size();
        // Walks by index up to the size read beforehand and clears the stack only after every
        // entry has been finished.
        for (int i = 0; i < activitySize; i++) {
            if (activityStack.get(i) != null) {
                activity = activityStack.get(i);
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
