/*
 * Caches a selector-input row's icon and label so a reused row skips findViewById. The adapter
 * reference is only stored.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.ImageView;
import android.widget.TextView;

class AutoSetSelectorInputViewHolder {
ImageView icon;
TextView label;
final AutoSetSelectorInputAdapter adapter;

AutoSetSelectorInputViewHolder(AutoSetSelectorInputAdapter autosetselectorinputadapter) {
	adapter = autosetselectorinputadapter;
}
}
