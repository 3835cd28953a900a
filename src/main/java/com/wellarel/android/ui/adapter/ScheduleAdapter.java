/*
 * Draws schedule steps: an icon background chosen by status, plus step name and time texts that
 * collapse when empty. The layout and view ids come from annotations, and the holder's class name
 * goes to AbstractAdapter.
 */
package com.wellarel.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.Schedule;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;
import com.wellarel.android.ui.base.AbstractAdapter.Holder;

import java.util.List;

@InjectAdapter(id = R.layout.schedule_item)
public class ScheduleAdapter extends AbstractAdapter<Schedule> {

	public ScheduleAdapter(Context context, List<Schedule> data) {
		super(context, data, ViewHolder.class.getName());
	}

	@Override
	public void setData(Holder holder, int position) {
		Schedule item = getItem(position);

		ViewHolder viewHolder = (ViewHolder) holder;
		// Statuses 0 and 1 share the normal icon and 2 uses the current icon. Any other value
		// leaves the background untouched, so a recycled row keeps the icon of the item it showed
		// before.
		switch (item.status) {
		case 0:
			viewHolder.mScheduleIcon.setBackgroundResource(R.drawable.schedule_icon_normal);
			break;
		case 1:
			viewHolder.mScheduleIcon.setBackgroundResource(R.drawable.schedule_icon_normal);
			break;
		case 2:
			viewHolder.mScheduleIcon.setBackgroundResource(R.drawable.schedule_icon_current);
			break;
		default:
			break;
		}
		// A null or empty step hides the view with GONE so it takes no space; text is set only
		// when visible, so a hidden view may still hold old text.
		if (item.step != null && !"".equals(item.step)) {
			viewHolder.mScheduleName.setVisibility(View.VISIBLE);
			viewHolder.mScheduleName.setText(item.step);
		} else {
			viewHolder.mScheduleName.setVisibility(View.GONE);
		}
		// Same rule as the step name: null or empty hides the time, anything else shows it.
		if (item.time != null && !"".equals(item.time)) {
			viewHolder.mScheduleTime.setVisibility(View.VISIBLE);
			viewHolder.mScheduleTime.setText(item.time);
		} else {
			viewHolder.mScheduleTime.setVisibility(View.GONE);
		}
	}

	/**
	 * adapter.super(view) binds the holder to its ScheduleAdapter.
	 */
	public static class ViewHolder extends AbstractAdapter<Schedule>.Holder {

		public ViewHolder(ScheduleAdapter adapter, View view) {
			adapter.super(view);
		}

		@InjectAdapterView(id = R.id.schedule_icon)
		public View mScheduleIcon;
		@InjectAdapterView(id = R.id.schedule_name)
		public TextView mScheduleName;
		@InjectAdapterView(id = R.id.schedule_time)
		public TextView mScheduleTime;
	}
}
