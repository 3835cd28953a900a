/*
 * Click listener for the person fragment whose onClick has an empty body, so a click triggers no
 * action.
 */
package com.wellarel.android.ui.fragmentnew;

import android.view.View;

class EmptyClickListener implements android.view.View.OnClickListener {
    final PersonFragment fragment;

    EmptyClickListener(PersonFragment personfragment) {
        fragment = personfragment;
    }

    @Override
    public void onClick(View view) {
    }
}
