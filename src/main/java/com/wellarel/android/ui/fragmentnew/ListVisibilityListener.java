/*
 * Keeps the main fragment's list and its separator line in step with a compound button: checked
 * shows both, and unchecked sets both to GONE so they also stop taking layout space.
 */
package com.wellarel.android.ui.fragmentnew;

import android.view.View;
import android.widget.CompoundButton;

class ListVisibilityListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final MainFragment fragment;

    ListVisibilityListener(MainFragment mainfragment) {
        fragment = mainfragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            fragment.listview.setVisibility(View.VISIBLE);
            fragment.listview_line.setVisibility(View.VISIBLE);
            return;
        } else {
            fragment.listview.setVisibility(View.GONE);
            fragment.listview_line.setVisibility(View.GONE);
            return;
        }
    }
}
