/*
 * Handles the loan type list response. Both paths first close the progress bar and end the
 * pull-to-refresh state. On success, the shared loanTypes list is replaced by the parsed entries
 * plus one appended placeholder, and the grid adapter is notified.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.LoanType;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.GsonUtils;
import com.wellarel.android.utils.ToastUtils;

import java.util.List;

class LoanTypeResponseListener implements ResponseListener {

	final LoanTypeActivity activity;

	LoanTypeResponseListener(LoanTypeActivity activity) {
		this.activity = activity;
	}

	public void onError(ResponseData responseData) {
		this.activity.closeLoadingProgressBar();
		this.activity.scrollView.onRefreshComplete();
		ToastUtils.showToast(responseData.message);
	}

    @Override
    public void onSuccess(ResponseData responseData) {
        this.activity.closeLoadingProgressBar();
        this.activity.scrollView.onRefreshComplete();
        // A response that arrives but reports failure only shows its message and leaves the
        // current list untouched.
        if (!responseData.isSuccess()) {
            ToastUtils.showToast(responseData.message);
            return;
        }
        // Clearing before adding keeps repeated refreshes from duplicating entries.
        activity.loanTypes.clear();
        List<LoanType> types = (List<LoanType>) GsonUtils.fromJsonSafe(responseData.resultStr,
                new LoanTypeListTypeToken(this).getType());
        this.activity.loanTypes.addAll(types);

        // 手动加入 "敬请期待" 项目
        LoanType ql = new LoanType();
        ql.borrow_type_name = "敬请期待";
        ql.borrow_type = -110;
        this.activity.loanTypes.add(ql);
        this.activity.adapter.notifyDataSetChanged();
    }

}
