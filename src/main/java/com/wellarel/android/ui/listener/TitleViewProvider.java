/*
 * Lets an implementer hand out the TextView it uses as its title.
 */
package com.wellarel.android.ui.listener;

import android.widget.TextView;

public interface TitleViewProvider {

    public TextView getTitleView();

}
