/*
 * Handles the reset button on GeneratorActivity. When the "isset" preference is true it shows a
 * message dialog to log in again and draw a new pattern; otherwise it toasts that no pattern
 * exists.
 */
package com.wellarel.android.ui.activity;

import android.view.View;

import com.wellarel.android.utils.ToastUtils;

class GeneratorResetClickListener implements View.OnClickListener {
    final GeneratorActivity activity;

    GeneratorResetClickListener(GeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // A missing "isset" key counts as false.
        if (activity.prefs.getBoolean("isset", false)) {
            activity.showMessageDialog("请重新登陆，绘制新的手势密码");
        } else {
            ToastUtils.showToast("您还没有设置密码");
        }

    }
}
