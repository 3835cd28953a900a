/*
 * Shows help entries as a flat list in which each entry's deaph value picks which of three text
 * styles its row shows. A level-1 row shows its type_name together with the firstsub view. Level-2
 * and level-3 rows show their title in the secend or third view. Every other view is hidden, so
 * each row shows only the views for its level.
 */
package com.wellarel.android.ui.adapternew;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.HelpNew;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;

import java.util.List;

@InjectAdapter(id = R.layout.new_layout_help_item)
public class HelpAdapterNew extends AbstractAdapter<HelpNew> {

	public HelpAdapterNew(Context context, List<HelpNew> message) {
		super(context, message, ViewHolder.class.getName());
	}

	@Override
	public void setData(Holder holdernew, int i) {
		ViewHolder holder=(ViewHolder) holdernew;
		HelpNew item = (HelpNew) getItem(i);
		// deaph is the nesting level of the help entry
		switch (item.deaph) {
		// Level 1 is the only case that uses type_name instead of title, and the only one that
		// shows firstsub.
		case 1:
			holder.first.setText(item.type_name);
			holder.first.setVisibility(View.VISIBLE);
			holder.firstsub.setVisibility(View.VISIBLE);
			holder.secend.setVisibility(View.GONE);
			holder.third.setVisibility(View.GONE);
			break;
		// Each case sets all four visibilities, not just the one it shows, so a holder earlier
		// bound at another level does not keep that level's views.
		case 2:
			holder.secend.setText(item.title);
			holder.first.setVisibility(View.GONE);
			holder.firstsub.setVisibility(View.GONE);
			holder.secend.setVisibility(View.VISIBLE);
			holder.third.setVisibility(View.GONE);
			break;
		// Level 3 has the same shape as level 2 but writes to third, so the two levels can differ
		// only through their layouts.
		case 3:
			holder.third.setText(item.title);
			holder.first.setVisibility(View.GONE);
			holder.firstsub.setVisibility(View.GONE);
			holder.secend.setVisibility(View.GONE);
			holder.third.setVisibility(View.VISIBLE);
			break;
		// For any other deaph value nothing is set, so the row keeps whatever text and visibility
		// its views already had.
		default:
			break;
		}
	}

	/**
	 * The four views are public and bound by id from new_layout_help_item.
	 */
	public class ViewHolder extends Holder {
		@InjectAdapterView(id = R.id.first)
		public TextView first;
		@InjectAdapterView(id = R.id.firstsub)
		public TextView firstsub;
		@InjectAdapterView(id = R.id.secend)
		public TextView secend;
		@InjectAdapterView(id = R.id.third)
		public TextView third;

		public ViewHolder(View view) {
			super(view);
		}

	}

}
