/*
 * Dialog that shows a title, subtitle, optional hint and up to two text buttons, all filled from
 * strings given to the constructor. The view is built in onCreate, so nothing is inflated until
 * the dialog is first created. Both buttons share ConfirmDialogClickListener, which reads the
 * listener field at click time and calls onConfirm or onCancel. The dialog does not dismiss itself
 * on a tap, so the listener decides that. setListener must be called before a button can be
 * tapped, because the click path calls the listener without checking for null.
 */
package com.wellarel.android.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellarel.android.R;

public class ConfirmDialog extends Dialog {

	// 上下文对象
	private Context context;
	// 对话框标题文本
	private String titleText;
	/**
	 * Set on the subtitle view in every case in buildContent, unlike the other strings, which are
	 * applied only when non-empty.
	 */
	private String subtitleText;
	// 确定按钮文本
	private String messageText;
	// 取消按钮文本
	private String negativeText;
	// 对话框按钮点击监听事件回调接口
	ConfirmDialogListener listener;
	/**
	 * Overwritten by the constructor; a null or empty hint leaves the hint view's visibility as
	 * the layout defines it.
	 */
	private String hintText = "";
	/**
	 * True selects alertdialognew2, false alertdialognew; both layouts must contain the five view
	 * ids looked up in buildContent.
	 */
	boolean useAltLayout = false;

	/**
	 * Package-visible and set in buildContent, so it stays null until the dialog has been created.
	 */
	TextView positiveButton;

	public ConfirmDialog(Context context, String title, String subtitle,
			String message, String negativeText, String hint, boolean useAltLayout) {
		// The Dialog_Fullscreen style is applied here; buildContent later narrows the window
		// width.
		super(context, R.style.Dialog_Fullscreen);
		this.context = context;
		this.titleText = title;
		this.messageText = message;
		this.negativeText = negativeText;
		this.subtitleText = subtitle;
		this.hintText = hint;
		this.useAltLayout = useAltLayout;
	}

	public void buildContent() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = null;
		if (useAltLayout) {
			layout = inflater.inflate(R.layout.alertdialognew2, null);
		} else {
			layout = inflater.inflate(R.layout.alertdialognew, null);
		}
		this.setContentView(layout);
		// 声明对话框标题文本组件
		TextView title = (TextView) layout.findViewById(R.id.alertdialog_title);
		// 声明对话框确定按钮组件
		positiveButton = (TextView) layout
				.findViewById(R.id.alertdialog_positive_button);
		// 声明对话框取消按钮组件
		TextView negativebButton = (TextView) layout
				.findViewById(R.id.alertdialog_negative_button);
		// 声明对话框内容文本组件
		TextView subtitle = (TextView) layout
				.findViewById(R.id.alertdialog_subtitle);
		TextView hint = (TextView) layout.findViewById(R.id.alertdialog_hint);
		subtitle.setText(subtitleText);
		// A null or empty message keeps the positive button's text from the layout.
		if (messageText != null && !messageText.equals("")) {
			positiveButton.setText(messageText);
		}
		if (titleText != null && !titleText.equals("")) {
			title.setText(titleText);
			title.setVisibility(View.VISIBLE);
		} else {
			title.setVisibility(View.GONE);
		}
		if (negativeText != null && !negativeText.equals("")) {
			negativebButton.setText(negativeText);
			negativebButton.setVisibility(View.VISIBLE);
		} else {
			negativebButton.setVisibility(View.GONE);
		}
		// There is no else branch, so without a hint the view keeps whatever visibility the layout
		// gives it.
		if (hintText != null && !hintText.equals("")) {
			hint.setVisibility(View.VISIBLE);
			hint.setText(hintText);
		}

		// Each button gets its own listener instance, and both route by view id back to this
		// dialog.
		positiveButton.setOnClickListener(new ConfirmDialogClickListener(this));
		negativebButton
				.setOnClickListener(new ConfirmDialogClickListener(this));
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// The width is 90% of the screen width, truncated to an int; for example, 1080 px gives
		// 972 px.
		lp.width = (int) (d.widthPixels * 0.9); // 宽度设置为屏幕的0.9
		// The modified attributes only take effect once they are written back to the window.
		dialogWindow.setAttributes(lp);
	}

	public void setListener(ConfirmDialogListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		buildContent();

	}
}
