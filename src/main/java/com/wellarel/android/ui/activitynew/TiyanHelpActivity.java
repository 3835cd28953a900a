package com.wellarel.android.ui.activitynew;

import android.text.TextUtils;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

/**
 * Shows a title and a body taken from the intent, and closes through TiyanHelpCloseListener, which
 * receives this activity.
 */
@InjectActivity(id = R.layout.dialog_normal)
public class TiyanHelpActivity extends BaseActivity {
	@ViewInject(R.id.txt_title)
	private TextView titleText;
	@ViewInject(R.id.txt_content)
	private TextView contentText;

	@Override
	protected void onActivityViewCreated() {
		setHideTint();
		String title = getIntent().getStringExtra("title");
		// A null or empty value keeps the text already set by the layout.
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		}
		// The body is read from the extra key "context", not "content".
		String content = getIntent().getStringExtra("context");
		if (!TextUtils.isEmpty(content)) {
			contentText.setText(content);
		}
		findViewById(R.id.btn_close).setOnClickListener(
				new TiyanHelpCloseListener(TiyanHelpActivity.this));
	}

}
