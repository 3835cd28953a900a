/*
 * Shows a string-array resource as a numbered list, with one horizontal row per entry made of a
 * number prefix and the entry text. The array id comes from the "texts" extra and defaults to
 * suggestions_normal when that extra is absent.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

@InjectActivity(id = R.layout.activity_textshow)
public class TextActivity extends BaseActivity {
	@ViewInject(R.id.layout_texts)
	private LinearLayout container;

	@Override
	protected void onActivityViewCreated() {
		// The extra must be a string-array resource id. Any other id makes getStringArray throw
		// Resources.NotFoundException.
		String[] texts = getResources().getStringArray(
				getIntent().getIntExtra("texts", R.array.suggestions_normal));
		for (int i = 0; i < texts.length; i++) {
			LinearLayout oneLayout = new LinearLayout(TextActivity.this);
			oneLayout.setOrientation(LinearLayout.HORIZONTAL);
			TextView head = new TextView(TextActivity.this);
			// Numbering starts at 1, so the first entry shows "1、" and the fifth "5、".
			head.setText((i + 1) + "、");
			TextView content = new TextView(TextActivity.this);
			content.setText(texts[i]);
			oneLayout.addView(head);
			oneLayout.addView(content);
			container.addView(oneLayout);
		}
		container.invalidate();
	}
}
