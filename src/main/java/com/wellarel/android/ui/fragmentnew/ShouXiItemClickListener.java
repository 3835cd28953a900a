/*
 * Item click handler for ShouXiFragment's list: it opens ShouxiItemActivity with the id,
 * investor_capital and mon_interest of the clicked row as extras.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellarel.android.ui.activitynew.ShouxiItemActivity;

/**
 *  GOTO ShouXiItemActivity
 */
class ShouXiItemClickListener implements AdapterView.OnItemClickListener {
    final ShouXiFragment fragment;

    ShouXiItemClickListener(ShouXiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // the first two rows are headers
        if (position >= 2) {
            Intent intent = new Intent(fragment.getActivity(), ShouxiItemActivity.class);
            // Positions are shifted by two to index the data list, so tapping position 2 reads
            // list.get(0) and position 5 reads list.get(3).
            intent.putExtra("pid", fragment.list.get(position - 2).id);
            intent.putExtra("touzi", fragment.list.get(position - 2).investor_capital);
            intent.putExtra("lixi", fragment.list.get(position - 2).mon_interest);
            fragment.startActivity(intent);
        }
    }
}
