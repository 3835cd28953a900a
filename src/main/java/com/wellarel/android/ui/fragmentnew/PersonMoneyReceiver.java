/*
 * Broadcast receiver for PersonFragment with the same two branches as
 * PersonFragment2MoneyReceiver. MONEY_CHANGE re-posts the UserCenter request through
 * fragment.listener, and MESSAGE_CHANGE refreshes the title bar's message entry with
 * RJSApplication's request count.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.ui.RJSApplication;

class PersonMoneyReceiver extends BroadcastReceiver {
    final PersonFragment fragment;

    PersonMoneyReceiver(PersonFragment personfragment) {
        fragment = personfragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.wellarel.android.PersonFragment.MONEY_CHANGE".equals(intent.getAction()))
            RJSApplication.instance.sendRequest(fragment.listener, GenerateRequest.postSubmit("https://www.app-host.example/service/v2/user/usercenter", null, null, UserCenter.class));
        else if ("com.wellarel.android.PersonFragment.MESSAGE_CHANGE".equals(intent.getAction()) && fragment.titlebar != null) {
            // Runs only when titlebar is non-null, so a MESSAGE_CHANGE that arrives before the
            // title bar exists is dropped.
            fragment.titlebar.showMessageEntry();
            fragment.titlebar.setMsg(RJSApplication.instance.getRequestCount());
        }
    }
}
