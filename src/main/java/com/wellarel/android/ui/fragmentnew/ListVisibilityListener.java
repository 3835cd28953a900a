package com.wellarel.android.ui.fragmentnew;

import android.widget.CompoundButton;

class ListVisibilityListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final MainFragment fragment;

    ListVisibilityListener(MainFragment mainfragment) {
        fragment = mainfragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // Checked shows the list and its divider (VISIBLE, 0); unchecked uses GONE (8), so both
        // give up their layout space.
        if (flag) {
            fragment.listview.setVisibility(0);
            fragment.listview_line.setVisibility(0);
            return;
        } else {
            fragment.listview.setVisibility(8);
            fragment.listview_line.setVisibility(8);
            return;
        }
    }
}
