/*
 * Handles the two buttons of the authorization prompt. The negative button only dismisses it. The
 * positive button opens PersonContractActivity with both authorization flags from FadadaInfo and
 * then dismisses the prompt.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;

import com.wellarel.android.eneitynew.FadadaInfo;
import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.ui.fragment.QueryDialogListener;

class FadadaDialogListener implements QueryDialogListener{

    final FadadaInfoListener infoListener;
    private final FadadaInfo info;
    private final QueryDialog dialog;

    FadadaDialogListener(FadadaInfoListener infoListener,FadadaInfo result, QueryDialog dialog) {
        this.infoListener = infoListener;
        this.info = result;
        this.dialog = dialog;
    }

    @Override
    public void onNageclick() {
        dialog.dismiss();
    }

    @Override
    public void onPosiclick() {
        // The activity is reached through the chain infoListener → clickListener → activity.
        Intent intent = new Intent(infoListener.clickListener.activity, PersonContractActivity.class);
        intent.putExtra("hasAutoSignContractId", info.hasAutoSignContractId);
        intent.putExtra("autoSignContract", info.autoSignContract);
        // The result comes back to AutoYuYue2Activity's onActivityResult with request code 100.
        infoListener.clickListener.activity.startActivityForResult(intent, 100);
        dialog.dismiss();
    }

}
