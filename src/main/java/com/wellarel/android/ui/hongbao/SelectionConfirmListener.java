/*
 * Confirm hook for the time picker. It stores getSeconds as the send activity's scheduleTime and
 * shows the picker's time text in tipText, so the stored value and the label change together.
 */
package com.wellarel.android.ui.hongbao;

import com.wellarel.android.ui.fragment.DialogConfirmListener;
import com.wellarel.android.ui.fragment.TimePickerDialog;

class SelectionConfirmListener implements DialogConfirmListener {
    final RedpacketSendActivity activity;

    private final TimePickerDialog dialog;

    SelectionConfirmListener(RedpacketSendActivity redpacketSendActivity, TimePickerDialog timePickerDialog) {
        this.activity = redpacketSendActivity;
        this.dialog = timePickerDialog;
    }

    @Override
    public void onConfirm() {
        activity.scheduleTime = dialog.getSeconds();
        activity.tipText.setText(dialog.getTimeText());
    }

}
