/*
 * Hosts a fragment chosen at run time by class name, shown through BaseFragmentActivity's
 * changeFragment. The two network callbacks it overrides do nothing.
 */
package com.wellarel.android.ui.activity;

import android.support.v4.app.Fragment;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseFragment;
import com.wellarel.android.ui.base.BaseFragmentActivity;

/**
 * Shows one fragment under the shared title bar, which takes the fragment's title. The intent
 * names the fragment's class under "fragment" (the older InvestFragment and BorrowFragment).
 */
@InjectActivity(id = R.layout.act_fragment_host)
public class FragmentHostActivity extends BaseFragmentActivity {

	@Override
	protected void onActivityViewCreated() {
		// Fragment.instantiate builds the class through its no-argument constructor. A missing
		// name, or a class that is not a BaseFragment, makes screen creation fail here.
		changeFragment((BaseFragment) Fragment.instantiate(this, getIntent().getStringExtra("fragment")));
	}

	@Override
	public void onSuccess(ResponseData responseData) {
	}

	@Override
	public void onError(ResponseData responseData) {
	}
}
