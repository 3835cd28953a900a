/*
 * Opens the chosen message in UserMessageActivity for a result with request code 1, passing its id
 * and the clicked position. A message whose status is not 1 first lowers the application's request
 * count.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellarel.android.eneitynew.MyMessageList;
import com.wellarel.android.ui.RJSApplication;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final MessageActivity activity;

	MessageItemClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is one higher than the index into messages, so position 1 reads
		// messages.get(0).
		MyMessageList.MyMessage m = activity.messages.get(position - 1);
		if (m.status != 1) {
			RJSApplication.instance.decreaseRequestCount();
		}
		Intent intent = new Intent(activity, UserMessageActivity.class);
		intent.putExtra("id", m.id);
		intent.putExtra("index", position);
		activity.startActivityForResult(intent, 1);
	}
}
