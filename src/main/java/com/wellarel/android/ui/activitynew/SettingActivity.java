/*
 * Account settings screen built from the user record held by the application object.
 * onActivityViewCreated fills in the name, VIP badge and one-key invest status, or returns to the
 * main screen when there is no record. viewClick routes each row to its screen, and blocks auto
 * appointment and one-key invest with a toast when their flags are -1. A name change returns
 * through onActivityResult with request code 1 and is written into the user record. Logout clears
 * the session and the pattern flag, logs out of any valid QQ session, sends two local login-change
 * broadcasts and returns to MainActivity.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activity.GeneratorActivity;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.AppUtils;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;
import com.tencent.tauth.Tencent;

@InjectActivity(id = R.layout.activityn_setting)
public class SettingActivity extends BaseActivity {
	@ViewInject(R.id.txt_name)
	private TextView nameText;
	@ViewInject(R.id.img_vip_level)
	private ImageView levelIcon;
	@ViewInject(R.id.txt_vip)
	private TextView validityText;
	@ViewInject(R.id.txt_vip_time)
	private TextView levelText;
	@ViewInject(R.id.txt_auto_set)
	private TextView autoInvestText;


	private Tencent tencent;

	private UserCenter user;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 belongs to the rename screen started from layout_name. The returned data
		// is read only when that screen reported RESULT_OK.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			String newName = data.getStringExtra("newname");
			nameText.setText(newName);
			// Setting username_status to 1 blocks a second rename, because layout_name opens the
			// rename screen only while the status is 0.
			user.username_status = 1;
			user.user_name = newName;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick({R.id.layout_vip_one_key_invest, R.id.layout_name, R.id.layout_vip, R.id.layout_contract, R.id.layout_manage, R.id.layout_auto_touzi, R.id.layout_auto_appoint, R.id.btn_login_out})
	public void viewClick(View v) {
		switch (v.getId()) {
		case R.id.layout_name:
			// Any status other than 0 makes the tap do nothing.
			if (user.username_status == 0) {
				Intent intent = new Intent(SettingActivity.this, PaersonUserNameChangeActivity.class);
				intent.putExtra("username", user.user_name);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.layout_vip:
			startActivity(new Intent(SettingActivity.this, PersonVipActivity.class));
			break;
		case R.id.layout_contract:
			startActivity(new Intent(SettingActivity.this, PersonContractActivity.class));
			break;
		case R.id.layout_manage:
			startActivity(new Intent(SettingActivity.this, PersonSettingActivity.class));
			break;
		case R.id.btn_login_out:
			SessionStore.clearSession();
			GeneratorActivity.patternVerified = false;
			// tencent is checked for null because it is created only in onActivityViewCreated. It
			// logs out only when its session is still valid.
			if (tencent != null && tencent.isSessionValid()) {
				tencent.logout(SettingActivity.this);
			}
			// Sends two separate local broadcasts, one for each action string. Only receivers
			// registered with LocalBroadcastManager in this process get them.
			Intent intent = new Intent("com.wellarel.android.MainFragment.LOGIN_CHANGE");
			LocalBroadcastManager.getInstance(SettingActivity.this).sendBroadcast(intent);
			intent = new Intent("com.wellarel.android.ui.fragmentnew.WebFragment.ACTION_LOG_CHANGE");
			LocalBroadcastManager.getInstance(SettingActivity.this).sendBroadcast(intent);
			intent = new Intent(SettingActivity.this, MainActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in the
			// task, and finish also closes this screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
			
		case R.id.layout_auto_touzi:
			startActivity(new Intent(SettingActivity.this, AutoTouziActivity.class));
			break;
			
		case R.id.layout_auto_appoint:
			// A value of -1 marks users without this right. Any other value opens the screen.
			if (user.auto_pre_set == -1) {
				ToastUtils.showToast("您还不是VIP3及以上等级的用户，还未开通自动预约设置权限。");
			} else {
				startActivity(new Intent(SettingActivity.this, AutoYuYue2Activity.class));
			}
			break;

		case R.id.layout_vip_one_key_invest:
			if (user.one_key_invest_set == -1) {
				ToastUtils.showToast("您还不是VIP3及以上等级的用户，还未开通一键投标设置权限。");
			} else {
				startActivity(new Intent(SettingActivity.this, UserQueklyInvertActivity.class));
			}
			break;
		}
	}
	
	@Override
	protected void onActivityViewCreated() {
		// The Tencent instance is used in this class only to log out of a QQ session when the user
		// logs out.
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", RJSApplication.getAppContext());
		user = RJSApplication.instance.getUserCenter();
		// With no user record, the screen returns to the main screen and leaves every field
		// unfilled.
		if (user == null) {
            AppUtils.backToMain(SettingActivity.this);
		} else {
			nameText.setText(user.user_name);
			// user_level is compared as a string. Levels "1" to "4" each get their badge. Any
			// other value, null included, hides the badge and the validity text and shows the
			// plain-user label instead.
			if ("1".equals(user.user_level)) {
				levelIcon.setImageResource(R.drawable.ic_v1n);
			} else if ("2".equals(user.user_level)) {
				levelIcon.setImageResource(R.drawable.ic_v2n);
			} else if ("3".equals(user.user_level)) {
				levelIcon.setImageResource(R.drawable.ic_v3n);
			} else if ("4".equals(user.user_level)) {
				levelIcon.setImageResource(R.drawable.ic_v4n);
				// Only level "4" shows a validity date, and only when time_limit is neither null
				// nor empty.
				if (user.time_limit != null && !"".equals(user.time_limit)) {
					validityText.setText("有效期至" + user.time_limit);
				}
			} else {
				levelIcon.setVisibility(View.GONE);
				validityText.setVisibility(View.GONE);
				levelText.setVisibility(View.VISIBLE);
				levelText.setText("普通用户");
			}
			
			// Values other than -1, 0 and 1 leave the text as the layout set it.
			if (user.one_key_invest_set == -1) {
				autoInvestText.setText("您还不是VIP3以上的用户");
			} else if (user.one_key_invest_set == 0) {
				autoInvestText.setText("关闭");
			} else if (user.one_key_invest_set == 1) {
				autoInvestText.setText("开启");
			}
		}
	}

}
