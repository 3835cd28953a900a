/*
 * Response handler for main-fragment requests that reports failures in an alert dialog. Both
 * callbacks first end the pull-to-refresh and close the activity's loading bar. On a transport
 * error with a non-empty resultStr, the dialog's OK button retries through RetryClickListener with
 * the "url" field read from that JSON. On an unsuccessful success response, the dialog's buttons
 * have no action.
 */
package com.wellarel.android.ui.fragmentnew;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.JsonUtils;

class ErrorDialogListener implements ResponseListener {
    final MainFragment fragment;

    ErrorDialogListener(MainFragment mainfragment) {
        fragment = mainfragment;
    }

    @Override
    public void onError(ResponseData responsedata) {
        fragment.scroll.onRefreshComplete();
        ((BaseActivity) fragment.getActivity()).closeLoadingProgressBar();
        // With a null or empty resultStr no dialog appears, so the error passes without any
        // message to the user.
        if (responsedata.resultStr != null && !"".equals(responsedata.resultStr)) {
            // The url is pulled from the raw response text, not from the parsed result object.
            String s = JsonUtils.getJsonField(responsedata.resultStr, "url");
            (new android.app.AlertDialog.Builder(fragment.getActivity())).setTitle(R.string.error_dialog_title).setMessage(responsedata.message).setPositiveButton(RJSApplication.getResString(R.string.error_dialog_ok), new RetryClickListener(this, s)).setNegativeButton(RJSApplication.getResString(R.string.error_dialog_cancel), null).show();
        }
    }

    @Override
    public void onSuccess(ResponseData responsedata) {
        fragment.scroll.onRefreshComplete();
        ((BaseActivity) fragment.getActivity()).closeLoadingProgressBar();
        if (!responsedata.isSuccess() && responsedata.resultStr != null && !"".equals(responsedata.resultStr)) {
            (new android.app.AlertDialog.Builder(fragment.getActivity())).setTitle(R.string.error_dialog_title).setMessage(responsedata.message).setPositiveButton(RJSApplication.getResString(R.string.error_dialog_ok), null).setNegativeButton(RJSApplication.getResString(R.string.error_dialog_cancel), null).show();
        }
    }
}
