package com.wellarel.android.ui.widget.wheelindicatorview;

import com.c.a.ac;
import com.c.a.aj;

class RedrawListener implements aj {
    final WheelIndicatorView view;

    RedrawListener(WheelIndicatorView view) {
        this.view = view;
    }

    @Override
    public void a(ac animator) {
        view.updateAnimatedValues();
        view.invalidate();
    }
}
