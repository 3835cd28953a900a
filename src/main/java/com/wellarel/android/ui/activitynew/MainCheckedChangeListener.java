/*
 * Switches the main pager when a tab radio button is checked, reading the target page index from
 * the button's string tag.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.utils.SessionStore;

class MainCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;

	MainCheckedChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击tab
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton rb = (RadioButton) group
				.findViewById(checkedId); // 当前tab
		int selectItem = Integer.parseInt((String) rb.getTag());
		// 未登录时点击个人中心，跳转到登录页
		if (selectItem == 3 && !SessionStore.isLoggedIn()) {
			Intent intent = new Intent(
					this.activity,
					LoginActivity.class);
			this.activity.startActivity(intent);
			((RadioButton) group.findViewWithTag(String.valueOf(
					this.activity.viewPager.getCurrentItem()))).setChecked(true);
		} else {
			rb.setChecked(true);
			this.activity.viewPager.setCurrentItem(
					selectItem, false);
		}

	}

}
