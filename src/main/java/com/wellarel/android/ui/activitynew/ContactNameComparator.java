/*
 * Orders contacts by sortKey, ignoring case. The raw compare casts both arguments, so any element
 * that is not a ContactItem throws ClassCastException.
 */
package com.wellarel.android.ui.activitynew;

import java.util.Comparator;

public class ContactNameComparator implements Comparator {

    final ContsctsActivity activity;

    public ContactNameComparator(ContsctsActivity activity) {
        this.activity = activity;
    }

    public int compareByName(ContactItem object1, ContactItem object2) {
        return object1.sortKey.compareToIgnoreCase(object2.sortKey);
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareByName((ContactItem) object1, (ContactItem) object2);
    }
}
