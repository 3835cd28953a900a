/*
 * Variant of the title bar that inflates titlebarlayout_person and adds a settings entry next to
 * the message entry and badge. The title and show-left-icon flag are read from the titlebarattr
 * attributes at construction. Only the back button is wired at inflation; showMessageEntry wires
 * both the message and settings entries, and setRightClick wires the right button. A back press
 * goes to a TitleBarPersonBackListener when one is set, otherwise to navigation chosen by the
 * context's exact class. Taps on the entries start MessageActivity or SettingActivity.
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
import com.wellarel.android.ui.activitynew.SettingActivity;
import com.wellarel.android.ui.activitynew.ZqzrActivity;
import com.wellarel.android.ui.base.FatherActivity;
import com.wellarel.android.utils.SessionStore;

public class TitleBarPerson extends LinearLayout implements View.OnClickListener {

	private ImageView backButton;

	private ImageView leftIcon;

	private TextView titleText;

	private TextView rightButton;

	private LayoutInflater inflater;

	private Context context;

	/**
	 * Both entries stay unclickable until showMessageEntry binds them.
	 */
	private View messageEntry,settingEntry;

	private TextView msgBadge;

	/**
	 * When set, it replaces the default back navigation, and a true return still finishes the
	 * activity.
	 */
	TitleBarPersonBackListener backListener;

	public TitleBarPerson(Context context) {
		this(context, null);
	}

	public TitleBarPerson(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();

		// Index 0 gives the title and index 1 the show-left-icon flag, which defaults to false;
		// the array is recycled only after both reads.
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
				R.layout.titlebarlayout_person, this, false);
		addView(v);

		leftIcon = (ImageView) v.findViewById(R.id.titlebarlayout_toptitle_left_icon);
		backButton = (ImageView) v.findViewById(R.id.titlebarlayout_top_title_Leftbtn);
		titleText = (TextView) v.findViewById(R.id.titlebarlayout_top_title_middle);
		rightButton = (TextView) v.findViewById(R.id.titlebarlayout_top_title_Rightbtn);
		messageEntry = v.findViewById(R.id.titlebarlayout_top_title_entry);
		msgBadge = (TextView) v.findViewById(R.id.titlebarlayout_top_message_badge);
		settingEntry=v.findViewById(R.id.titlebarlayout_top_title_settingentry);
		bindClicks();
	}

	private void bindClicks() {
		backButton.setOnClickListener(this);
	}

	public void showMessageEntry() {
		messageEntry.setVisibility(View.VISIBLE);
		messageEntry.setOnClickListener(this);
		// A logged-out session hides the message entry again right after it was shown, but its
		// listener stays set.
		if (!SessionStore.isLoggedIn())
			hideMessageEntry();
		// The settings entry is shown and made clickable whatever the login state, unlike the
		// message entry.
		settingEntry.setVisibility(View.VISIBLE);
		settingEntry.setOnClickListener(this);
	}

	public void hideMessageEntry() {
		messageEntry.setVisibility(View.GONE);
	}

	public void showLeftIcon() {
		leftIcon.setVisibility(View.VISIBLE);
		// Showing the left icon hides the back button, so the back path in onClick can no longer
		// be tapped.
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
				// Exact class-name equality means a subclass of either activity takes the finish()
				// branch; each branch casts the context to an activity type.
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
			// Starts MessageActivity with a title and an action endpoint as intent extras.
			Intent i = new Intent(context, MessageActivity.class);
			i.putExtra("title", "消息列表");
			i.putExtra("action", "https://www.portal.example/service/v2/msg/msglist");
			context.startActivity(i);
			break;
		case R.id.titlebarlayout_top_title_settingentry:
			// Starts SettingActivity with no extras.
			Intent intents = new Intent(context,SettingActivity.class);
			context.startActivity(intents);
			break;
		}
	}
	
	public void setBackListener(TitleBarPersonBackListener backListener) {
		this.backListener = backListener;
	}

	public void setMsg(int msgCount){
		// Zero hides the badge; any other count shows it, with values above 99 shown as "99", for
		// example 250 becomes "99".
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
		// The text is blanked so only the drawable is visible.
		rightButton.setBackgroundDrawable(img);
	}

	public void setRightBtnText(String text) {
		rightButton.setText(text);
	}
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
