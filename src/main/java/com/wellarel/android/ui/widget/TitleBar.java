/*
 * Title bar that inflates titlebarlayout into itself and offers setters for the title, a
 * right-hand button, a message badge and which left-hand view is visible. The title text and the
 * show-left-icon flag come from the titlebarattr styled attributes at construction. The back
 * button is wired to onClick at inflation, while the message entry becomes clickable only after
 * showMessageEntry and the right button only through setRightClick. A back press goes to a
 * TitleBarBackListener when one is set; otherwise navigation is chosen by the exact class of the
 * context.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.ui.activitynew.AdvertActivity;
import com.wellarel.android.ui.activitynew.MessageActivity;
import com.wellarel.android.ui.activitynew.ZqzrActivity;
import com.wellarel.android.ui.base.FatherActivity;
import com.wellarel.android.utils.SessionStore;

public class TitleBar extends LinearLayout implements View.OnClickListener {

	private ImageView backButton;

	private ImageView leftIcon;

	private TextView titleText;

	private TextView rightButton;

	private LayoutInflater inflater;

	private Context context;

	private View messageEntry;

	private TextView msgBadge;

	/**
	 * When set, it replaces the default back navigation, and a true return still finishes the
	 * activity.
	 */
	TitleBarBackListener backListener;

	public TitleBar(Context context) {
		this(context, null);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();

		// Index 0 is read as the title string and index 1 as the show-left-icon flag, which
		// defaults to false; recycle must come after both reads.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.titlebarattr);
		titleText.setText(a.getString(0));
		boolean showLeft = a.getBoolean(1, false);
		if (showLeft) {
			showLeftIcon();
		}
		a.recycle();

	}

	private void initViews() {
		inflater = LayoutInflater.from(context);
		RelativeLayout v = (RelativeLayout) inflater.inflate(
				R.layout.titlebarlayout, this, false);
		addView(v);

		leftIcon = (ImageView) v.findViewById(R.id.titlebarlayout_toptitle_left_icon);
		backButton = (ImageView) v.findViewById(R.id.titlebarlayout_top_title_Leftbtn);
		titleText = (TextView) v.findViewById(R.id.titlebarlayout_top_title_middle);
		rightButton = (TextView) v.findViewById(R.id.titlebarlayout_top_title_Rightbtn);
		messageEntry = v.findViewById(R.id.titlebarlayout_top_title_entry);
		msgBadge = (TextView) v.findViewById(R.id.titlebarlayout_top_message_badge);
		bindClicks();
	}

	private void bindClicks() {
		backButton.setOnClickListener(this);
	}

	public void showMessageEntry() {
		messageEntry.setVisibility(View.VISIBLE);
		messageEntry.setOnClickListener(this);
		// The entry is shown and given its listener first, then hidden again when the session is
		// logged out; the listener stays bound.
		if (!SessionStore.isLoggedIn())
			hideMessageEntry();
	}
	public void setRightVisible(boolean visiable){
		rightButton.setVisibility(visiable?View.VISIBLE:View.GONE);
	}
	public void hideMessageEntry() {
		messageEntry.setVisibility(View.GONE);
	}

	public void showLeftIcon() {
		leftIcon.setVisibility(View.VISIBLE);
		// The left icon and the back button are shown one at a time here, while hideIcons hides
		// both.
		backButton.setVisibility(View.GONE);
	}

	public void hideIcons() {
		leftIcon.setVisibility(View.GONE);
		backButton.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebarlayout_top_title_Leftbtn:
			if (backListener!=null) {
				if(backListener.onBackPressed()){
					((FatherActivity)context).finish();
				}
			} else {
				// Class names are compared exactly, so a subclass of either activity falls through
				// to finish(). Every branch casts the context, so this view must live in one of
				// these activity types.
				if (context.getClass().getName().equals(ZqzrActivity.class.getName())) {
					((ZqzrActivity) context).returnToPrevious();
				} else if (context.getClass().getName().equals(AdvertActivity.class.getName())) {
					((AdvertActivity) context).goBack();	
				} else {
					((FatherActivity)context).finish();						
				}
			}
			break;
		case R.id.titlebarlayout_top_title_entry:
			// Opens MessageActivity with a title and an action endpoint passed as intent extras.
			Intent i = new Intent(context, MessageActivity.class);
			i.putExtra("title", "消息列表");
			i.putExtra("action", "https://www.portal.example/service/v2/msg/msglist");
			context.startActivity(i);
			break;

		}
	}
	
	public void setBackListener(TitleBarBackListener backListener) {
		this.backListener = backListener;
	}

	public void setMsg(int msgCount){
		// Zero hides the badge; for example, 5 shows "5" and 150 is capped to "99".
		if (msgCount==0) {
			msgBadge.setVisibility(View.GONE);
		}else {
			msgBadge.setVisibility(View.VISIBLE);
			if (msgCount>99) {
				msgBadge.setText("99");
			}else {
				msgBadge.setText(msgCount+"");
			}			
		}
	}

	public void setRightBtnImg(Drawable img) {
		rightButton.setText("");
		// The text is cleared so only the drawable shows; calling setRightBtnText afterwards draws
		// text on top of it.
		rightButton.setBackgroundDrawable(img);
	}

	public void setRightBtnText(String text) {
		rightButton.setText(text);
	}
	/**
	 * onClick has no case for the right button, so this listener is its only click handling.
	 */
	public void setRightClick(OnClickListener click){
		rightButton.setOnClickListener(click);
	}
	public void setTitle(int resId){
		titleText.setText(resId);
	}
	public void setTitle(String text) {
		titleText.setText(text);
	}
}
