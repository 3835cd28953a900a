/*
 * Opens AutoTouBiaoActivity for the tapped row, passing that entry's id and mode 2. The position
 * indexes autoSetList.list directly, and that is the same list the adapter was built over.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AutoTouziItemClickListener implements AdapterView.OnItemClickListener {

    private final AutoTouziActivity activity;

    AutoTouziItemClickListener(AutoTouziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, AutoTouBiaoActivity.class);
        intent.putExtra("id", activity.autoSetList.list.get(position).id);
        intent.putExtra("mode", 2);
        activity.startActivity(intent);
    }
}
