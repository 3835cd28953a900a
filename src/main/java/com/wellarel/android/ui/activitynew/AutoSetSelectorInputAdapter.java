/*
 * Backs the list in the selector-input activity. It reads that activity's items list live, so its
 * size and contents come straight from there. Each row shows the bean's value and a red check icon
 * when isChecked is set, and the row view is reused together with the holder stored in its tag.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.InterBean;

class AutoSetSelectorInputAdapter extends BaseAdapter {
final AutoSetSelectorInputActivity activity;

AutoSetSelectorInputAdapter(AutoSetSelectorInputActivity autosetselectorinputactivity) {
	activity = autosetselectorinputactivity;
}

public InterBean getBean(int i) {
	return (InterBean)activity.items.get(i);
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
	// Always returns 0, so row ids carry no meaning.
	return 0L;
}

@Override
public View getView(int i, View view, ViewGroup viewgroup) {
	Object obj;
	// A new row is inflated and its views are cached in the holder only when there is no view to
	// reuse; otherwise the stored holder is fetched from the tag.
	if(view == null) {
		obj = new AutoSetSelectorInputViewHolder(this);
		view = activity.getLayoutInflater().inflate(R.layout.recharge_selector_item, null);
		((AutoSetSelectorInputViewHolder) (obj)).label = (TextView)view.findViewById(R.id.text);
		((AutoSetSelectorInputViewHolder) (obj)).icon = (ImageView)view.findViewById(R.id.icon);
		view.setTag(obj);
	} else {
		obj = (AutoSetSelectorInputViewHolder)view.getTag();
	}
	InterBean interbean = getBean(i);
	((AutoSetSelectorInputViewHolder) (obj)).label.setText(interbean.value);
	// Both branches set the icon so that a reused row never shows a stale check mark.
	if(interbean.isChecked) {
		((AutoSetSelectorInputViewHolder) (obj)).icon.setImageResource(R.drawable.icon_ok_small_red);
	} else {
		((AutoSetSelectorInputViewHolder) (obj)).icon.setImageDrawable(null);
	}
	return view;
}
}
