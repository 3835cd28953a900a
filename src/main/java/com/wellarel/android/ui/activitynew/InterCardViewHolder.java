/*
 * Caches the views of one card row, so InterCardListAdapter looks them up once per inflated row
 * instead of on every bind.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class InterCardViewHolder {
    TextView titleView;
    TextView subtitleView;
    TextView amountView;
    TextView statusView;
    LinearLayout background;
    ImageView iconView;

    final InterCardListAdapter adapter;

    InterCardViewHolder(InterCardListAdapter adapter) {
        this.adapter = adapter;
    }

}
