/*
 * Balance screen that shows the "money" string from the launching intent as it is, unformatted,
 * with two buttons that open the recharge screen and the withdrawal list.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

/**
 * 
 * @功能描述 : 我的余额
 * 
 */
@InjectActivity(id = R.layout.activity_self_center_surplus)
public class PersonSurplusActvity extends BaseActivity {

	@ViewInject(R.id.canyu_jindu)
	private TextView moneyText;

	@Override
	protected void onActivityViewCreated() {
		// If the extra is absent, getStringExtra returns null and the text view shows nothing.
		moneyText.setText(this.getIntent().getStringExtra("money"));
	}

	@OnClick({ R.id.clearlist, R.id.self_cencer_rechare })
	public void viewClick(View v) {
		switch (v.getId()) {
		case R.id.self_cencer_rechare:
			// 充值
			startActivity(new Intent(PersonSurplusActvity.this,UserRechargeActivity.class));
			break;

		case R.id.clearlist:
			// 提现
			startActivity(new Intent(PersonSurplusActvity.this,TixianListActivity.class));
			break;

		// Any other clicked view does nothing.
		default:
			break;
		}
	}
}
