package com.wellarel.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.RedpacketDetailModel;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;

/**
 * View holder for a packet's recipient rows. Each annotated field is bound to the layout view with
 * that id. zuijia is the marker set from isBest.
 */
public class RedpacketsListAdapter$ViewHolder extends AbstractAdapter<RedpacketDetailModel>.Holder {
    public RedpacketsListAdapter$ViewHolder(RedpacketsListAdapter paramDemoOnePageFragment, View paramView) {
        paramDemoOnePageFragment.super(paramView);
	    } 
	@InjectAdapterView(id=R.id.tv1)
	public TextView tv1;
	@InjectAdapterView(id=R.id.tv2)
	public TextView tv2;
	@InjectAdapterView(id=R.id.tv3)
	public TextView tv3;
	@InjectAdapterView(id=R.id.zuijia)
	public View zuijia;
}
