/*
 * A bottom action-sheet dialog with confirm and cancel buttons. Clicks go to two listener classes,
 * which read the package-visible callback fields and then dismiss the dialog.
 */
package com.wellarel.android.ui.fragmentnew;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;

import com.wellarel.android.R;

public class ActionSheetDialog extends Dialog {
	private Button confirmButton;
	private Button cancelButton;
	/**
	 * Read by ActionSheetCancelListener; if it stays null, cancel only dismisses the dialog.
	 */
	CancelCallback cancelCallback ;
	ConfirmCallback confirmCallback ;
	public ActionSheetDialog(Context context) {
		this(context, R.style.ActionSheetDialogStyle);
	}
	
	public ActionSheetDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setConfirmCallback(ConfirmCallback callback) {
		confirmCallback = callback;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The buttons exist only after this layout is set, so the listeners are attached here and
		// not in the constructor.
		setContentView(R.layout.dialog_jiaxika_bottom);
		confirmButton = (Button)findViewById(R.id.actionsheet_confirm);
		cancelButton = (Button)findViewById(R.id.actionsheet_cancel);
		
		cancelButton.setOnClickListener(new ActionSheetCancelListener(this));
		confirmButton.setOnClickListener(new ActionSheetConfirmListener(this));
		
		// Stretches the window to full width and pins it to the bottom edge so it shows as a
		// sheet.
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		getWindow().setAttributes(attributes);
	}
	
	@Override
	public void show() {
		super.show();
	}
}
