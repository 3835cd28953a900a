/*
 * Declares an activity whose layout comes from its InjectActivity annotation and which does no
 * setup after its view is created.
 */
package com.wellarel.android.ui.adapter;

import com.wellarel.android.R;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

@InjectActivity(id = R.layout.activity_autotouzi)
public class AutoTouziActivity extends BaseActivity {

	@Override
	protected void onActivityViewCreated() {
	}
}
