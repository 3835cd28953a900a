/*
 * Keeps the minimum-invest field of AutoTouziEditActivity editable only while auto-adjust is off.
 * Checking the box also clears the field and toasts a notice, while unchecking re-enables it
 * without restoring any earlier value.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.CompoundButton;

import com.wellarel.android.utils.ToastUtils;

class AutoTouziEditAutoAdjustListener implements CompoundButton.OnCheckedChangeListener {

    private final AutoTouziEditActivity activity;

    AutoTouziEditAutoAdjustListener(AutoTouziEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.minInvestEdit.setText("");
            ToastUtils.showToast("勾选自动调整之后，最低投标项目将不可设置");
        }
        activity.minInvestEdit.setEnabled(!isChecked);
    }
}
