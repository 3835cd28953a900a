/*
 * Vertical picker view that draws a list of text items, moves them with the finger and settles one
 * inside a central band drawn between two lines. setData rebuilds one WheelItem per entry, stacked
 * itemHeight apart. On release, a quick and long swipe hands off to a fling task on a new thread;
 * otherwise flingTo commits the move and starts a smooth-scroll thread toward the selection.
 * Background threads change item positions through synchronized methods and request redraws by
 * sending message 1 to handler. Listeners get onItemChanged while dragging and onItemSelected on
 * release.
 */
package com.wellarel.android.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.eneity.MapBean;

import java.util.ArrayList;

/**
 * 
 * wheel滚轮控件
 */
public class WheelView extends View {
	// 放置文字item的容器
	ArrayList<WheelItem> items = new ArrayList<WheelItem>();
	// 数据源
	private ArrayList<MapBean> data = new ArrayList<MapBean>();
	// 绘制分隔线的画笔
	private Paint linePaint;
	// view的宽度和高度
	float viewWidth, viewHeight;
	// 定义初始按下点的Y坐标，还有时间
	private int downY;
	/**
	 * Set on ACTION_DOWN; together with downY it decides on release whether the gesture counts as
	 * a fling.
	 */
	private long downTime = 0;
	//是否滑动中
	private boolean dragging = false;
	/** 快速滑动的时间上限 (ms). */
	private long flingTimeout = 200;
	/** 快速滑动的最小距离 (px). */
	private int flingDistance = 100;
	// 分隔线颜色
	private int lineColor = Color.BLACK;
	// 分隔线宽度
	private float lineWidth = 2;
	// 文本颜色
	int textColor = Color.BLACK;
	// 选中的文本颜色
	int selectedTextColor = Color.RED;
	// 文本字号
	float textSize = 14;
	// 选中的文本字号
	float selectedTextSize = 22;
	// 每个元素的高度
	int itemHeight = 50;
	// 显示几个元素
	private int visibleCount = 7;
	// 设置渐变的高度
	private float fadeHeight = 48;
	// 是否滚动选中（自动滚回到选中的位置）
	private boolean snapToItem = true;
	// 选择回调接口
	WheelSelectListener selectListener;
	/**
	 * True only while rebuildItems runs; drawItems draws nothing during that time.
	 */
	private boolean rebuilding = false;
	/** Whether the elements are enabled. */
	private boolean enabled = true;

	public WheelView(Context context) {
		super(context);
		// This constructor reads no attributes, so the height uses the field defaults: 7 × 50 =
		// 350 px.
		viewHeight = visibleCount * itemHeight;
		rebuildItems();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		rebuildItems();

	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		rebuildItems();
	}

	// 刷新界面用的handler
	@SuppressLint("HandlerLeak")
	Handler handler = new WheelHandler(this);

	/**
	 * Does nothing if an item already sits on the selection. Otherwise the whole list is shifted
	 * by the top item's distance when it is negative, else by the bottom item's distance. The item
	 * that lands on the selection is then reported through onItemSelected.
	 */
	final synchronized void snapToSelected() {
		if (snapToItem) {
			// 已有选中的元素时不做处理
			for (WheelItem i : items) {
				if (i.isSelected()) {
					return;
				}
			}

			// Checked after the selection scan so that items.get(0) below never runs on an empty
			// list.
			if (items.isEmpty()) {
				return;
			}
			WheelItem top = items.get(0);
			int mv = (int) top.distanceToSelection();
			if (mv < 0) {
				applyOffset(mv);
			} else {
				applyOffset((int) items.get(items.size() - 1).distanceToSelection());
			}

			for (WheelItem i2 : items) {
				if (i2.isSelected()) {
					// fire select
					if (selectListener != null) {
						selectListener.onItemSelected(i2.index, i2.text);
					}
					break;
				}
			}
		}
	}

