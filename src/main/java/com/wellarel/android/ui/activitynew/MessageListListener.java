/*
 * Merges one page of messages from the server into MessageActivity's list and keeps its paging
 * state. pageNo 1 means a refresh, so the old list is cleared before the new items are added;
 * later pages are appended. The initialized flag is set when a page returns fewer than 12 items or
 * none, which tells the pull-up handler that nothing more is to load. For example, 12 items keep
 * paging open and 11 end it.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.MyMessageList;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapternew.MessageAdapter;
import com.wellarel.android.utils.ToastUtils;

class MessageListListener implements ResponseListener {

	final MessageActivity activity;

	MessageListListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData data) {
		activity.closeLoadingProgressBar();
		activity.listView.onRefreshComplete();
		ToastUtils.showToast(data.message);
		if (activity.pageNo == 1) {
			activity.showEmptyView();
		} else {
			// A failed later page rolls pageNo back, so the next pull-up asks for the same page
			// again. For example, a failure on page 3 leaves pageNo at 2.
			activity.pageNo--;
		}
	}

	@Override
	public void onSuccess(ResponseData data) {
		MyMessageList list;
		activity.listView.onRefreshComplete();
		activity.closeLoadingProgressBar();
		if (data.isSuccess() && (data.result != null)) {
			if (activity.pageNo == 1) {
				LogUtil.debug("清理", "清理list");
				activity.messages.clear();
				if (activity.adapter != null) {
					activity.adapter.notifyDataSetChanged();
				}
			}
			list = (MyMessageList) data.result;
			if ((list.list != null) && (list.list.size() != 0)) {
				if (list.list.size() < 12) {
					activity.initialized = true;
				} else {
					activity.initialized = false;
				}
				activity.messages.addAll(list.list);
				if (activity.adapter == null) {
					activity.adapter = new MessageAdapter(activity,
							activity.messages);
					activity.listView.setAdapter(activity.adapter);
				}
				activity.adapter.notifyDataSetChanged();
			} else {
				if (activity.pageNo == 1) {
					activity.showEmptyView();
				} else {
					activity.initialized = true;
				}
			}
		} else {
			ToastUtils.showToast(data.message);
			activity.showEmptyView();
		}
	}
}
