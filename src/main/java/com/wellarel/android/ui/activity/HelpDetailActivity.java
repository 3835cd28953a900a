/*
 * Shows one help article. The title comes from the "item" extra, and the body is fetched with a
 * content request keyed by the "id" extra. HelpDetailResponseListener handles the reply into a
 * JavaScript-enabled WebView. Without a network, a toast and the error layout are shown and no
 * request is sent.
 */
package com.wellarel.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

@InjectActivity(id = R.layout.activity_help_detail)
public class HelpDetailActivity extends BaseActivity {
	@ViewInject(R.id.tv_item)
	private TextView titleView;

	@ViewInject(R.id.wv_content)
	WebView contentWebView;

	@ViewInject(R.id.empty_layout)
	private LinearLayout errorLayout;
	ResponseListener contentListener = new HelpDetailResponseListener(this);

	private String itemTitle;
	private int helpId;

	private void showErrorLayout() {
		errorLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityViewCreated() {
		Intent intent = getIntent();
		// The request below reads the extra again with default 1, so a launch without "id" asks
		// for item 1 while helpId holds 0.
		helpId = intent.getIntExtra("id", 0);
		itemTitle = intent.getStringExtra("item");
		titleView.setText(itemTitle);
		contentWebView.getSettings().setJavaScriptEnabled(true);
		contentWebView.setWebChromeClient(new WebChromeClient());
		boolean isNetConn = NetworkUtils2.isNetworkConnected();
		if (isNetConn) {
			showLoadingProgressBar();
			// The loading bar shown just before is closed by the response listener, not here.
			RJSApplication.instance.sendRequest(contentListener, GenerateRequest
					.getHelpContent(getIntent().getIntExtra("id", 1) + ""));
		} else {
			ToastUtils.showToast(R.string.common_network_error);
			showErrorLayout();
		}
	}
}
