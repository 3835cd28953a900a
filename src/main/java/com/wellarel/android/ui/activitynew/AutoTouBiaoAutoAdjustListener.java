/*
 * Switches the minimum-invest field between auto-adjust and manual entry. Checking disables and
 * empties it and sets the auto-adjust hint. Unchecking re-enables it, restores pendingValue (which
 * the amount watcher keeps from the last non-empty entry) and sets the minimum-50 hint.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.CompoundButton;

class AutoTouBiaoAutoAdjustListener implements CompoundButton.OnCheckedChangeListener {

    private final AutoTouBiaoActivity activity;

    AutoTouBiaoAutoAdjustListener(AutoTouBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.minInvestEdit.setEnabled(false);
            activity.minInvestEdit.setText("");
            activity.minInvestEdit.setHint("自动调整");
        } else {
            activity.minInvestEdit.setEnabled(true);
            activity.minInvestEdit.setText(activity.pendingValue);
            activity.minInvestEdit.setHint("请输入最少50");
        }
    }
}
