/*
 * Skip button on the splash that calls enterMain at once.
 */
package com.wellarel.android.ui.activity;

import android.view.View;

class SplashSkipClickListener implements View.OnClickListener{
    final SplashActivity activity;

    SplashSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike the countdown path, this call does not check splashActive.
        activity.enterMain();
    }
}
