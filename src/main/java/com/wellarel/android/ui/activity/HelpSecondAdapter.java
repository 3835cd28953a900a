/*
 * Backs the flat list of second-level help items: each row shows an item's title and, when the
 * activity's mode is 2, also its art_time_str. Rows are recycled through a HelpSecondHolder kept
 * in the view's tag. The list is read on each call, so changes to it appear only after
 * notifyDataSetChanged.
 */
package com.wellarel.android.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.Help;

import java.util.List;

class HelpSecondAdapter extends BaseAdapter {

	final HelpSecondActivity activity;
	
	private List<Help> items;

	private Context context;

	private LayoutInflater inflater;

	/**
	 * objects is stored by reference, so rows reflect whatever that list holds when they are
	 * drawn.
	 */
	public HelpSecondAdapter(HelpSecondActivity activity, Context c,
			List objects) {
		this.activity = activity;
		this.items = objects;
		this.context = c;
		this.inflater = LayoutInflater.from(c);
	}

	public Help getHelp(int index) {
		return this.items.get(index);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getHelp(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		HelpSecondHolder holder;
		if (convertView == null) {
			// Reuses the help group row layout, which has to contain both a content view and a
			// time view for the lookups below.
			view = this.inflater.inflate(R.layout.app_expandable_item_help_group, null);
			holder = new HelpSecondHolder(this);
			holder.titleView = (TextView)view.findViewById(R.id.content);
			holder.timeView = (TextView)view.findViewById(R.id.time);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (HelpSecondHolder) view.getTag();
		}
		holder.titleView.setText(getHelp(position).title);
		// Visibility is set on every bind rather than only at inflation, because a recycled row
		// may still carry the state of an earlier item. Mode 2 shows the time; any other mode uses
		// GONE, which also removes the space the time view takes.
		if (activity.mode == 2) {
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView.setText(getHelp(position).art_time_str);
		} else {
			holder.timeView.setVisibility(View.GONE);
		}
		return view;
	}

}
