/*
 * JavaScript interface for an online customer-service chat page. Page events change the title bar
 * text, show toasts, or close the host Activity. The title bar can be passed in; when it is null,
 * it is looked up by the web_head_top view id on first use.
 */
package com.wellarel.android.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.wellarel.android.R;
import com.wellarel.android.ui.widget.TitleBar;

public class WebChatBridge {
	Activity activity;
	private WebView webView;

	public WebChatBridge(Activity activity, WebView webView, TitleBar titleBar) {
		this.titleBar = titleBar;
		this.activity = activity;
		this.webView = webView;
	}

	/**
	 * Null from the constructor is allowed; setTitle fills it from the Activity's layout.
	 */
	TitleBar titleBar;

	private void setTitle(String title) {
		if (titleBar == null) {
			titleBar = (TitleBar) activity.findViewById(R.id.web_head_top);
		}
		// Page calls arrive on the JavaBridge thread; views change on the UI thread.
		activity.runOnUiThread(() -> titleBar.setTitle(title));
	}

	// 切换聊天面板状态
	@JavascriptInterface
	public void changeChatStatus(String status) {
		// A null or empty status leaves the title unchanged. W, C and E each pick their own title,
		// and any other value picks a general one.
		if (status != null && !status.equals("")) {
			if (status.equals("W")) {
				setTitle("等待接通");
			} else if (status.equals("C")) {
				setTitle("接通对话");
			} else if (status.equals("E")) {
				setTitle("结束对话");
			} else {
				setTitle("在线客服");
			}
		}
	}

	// 切换评价面板状态
	@JavascriptInterface
	public void changeEvalStatus(String status) {
		if (status != null && !status.equals("")) {
			// Status 1 shows a thank-you toast and closes the chat screen; 0 and every other value
			// do nothing.
			if (status.equals("1")) {
				activity.runOnUiThread(() -> ToastUtils.showToast("感谢您对本次服务的评价！"));
				activity.finish();
			} else if (status.equals("0")) {

			}
		}
	}

	// 关闭聊天
	@JavascriptInterface
	public void closeChat(String ifShowEval) {
		// -1 clicks the page's closeChatBtn element through script, leaving the closing to the
		// page. Every other value, including null, finishes the Activity at once.
		if (ifShowEval != null && !ifShowEval.equals("")
				&& ifShowEval.equals("-1")) {
			webView.post(() -> webView.loadUrl("javascript:document.getElementById('closeChatBtn').click();"));
		} else {
			activity.finish();
		}
	}

	// 返回上级
	@JavascriptInterface
	public void backPage(String action) {

	}

	// 转为开启/关闭提示音
	@JavascriptInterface
	public void switchSoundTip(String isOpen) {
		// Only the exact text true counts as on; null, empty and any other value show the
		// sound-off toast.
		if (isOpen != null && !isOpen.equals("") && isOpen.equals("true")) {
			activity.runOnUiThread(() -> ToastUtils.showToast("已开启提示音"));
		} else {
			activity.runOnUiThread(() -> ToastUtils.showToast("已关闭提示音"));
		}
	}

	// 消息提示
	@JavascriptInterface
	public void newMsg(String msg) {
		// Every new message sets the same fixed title, whatever its content.
		setTitle("您有新的消息");
	}
}
