/*
 * Forwards adapter change and invalidation alike to the pager's dataSetChanged, so both are
 * handled as the same kind of change.
 */
package com.wellarel.android.ui.widget;

import android.database.DataSetObserver;

class PagerDataSetObserver extends DataSetObserver {
    final VerticalViewPager pager;

    PagerDataSetObserver(VerticalViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        this.pager.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        this.pager.dataSetChanged();
    }
}
