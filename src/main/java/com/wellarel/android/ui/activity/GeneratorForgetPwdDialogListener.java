/*
 * Reacts to the forget-password QueryDialog on GeneratorActivity. The positive button forwards to
 * onForgetPwd and then closes the dialog it was built with.
 */
package com.wellarel.android.ui.activity;

import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.ui.fragment.QueryDialogListener;

class GeneratorForgetPwdDialogListener implements QueryDialogListener {
    final GeneratorActivity activity;
    private final QueryDialog dialog;

    GeneratorForgetPwdDialogListener(GeneratorActivity activity, QueryDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNageclick() {

    }

    @Override
    public void onPosiclick() {
        // null is passed where onForgetPwd takes its argument.
        activity.onForgetPwd(null);
        dialog.dismiss();

    }
}
