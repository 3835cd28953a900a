/*
 * A one-button confirm dialog. The constructor's message is shown when the dialog is first
 * created. Tapping the confirm view runs the optional ConfirmListener and then dismisses.
 */
package com.wellarel.android.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;

public class CompactDialog extends Dialog {
    /**
     * Read by ConfirmClickListener at click time, so it may be set before or after the dialog is
     * shown.
     */
    ConfirmListener listener;
    private String  message;

    public CompactDialog(Context context, String message) {
        super(context, R.style.CompactDialogStyle);
        this.message = message;
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.common_dialog_confirm);
        // A tap outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);

        TextView mMessage = (TextView) this.findViewById(R.id.tv_message);
        View mConfirm = this.findViewById(R.id.tv_confirm);

        mConfirm.setOnClickListener(new ConfirmClickListener(this));
        mMessage.setText(message);
    }
}
