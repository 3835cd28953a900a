/*
 * Builds one TextView when the view is created and fills it from a raw resource, read whole into
 * memory and decoded as UTF-8. The layout's container holds the view.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The quick-invest rules: the text of the raw resource named by the "texts" extra (the rules file
 * by default), shown in the text screen's layout.
 */
@InjectActivity(id = R.layout.activity_textshow)
public class QuickInvertLawActivity extends BaseActivity {
	@ViewInject(R.id.layout_texts)
	private LinearLayout container;

	@Override
	protected void onActivityViewCreated() {
		TextView content = new TextView(this);
		// A caller may pass another raw resource id in "texts"; without it the quick-invest rules
		// are shown.
		content.setText(readRaw(getIntent().getIntExtra("texts", R.raw.quickinvest_ruledetail)));
		container.addView(content);
	}

	private String readRaw(int id) {
		InputStream in = getResources().openRawResource(id);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// Copies up to 1024 bytes at a time; read returns -1 at the end of the stream, which
			// ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			// Decoding runs once on the whole byte array, so a multi-byte character split across
			// two reads still decodes correctly.
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			// A failed read shows empty text instead of closing the screen.
			return "";
		} finally {
			try {
				// Runs on every path, including after a failed read.
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
