/*
 * Shows an online customer-service chat page in a WebView with JavaScript turned on. Two bridges
 * are exposed to the page: one is given the title bar and the other the chat URL. A back press
 * clicks the page's close-chat button instead of leaving the screen.
 */
package com.wellarel.android.ui.activitynew;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.wellarel.android.R;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.JsBridge;
import com.wellarel.android.utils.WebChatBridge;

@InjectActivity(id = R.layout.live800)
public class live800WebView extends BaseActivity {

	public WebView webView;
	
	@Override
	@SuppressLint("NewApi")
	protected void onActivityViewCreated() {

		bar.setTitle("在线客服");
		webView = (WebView) findViewById(R.id.live800_WebView);
		webView.getSettings().setJavaScriptEnabled(true);
		// The second argument of each call is the global name under which the page's scripts reach
		// that bridge, so a rename must be matched in those scripts.
		webView.addJavascriptInterface(new WebChatBridge(this,webView,bar), "Live800PageConnector");
		webView.addJavascriptInterface(new JsBridge(this,webView,"https://v2.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&jid=YOUR_JID&s=1"), "app");

		webView.loadUrl("https://v2.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&jid=YOUR_JID&s=1");
		webView.setWebViewClient(new Live800WebViewClient(this));
	}

	@Override
	public void onBackPressed(){
		// webView is null until onActivityViewCreated runs. This override never calls super, so a
		// back press on its own never finishes the activity.
		if(webView != null){
			webView.loadUrl("javascript:document.getElementById('closeChatBtn').click();");			
		}
	}
	
}
