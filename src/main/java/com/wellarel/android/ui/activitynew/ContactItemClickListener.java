/*
 * On a tap, returns the chosen contact to the caller as the activity result. It then opens the SMS
 * composer addressed to that contact's phone, with the activity's message filled in, and closes
 * the contact screen.
 */
package com.wellarel.android.ui.activitynew;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final ContsctsActivity activity;

    ContactItemClickListener(ContsctsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Reads from the adapter's current list, which may be a filtered one, so the position
        // matches the rows on screen; when the list is empty, taps are ignored.
        if (activity.adapter.getContacts().size() != 0) {
            ContactItem item = activity.adapter.getContacts().get(position);
            if (item.phone == null) {
                // A missing phone is replaced in the item itself, so the URI becomes "smsto:" with
                // no number instead of "smsto:null".
                item.phone = "";
            }
            Intent intent = new Intent();
            intent.putExtra("person", item);
            activity.setResult(Activity.RESULT_OK, intent);
            Uri smsUri = Uri.parse("smsto:" + item.phone);
            Intent intentsms = new Intent(Intent.ACTION_SENDTO, smsUri);
            intentsms.putExtra("sms_body", activity.message); // 短信内容
            activity.startActivity(intentsms);
            activity.finish();
        }

    }
}
