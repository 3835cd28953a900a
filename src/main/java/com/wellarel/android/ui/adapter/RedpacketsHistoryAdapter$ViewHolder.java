package com.wellarel.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.RedpacketDetailModel;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;

/**
 * View holder for history rows. The adapter passes this class's name to AbstractAdapter, and the
 * annotated fields are filled from the row layout by id.
 */
public class RedpacketsHistoryAdapter$ViewHolder extends AbstractAdapter<RedpacketDetailModel>.Holder {
    public RedpacketsHistoryAdapter$ViewHolder(RedpacketsHistoryAdapter paramDemoOnePageFragment, View paramView) {
        paramDemoOnePageFragment.super(paramView);
	    } 
	@InjectAdapterView(id=R.id.tv1)
	public TextView tv1;
	@InjectAdapterView(id=R.id.tv2)
	public TextView tv2;
	@InjectAdapterView(id=R.id.tv3)
	public TextView tv3;
}
