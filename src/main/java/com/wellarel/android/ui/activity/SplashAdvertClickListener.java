/*
 * Opens the stored advert when the splash advert is tapped. It clears splashActive and reads the
 * "advert_url" preference. When that URL is non-empty, it starts AdvertActivity with the URL and
 * flags and then finishes the splash.
 */
package com.wellarel.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.wellarel.android.ui.activitynew.AdvertActivity;
import com.wellarel.android.utils.PreferenceUtil;

class SplashAdvertClickListener implements View.OnClickListener{
    final SplashActivity activity;

    SplashAdvertClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With splashActive false, SplashCountdownHandler no longer calls enterMain when the
        // countdown ends. The flag is cleared even when no URL is stored.
        activity.splashActive = false;
        String advertUrl = PreferenceUtil.getString(activity, "advert_url", "");
        // An empty string is both the default for a missing key and the value that means no
        // advert.
        if (!advertUrl.equals("")) {
            Intent intent = new Intent(activity, AdvertActivity.class);
            intent.putExtra("website", advertUrl);
            intent.putExtra("title", "");
            intent.putExtra("isValidate", false);
            intent.putExtra("isAdvert", true);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
