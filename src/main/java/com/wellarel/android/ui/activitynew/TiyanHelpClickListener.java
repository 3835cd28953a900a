/*
 * Opens TiyanHelpActivity from ChongZhiActivity when the view is clicked. The clicked view itself
 * is not used.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;

class TiyanHelpClickListener implements View.OnClickListener {
    final ChongZhiActivity activity;

    TiyanHelpClickListener(ChongZhiActivity chongZhiActivity) {
        activity = chongZhiActivity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity,TiyanHelpActivity.class);
        activity.startActivity(intent);
    }
}
