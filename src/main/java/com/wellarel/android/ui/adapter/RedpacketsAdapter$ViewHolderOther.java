package com.wellarel.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellarel.android.R;

/**
 * Holds the views of the row layout shared by view types 2 and 3. The adapter toggles time_view,
 * img, img_title and img_xiaohong_vip4 on each bind.
 */
public class RedpacketsAdapter$ViewHolderOther {
	public TextView info;
	public ImageView img;
	public TextView tv;
	public TextView but;
	public ImageView img_xiaohong_vip4;
	public LinearLayout user_name;
	public ImageView img_title;
	public View time_view;
	public View item_bg;
	final RedpacketsAdapter adapter;
	RedpacketsAdapter$ViewHolderOther(RedpacketsAdapter paramDemoOnePageFragment, View paramView) {
		this.adapter = paramDemoOnePageFragment;
		tv = (TextView) paramView.findViewById(R.id.name);
		img_title = (ImageView) paramView.findViewById(R.id.img_title);
		img = (ImageView) paramView.findViewById(R.id.img);
		but = (TextView) paramView.findViewById(R.id.but);
		time_view = paramView.findViewById(R.id.time_view);
		item_bg = paramView.findViewById(R.id.item_bg);
		info=(TextView) paramView.findViewById(R.id.info);
		// The adapter casts this view's layout params to LinearLayout.LayoutParams, so its parent
		// must stay a LinearLayout.
		user_name= (LinearLayout) paramView.findViewById(R.id.user_name);
		img_xiaohong_vip4= (ImageView) paramView.findViewById(R.id.img_xiaohong_vip4);
    };
}
