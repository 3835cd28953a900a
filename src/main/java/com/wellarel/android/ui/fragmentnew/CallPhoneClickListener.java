/*
 * Click handler of PersonFragment. It builds a tel: URI from the phone_cache string resource and
 * starts the dialer through the fragment.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.ui.RJSApplication;

/**
 * The service phone row: opens the dialer with the service number, so the user confirms the call
 * there.
 */
class CallPhoneClickListener implements View.OnClickListener {
    final PersonFragment fragment;

    CallPhoneClickListener(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String phone = RJSApplication.getResString(R.string.phone_cache);
        // ACTION_DIAL only fills in the number and places no call, so no call permission is
        // needed.
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
