/*
 * A ScrollView that refuses upward drags once it is scrolled to the bottom of its child and leaves
 * those moves unconsumed; all other touches scroll as a normal ScrollView.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class DetailScrollView extends ScrollView {
    public DetailScrollView(Context context) {
        super(context);
    }

    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The y of the last down event; every move is compared against it, not against the previous
     * move.
     */
    private float f;// 保止上抑
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                f = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A negative difference means the finger is now above where it went down.
                if (ev.getY() - f < 0) {
                    // getScrollY()　得到的是滚动的距离
                    View view = this.getChildAt(0);
                    // At the bottom, scrollY equals child height minus view height: a 1500px child
                    // in an 800px view is at the bottom at 700. This check assumes the view has a
                    // child.
                    if (getScrollY() == view.getHeight() - getHeight()) {
                    }
                    else {
                        return super.onTouchEvent(ev);
                    }
                    // Returning false reports the move as not handled by this view.
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
