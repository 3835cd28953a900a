/*
 * Shows one message fetched by id. At view creation it shows the progress bar and posts the "id"
 * extra to viewmsg; the reply is parsed as MyMessageList.MyMessage and handled by
 * UserMessageResponseListener. The "index" extra is kept, and finish always returns it to the
 * caller with RESULT_OK.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.MyMessageList;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

@InjectActivity(id = R.layout.activity_user_message)
public class UserMessageActivity extends BaseActivity {
    @ViewInject(R.id.message_title)
    TextView titleText;
    @ViewInject(R.id.message_time)
    TextView timeText;
    @ViewInject(R.id.message_content)
    TextView contentText;

    MyMessageList.MyMessage message;

    private int index;

    private ResponseListener responseListener = new UserMessageResponseListener(this);

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("index", index);
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    public void goPost(ResponseListener responseListener, Request request) {
        // Sends directly through the application-wide RJSApplication instance.
        RJSApplication.instance.sendRequest(responseListener, request);
    }

    @Override
    protected void onActivityViewCreated() {
        showLoadingProgressBar();
        Bundle b = new Bundle();
        b.putString("id", getIntent().getStringExtra("id"));
        // -1 when the launching Intent carries no "index".
        this.index = getIntent().getIntExtra("index", -1);
        goPost(responseListener, GenerateRequest.postSubmit(
                "https://www.lending-service.example/service/v2/msg/viewmsg", b,
                new String[]{"id"}, MyMessageList.MyMessage.class));
    }

    @Override
    public void onBackPressed() {
        // Only delegates; the default back handling ends in finish, so the index result is still
        // set.
        super.onBackPressed();
    }
}
