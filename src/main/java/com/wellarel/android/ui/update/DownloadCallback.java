/*
 * Receives the xUtils download events for one UpdateDownloader and drives its progress dialog.
 * onStart shows the dialog on a 0–100 scale and onLoading forwards byte counts. onFailure deletes
 * the partial ".tmp" file and shows an error toast. onSuccess renames ".tmp" to ".apk" and offers
 * install, cancel or retry. Every path is built from StoragePaths.updateDirPrefix and the owner's
 * apkName, matching the target path that download() passes.
 */
package com.wellarel.android.ui.update;

import android.app.AlertDialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.wellarel.android.R;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.share.StoragePaths;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.utils.ToastUtils;

import java.io.File;

class DownloadCallback extends RequestCallBack<File> {

    final UpdateDownloader owner;

    DownloadCallback(UpdateDownloader owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Progress is forwarded only when the library flags the transfer as uploading.
        if (isUploading) {
            owner.updateProgress(current, total);
        }
    }

    @Override
    public void onCancelled() {
    }

    public void onFailure(HttpException httpexception, String s) {

        LogUtil.debug("xiazai", "下载失败信息" + s+ "原因"+httpexception.getMessage());

        // Deleting the partial file means a later download does not find a leftover .tmp.
        File file = new File(StoragePaths.updateDirPrefix + owner.apkName + ".tmp");
        if (file.exists ()) {
            file.delete();
        }
        ToastUtils.showToast(R.string.str_downloadFailed);
        owner.dismissProgressDialog();
    }

    public void onStart() {
        owner.showProgressDialog();
        // The maximum of 100 matches updateProgress, which turns byte counts into a percentage.
        owner.progressDialog.setMax(100);
    }

    public void onSuccess(ResponseInfo<File> responseinfo) {
        owner.dismissProgressDialog();
        File file = new File(StoragePaths.updateDirPrefix + owner.apkName + ".tmp");
        if (file.exists()) {
            // InstallClickListener and RetryClickListener both use the ".apk" name produced here.
            // If no .tmp file exists, the dialog still appears.
            file.renameTo(new File(StoragePaths.updateDirPrefix + owner.apkName + ".apk"));
        }
        AlertDialog.Builder builder = new android.app.AlertDialog.Builder(owner.context);
        builder.setTitle(R.string.str_install);
        builder.setMessage(R.string.str_clickToFinishInstall);
        builder.setPositiveButton(RJSApplication.getResString(R.string.str_auto_install), new InstallClickListener(this));
        // The negative button has no listener, so it only closes the dialog.
        builder.setNegativeButton(RJSApplication.getResString(R.string.str_install_cancel), null);
        builder.setNeutralButton(RJSApplication.getResString(R.string.str_download_retry), new RetryClickListener(this));
        builder.show();
    }
}
