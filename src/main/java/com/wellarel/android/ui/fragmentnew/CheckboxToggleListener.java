/*
 * Click handler that flips the main fragment's checkbox to the opposite of its current checked
 * state each time the view it is attached to is tapped.
 */
package com.wellarel.android.ui.fragmentnew;

import android.view.View;
import android.widget.CheckBox;

class CheckboxToggleListener implements android.view.View.OnClickListener {
    final MainFragment fragment;

    CheckboxToggleListener(MainFragment mainfragment) {
        fragment = mainfragment;
    }

    @Override
    public void onClick(View view) {
        CheckBox checkbox = fragment.checkbox;
        boolean flag;
        if (!fragment.checkbox.isChecked())
            flag = true;
        else
            flag = false;
        checkbox.setChecked(flag);
    }
}
