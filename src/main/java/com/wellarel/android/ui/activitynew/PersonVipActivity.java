/*
 * Shows the member level from the application's user center, or returns to the main screen when
 * there is none.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.AppUtils;

/**
 * 
 * @功能描述 : 会员等级
 * 
 */
@InjectActivity(id = R.layout.activity_person_vip)
public class PersonVipActivity extends BaseActivity {

	@ViewInject(R.id.txt_pass)
	private TextView levelText;
	@ViewInject(R.id.txt_pass_result)
	private TextView levelValueText;

	@Override
	protected void onActivityViewCreated() {
		UserCenter user = RJSApplication.instance.getUserCenter();
		if (user == null) {
			AppUtils.backToMain(this);
		} else {
			// A level of "0" shows only the tips string; any other level, such as "2", shows the
			// VIP sentence with the raw level beside it. The constant comes first, so a null level
			// does not throw and goes to the else branch.
			if ("0".equals(user.user_level)) {
				levelText.setText(R.string.tips_vip_level);
			} else {
				levelText.setText("您的当前的会员等级是VIP");
				levelValueText.setText(user.user_level);
			}
		}
	}
}
