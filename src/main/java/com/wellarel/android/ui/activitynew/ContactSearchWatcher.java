/*
 * Filters the contact list as the search text changes, reacting only in onTextChanged. A non-blank
 * query is trimmed, sent to filterContacts, and the letter index bar is hidden. A blank query
 * shows the bar again and puts the full activity.contacts list back into the adapter.
 */
package com.wellarel.android.ui.activitynew;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ContactSearchWatcher implements TextWatcher {

    final ContsctsActivity activity;

    ContactSearchWatcher(ContsctsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!"".equals(s.toString().trim())) {
            activity.filterContacts(s.toString().trim());
            activity.scrollBar.setVisibility(View.GONE);
        } else {
            activity.scrollBar.setVisibility(View.VISIBLE);
            activity.adapter.setContacts(activity.contacts);
        }
    }
}
