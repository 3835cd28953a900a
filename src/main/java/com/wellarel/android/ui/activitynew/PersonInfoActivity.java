/*
 * Shows the user profile from the user center data held by the application, falling back to the
 * main screen when there is none. It fills the VIP expiry text, the user name and a level badge.
 * Taps open the related screens. The rename screen is started for result with request code 1, and
 * onActivityResult writes the new name into both the view and the held UserCenter object.
 */
package com.wellarel.android.ui.activitynew;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.AppUtils;

/**
 * 用户资料
 */
@InjectActivity(id = R.layout.activity_person_info)
public class PersonInfoActivity extends BaseActivity {

	@ViewInject(R.id.person_center_vip_tip)
	private TextView vipExpireText;

	@ViewInject(R.id.user_info_expire_time)
	private TextView vipTimeText;

	@ViewInject(R.id.total_view)
	private TextView nameText;

	@ViewInject(R.id.balance_view)
	private ImageView levelImage;

	private UserCenter userCenter;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the rename result (request code 1) is handled, and only on RESULT_OK; data is read
		// without a null check in that case.
		if (1 == requestCode && Activity.RESULT_OK == resultCode) {
			String name = data.getStringExtra("newname");
			nameText.setText(name);
			// Setting the status to 1 makes the username_status == 0 check in viewClick refuse any
			// later rename from this screen.
			userCenter.username_status = 1;
			userCenter.user_name = name;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onActivityViewCreated() {
		userCenter = RJSApplication.instance.getUserCenter();
		if (userCenter == null) {
			AppUtils.backToMain(this);
		} else {
			// A null or empty time_limit counts as no membership, and the "no VIP" string is shown
			// instead.
			if (userCenter.time_limit != null
					&& !"".equals(userCenter.time_limit)) {
				vipExpireText.setText("您的会员有效期至");
				vipTimeText.setText(userCenter.time_limit);
			} else {
				vipExpireText.setText(R.string.person_center_vip_no);
			}
			nameText.setText(userCenter.user_name);

			// Only levels "1" to "4" change the badge; "0", null, or a value such as "5" leave the
			// image as the layout defines it.
			if (!"0".equals(userCenter.user_level)) {
				if ("1".equals(userCenter.user_level)) {
					this.levelImage.setImageResource(R.drawable.vip1);
				} else if ("2".equals(userCenter.user_level)) {
					this.levelImage.setImageResource(R.drawable.vip2);
				} else if ("3".equals(userCenter.user_level)) {
					this.levelImage.setImageResource(R.drawable.vip3);
				} else if ("4".equals(userCenter.user_level)) {
					this.levelImage.setImageResource(R.drawable.vip4);
				}
			}
		}
	}

	@OnClick(value = { R.id.user_info_share_rel, R.id.user_info_unstock_rel,
			R.id.user_info_contract_rel, R.id.user_info_card_rel, R.id.user_info_ruler_rel,
			R.id.user_info_modify_nickname, R.id.user_info_invite })
	public void viewClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.user_info_share_rel:
			startActivity(new Intent(this, PersonInvestMenuActivity.class));
			break;
		case R.id.user_info_unstock_rel:
			startActivity(new Intent(this, PersonAwardMenuActivity.class));
			break;
		case R.id.user_info_contract_rel:
			// the user name can only be changed while it has not been changed yet
			if (userCenter.username_status == 0) {
				intent = new Intent(this, PaersonUserNameChangeActivity.class);
				intent.putExtra("username", userCenter.user_name);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.user_info_card_rel:
			startActivity(new Intent(this, PersonVipActivity.class));
			break;
		case R.id.user_info_ruler_rel:
			startActivity(new Intent(this, UserInfoActivity.class));

			break;
		case R.id.user_info_modify_nickname:
			startActivity(new Intent(this, PersonSettingActivity.class));

			break;
		case R.id.user_info_invite:
			intent = new Intent(this, WebActivity.class);
			// The invite page loads from the www folder in the private files directory, and
			// isValidate is passed as false.
			String url = "file://" + getFilesDir() + "/www";
			intent.putExtra("website", url + "/activity/invitefriend/mshare.html");
			intent.putExtra("title", "邀请好友");
			intent.putExtra("isValidate", false);
			intent.putExtra("myfriend", "我的邀请");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
