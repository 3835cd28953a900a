/*
 * Callback reporting that a pager's adapter was swapped, giving both the old and the new adapter.
 */
package com.wellarel.android.ui.widget;

import android.support.v4.view.PagerAdapter;

interface AdapterChangeListener {
    void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
