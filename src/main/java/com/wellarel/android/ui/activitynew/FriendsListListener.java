/*
 * Handles each page of the friends list. It ends the pull-to-refresh animation, clears the loading
 * flag, parses the rows array with FriendsTypeToken, and then either replaces or extends the
 * adapter's data.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.PersonFriend;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.JsonUtils;
import com.wellarel.android.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class FriendsListListener implements ResponseListener {
	
	final PersonFriendsActivity activity;
	
	FriendsListListener(PersonFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData responseData) {
		activity.loading = false;
		// The refresh indicator is stopped on every reply, error or not, so the list does not stay
		// in its pulling state.
		activity.friendsList.onRefreshComplete();
		ToastUtils.showToast(responseData.message);
	}

	@Override
	public void onSuccess(ResponseData responseData) {
		activity.friendsList.onRefreshComplete();
		activity.loading = false;
		if (!responseData.isSuccess()) {
			ToastUtils.showToast(responseData.message);			
			return;
		}
		try {
			JSONObject jsonObj = new JSONObject(responseData.resultStr);
			List<PersonFriend> list = JsonUtils.parseJsonType(
					jsonObj.getString("rows"),
					new FriendsTypeToken(this).getType());
			// An empty page changes nothing, so neither currentPage nor the list moves.
			if(list.size() == 0) {
				return;
			}
			// FriendsRefreshListener sets noMoreData. It is true after a pull-up, which appends
			// and advances the page (e.g. 2 to 3), and false after a pull-down, which resets to
			// page 1 and replaces the list.
			if(activity.noMoreData) {
				activity.currentPage ++;
			} else {
				activity.currentPage = 1;
				activity.friends.clear();
			}
			activity.friends.addAll(list);
			activity.friendsAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
