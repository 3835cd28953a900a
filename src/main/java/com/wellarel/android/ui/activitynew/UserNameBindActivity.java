/*
 * Shows the user's real-name and ID-card status. The status request is posted from onResume with
 * Username as the result class, and UserNameLoadListener handles the reply. Since
 * onActivityViewCreated does nothing, the data loads on first display and again whenever the
 * screen returns to the foreground.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.Username;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

@InjectActivity(id = R.layout.activity_user_name_bind)
public class UserNameBindActivity extends BaseActivity {

    @ViewInject(R.id.textViewRealName)
    TextView realNameView;
    @ViewInject(R.id.textViewIdCard)
    TextView idCardView;

    private ResponseListener statusListener = new UserNameLoadListener(this);

    /**
     * Posts with no body; the loading bar is shown first.
     */
    private void requestIdCardStatus() {
        showLoadingProgressBar();
        goPost(statusListener, GenerateRequest.postSubmit("https://www.lending.example/service/v2/user/getidcardstatus", null,
                null, Username.class));
    }

    @Override
    protected void onActivityViewCreated() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        requestIdCardStatus();
    }
}
