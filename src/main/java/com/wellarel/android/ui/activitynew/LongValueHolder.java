/*
 * A mutable holder for a long, so the value can be changed through a shared reference.
 */
package com.wellarel.android.ui.activitynew;

class LongValueHolder {
    public long value;

    LongValueHolder() {
    }
}
