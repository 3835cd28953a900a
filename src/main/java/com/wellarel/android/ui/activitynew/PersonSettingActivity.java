/*
 * Settings screen that reads the user center from the application, shows the push switch state,
 * and sends each settings row to its own screen. When no user center is available it returns to
 * the main screen and attaches no push listeners. The stored "ischeck" flag both sets the check
 * box in setViews and decides whether the gesture password entry may be opened.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activity.PasswordManageActivity;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.AppUtils;
import com.wellarel.android.utils.ToastUtils;

@InjectActivity(id = R.layout.activity_person_setting)
public class PersonSettingActivity extends BaseActivity {

	UserCenter userCenter;

	@ViewInject(R.id.cb_setpush)
	private CheckBox pushSwitch;

	@ViewInject(R.id.txt_user_push_set)
	ImageView pushIcon;
	ResponseListener settingListener = new PushSettingListener(this);

	@Override
	protected void onActivityViewCreated() {
		userCenter = RJSApplication.instance.getUserCenter();
		if (userCenter == null) {
			AppUtils.backToMain(this);
		} else {
			// The tag keeps the on/off state as a Boolean beside the image: a push_set of 1 gives
			// true and the on image, any other value gives false and the off image.
			pushIcon.setTag(userCenter.push_set == 1);
			pushIcon.setImageResource(userCenter.push_set == 1 ? R.drawable.button_on : R.drawable.button_off);
			pushSwitch.setOnCheckedChangeListener(new PushCheckedChangeListener(this));
			pushIcon.setOnClickListener(new PushToggleClickListener(this));
		}
	}

	@Override
	public void setViews(SharedPreferences shares) {
		super.setViews(shares);
		// Defaults to unchecked when the preference was never stored.
		pushSwitch.setChecked(shares.getBoolean("ischeck", false));
	}

	@OnClick({ R.id.set_normal_pass_word, R.id.set_gesture_pass, R.id.set_about_version,
			R.id.set_person_manager, R.id.tv_login_psd_group})
	public void viewClick(View v) {
		switch (v.getId()) {
		case R.id.set_normal_pass_word: // 密码管理
			startActivity(new Intent(PersonSettingActivity.this,
					PasswordManageActivity.class));
			break;
		case R.id.set_person_manager: // 手势密码管理
			// Reads the same "ischeck" flag as setViews; when it is false, only a toast saying the
			// gesture password is not turned on is shown.
			if(shares.getBoolean("ischeck", false)){
				setGen(3,user.uid,user.username);
			}else{
				ToastUtils.showToast("您尚未开启手势密码");
			}
			
			break;
		case R.id.set_gesture_pass: // 用户信息设置
			startActivity(new Intent(PersonSettingActivity.this,
					UserInfoActivity.class));
			break;
		case R.id.set_about_version: // 关于
			startActivity(new Intent(PersonSettingActivity.this,
					PersonAboutActivity.class));
			break;
			
		case R.id.tv_login_psd_group: // 交易密码
			startActivity(new Intent(this,
					PersonChangePayPwd.class));
			break;
		
		}
	}

}
