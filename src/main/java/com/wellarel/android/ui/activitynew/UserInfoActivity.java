/*
 * Hub for the user's verification status (name, phone, email, bank card) that sends taps to the
 * matching screen. Each onResume checks the network. When connected, it shows the progress bar and
 * posts to userstatus, with the reply parsed as UserInfo and handled by UserInfoDataListener; when
 * offline, it shows a toast and the error layout. goPost is overridden to send straight through
 * RJSApplication.instance. For each row, a status of 1 opens the bound-state screen and any other
 * value opens the binding screen.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.UserInfo;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

@InjectActivity(id = R.layout.activity_user_info_new)
public class UserInfoActivity extends BaseActivity {
    @ViewInject(R.id.item1_status)
    TextView nameStatusText;
    @ViewInject(R.id.item2_status)
    TextView phoneStatusText;
    @ViewInject(R.id.item3_status)
    TextView emailStatusText;
    @ViewInject(R.id.item4_status)
    TextView bankStatusText;

    @ViewInject(R.id.status_icon)
    ImageView statusIcon1;
    @ViewInject(R.id.status_icon2)
    ImageView statusIcon2;

    @ViewInject(R.id.content_error)
    private LinearLayout errorLayout;

    ImageLoader imageLoader;

    /**
     * Never assigned in this class; while it is null, onitemclick shows a toast and reloads
     * instead of navigating.
     */
    UserInfo userInfo;
    /**
     * Set to false at view creation and not changed in this class; the ll4 row opens the add-card
     * screen only when this is true.
     */
    boolean bankAddAllowed;

    final void showErrorLayout() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 获取用户认证状态
     */
    private void loadUserStatus() {
        showLoadingProgressBar();
        goPost(userStatusListener, GenerateRequest.postSubmit(
                "https://www.lending-service.example/service/v2/user/userstatus", null, null, UserInfo.class));
    }

    private ResponseListener userStatusListener = new UserInfoDataListener(this);

    @Override
    public void goPost(ResponseListener listener, Request request) {
        RJSApplication.instance.sendRequest(listener, request);
    }

    @Override
    protected void onActivityViewCreated() {
        imageLoader = ImageLoader.getInstance();
        bankAddAllowed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning while offline shows the error layout again instead
        // of sending a request.
        if (NetworkUtils2.isNetworkConnected()) {
            loadUserStatus();
        } else {
            ToastUtils.showToast(R.string.res_error_network);
            showErrorLayout();
        }
    }

    @OnClick({R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4})
    public void onitemclick(View view) {

        Intent intent = null;
        // Without status data no branch can choose a screen, so the tap is consumed by a toast and
        // a fresh status request.
        if (userInfo == null) {
            ToastUtils.showToast("数据加载失败,请重试");
            loadUserStatus();
            return;
        }
        switch (view.getId()) {
            case R.id.ll1:
                if (userInfo.id_status == 1)
                    intent = new Intent(UserInfoActivity.this, UserNameBindActivity.class);
                else
                    intent = new Intent(UserInfoActivity.this, UserNameBindingActivity.class);

                break;
            case R.id.ll2:

                if (userInfo.phone_status == 1) {
                    // mobileBindMode is static, so the value written here is what
                    // UserMobileBindActivity sees: 1 for a bound phone, 0 before the binding
                    // screen.
                    UserMobileBindActivity.mobileBindMode = 1; // 有绑定手机
                    intent = new Intent(UserInfoActivity.this, UserMobileBindActivity.class);

                } else {
                    UserMobileBindActivity.mobileBindMode = 0; // 未绑定手机
                    intent = new Intent(UserInfoActivity.this, UserMobileBindingActivity.class);
                    // Only the unbound path passes isBind=true to UserMobileBindingActivity.
                    Bundle energy = new Bundle();
                    energy.putBoolean("isBind", true);
                    intent.putExtras(energy);
                }
                break;
            case R.id.ll3:
                if (userInfo.email_status == 1)
                    intent = new Intent(UserInfoActivity.this, UserEmailBindActivity.class);
                else
                    intent = new Intent(UserInfoActivity.this, UserEmailBindingActivity.class);
                break;
            case R.id.ll4:
                // All four must hold: bankAddAllowed, bank_count 0, phone_status 1 and id_status
                // 1. The phone is checked first, so a user with neither verification sees only
                // 请先进行手机认证.
                if (bankAddAllowed && (userInfo.bank_count == 0)) {
                    if (userInfo.phone_status == 1) {
                        if (userInfo.id_status == 1) // 已实名认证
                            intent = new Intent(UserInfoActivity.this,
                                    MyBankCardAddActivity.class);
                        else {
                            ToastUtils.showToast("请先进行实名认证");
                        }
                    } else {
                        ToastUtils.showToast("请先进行手机认证");
                    }
                }

                break;

            default:
                break;
        }
        // Branches that only show a toast leave intent null, so nothing is started.
        if (intent != null)
            startActivity(intent);
    }

}
