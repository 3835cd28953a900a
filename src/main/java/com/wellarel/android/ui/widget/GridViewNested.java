/*
 * A GridView that measures to the height of all its rows instead of a fixed height, so it never
 * has rows of its own to scroll.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewNested extends GridView {

    public GridViewNested(Context context) {
        super(context);
    }

    public GridViewNested(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewNested(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // AT_MOST with a very large size lets GridView report its full content height. Shifting by
        // 2 keeps the size within the 30 bits a MeasureSpec holds, since the top two bits store
        // the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


}
