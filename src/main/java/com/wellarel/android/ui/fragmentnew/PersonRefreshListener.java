/*
 * Pull-to-refresh handler for PersonFragment's scroll view. Each pull sends a local
 * MainFragment.MESSAGE_CHANGE broadcast and re-posts the UserCenter request to fragment.listener.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.ui.RJSApplication;

class PersonRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final PersonFragment fragment;

    PersonRefreshListener(PersonFragment personfragment) {
        fragment = personfragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        Intent intent = new Intent("com.wellarel.android.MainFragment.MESSAGE_CHANGE");
        LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
        // Nothing here ends the refresh; the pull indicator stays until the response handler calls
        // onRefreshComplete, as PersonUserCenterListener does on both of its paths.
        RJSApplication.instance.sendRequest(fragment.listener, GenerateRequest.postSubmit("https://www.app-host.example/service/v2/user/usercenter", null, null, UserCenter.class));
    }
}
