/*
 * Toggles the auto-sign switch on AutoYuYue2Activity. Turning it off happens locally. Turning it
 * on first fetches the Fadada info through FadadaInfoListener, which checks the switch only if
 * authorization already exists.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;

class FadadaAuthClickListener implements View.OnClickListener {

    final AutoYuYue2Activity activity;
    FadadaAuthClickListener(AutoYuYue2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must already hold a Boolean, which AutoYuYue2LoadListener and FadadaInfoListener
        // set.
        if ((Boolean) activity.switchImage.getTag()) {
            activity.switchImage.setTag(false);
            activity.switchImage.setImageResource(R.drawable.yuyue_unchecked);
        } else {
            activity.goPost(new FadadaInfoListener(this), GenerateRequest.getFadadaInfo());
        }
    }

}
