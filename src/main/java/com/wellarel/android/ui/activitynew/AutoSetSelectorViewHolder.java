/*
 * Holds one selector row's icon and label views, stored as the row's tag so a reused row can find
 * them again.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.ImageView;
import android.widget.TextView;

class AutoSetSelectorViewHolder {
	ImageView icon;
	TextView label;
	final AutoSetSelectorAdapter adapter;

	AutoSetSelectorViewHolder(AutoSetSelectorAdapter autosetselectoradapter) {
		adapter = autosetselectoradapter;
	}
}
