/*
 * Shows short messages through one reused Toast and starts the app-update flow. initToast lazily
 * creates the shared Toast from the application context. Both showToastWithDuration overloads then
 * set text, duration and vertical centering on it before showing it. showApkUpdateDialog works out
 * the package file name from the URL. It then either offers install/cancel/re-download through
 * ApkInstallListener and ApkDeleteListener, or starts UpdateDownloader.
 */
package com.wellarel.android.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.wellarel.android.R;
import com.wellarel.android.share.StoragePaths;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.update.UpdateDownloader;

import java.io.File;

/**
 * 
 * 类描述:Toast提示工具类
 * 
 * 类名称:ToastUtils
 * 
 */
public class ToastUtils {
    /**
     * One Toast is shared by every call, so a new message replaces the text on screen instead of
     * queueing a second toast.
     */
    private static Toast toast;
    private static Context context;

    @SuppressLint("ShowToast")
    private static void initToast() {
        // Each show method calls this first. The application context is used, so the toast does
        // not depend on any activity.
        if (context == null) {
            context = RJSApplication.getAppContext();
        }
        if (toast == null) {
            // Created with null text. Every show method sets the real text before showing it.
            toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
        }
    }

    public static void showToast(int resId) {
        showToastWithDuration(resId, ToastDuration.TOAST_DISPLAY_SHOR);
    }

    public static void showToastWithDuration(int resId, ToastDuration duration) {
        initToast();
        toast.setText(resId);
        setToastDuration(duration);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * 
     * Description: toast在屏幕显示时间
     */
    private static void setToastDuration(ToastDuration duration) {
        if (duration == ToastDuration.TOAST_DISPLAY_LONG) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
    }

    public static void showToast(String resId) {
        showToastWithDuration(resId, ToastDuration.TOAST_DISPLAY_SHOR);
    }

    /**
     * 升级提示
     * 
     * @param query
     * @param context
     */
    public static void showApkUpdateDialog(String query, Context context) {
        // Takes the part after the last '/'. "a/b/app.apk" gives "app.apk", and splitting on
        // ".apk" (a regex) then gives the download name "app".
        String[] querys = query.split("/");
        String lastNamePrevious = querys[querys.length - 1];
        String[] lastNameArray = lastNamePrevious.split(".apk");
        String downLoadName = "";
        if (lastNameArray.length > 0) {
            downLoadName = lastNameArray[0];
        }
        // The network check comes before the file check, so an offline device only sees the toast,
        // even when the file is already downloaded.
        if (!NetworkUtils2.isNetworkConnected()) {
            ToastUtils.showToast(R.string.net_anomaly);
            return;
        }
        File appImei = new File(StoragePaths.updateDirPrefix + lastNamePrevious);
        // An existing file gets a dialog instead of a download. The neutral button deletes the
        // file and calls this method again.
        if (appImei.exists()) {
            new AlertDialog.Builder(context)
                .setTitle(R.string.dlg_update_apk_title)
                .setMessage(R.string.dlg_apk_exists_desc)
                .setPositiveButton(RJSApplication.getResString(R.string.dlg_apk_install),
                    new ApkInstallListener(lastNamePrevious))
                .setNegativeButton(RJSApplication.getResString(R.string.dlg_cancel), null)
                .setNeutralButton(RJSApplication.getResString(R.string.dlg_restart_download),
                    new ApkDeleteListener(lastNamePrevious, query, context)).show();
        } else {

            UpdateDownloader downloader = new UpdateDownloader(query, downLoadName, context);
            downloader.download();
        }
    }

    public static void showToastWithDuration(String resId, ToastDuration duration) {
        initToast();
        toast.setText(resId);
        setToastDuration(duration);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

}
