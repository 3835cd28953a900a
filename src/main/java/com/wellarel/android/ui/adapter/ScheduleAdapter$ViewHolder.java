package com.wellarel.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.Schedule;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;

/**
 * View holder for schedule rows. The icon is a plain View because the adapter only sets its
 * background.
 */
public class ScheduleAdapter$ViewHolder extends AbstractAdapter<Schedule>.Holder {

	public ScheduleAdapter$ViewHolder(ScheduleAdapter paramDemoOnePageFragment, View paramView) {
		paramDemoOnePageFragment.super(paramView);
	}

	@InjectAdapterView(id = R.id.schedule_icon)
	public View mScheduleIcon;
	@InjectAdapterView(id = R.id.schedule_name)
	public TextView mScheduleName;
	@InjectAdapterView(id = R.id.schedule_time)
	public TextView mScheduleTime;
}
