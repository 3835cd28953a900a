/*
 * Scrolls the contact list to the first contact whose sort key begins with the chosen index
 * letter, ignoring case. The scan walks activity.contacts in order and stops at the first match;
 * if nothing matches, the list does not move.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.ui.widget.StringCallback;

class ContactIndexListener implements StringCallback {

    final ContsctsActivity activity;

    ContactIndexListener(ContsctsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String letter) {
        int contactCount = activity.contacts.size();
        for (int index = 0; index < contactCount; index++) {
            // Each sortKey must be non-empty, because substring(0, 1) throws on an empty string.
            String currentChar = activity.contacts.get(index).sortKey.substring(0, 1);
            if (currentChar.compareToIgnoreCase(letter) == 0) {
                activity.contactList.setSelection(index);
                break;
            }
        }
    }
}
