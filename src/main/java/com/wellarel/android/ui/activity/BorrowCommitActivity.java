/*
 * Shows a confirmation screen after a borrow request: the title and back arrow are set up, and the
 * borrow time from the launching intent is shown as colored HTML followed by a fixed tip string.
 */
package com.wellarel.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.TextHelper;

@InjectActivity(id = R.layout.activity_borrow_commit)
public class BorrowCommitActivity extends BaseActivity {

	@ViewInject(R.id.textView_title)
	private TextView titleView;
	@ViewInject(R.id.iv_back)
	private ImageView backIcon;
	@ViewInject(R.id.tv_borrow_time)
	private TextView borrowTimeView;

	@Override
	protected void onActivityViewCreated() {
		titleView.setText(R.string.borrow_commit_title);
		backIcon.setVisibility(View.VISIBLE);

		// If the launcher omits the "borrow_time" extra, getStringExtra returns null and that null
		// goes straight into the text builder.
		String time = getIntent().getStringExtra("borrow_time");
		borrowTimeView.setText(TextHelper.buildColoredHtmlWithSuffix("#db1556",
				time, "", RJSApplication
						.getResString(R.string.borrow_commit_tip)));
	}

	@OnClick(R.id.iv_back)
	public void onBackClick(View view) {
		// Back only closes this screen; nothing else happens on leaving.
		finish();
	}

}
