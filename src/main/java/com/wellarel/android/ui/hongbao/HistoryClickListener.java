/*
 * Footer click handler on the send list that opens RedpacketsReHistory. It passes the screen's
 * current red packet model under the extra key "model".
 */
package com.wellarel.android.ui.hongbao;

import android.content.Intent;
import android.view.View;

class HistoryClickListener implements View.OnClickListener {
    final RedpacketsSendList activity;

    HistoryClickListener(RedpacketsSendList redpacketsSendList) {
        this.activity = redpacketsSendList;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RedpacketsReHistory.class);
        intent.putExtra("model", activity.model);
        activity.startActivity(intent);
    }
}
