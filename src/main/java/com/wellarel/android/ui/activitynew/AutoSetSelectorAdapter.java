/*
 * Lists the selector activity's InterBean items by reading the activity's items list on every
 * call, so changes to that list show after notifyDataSetChanged. Each row shows the bean's value
 * as its label, and the icon shows a red check mark while the bean's isChecked is true.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.InterBean;

class AutoSetSelectorAdapter extends BaseAdapter {
	final AutoSetSelectorActivity activity;

	AutoSetSelectorAdapter(AutoSetSelectorActivity autosetselectoractivity) {
		activity = autosetselectoractivity;
	}

	public InterBean getBean(int i) {
		return (InterBean) activity.items.get(i);
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int i) {
		return getBean(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0, so item ids can't be used to tell rows apart.
		return 0L;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		AutoSetSelectorViewHolder autosetselectorviewholder;
		// Inflates a row and caches its label and icon in a holder tag only when no view is passed
		// in for reuse. A reused row gets its holder back from the tag and skips findViewById.
		if (view == null) {
			autosetselectorviewholder = new AutoSetSelectorViewHolder(this);
			view = activity.getLayoutInflater().inflate(
					R.layout.recharge_selector_item, null);
			autosetselectorviewholder.label = (TextView) view
					.findViewById(R.id.text);
			autosetselectorviewholder.icon = (ImageView) view
					.findViewById(R.id.icon);
			view.setTag(autosetselectorviewholder);
		} else {
			autosetselectorviewholder = (AutoSetSelectorViewHolder) view
					.getTag();
		}
		InterBean interbean = getBean(i);
		autosetselectorviewholder.label.setText(interbean.value);
		if (interbean.isChecked) {
			autosetselectorviewholder.icon
					.setImageResource(R.drawable.icon_ok_small_red);
		} else {
			// Clears the icon so a reused row doesn't keep the check mark from the row it showed
			// before.
			autosetselectorviewholder.icon.setImageDrawable(null);
		}
		return view;
	}
}
