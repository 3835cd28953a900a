/*
 * Downloads an update package and shows its progress. download() hands the URL, name and a
 * "<updateDirPrefix><name>.tmp" target to the shared DownloadManager with a DownloadCallback. That
 * callback calls showProgressDialog, then updateProgress, then dismissProgressDialog, so
 * progressDialog exists only after onStart. The package-private fields are read by the callback
 * and the click listeners.
 */
package com.wellarel.android.ui.update;

import android.app.ProgressDialog;
import android.content.Context;

import com.lidroid.xutils.exception.DbException;
import com.wellarel.android.R;
import com.wellarel.android.share.StoragePaths;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.download.DownloadManager;
import com.wellarel.android.ui.service.DownloadService;

public class UpdateDownloader {

    private DownloadManager downloader;

    String apkUrl;
    String apkName;
    Context context;
    ProgressDialog progressDialog;

    public UpdateDownloader(String url, String name, Context ctx) {
        apkUrl = url;
        context = ctx;
        apkName = name;
        // The manager comes from DownloadService rather than being created per downloader.
        downloader = DownloadService.getDownloadManager(context);
    }

    /*notifying download progress.*/
    final void updateProgress (long current, long total) {
        // Converts byte counts to a percent: 512 of 2048 gives 512*100/2048 = 25. Multiplying
        // before dividing keeps small fractions from truncating to 0.
        progressDialog.setProgress((int)(current * 100 / total));
    }

    final void showProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(RJSApplication.getResString(R.string.str_downloadTitle));
        progressDialog.setMessage("正在下载中，请稍后");
        progressDialog.setIndeterminate(false);
        // Back presses cannot close the dialog; only its button or dismissProgressDialog can.
        progressDialog.setCancelable(false);
        progressDialog.setProgress(0);
        // After being set to 0, the bar shows 1 before any data arrives.
        progressDialog.incrementProgressBy(1);
        progressDialog.setButton(RJSApplication.getResString(R.string.cancel), new CancelClickListener(this));
        progressDialog.show();
    }

    final void dismissProgressDialog () {
        // The null check covers a failure that arrives before onStart, and isShowing skips a
        // dialog that is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public void download () {
        try {
            downloader.startDownload(
                    apkUrl,
                    apkName,
                    StoragePaths.updateDirPrefix+apkName+".tmp",
                    true, false, new DownloadCallback(this));
        } catch (DbException e) {
            // A DbException from the manager is only printed; no dialog or toast appears.
            e.printStackTrace();
        }
    }


}
