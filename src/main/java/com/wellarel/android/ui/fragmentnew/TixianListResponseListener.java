/*
 * Handles TixianListFragment's withdrawal-list replies. Every reply stops the list's refresh and
 * load-more indicators, and here the loading bar is closed only in UserTiXianActivity.mode 2. A
 * successful TixianBean sets the no-data layout, the pending count and the processed-list adapter.
 * On page 1 it also calls addView, and the list is resized when the adapter has rows.
 */
package com.wellarel.android.ui.fragmentnew;

import android.view.View;

import com.wellarel.android.eneitynew.TixianBean;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.activitynew.UserTiXianActivity;
import com.wellarel.android.ui.adapternew.TixianAdapter;
import com.wellarel.android.utils.ToastUtils;

/**
 * ResponseListener of TixianListFragment
 */

class TixianListResponseListener implements ResponseListener {
    final TixianListFragment fragment;

    TixianListResponseListener(TixianListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pull-to-refresh is re-enabled, the refresh and load-more stopped and a load-more page
     * rolled back. The toast appears only in mode 2,
     * while the no-data layout is always shown.
     */
    @Override
    public void onError(ResponseData errorMessage) {
        fragment.list_tixian.setPullRefreshEnable(true);
        fragment.list_tixian.stopRefresh();
        fragment.list_tixian.stopLoadMore();
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.getFragmentActivity().closeLoadingProgressBar();
        if (UserTiXianActivity.mode == 2) {
            ToastUtils.showToast(errorMessage.message);
        }
        fragment.lin_nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseData responseData) {
        // Unlike onError, success does not re-enable pull refresh or roll back page.
        fragment.list_tixian.stopRefresh();
        fragment.list_tixian.stopLoadMore();
        if (UserTiXianActivity.mode == 2) {
            fragment.getFragmentActivity().closeLoadingProgressBar();
        }
        if (responseData.isSuccess() && responseData.result != null) {
            fragment.tixianBean = (TixianBean) responseData.result;
            // The no-data layout is hidden first and shown again only when the pending and
            // processed lists are both null or empty.
            fragment.lin_nodata.setVisibility(View.GONE);
            if ((fragment.tixianBean.need_process_list == null || fragment.tixianBean.need_process_list.size() == 0)
                    && (fragment.tixianBean.processed_list == null || fragment.tixianBean.processed_list.size() == 0)) {
                fragment.lin_nodata.setVisibility(View.VISIBLE);
            }
            // This listener only ever hides txt_nodata; nothing here shows it again.
            if (fragment.tixianBean.processed_list != null && fragment.tixianBean.processed_list.size() > 0) {
                fragment.txt_nodata.setVisibility(View.GONE);
            }
            // A null pending list shows 0; otherwise its size is shown, so three pending entries
            // display "3".
            fragment.txt_count.setText(fragment.tixianBean.need_process_list == null ? "0" : fragment.tixianBean.need_process_list.size() + "");
            // The adapter is built once, around the first non-null processed_list, and only while
            // attached to an activity. Later responses replace its rows on page 1 and add to them
            // on later pages.
            if (fragment.adapter == null && fragment.tixianBean.processed_list != null && fragment.getActivity() != null) {
                fragment.adapter = new TixianAdapter(fragment.getActivity(), fragment.tixianBean.processed_list);
                fragment.list_tixian.setAdapter(fragment.adapter);
            } else if (fragment.adapter != null && fragment.page == 1) {
                fragment.adapter.changeData(fragment.tixianBean.processed_list);
            } else if (fragment.adapter != null) {
                fragment.adapter.addMore(fragment.tixianBean.processed_list);
            }
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
            // addView runs for page 1 only, so load-more pages do not repeat it.
            if (fragment.page == 1 && fragment.tixianBean.need_process_list != null) {
                fragment.addView();
            }
            // Skipped when there is no adapter or the adapter has no rows.
            if (fragment.adapter != null && fragment.adapter.getCount() > 0) {
                fragment.setListViewHeightBasedOnChildren();
            }
        } else {
            // Outside mode 2 a failed reply gives no feedback, and the list keeps whatever it
            // already showed.
            if (UserTiXianActivity.mode == 2) {
                ToastUtils.showToast(responseData.message);
            }
        }
    }
}
