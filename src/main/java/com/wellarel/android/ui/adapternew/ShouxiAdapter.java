/*
 * Adds nothing to HSInfoAdapter but the layout annotation and a fixed constructor argument.
 */
package com.wellarel.android.ui.adapternew;

import android.content.Context;

import com.wellarel.android.R;
import com.wellarel.android.eneity.HSCash;
import com.wellarel.android.ui.adapter.HSInfoAdapter;
import com.wellarel.android.ui.annotation.InjectAdapter;

import java.util.List;

/**
 * Rows of the interest-collection lists: the interest rows of HSInfoAdapter, with the date of the
 * pending payment (i_deadline). The row layout is named again here: AbstractAdapter reads it
 * from the adapter's own class.
 */
@InjectAdapter(id = R.layout.fundinfo_item)
public class ShouxiAdapter extends HSInfoAdapter {

	public ShouxiAdapter(Context context, List<HSCash> data) {
		// HSInfoAdapter receives 0 as its third argument for every list built here, whoever
		// constructs it.
		super(context, data, 0);
	}
}
