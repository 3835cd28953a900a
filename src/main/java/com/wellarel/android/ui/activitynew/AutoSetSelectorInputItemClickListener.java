/*
 * Updates the checks when a row is tapped. With modelType 0 the tapped item becomes the only
 * checked one, and any other type toggles it. Tapping row 0 hides the amount panel and any other
 * row shows it, whatever that row's new check state is, and then the list is redrawn.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.widget.AdapterView;

import com.wellarel.android.eneity.InterBean;

import java.util.Iterator;

class AutoSetSelectorInputItemClickListener implements android.widget.AdapterView.OnItemClickListener {
final AutoSetSelectorInputActivity activity;
AutoSetSelectorInputItemClickListener(AutoSetSelectorInputActivity autosetselectorinputactivity) {
	activity = autosetselectorinputactivity;
}

@Override
public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
	if(activity.modelType == 0) {
		// Clears every check before marking the tapped row, which gives single selection.
		for(Iterator iterator = activity.items.iterator(); iterator.hasNext(); ((InterBean)iterator.next()).isChecked = false) ;
		((InterBean)activity.items.get(i)).isChecked = true;
	} else
		if(((InterBean)activity.items.get(i)).isChecked) {
			((InterBean)activity.items.get(i)).isChecked = false;
		} else {
			((InterBean)activity.items.get(i)).isChecked = true;
		}
	if (i ==0){
		activity.amountPanel.setVisibility(View.GONE);
	}else{
		activity.amountPanel.setVisibility(View.VISIBLE);
	}
	activity.adapter.notifyDataSetChanged();
	}
}
