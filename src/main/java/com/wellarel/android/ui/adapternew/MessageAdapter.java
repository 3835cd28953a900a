/*
 * Shows the user's messages, one row each, with the title, the send time and an icon that tells
 * read from unread.
 */
package com.wellarel.android.ui.adapternew;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.MyMessageList.MyMessage;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;

import java.util.List;

@InjectAdapter(id = R.layout.my_message_item)
public class MessageAdapter extends AbstractAdapter<MyMessage> {

	public MessageAdapter(Context context, List<MyMessage> message) {
		super(context, message, ViewHolder.class.getName());
	}

	/**
	 * send_time is shown as it arrives, with no parsing or reformatting.
	 */
	@Override
	public void setData(Holder holdernew, int i) {
		ViewHolder holder = (ViewHolder) holdernew;
		MyMessage item = (MyMessage) getItem(i);
		holder.user_item_name.setText(item.title);
		holder.time.setText(item.send_time);
		// Only a status of exactly 1 counts as read; 0 or any other value shows the unread icon.
		if (item.status == 1) {
			holder.message_state.setImageResource(R.drawable.mine_mymessage_readed);
		} else {
			holder.message_state.setImageResource(R.drawable.mine_mymessage_unread);
		}
	}

	/**
	 * The field named user_item_name holds the message title view, my_message_item_title.
	 */
	public class ViewHolder extends Holder {

		@InjectAdapterView(id = R.id.my_message_item_title)
		TextView user_item_name;
		@InjectAdapterView(id = R.id.my_message_item_time)
		TextView time;
		@InjectAdapterView(id = R.id.my_message_item_img)
		ImageView message_state;

		public ViewHolder(View view) {
			super(view);
		}

	}
}
