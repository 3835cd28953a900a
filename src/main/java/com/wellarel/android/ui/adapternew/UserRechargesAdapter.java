package com.wellarel.android.ui.adapternew;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.UserItemBean;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;

import java.util.List;

/**
 * One row per recharge: when it was made, the amount and its state, in the row layout of the
 * money records (item_tixiansucess: date, money, status). The rows are read by field
 * name from whatever record type the list holds.
 */
@InjectAdapter(id = R.layout.item_tixiansucess)
public class UserRechargesAdapter extends AbstractAdapter<UserItemBean> {

	private static final Gson GSON = new Gson();

	public UserRechargesAdapter(Context context, List<UserItemBean> data) {
		super(context, data, ViewHolder.class.getName());
	}

	/** The named field of a record as text, "" when the record has none. */
	static String field(UserItemBean item, String name) {
		JsonObject json = GSON.toJsonTree(item).getAsJsonObject();
		JsonElement value = json.get(name);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	@Override
	public void setData(Holder holdernew, int i) {
		ViewHolder holder = (ViewHolder) holdernew;
		UserItemBean item = getItem(i);
		holder.first.setText(field(item, "add_time"));
		String money = field(item, "money");
		holder.second.setText(money.length() > 0 ? money + "元" : "");
		holder.third.setText(field(item, "status"));
	}

	public class ViewHolder extends Holder {
		@InjectAdapterView(id = R.id.item_tixian_date)
		TextView first;
		@InjectAdapterView(id = R.id.item_tixian_money)
		TextView second;
		@InjectAdapterView(id = R.id.item_tixian_status)
		TextView third;

		public ViewHolder(View view) {
			super(view);
		}
	}
}
