// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), written from the app's own calls; only the members the app uses.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A vertical layout holding one refreshable view. Dragging down while the view is at its top
 * (or up while at its bottom) beyond a threshold starts a refresh and tells the listener; the
 * refresh ends with {@link #onRefreshComplete()}. {@link #pull(Mode)} does what a pull does,
 * without the gesture.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Which pulls start a refresh. */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

		boolean permitsPullToRefresh() {
			return this != DISABLED && this != MANUAL_REFRESH_ONLY;
		}

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}

		/** Reads the layout's ptrMode value: a name or the flag number (1 start, 2 end, 3 both, 4 manual). */
		static Mode fromAttribute(String value) {
			if (value == null) {
				return PULL_FROM_START;
			}
			String v = value.trim();
			if (v.startsWith("@")) {
				return PULL_FROM_START;
			}
			try {
				int flags = v.startsWith("0x") ? Integer.parseInt(v.substring(2), 16) : Integer.parseInt(v);
				switch (flags) {
					case 0: return DISABLED;
					case 2: return PULL_FROM_END;
					case 3: return BOTH;
					case 4: return MANUAL_REFRESH_ONLY;
					default: return PULL_FROM_START;
				}
			} catch (NumberFormatException e) {
				// a name
			}
			switch (v.toLowerCase()) {
				case "disabled": return DISABLED;
				case "pullfromend": case "pullupfromend": case "pull_from_end": return PULL_FROM_END;
				case "both": return BOTH;
				case "manualonly": case "manual_refresh_only": return MANUAL_REFRESH_ONLY;
				default: return PULL_FROM_START;
			}
		}
	}

	/** Called on a pull from either end. */
	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Called with the end the pull came from. */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Called when the last item of a list or grid comes into view. */
	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	private T refreshableView;
	private FrameLayout refreshableViewWrapper;
	private Mode mode = Mode.PULL_FROM_START;
	private boolean refreshing;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;

	private final int touchSlop;
	private float downY;
	private float lastY;
	private boolean dragging;
	private Mode dragFrom;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		if (attrs != null) {
			for (int i = 0; i < attrs.getAttributeCount(); i++) {
				if ("ptrMode".equals(attrs.getAttributeName(i))) {
					mode = Mode.fromAttribute(attrs.getAttributeValue(i));
				}
			}
		}
		refreshableView = createRefreshableView(context, attrs);
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Only the wrapper goes in: this stub draws no loading header or footer, whereas the
		// library adds them around the refreshable view and moves them during a pull.
		super.addView(refreshableViewWrapper, -1,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Makes the view this layout holds. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the held view shows its start, so a pull down may begin. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the held view shows its end, so a pull up may begin. */
	protected abstract boolean isReadyForPullEnd();

	/** Children inflated inside this layout in XML go into the held view's frame. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (refreshableViewWrapper == null) {
			super.addView(child, index, params);
		} else if (refreshableView instanceof ViewGroup && !(refreshableView instanceof android.widget.AdapterView)) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			refreshableViewWrapper.addView(child, params);
		}
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	protected FrameLayout getRefreshableViewWrapper() {
		return refreshableViewWrapper;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setMode(Mode mode) {
		this.mode = mode == null ? Mode.PULL_FROM_START : mode;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	/**
	 * What a finished pull from the given end does: if the mode allows that end and no refresh
	 * is running, the refresh starts and the listener is told.
	 *
	 * @return whether a refresh started
	 */
	public boolean pull(Mode from) {
		boolean fromStart = from == Mode.PULL_FROM_START;
		if (refreshing || !mode.permitsPullToRefresh()
				|| (fromStart ? !mode.permitsPullFromStart() : !mode.permitsPullFromEnd())) {
			return false;
		}
		// A refresh starts here even when no listener is set; on release, the library goes to
		// refreshing only when an OnRefreshListener or OnRefreshListener2 is set.
		refreshing = true;
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (onRefreshListener2 != null) {
			if (fromStart) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		}
		return true;
	}

	/** Ends the running refresh. */
	public final void onRefreshComplete() {
		refreshing = false;
		dragging = false;
		// Snaps back at once; the library smooth-scrolls the header out of view instead.
		scrollTo(0, 0);
	}

	private int pullThreshold() {
		// The threshold is a fixed 60 dp of half-speed travel, so at density 2 the finger must
		// move 240 px; the library instead compares the pull against its loading header's height.
		return (int) (getResources().getDisplayMetrics().density * 60);
	}

	/** Starts a drag when the finger moves away from the end the held view shows. */
	private boolean checkDragStart(float y) {
		if (refreshing || !mode.permitsPullToRefresh()) {
			return false;
		}
		float dy = y - downY;
		if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
			dragFrom = Mode.PULL_FROM_START;
			dragging = true;
		} else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
			dragFrom = Mode.PULL_FROM_END;
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = lastY = event.getY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				lastY = event.getY();
				if (!dragging) {
					checkDragStart(lastY);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				break;
			default:
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = lastY = event.getY();
				dragging = false;
				return !refreshing && mode.permitsPullToRefresh();
			case MotionEvent.ACTION_MOVE:
				lastY = event.getY();
				if (dragging || checkDragStart(lastY)) {
					// the layout follows the finger at half speed
					scrollTo(0, -Math.round((lastY - downY) / 2));
					return true;
				}
				return false;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					dragging = false;
					scrollTo(0, 0);
					float pulled = Math.abs(event.getY() - downY) / 2;
					if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= pullThreshold()) {
						pull(dragFrom);
					}
					return true;
				}
				return false;
			default:
				return dragging;
		}
	}
}
