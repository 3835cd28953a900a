/*
 * Shows a list of friends, one row each, with the user name and three status icons for identity,
 * phone and investment. Each boolean flag picks one of two drawables. The divider view under each
 * row is hidden only for the last row in the list.
 */
package com.wellarel.android.ui.adapternew;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.PersonFriend;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;

import java.util.List;

@InjectAdapter(id = R.layout.personin_user)
public class PersonFriendsAdapter extends AbstractAdapter<PersonFriend> {

	public PersonFriendsAdapter(Context context, List<PersonFriend> message) {
		super(context, message, ViewHolder.class.getName());
	}

	@Override
	public void setData(Holder holdernew, int i) {
		ViewHolder holder = (ViewHolder) holdernew;
		PersonFriend item = (PersonFriend) getItem(i);
		holder.item_name.setText(item.userName);
		// Each of the three flags is handled the same way: false gives the "no" drawable and true
		// the "yes" drawable, and one image is always set.
		if (!item.idStatus) {
			holder.item_img1.setImageResource(R.drawable.icon_no_auth);
		} else {
			holder.item_img1.setImageResource(R.drawable.icon_authed);
		}
		if (!item.phoneStatus) {
			holder.item_img2.setImageResource(R.drawable.btn_phone_no);
		} else {
			holder.item_img2.setImageResource(R.drawable.btn_phone_yes);
		}
		if (!item.investStatus) {
			// The investment flag uses the investor and non-investor labels, not a yes or no icon.
			holder.item_img3.setImageResource(R.drawable.usercenter_invest_userinfo_label_noinvestor);
		} else {
			holder.item_img3.setImageResource(R.drawable.usercenter_invest_userinfo_label_isinvestor);
		}
		// The divider is hidden under the last row
		if (i==getCount()-1) {
			holder.line.setVisibility(View.GONE);
		}else {
			// The line is made visible again here because a holder bound as the last row would
			// otherwise stay hidden when it is bound to another position.
			holder.line.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * line is a plain View because only its visibility is changed.
	 */
	public class ViewHolder extends Holder {
		@InjectAdapterView(id = R.id.personin_user_name)
		TextView item_name;
		@InjectAdapterView(id = R.id.personin_user_img_finger)
		ImageView item_img1;
		@InjectAdapterView(id = R.id.personin_user_img_phone)
		ImageView item_img2;
		@InjectAdapterView(id = R.id.personin_user_img_fund)
		ImageView item_img3;
		@InjectAdapterView(id = R.id.line)
		View line;

		public ViewHolder(View view) {
			super(view);
		}

	}

}