	private synchronized void flingBy(final int y) {
		// Each fling starts a new thread; WheelFlingTask gets this view and the displacement at
		// release.
		new Thread(new WheelFlingTask(this, y)).start();
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.WheelView);
		// Attributes are read by index into the WheelView styleable, and each second argument is
		// the default, for example an itemHeight of 32 when unset.
		itemHeight = (int) a.getDimension(4, 32);
		textSize = a.getDimension(1, 14);
		selectedTextSize = a
				.getDimension(3, 22);
		visibleCount = a.getInt(5, 7);
		textColor = a
				.getColor(0, Color.BLACK);
		selectedTextColor = a.getColor(
				2, Color.RED);
		lineColor = a
				.getColor(6, Color.BLACK);
		lineWidth = a.getDimension(7, 2);
		fadeHeight = a.getDimension(8, 48);
		snapToItem = a.getBoolean(9, true);
		enabled = a.getBoolean(10, true);
		a.recycle();
		// Recomputed after reading, for example 7 × 32 = 224 px; onMeasure uses the same product
		// for the height.
		viewHeight = visibleCount * itemHeight;
	}

	/**
	 * 向手机屏幕上绘制所有的需要显示值的组件
	 * 
	 * @param canvas
	 */
	private synchronized void drawItems(Canvas canvas) {
		if (rebuilding) {
			return;
		}
		try {
			for (WheelItem i : items) {
				i.draw(canvas);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 组件初始化方法
	 */
	private synchronized void rebuildItems() {
		rebuilding = true; 
		items.clear();
		for (int i = 0; i < data.size(); i++) {
			WheelItem wi = new WheelItem(this);
			wi.index = i;
			wi.text = data.get(i).key;
			wi.xOffset = 0;
			// Items start stacked from the top; for example, index 3 with itemHeight 50 starts at
			// 150.
			wi.position = i * itemHeight;
			items.add(wi);
		}
		rebuilding = false; 
	}

	/**
	 * 随手指移动所有元素
	 * 
	 * @param offset
	 */
	private synchronized void moveItems(final int offset) {
		for (WheelItem i : items) {
			i.move(offset);
		}
		invalidate();
	}

	/**
	 * 绘制分隔线
	 * 
	 * @param canvas
	 */
	private void drawLines(Canvas canvas) {
		if (linePaint == null) {
			linePaint = new Paint();
			linePaint.setColor(lineColor);
			linePaint.setAntiAlias(true);
			linePaint.setStrokeWidth(lineWidth);
		}
		// The two lines bound the selection band, each 2 px inside it; for example, viewHeight 350
		// and itemHeight 50 give y = 152 and y = 198.
		canvas.drawLine(0, viewHeight / 2 - itemHeight / 2 + 2, viewWidth,
				viewHeight / 2 - itemHeight / 2 + 2, linePaint);
		canvas.drawLine(0, viewHeight / 2 + itemHeight / 2 - 2, viewWidth,
				viewHeight / 2 + itemHeight / 2 - 2, linePaint);
	}

	/** 触发选中item改变的回调 */
	private void notifySelectionChanged() {
		if (selectListener != null) {
			for (WheelItem i : items) {
				if (i.isSelected()) {
					// Fires once for each item that reports selected, on every move event of a
					// drag.
					selectListener.onItemChanged(i.index, i.text);
				}
			}
		}
	}

	/**
	 * 移动所有元素，并通过handler通知刷新界面（可在后台线程调用）
	 * 
	 * @param offset
	 */
	synchronized void moveItemsAndRefresh(final int offset) {
		for (WheelItem i : items) {
			i.move(offset);
		}
		Message m = new Message();
		m.what = 1;
		// The redraw goes through the handler rather than invalidate(), so this method can run on
		// any thread.
		handler.sendMessage(m);
	}

	/**
	 * 绘制首部和尾部的渐变遮罩
	 * 
	 * @param canvas
	 */
	private void drawFades(Canvas canvas) {
		// Drawn after the items, so the bands cover the top and bottom fadeHeight pixels.
		LinearGradient la = new LinearGradient(0, 0, 0, fadeHeight, 15921906,
				15921906, Shader.TileMode.MIRROR);
		Paint pa = new Paint();
		pa.setShader(la);
		canvas.drawRect(0, 0, viewWidth, fadeHeight, pa);

		LinearGradient la2 = new LinearGradient(0, viewHeight - fadeHeight, 0,
				viewHeight, 15921906, 15921906, Shader.TileMode.MIRROR);
		Paint pa2 = new Paint();
		pa2.setShader(la2);
		canvas.drawRect(0, viewHeight - fadeHeight, viewWidth, viewHeight, pa2);
	}

	/**
	 * 根据滑动情况，进行对滚动的分类处理，滑动中位置正确选中，滑动超出进行重置选中事件
	 * 
	 * @param y
	 */
	final synchronized void flingTo(final int y) {
		// fire selected
		int off = 0;
		// A positive displacement (finger moved down) scans from the top, and any other value
		// scans from the bottom. The first selected item found supplies off and is reported before
		// the move is committed.
		if (y > 0) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).isSelected()) {
					off = (int) items.get(i).distanceToSelection();
					if (selectListener != null) {
						selectListener.onItemSelected(items.get(i).index, items.get(i).text);
					}
					break;
				}
			}
		} else {
			for (int i2 = items.size() - 1; i2 >= 0; i2--) {
				if (items.get(i2).isSelected()) {
					off = (int) items.get(i2).distanceToSelection();
					// fire select
					if (selectListener != null) {
						selectListener.onItemSelected(items.get(i2).index, items.get(i2).text);
					}
					break;
				}
			}
		}
		for (WheelItem i3 : items) {
			// applyMove receives the same total displacement since touch-down that moveItems
			// passed during the drag.
			i3.applyMove(y);
		}
		// off was measured before applyMove ran, so the smooth scroll uses the distance from
		// before the commit.
		smoothScrollTo(off);
		// trigger event
		Message m = new Message();
		m.what = 1;
		handler.sendMessage(m);
	}

	private synchronized void smoothScrollTo(final int ri) {
		new Thread(new WheelSmoothScrollTask(this, ri)).start();
	}

	/**
	 * 滚动重置
	 * 
	 * @param ri
	 */
	private synchronized void applyOffset(final int ri) {
		for (WheelItem i : items) {
			i.applyMove(ri);
		}
		Message m = new Message();
		m.what = 1;
		handler.sendMessage(m);
	}

	public int getListSize() {
		return (items == null ? 0 : items.size());
	}

	public int getSelected() {
		for (WheelItem i : items) {
			if (i.isSelected()) {
				return i.index;
			}
		}
		// Returns -1 when no item reports selected, including when the list is empty.
		return -1;
	}

	public String getSelectedText() {
		for (WheelItem i : items) {
			if (i.isSelected()) {
				return i.text;
			}
		}
		return "";
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawLines(canvas);
		drawItems(canvas);
		drawFades(canvas);

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getWidth();
		if (viewWidth != 0) {
			// getWidth() reflects the last layout, so on the first measure pass it is 0 and the
			// height from super stands. After layout, the height is forced to visibleCount ×
			// itemHeight.
			setMeasuredDimension(getWidth(), visibleCount * itemHeight);
			viewWidth = getWidth();
		}

	}

	/**
	 * 触屏事件监听
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(enabled) {
			// The offsets below are the total displacement from the ACTION_DOWN point, not deltas
			// between events.
			int tid = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				dragging=true;
				downY = (int) event.getY();
				downTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_UP:
				int f = Math.abs(tid - downY);
				// A release within 200 ms that moved more than 100 px flings; for example, 150 ms
				// and 120 px calls flingBy(120), while 300 ms and 120 px calls flingTo(120).
				if (System.currentTimeMillis() - downTime < flingTimeout && f > flingDistance) {
					flingBy(tid - downY);
				} else {
					flingTo(tid - downY);
				}
				// Runs on both paths, possibly while a fling or smooth-scroll thread is still
				// moving items; the synchronized methods take turns on this view's lock.
				snapToSelected();
				dragging=false;
				break;
			case MotionEvent.ACTION_MOVE:
				moveItems(tid - downY);
				notifySelectionChanged();
				break;
			}
		}
		// Returns true for every action, enabled or not, so the view keeps receiving the rest of
		// the gesture.
		return true;
	}

	/**
	 * 公开方法，设置wheel实体数据
	 * 
	 * @param data
	 */
	public void setData(ArrayList<MapBean> data) {
		// The list is kept by reference, but items reflect its contents only as of this rebuild.
		this.data = data;
		rebuildItems();
	}

	/**
	 * 初始显示位置的选中效果。(相对0开始)
	 * 
	 * @param index
	 */
	public void setDefault(int index) {
		// Indices past the end are ignored; on an empty list size−1 is −1, so even index 0 is
		// skipped.
		if (index <= (items.size() - 1)) {
			applyOffset((int) items.get(index).distanceToSelection());
		}
	}

	public void setEnable(boolean enable) {
		// Read on each touch event, so a change applies from the next event.
		enabled = enable;
	}

	/**
	 * 注册设置滚动事件监听
	 * 
	 * @param w
	 */
	public void setOnSelectListener(WheelSelectListener w) {
		this.selectListener = w;
	}

}
