/*
 * Click handler in PersonFragment2's popup that opens the dialer with the service number from
 * string resources, then closes the popup.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.ui.RJSApplication;

/**
 *  for dialing phone number
 */
class DialPhoneClickListener implements View.OnClickListener {
    final PersonFragment2 fragment;

    DialPhoneClickListener(PersonFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String s = RJSApplication.getResString(
                R.string.service_phone);
        // ACTION_DIAL only fills in the number and the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + s));
        fragment.startActivity(intent);
        fragment.mPopWindow.dismiss();
    }
}
