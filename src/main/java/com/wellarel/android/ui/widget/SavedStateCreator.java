/*
 * Passes the caller's ClassLoader through to the SavedState constructor. newArray allocates arrays
 * of the requested length, whose entries stay null until filled.
 */
package com.wellarel.android.ui.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

// Restores VerticalViewPager.SavedState instances from a Parcel
class SavedStateCreator implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState> {
    @Override
    public VerticalViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new VerticalViewPager.SavedState(in, loader);
    }

    @Override
    public VerticalViewPager.SavedState[] newArray(int size) {
        return new VerticalViewPager.SavedState[size];
    }
}
