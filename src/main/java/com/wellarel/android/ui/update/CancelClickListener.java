/*
 * Click handler for the cancel button of the update progress dialog. It closes that dialog and
 * keeps a reference to the UpdateDownloader that created it.
 */
package com.wellarel.android.ui.update;

import android.content.DialogInterface;

// Ref to android.content.DialogInterface.OnClickListener
class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    final UpdateDownloader owner;

    CancelClickListener(UpdateDownloader updatedownloader) {
        super();
        this.owner = updatedownloader;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        // cancel() dismisses the dialog and runs its cancel listener, if one is set.
        dialoginterface.cancel();
    }
}
