/*
 * Pull-to-refresh handler for PersonFragment2's scroll view. It broadcasts a local message-change
 * intent and then posts a user-center request; the reply, parsed as UserCenter, goes to the
 * fragment's listener.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.ui.RJSApplication;

/**
 *  PersonFragment2 listener for refreshing user center.
 */
class PersonCenterRefreshListener implements
        PullToRefreshBase.OnRefreshListener<ScrollView> {
    final PersonFragment2 fragment;
    PersonCenterRefreshListener(PersonFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        Intent intent = new Intent("com.wellarel.android.MainFragment.MESSAGE_CHANGE");

        // LocalBroadcastManager delivers only inside this app's process, so receivers for this
        // action must register through the same manager.
        LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
        RJSApplication.instance.sendRequest(fragment.listener,
                GenerateRequest.postSubmit("https://www.lending.example/service/v2/user/usercenter", null, null,
                        UserCenter.class));
    }
}
