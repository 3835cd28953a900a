/*
 * Opens a confirm dialog before a username change. The dialog's message embeds the trimmed new
 * name and warns that the name can be changed only once. UserNameConfirmCallback handles the
 * dialog's buttons and sends the change.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.view.View;

import com.wellarel.android.ui.fragment.QueryDialog;

class UserNameChangeClickListener implements View.OnClickListener {

	final PaersonUserNameChangeActivity activity;

	UserNameChangeClickListener(PaersonUserNameChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("title", "提示");
		bundle.putString("message", "用户名只能修改一次，确定要把用户名修改成:"
				+ activity.nameInput.getText().toString().trim());
		bundle.putString("btn_pos", "确定");
		bundle.putString("btn_neg", "取消");
		QueryDialog dialog = QueryDialog.getInstance(bundle);
		dialog.setOnBtnClick(new UserNameConfirmCallback(this));
		dialog.show(activity.getSupportFragmentManager(), "dialog");
	}
}
