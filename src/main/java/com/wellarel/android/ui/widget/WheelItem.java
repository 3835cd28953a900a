/*
 * One drawable row of a WheelView. Its top edge on screen is position plus a transient drag
 * offset, which applyMove folds into position. Being selected means overlapping a band around the
 * view's vertical centre, and a selected row's text grows toward selectedTextSize the nearer its
 * top is to a centred row's top. Paint and bounds are created on the first draw and reused;
 * isVisible reads bounds, so it needs a draw to have run first.
 */
package com.wellarel.android.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 滚轮绘制元件
 * 
 */
class WheelItem {
    public int          index;    // 选项的索引，PS：选项可能有很多，wheelItem只是冰山一角~
    public String       text;     // 文字
    public int          xOffset;  // x轴偏移
    public int          position; // 所属滚轮位置
    public int          offset;   // 偏移值
    final WheelView     owner;    // 所属滚轮视图
    private Rect        bounds;   // 绘制文字范围，用一个矩形去准确地容纳它，便于居中绘制文字
    private Paint       paint;

    public WheelItem(WheelView view) {
        owner = view;
        index = 0;
        text = "";
        xOffset = 0;
        position = 0;
        offset = 0;
    }

    /**
     * Sets rather than adds, so callers pass the whole drag since the last applyMove.
     */
    public void move(int offset) {
        this.offset = offset;
    }

    public void draw(Canvas canvas) {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        if (bounds == null) {
            bounds = new Rect();
        }

        // The size is textSize + (1 − |d| / itemHeight) × (selectedTextSize − textSize), where d
        // comes from distanceToSelection. For example, with viewHeight 300, itemHeight 60 and
        // sizes 20 and 30, a top at 120 gives 30 and a top at 150 gives 25.
        if (isSelected()) {
            paint.setColor(owner.selectedTextColor);
            float pos = this.distanceToSelection();
            if (pos > 0) {
                pos = pos;
            } else {
                pos = pos * -1;
            }
            float smin = owner.textSize;
            float smax = owner.selectedTextSize - owner.textSize;
            float textSize = ((1 - pos / owner.itemHeight) * smax) + smin;
            paint.setTextSize(textSize);
        } else {
            paint.setColor(owner.textColor);
            paint.setTextSize(owner.textSize);
        }

        paint.getTextBounds(text, 0, text.length(), bounds);

        if (isVisible()) {
            canvas.drawText(text,
                    this.xOffset + owner.viewWidth / 2f - (bounds.width() / 2),
                    position + offset + owner.itemHeight / 2 + bounds.height() / 2, paint);
        }
    }

    public boolean isVisible() {
        if (position + offset > owner.viewHeight) {
            // 超出底部
            return false;
        }
        if (position + offset + owner.itemHeight / 2 + bounds.height() / 2 < 0) {
            // 超出顶部
            return false;
        }
        return true;
    }

    public void applyMove(int dy) {
        offset = 0;
        position = position + dy;
    }

    /** 判断是否处于与中线相交，用于判断选中 */
    public boolean isSelected() {
        // The band is the centre ± (itemHeight/2 − 2); this is true if the top edge or the bottom
        // edge is in the band, or if the row covers the whole band. Two neighbours can both pass:
        // with centre 150 and height 60, tops at 100 and 160 both qualify.
        if ((position + offset >= owner.viewHeight / 2f - owner.itemHeight / 2 + 2 && position
                + offset <= owner.viewHeight / 2f + owner.itemHeight / 2 - 2)
                || (position + offset + owner.itemHeight >= owner.viewHeight / 2f
                        - owner.itemHeight / 2 + 2 && position + offset + owner.itemHeight <= owner.viewHeight / 2f
                        + owner.itemHeight / 2 - 2)
                || (position + offset <= owner.viewHeight / 2f - owner.itemHeight / 2 + 2 && position
                        + offset + owner.itemHeight >= owner.viewHeight / 2f + owner.itemHeight / 2 - 2)) {
            return true;
        }
        return false;
    }

    public float distanceToSelection() {
        return owner.viewHeight / 2f - owner.itemHeight / 2 - (position + offset);
    }
}
