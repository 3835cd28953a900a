/*
 * Sorts pager children so content views come before decor views, each group ascending by position.
 * For example, content views at positions 3 and 1 plus one decor give 1, 3, decor. Every child
 * must carry PagerLayoutParams, or the cast throws.
 */
package com.wellarel.android.ui.widget;

import android.view.View;

import java.util.Comparator;

 class LayoutComparator implements Comparator<View> {
    @Override
    public int compare(View lhs, View rhs) {
        final PagerLayoutParams llp = ((PagerLayoutParams) lhs
                .getLayoutParams());
        final PagerLayoutParams rlp = ((PagerLayoutParams) rhs
                .getLayoutParams());
        if (llp.isDecor != rlp.isDecor) {
            // decor views are sorted after content views
            return llp.isDecor ? 1 : -1;
        } else {
            return llp.position - rlp.position;
        }
    }

}
