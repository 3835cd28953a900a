/*
 * Locks the period checkboxes of AutoYuYueActivity while the auto_custom radio option is chosen:
 * each box is unchecked and made unclickable. Any other choice makes the boxes clickable again but
 * does not restore their earlier checked state.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.RadioGroup;

import com.wellarel.android.R;

class AutoYuYueCheckListener implements RadioGroup.OnCheckedChangeListener {
    final AutoYuYueActivity activity;

    AutoYuYueCheckListener(AutoYuYueActivity autoYuYueActivity) {
        activity = autoYuYueActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.auto_custom) {
            for (int i = 0; i < activity.periodBoxes.length; i++) {
                activity.periodBoxes[i].setChecked(false);
                activity.periodBoxes[i].setClickable(false);
            }
        } else {
            for (int i = 0; i < activity.periodBoxes.length; i++) {
                activity.periodBoxes[i].setClickable(true);
            }
        }
    }

}
