/*
 * Feeds a two-level help list to an ExpandableListView: groups are the Help entries passed in, and
 * each group's children are that entry's own list field. Rows at both levels are inflated once and
 * then recycled through a HelpExpandableHolder stored in the view's tag, which caches the single
 * TextView that shows type_name. Groups and children are read from the lists on every call, so
 * code that changes them in place must call notifyDataSetChanged for the rows to update.
 */
package com.wellarel.android.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.Help;

import java.util.List;

class HelpExpandableAdapter extends BaseExpandableListAdapter {

	final HelpActivity activity;
	
	private List<Help> helps;

	private Context context;

	private LayoutInflater inflater;

	/**
	 * The raw list is kept by reference, so later changes the activity makes to it are what this
	 * adapter shows.
	 */
	public HelpExpandableAdapter(HelpActivity activity, Context c,
			List helps) {
		this.activity = activity;
		this.context = c;
		this.helps = helps;
		this.inflater = LayoutInflater.from(c);
	}

	public Help getHelpGroup(int position) {
		return helps.get(position);
	}
	
	public Help getHelpChild(int position, int childPosition) {
		return helps.get(position).list.get(childPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getHelpChild(groupPosition, childPosition);
	}

	/**
	 * Every child and group id is 0 and hasStableIds returns false, so the list view cannot use
	 * ids to track rows across data changes.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View view = convertView;
		HelpExpandableHolder holder;
		// A null convertView means there is no recycled row: a new one is inflated and given a
		// fresh holder. Otherwise the holder attached at inflation is reused.
		if (view == null) {
			holder = new HelpExpandableHolder(this);
			view = this.inflater.inflate(R.layout.app_expandable_item_help_child, null);
			holder.textView = (TextView)view.findViewById(R.id.help_subitem);
			view.setTag(holder);
		} else {
			holder = (HelpExpandableHolder) view.getTag();
		}
		Help help = getHelpChild(groupPosition, childPosition);
		holder.textView.setText(help.type_name);
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose list is null reports zero children instead of throwing, so expanding it
		// shows no rows.
		return helps.get(groupPosition).list == null ? 0 : helps.get(groupPosition).list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getHelpGroup(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return helps.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		View view = convertView;
		HelpExpandableHolder holder;
		// Group rows use their own layout and read the content view, while child rows use the
		// child layout and help_subitem.
		if (view == null) {
			holder = new HelpExpandableHolder(this);
			view = this.inflater.inflate(R.layout.app_expandable_item_help_group, null);
			holder.textView = (TextView)view.findViewById(R.id.content);
			view.setTag(holder);
		} else {
			holder = (HelpExpandableHolder) view.getTag();
		}
		Help help = getHelpGroup(groupPosition);
		holder.textView.setText(help.type_name);
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
