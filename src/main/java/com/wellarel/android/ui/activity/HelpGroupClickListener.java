/*
 * When a help group header is tapped, stores its index as the activity's selectedIndex, shows the
 * loading indicator and sends a category request for that group's id to the activity's
 * contentListener.
 */
package com.wellarel.android.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.ui.RJSApplication;

class HelpGroupClickListener implements ExpandableListView.OnGroupClickListener { 
	
	final HelpActivity activity;
	
	HelpGroupClickListener(HelpActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View view,
			int index, long id) {
		// HelpListResponseListener reads selectedIndex to choose which group to refill, so the
		// index is stored before the request goes out.
		activity.selectedIndex = index;
		activity.showLoadingProgressBar();
		RJSApplication.instance.sendRequest(activity.contentListener, GenerateRequest.getHelpCategory(activity.helpList.get(index).id + ""));
		// Returning false lets the list view still expand or collapse the group as usual.
		return false;
	}

}
