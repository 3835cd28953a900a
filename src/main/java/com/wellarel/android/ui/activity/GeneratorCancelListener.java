/*
 * Title-bar back handler for GeneratorActivity that finishes the screen with result code 11010.
 */
package com.wellarel.android.ui.activity;

import com.wellarel.android.ui.widget.TitleBarBackListener;

class GeneratorCancelListener implements TitleBarBackListener {
    final GeneratorActivity activity;

    GeneratorCancelListener(GeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onBackPressed() {
        activity.setResult(11010);
        activity.finish();
        // False is returned after finish() has already been requested.
        return false;
    }
}
