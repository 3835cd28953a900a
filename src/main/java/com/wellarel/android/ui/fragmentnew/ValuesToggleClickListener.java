/*
 * Click handler that toggles PersonFragment's values_view between GONE and VISIBLE. It keeps the
 * current state as a Boolean in the clicked view's tag and swaps the eye icon to match.
 */
package com.wellarel.android.ui.fragmentnew;

import android.view.View;
import com.wellarel.android.R;

class ValuesToggleClickListener implements android.view.View.OnClickListener {
    final PersonFragment fragment;

    ValuesToggleClickListener(PersonFragment personfragment) {
        fragment = personfragment;
    }

    @Override
    public void onClick(View view) {
        // The tag must already hold a Boolean; a null tag would fail on unboxing.
        if ((Boolean) view.getTag()) {
            fragment.values_view.setVisibility(View.GONE);
            view.setTag(false);
            fragment.img_cang.setImageResource(R.drawable.icon_eye_close);
        } else {
            fragment.values_view.setVisibility(View.VISIBLE);
            view.setTag(true);
            fragment.img_cang.setImageResource(R.drawable.icon_eye_open);
        }
    }
}
