/*
 * Investment menu that reads the application's user center data once and routes taps to investment
 * screens. If that data is absent, the user is sent back to the main screen. Some cases check
 * permission values on the held UserCenter, where -1 means the feature is not open to the user.
 * The debt-transfer entry opens a local web page with a title and validation flag.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.AppUtils;
import com.wellarel.android.utils.ToastUtils;

@InjectActivity(id = R.layout.activity_person_invest_wallet)
public class PersonInvestMenuActivity extends BaseActivity {

	UserCenter userCenter;

	@Override
	protected void onActivityViewCreated() {
		// The later permission checks read userCenter directly, so they depend on this value being
		// non-null.
		userCenter = RJSApplication.instance.getUserCenter();
		if (userCenter == null) {
			AppUtils.backToMain(this);
		}
	}

	@OnClick(value = { R.id.user_info_share_rel, R.id.user_info_unstock_rel, R.id.user_info_chengshu })
	public void viewClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.user_info_share_rel:
			startActivity(new Intent(PersonInvestMenuActivity.this, PersonShouXiDetailActivity.class));
			
			
			break;
		case R.id.user_info_unstock_rel:
			startActivity(new Intent(this, InvestHistoryActivity.class));

			break;
		case R.id.user_info_contract_rel:
			startActivity(new Intent(this, AutoTouziActivity.class));

			break;
		case R.id.user_info_card_rel:
			// Only -1 blocks the entry and shows the VIP3 notice; any other value opens the
			// auto-reservation screen.
			if (userCenter.auto_pre_set == -1) {
				ToastUtils.showToast("您还不是VIP3及以上等级的用户，还未开通自动预约设置权限。");
			} else {
				startActivity(new Intent(this, AutoYuYue2Activity.class));
			}

			break;
		case R.id.user_info_ruler_rel:
			// Same gate as auto-reservation: -1 shows the notice, any other value opens the
			// one-key investment screen.
			if (userCenter.one_key_invest_set == -1 ) {
				ToastUtils.showToast("您还不是VIP3及以上等级的用户，还未开通一键投标设置权限。");
			} else {
				startActivity(new Intent(this, UserQueklyInvertActivity.class));
			}

			break;
		case R.id.user_info_modify_nickname:
			startActivity(new Intent(this, PersonContractActivity.class));
			break;
		case R.id.user_info_chengshu:
			// The debt-transfer page is loaded from www/zqzr/index.html under the private files
			// directory, with the title "债权转让" and isValidate set to true.
			intent = new Intent(this, ZqzrActivity.class);
			intent.putExtra("title", "债权转让");
			intent.putExtra("isValidate", true);
			String url = "file://" + getFilesDir() + "/www";
			intent.putExtra("website", url + "/zqzr/index.html");
			startActivity(intent);
			
			break;
		default:
			break;
		}
	}
}
