/*
 * Popup click handler in PersonFragment2 that opens the web-view activity and closes the popup.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.Intent;
import android.view.View;

import com.wellarel.android.ui.activitynew.live800WebView;

/**
 *  opens live800WebView and closes the popup window
 */
class Live800ClickListener implements View.OnClickListener {
    final PersonFragment2 fragment;

    Live800ClickListener(PersonFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),
                live800WebView.class);
        // REORDER_TO_FRONT brings an already running instance of that activity forward instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fragment.startActivity(intent);
        fragment.mPopWindow.dismiss();
    }
}
