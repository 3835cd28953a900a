/*
 * Loads score info as soon as the view is created: it shows the loading bar and posts a score
 * request. ScoreListener handles the reply; it is built with this activity, and scoreView is
 * package-private.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.Score;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

@InjectActivity(id = R.layout.fragment_new_help_center)
public class OtherXiaofeiActivity extends BaseActivity {
    @ViewInject(R.id.bonus)
    TextView scoreView;

    private ResponseListener scoreListener = new ScoreListener(this);

    @Override
    protected void onActivityViewCreated() {
        showLoadingProgressBar();
        goPost(scoreListener, GenerateRequest.postSubmit("https://www.app.example/service/v2/user/scoreinfo", null, null, Score.class));
    }

    /**********************************************************************************************
     * 重载方法
     ***********************************************************************************************/
    @Override
    public void goPost(ResponseListener listener, Request request) {
        // Sends requests straight through the application instance instead of the base class's
        // path.
        RJSApplication.instance.sendRequest(listener, request);
    }
}
