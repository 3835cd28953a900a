/*
 * Shows the wallet summary. On view creation it shows the progress bar and requests account info
 * as a UserYue. The response goes to MoneyInfoListener, which is built with this activity. The
 * five text views and the userYue field are package-visible. The two rows open the recharge list
 * and the withdrawal list.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.UserYue;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

/**
 * 个人中心--我的钱包
 */
@InjectActivity(id = R.layout.activity_person_money)
public class PersonInfoMoneyActivity extends BaseActivity {

	@ViewInject(R.id.total_view)
	TextView totalText;
	@ViewInject(R.id.balance_view)
	TextView balanceText;
	@ViewInject(R.id.amount_view)
	TextView frozenText;
	@ViewInject(R.id.count_view)
	TextView investText;
	@ViewInject(R.id.rate_view)
	TextView interestText;

	UserYue userYue;

	private ResponseListener yueListener = new MoneyInfoListener(this);

	private void loadAccountInfo() {
		showLoadingProgressBar();
		// No parameters are sent; the reply is parsed as UserYue.
		goPost(yueListener, GenerateRequest.postSubmit("https://www.lendco.example/service/v2/capital/accountinfo", null, null, UserYue.class));
	}

	@Override
	protected void onActivityViewCreated() {
		loadAccountInfo();
	}

	/**
	 * Only the two wallet rows are wired; each opens its list screen without extras.
	 */
	@OnClick(value = { R.id.user_info_share_rel, R.id.user_info_unstock_rel})
	public void viewClick(View v) {
		switch (v.getId()) {
		case R.id.user_info_share_rel:
			startActivity(new Intent(this, UserChongzhiListActivity.class));

			break;
		case R.id.user_info_unstock_rel:
			startActivity(new Intent(this, TixianListActivity.class));

			break;
		default:
			break;
		}
	}
}
