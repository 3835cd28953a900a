package com.wellarel.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellarel.android.R;

/**
 * Holds the views of the default row. It is built once per inflated row and stored as the row's
 * tag, so rebinding skips the view lookups.
 */
public class RedpacketsAdapter$ViewHolderDefault {
	public TextView tv;
	public TextView info;
	public ImageView img;
	public TextView but;
	public View item_bg;
	final RedpacketsAdapter adapter;
	RedpacketsAdapter$ViewHolderDefault(RedpacketsAdapter paramDemoOnePageFragment, View paramView) {
		this.adapter = paramDemoOnePageFragment;
		tv = (TextView) paramView.findViewById(R.id.name);
		img = (ImageView) paramView.findViewById(R.id.img);
		but = (TextView) paramView.findViewById(R.id.but);
		item_bg = paramView.findViewById(R.id.item_bg);
		info=(TextView) paramView.findViewById(R.id.info);
    };
}
