/*
 * Activity that shows a progress bar and, once its view is created, posts a parameterless request
 * for the list of supported banks, with the reply going to a BankListListener built on this
 * activity.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

@InjectActivity(id = R.layout.bank_card_dialog)
public class BankListDialog extends BaseActivity {

	@ViewInject(R.id.bankcore_indicator)
	ListView bankListView;
	
	ArrayAdapter<String> bankAdapter;

	private ResponseListener bankListener = new BankListListener(this);
	
	@Override
	protected void onActivityViewCreated() {
		showLoadingProgressBar();
		// Unlike the other screens, this one sends the request without checking the network first.
		Request request = GenerateRequest.postSubmit("https://www.lending.example/service/v2/charge/surportbanks", null, null, null);
		goPost(bankListener, request);
	}
}
