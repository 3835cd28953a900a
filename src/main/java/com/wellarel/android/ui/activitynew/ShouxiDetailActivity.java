/*
 * Lists investment interest records by tab and shows a separate summary for one of the tabs. The
 * type field chooses the data. Types 0 and 1 post the paged interest request with page_no and
 * flag, and ShouxiDetailDataListener gets the reply. Type 2 posts the census request with no
 * parameters, and DaishouDetailDataListener gets that reply. setClick resets pageNo, switches type
 * and reloads. ShouxiDetailPullListener is attached to the PushListView for pull refresh and load
 * more. finishRefresh and hideList are package-visible helpers that are not called in this class.
 * goPost is overridden to send each request straight through the application object.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.HSCash;
import com.wellarel.android.eneitynew.Daishou;
import com.wellarel.android.eneitynew.DaishouList;
import com.wellarel.android.eneitynew.ShouxiList;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.adapternew.DaishouAdapter;
import com.wellarel.android.ui.adapternew.ShouxiAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.widget.push.PushListView;

import java.util.ArrayList;
import java.util.List;

@InjectActivity(id = R.layout.activity_shouxi_detail)
public class ShouxiDetailActivity extends BaseActivity {
	@ViewInject(R.id.txt_tyan)
	TextView totalText;
	@ViewInject(R.id.txt_all_tab)
	TextView allTab;
	@ViewInject(R.id.txt_long_tab)
	private TextView tabThree;
	@ViewInject(R.id.txt_short_tab)
	private TextView tabOne;
	@ViewInject(R.id.txt_six_tab)
	private TextView tabFour;
	@ViewInject(R.id.shouxi_list)
	PushListView pushList;
	@ViewInject(R.id.txt_month_tab)
	TextView tabTwo;

	/**
	 * A 1-based page index sent as page_no. It is set to 1 at start and on each tab tap.
	 */
	int pageNo;

	/**
	 * Holds 0, 1 or 2, and chooses both which tab is highlighted and which request loadData sends.
	 */
	int type;

	int pageSize;
	List<HSCash> shouxiItems;
	List<Daishou> daishouItems;
	ShouxiAdapter shouxiAdapter;
	DaishouAdapter daishouAdapter;
    private ResponseListener shouxiListener = new ShouxiDetailDataListener(ShouxiDetailActivity.this);

	final void loadData() {
		Bundle paras = new Bundle();

		// type 2 loads the unpaged summary, the others the paged interest list
		if (type == 2) {
			goPost(daishouListener, GenerateRequest.postSubmit("https://www.loan-platform.example/service/v2/invest/census", null, null, DaishouList.class));
		} else {
			// For example, the third page of type 1 is requested with page_no "3" and flag "1".
			paras.putString("page_no", pageNo + "");
			paras.putString("flag", type + "");
			goPost(shouxiListener, GenerateRequest.postSubmit("https://www.loan-platform.example/service/v2/invest/interests", paras, new String[] { "page_no", "flag" }, ShouxiList.class));
		}
	}

	final void finishRefresh() {

		// Stops both the refresh and the load-more indicators, since either kind of pull may have
		// started the request.
		pushList.stopRefresh();
		pushList.stopLoadMore();

	}
	final void hideList(){
		pushList.setVisibility(View.GONE);
	}
	/**
	 * Recolors only tabOne, tabThree and tabFour. The active one gets the base color and the other
	 * two the secondary text color. A type outside 0 to 2 changes nothing.
	 */
	private void updateTabColors() {
		switch (type) {
		case 0:
			tabOne.setTextColor(getResources().getColor(R.color.base_base_color));
			tabThree.setTextColor(getResources().getColor(R.color.common_text_color_s));
			tabFour.setTextColor(getResources().getColor(R.color.common_text_color_s));
			break;
		case 1:
			tabOne.setTextColor(getResources().getColor(R.color.common_text_color_s));
			tabThree.setTextColor(getResources().getColor(R.color.base_base_color));
			tabFour.setTextColor(getResources().getColor(R.color.common_text_color_s));
			break;
		case 2:
			tabOne.setTextColor(getResources().getColor(R.color.common_text_color_s));
			tabThree.setTextColor(getResources().getColor(R.color.common_text_color_s));
			tabFour.setTextColor(getResources().getColor(R.color.base_base_color));
			break;
		}
	}

	private void initList() {
		updateTabColors();
		pushList.setOnRefreshListener(new ShouxiDetailPullListener(
				ShouxiDetailActivity.this));
		pushList.setOnItemClickListener(new ShouxiDetailItemClickListener(
				ShouxiDetailActivity.this));

		// Pull refresh and load more are both enabled before the list's first refresh is started.
		pushList.setPullLoadEnable(true);
		pushList.setPullRefreshEnable(true);
		pushList.startRefresh();
	}

	@OnClick({ R.id.txt_short_tab, R.id.txt_long_tab, R.id.txt_six_tab })
	public void setClick(View v) {
		// pageNo is reset before the type check, so tapping the active tab returns early but still
		// sets pageNo back to 1.
		pageNo = 1;
		switch (v.getId()) {
		case R.id.txt_long_tab:
			if (type != 1) {
				type = 1;
			} else {
				return;
			}
			break;
		case R.id.txt_short_tab:
			if (type != 0) {
				type = 0;
			} else {
				return;
			}
			break;
		case R.id.txt_six_tab:
			if (type != 2) {
				type = 2;
			} else {
				return;
			}
			break;
		}
		updateTabColors();
		loadData();
	}

    @Override
    public void goPost(ResponseListener listener, Request request) {
        RJSApplication.instance.sendRequest(listener, request);

    }
	@Override
	protected void onActivityViewCreated() {
		// Starts on the first page of type 0.
		pageNo = 1;
		type = 0;
		pageSize = 1;
		// The lists are created only when they are null, so a second run of this method keeps any
		// existing items.
		if (shouxiItems == null) {
			shouxiItems = new ArrayList<HSCash>();
		}
		if (daishouItems == null) {
			daishouItems = new ArrayList<Daishou>();
		}
		initList();
		shouxiAdapter = new ShouxiAdapter(ShouxiDetailActivity.this, shouxiItems);
		daishouAdapter = new DaishouAdapter(ShouxiDetailActivity.this, daishouItems);
		// Only the interest adapter is attached here. daishouAdapter is built but is not set on
		// the list in this class.
		pushList.setAdapter(shouxiAdapter);
	}

	private ResponseListener daishouListener = new DaishouDetailDataListener(ShouxiDetailActivity.this);


}
