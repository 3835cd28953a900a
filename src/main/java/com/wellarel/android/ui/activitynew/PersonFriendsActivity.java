/*
 * Shows the user's friends in a pull-to-refresh list, filled page by page. The friends list is
 * created once and shared with the adapter, so entries added to it appear in the list. loadFriends
 * posts a page request of ten items to FriendsListListener. The loading flag keeps a second
 * request from starting while one is pending. Pull-to-refresh is handled by
 * FriendsRefreshListener, and the first page is requested as soon as the views are ready.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.PersonFriend;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapternew.PersonFriendsAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

@InjectActivity(id = R.layout.activity_person_friends)
public class PersonFriendsActivity extends BaseActivity {
	@ViewInject(R.id.person_myfriends_list)
	PullToRefreshListView friendsList;

	PersonFriendsAdapter friendsAdapter;
	ArrayList<PersonFriend> friends;

	private LinearLayout emptyView;
	/**
	 * Set true by loadFriends and not cleared anywhere in this class. Until something else resets
	 * it, later loadFriends calls do nothing.
	 */
	boolean loading = false;
	/**
	 * Starts at 1 to match the first request; it and noMoreData are not read in this class.
	 */
	int currentPage = 1;
	boolean noMoreData = false;

	private ResponseListener friendsListener = new FriendsListListener(this);

	/**
	 * Pages are 1-based, and each holds 10 entries; a call made while loading is true is dropped
	 * silently.
	 */
	public void loadFriends(int page) {
		if (!loading) {
			loading = true;
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("pageIndex", page);
			params.put("pageSize", 10);
			goPost(friendsListener,
					GenerateRequest.postSubmit(
							"https://api.lendco.example/service/v1/user/getMyFriends.json", params,
							null));
		}
	}

	@Override
	protected void onActivityViewCreated() {
		// The adapter receives this same list instance, so it must be created before the adapter.
		friends = new ArrayList<PersonFriend>();
		this.friendsAdapter = new PersonFriendsAdapter(this, friends);

		// The inflated empty view carries the "no friends" text and is shown by the list whenever
		// the adapter has no rows.
		this.emptyView = (LinearLayout) getLayoutInflater().inflate(
				R.layout.item_pull_not_data, null);
		((TextView) emptyView.findViewById(R.id.no_content_tip)).setText("暂无好友");
		this.friendsList.setEmptyView(emptyView);
		this.friendsList.setAdapter(friendsAdapter);
		this.friendsList.setOnRefreshListener(new FriendsRefreshListener(this));
		loadFriends(1);
	}
}
