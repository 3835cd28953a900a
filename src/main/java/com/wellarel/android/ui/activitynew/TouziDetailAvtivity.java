/*
 * Binds the activity_touzi_detail layout through InjectActivity and does no setup after the view
 * is created.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.R;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

@InjectActivity(id = R.layout.activity_touzi_detail)
public class TouziDetailAvtivity extends  BaseActivity{

    @Override
    protected void onActivityViewCreated() {

    }
}
