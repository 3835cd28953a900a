/*
 * Handles the borrower-info response for InvestInfoActivity. A successful response with a non-null
 * result is stored as the activity's BorrowerInfo, and the content layout is shown with each view
 * filled from one field through a formatted string resource. A failed result or a network error
 * instead toasts the server message and shows the empty view. Both callbacks close the loading bar
 * first.
 */
package com.wellarel.android.ui.activity;

import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.eneity.BorrowerInfo;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.utils.ToastUtils;

class BorrowerInfoListener implements ResponseListener {
    final InvestInfoActivity activity;

    BorrowerInfoListener(InvestInfoActivity aActivity) {
        this.activity = aActivity;
    }

    public void onSuccess(ResponseData data) {
        this.activity.closeLoadingProgressBar();
        // Both the success flag and a non-null result are required, so a success response without
        // a result falls through to the toast and the empty view below.
        if (data.isSuccess() && data.result != null) {
            this.activity.borrowerInfo = (BorrowerInfo) data.result;
            this.activity.contentLayout.setVisibility(View.VISIBLE);
            this.activity.emptyView.setVisibility(View.GONE);
            // Avatar and username are shown only when they are neither null nor empty; otherwise
            // these views keep the visibility set by the layout.
            if (!(this.activity.borrowerInfo.avatar == null || "".equals(this.activity.borrowerInfo.avatar))) {
                this.activity.imageLoader.displayImage(this.activity.borrowerInfo.avatar, this.activity.imageView);
                this.activity.imageView.setVisibility(View.VISIBLE);
            }
            if (!(this.activity.borrowerInfo.username == null || "".equals(this.activity.borrowerInfo.username))) {
                this.activity.noteView.setText(this.activity.borrowerInfo.username);
                this.activity.noteView.setVisibility(View.VISIBLE);
            }
            // Gender, age, marriage state and degree are hidden when null. The address and ID
            // views below are only made visible when present. An empty string for any of these
            // fields is still formatted and shown.
            if (this.activity.borrowerInfo.gender != null) {
                this.activity.infoNameView.setText(RJSApplication.formatString(R.string.borrower_gener, this.activity.borrowerInfo.gender));
            } else {
                this.activity.infoNameView.setVisibility(View.GONE);
            }
            if (this.activity.borrowerInfo.age != null) {
                this.activity.priceView.setText(RJSApplication.formatString(R.string.borrower_age, this.activity.borrowerInfo.age));
            } else {
                this.activity.priceView.setVisibility(View.GONE);
            }
            if (this.activity.borrowerInfo.marriage_state != null) {
                this.activity.dateView.setText(RJSApplication.formatString(R.string.borrower_marriage_state, this.activity.borrowerInfo.marriage_state));
            } else {
                this.activity.dateView.setVisibility(View.GONE);
            }
            if (this.activity.borrowerInfo.degree != null) {
                this.activity.statusView.setText(RJSApplication.formatString(R.string.borrower_degree, this.activity.borrowerInfo.degree));
            } else {
                this.activity.statusView.setVisibility(View.GONE);
            }
            if (this.activity.borrowerInfo.now_address != null) {
                this.activity.proportionView.setText(RJSApplication.formatString(R.string.borrower_now_address, this.activity.borrowerInfo.now_address));
                this.activity.proportionView.setVisibility(View.VISIBLE);
            }
            if (this.activity.borrowerInfo.domicile_address != null) {
                this.activity.extraView1.setText(RJSApplication.formatString(R.string.borrower_domicile_address, this.activity.borrowerInfo.domicile_address));
                this.activity.extraView1.setVisibility(View.VISIBLE);
            }
            if (this.activity.borrowerInfo.id_card != null) {
                this.activity.extraView2.setText(RJSApplication.formatString(R.string.borrower_id_card, this.activity.borrowerInfo.id_card));
                this.activity.extraView2.setVisibility(View.VISIBLE);
                return;
            }
            // Returning here keeps a successful load from reaching the error toast and empty view
            // at the end of the method.
            return;
        }
        ToastUtils.showToast(data.message);
        this.activity.showEmptyView();
    }

    /**
     * A transport-level failure gets the same toast and empty view as an unsuccessful response.
     */
    public void onError(ResponseData data) {
        this.activity.closeLoadingProgressBar();
        ToastUtils.showToast(data.message);
        this.activity.showEmptyView();
    }
}
