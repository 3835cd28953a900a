/*
 * Shows the status of an already-bound email and offers to change it. onActivityViewCreated sets
 * the title and fixed labels. Each onResume shows the progress bar and posts to getemailstatus,
 * with the reply parsed as Email and handled by UserEmailLoadListener. Tapping the change button
 * opens UserEmailBindingActivity and finishes this screen.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.Email;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

@InjectActivity(id = R.layout.activity_user_mphone)
public class UserEmailBindActivity extends BaseActivity {
    @ViewInject(R.id.user_phone_msg)
    private TextView messageText;// 邮箱已绑定提示

    @ViewInject(R.id.phone)
    private TextView addressLabel;// 邮箱地址

    @ViewInject(R.id.btn_user_mphone)
    private Button changeButton;// 更换绑定邮箱

    @ViewInject(R.id.hintText)
    TextView hintText;

    /**
     * 获取邮箱绑定状态
     */
    private void loadEmailStatus() {
        showLoadingProgressBar();
        goPost(emailStatusListener, GenerateRequest.postSubmit(
                "https://www.lending-service.example/service/v2/user/getemailstatus", null, null,
                Email.class));
    }

    /**
     * Built during field initialization with this activity, so it exists before onResume first
     * calls loadEmailStatus.
     */
    public ResponseListener emailStatusListener = new UserEmailLoadListener(this);

    @Override
    protected void onActivityViewCreated() {
        // bar is the title bar inherited from BaseActivity.
        bar.setTitle("绑定邮箱");
        messageText.setText("您的邮箱已绑定成功");
        addressLabel.setText("邮箱地址：");
        changeButton.setText("更换绑定邮箱");


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the status is fetched again whenever the user comes back to
        // this screen.
        loadEmailStatus();
    }


    @OnClick(R.id.btn_user_mphone)
    public void onclik(View view) {

        switch (view.getId()) {
            case R.id.btn_user_mphone:
                startActivity(new Intent(UserEmailBindActivity.this,
                        UserEmailBindingActivity.class));
                // Finishing here means Back from the binding screen skips this status screen.
                finish();
                break;

            default:
                break;
        }
    }
}
