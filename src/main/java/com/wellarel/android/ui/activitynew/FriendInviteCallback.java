/*
 * Sends a card transfer request when the name sheet is confirmed. A blank or all-space name only
 * shows a toast. Otherwise the card id at the stored position and the entered name are posted
 * while the loading bar shows. The reply goes to the activity's listener.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.text.TextUtils;

import com.wellarel.android.eneitynew.JiaXika;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.ui.fragmentnew.OnSelectListener;
import com.wellarel.android.utils.ToastUtils;

class FriendInviteCallback implements OnSelectListener {

    final InterCardListActivity activity;
    private final int position;

    FriendInviteCallback(InterCardListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }


    @Override
    public void onSelected() {
        String uName = activity.sheet.getInput();
        if (TextUtils.isEmpty(uName.trim())) {
            ToastUtils.showToast("请输入好友用户名");
        } else {
            Bundle params = new Bundle();
            params.putString("id", activity.items.get(position).id);
            // The name is sent exactly as typed; trimming is used only for the emptiness check.
            params.putString("un", uName);
            activity.showLoadingProgressBar();
            activity.goPost(activity.listener, GenerateRequest.postSubmit("https://www.finance-service.example/service/v2/user/jxksend", params, new String[]{"id", "un"}, null));
        }
    }
}
