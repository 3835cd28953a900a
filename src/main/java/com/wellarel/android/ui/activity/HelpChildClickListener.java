/*
 * Opens the second-level help screen when a child row of the help list is tapped, passing that
 * child's id as the "pid" extra and consuming the click.
 */
package com.wellarel.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class HelpChildClickListener implements ExpandableListView.OnChildClickListener {

	final HelpActivity activity;
	
	HelpChildClickListener(HelpActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View view, int groupIndex,
			int childIndex, long id) {
		Intent intent = new Intent(activity, HelpSecondActivity.class);
		// Both indices come from the list view, so they index the activity's helpList groups and
		// each group's child list in the order the adapter shows them.
		intent.putExtra("pid", activity.helpList.get(groupIndex).list.get(childIndex).id);
		activity.startActivity(intent);
		return true;
	}

}
