/*
 * Click handler that only closes PersonFragment2's popup window, for views that should close it
 * without any other action.
 */
package com.wellarel.android.ui.fragmentnew;

import android.view.View;

/**
 *  closes the popup window
 */
class PopWindowDismissListener implements View.OnClickListener {
    final PersonFragment2 fragment;

    PopWindowDismissListener(PersonFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mPopWindow.dismiss();
    }
}
