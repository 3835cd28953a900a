/*
 * Compares the app's current version name with the one saved in shared preferences, to tell a
 * first install, an upgrade or an unchanged version apart. getInstance lazily creates one shared
 * checker. checkVersionChange must run before getVersionState is useful, because the state stays 3
 * until then. After it runs, the saved value is updated to the current version.
 */
package com.wellarel.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.wellarel.android.ui.RJSApplication;

public class VersionChecker {

    private static VersionChecker instance;
    private SharedPreferences prefs;
    private boolean initialized = false;
    // 版本状态：1 新安装，2 版本号变化，3 版本号没有变化
    private int versionState = 3;

    /**
     * 获取实例对象
     *
     * @return instance
     */
    public static VersionChecker getInstance() {
        if (instance == null) {
            instance = new VersionChecker();
        }
        return instance;
    }

    /**
     * Description: 获取app版本号
     *
     * @return
     */
    public static String getAppVersionName() {
        String versionName = "";
        // Reads versionName from the app's own PackageInfo. Any failure prints the trace and
        // returns an empty string.
        Context context = RJSApplication.getInstance();
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * checkVersionChange(只能运行一次)
     */
    public void checkVersionChange() {
        // The flag is set before any work, so only the first call on this instance computes the
        // state. Later calls keep the result that call produced.
        if (initialized) {
            return;
        }
        initialized = true;

        prefs = RJSApplication.getInstance().getSharedPreferences("mode", Context.MODE_PRIVATE);
        // The value is stored in the prefs file "mode" under "lastVersion". An empty stored value
        // means nothing was saved yet.
        String previousVersion = prefs.getString("lastVersion", "");
        String appVersionName = getAppVersionName();
        if (TextUtils.isEmpty(previousVersion)) {
            // 如果为空，那么就是第一次安装
            versionState = 1;
            // commit writes synchronously, so the new version is stored before this method
            // returns.
            prefs.edit().putString("lastVersion", appVersionName).commit();
        } else if (!appVersionName.equals(previousVersion)) {
            // Example: the stored value is "1.2.0" and the running app is "1.3.0". The state is 2,
            // and "1.3.0" is stored so the next launch gives 3.
            versionState = 2;
            // 如果版本号不一致，那么就是版本号变化
            prefs.edit().putString("lastVersion", appVersionName).commit();
        } else {
            versionState = 3;
        }
    }

    /**
     * Description: 获取版本状态
     *
     * @return
     */
    public int getVersionState() {
        return versionState;
    }
}
