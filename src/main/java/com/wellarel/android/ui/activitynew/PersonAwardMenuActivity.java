/*
 * Shows an award wallet screen backed by two server calls. When the application holds no user
 * center data, the user is sent back to the main screen. Otherwise two requests are fired: one for
 * user center data and one for the register envelope total. Their responses go to listener objects
 * built with this activity. Taps open either a card list or a cash-back page stored in the app's
 * private files directory.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.AppUtils;

import java.util.HashMap;

@InjectActivity(id = R.layout.activity_person_award_wallet)
public class PersonAwardMenuActivity extends BaseActivity {

	@ViewInject(R.id.total_view)
	TextView		totalView;
	@ViewInject(R.id.balance_view)
	TextView		balanceView;
	@ViewInject(R.id.amount_view)
	TextView		amountView;
	@ViewInject(R.id.count_view)
	TextView		countView;
	@ViewInject(R.id.rate_view)
	TextView		rateView;

	/**
	 * Both listeners are built once, with the activity, and reused for every request of their
	 * kind, so each can report back to this screen.
	 */
	private ResponseListener	userCenterListener	= new UserCenterListener(this);
	private ResponseListener	envelopeListener	= new PersonAwardMenuListener(this);

	/**
	 * Shows the progress bar, then posts the envelope-total request with only a "flag" parameter;
	 * the result is handled by envelopeListener.
	 */
	private void loadRegisterEnvelopeTotal()
	{
		showLoadingProgressBar();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("flag", "2");
		goPost(envelopeListener, GenerateRequest.postSubmit("https://api.lendco.example/service/v1/cashEnvelope/getRegisterEnvelopeTotal.json", params, null));
	}

	@Override
	protected void onActivityViewCreated()
	{
		// Without cached user center data neither request is sent, and the screen hands control
		// back to the main screen.
		if (RJSApplication.instance.getUserCenter() == null)
		{
			AppUtils.backToMain(this);
		}
		else
		{
			// The user center request goes through the application's sendRequest rather than this
			// activity's goPost, and asks for the reply as a UserCenter.
			RJSApplication.instance.sendRequest(userCenterListener, GenerateRequest.postSubmit("https://www.lendco.example/service/v2/user/usercenter", null, null, UserCenter.class));
			loadRegisterEnvelopeTotal();
		}
	}

	/**
	 * Five views are wired to this handler, but only the card and rule rows start anything; every
	 * other id falls through to default.
	 */
	@OnClick(value = { R.id.user_info_share_rel, R.id.user_info_unstock_rel, R.id.user_info_contract_rel, R.id.user_info_card_rel, R.id.user_info_ruler_rel })
	public void viewClick(View v)
	{
		Intent intent;
		switch (v.getId())
		{
		case R.id.user_info_card_rel:
			startActivity(new Intent(this, InterCardListActivity.class));
			break;
		case R.id.user_info_ruler_rel:
			intent = new Intent(this, GiftActivity.class);
			intent.putExtra("isValidate", true);
			String url = "file://" + getFilesDir() + "/www";
			intent.putExtra("website", url + "/cashback/cashback.html");
			startActivity(intent);

			break;

		default:
			break;
		}
	}
}
