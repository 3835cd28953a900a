/*
 * Shows the account balance screen. On creation it posts an account info request, whose UserYue
 * response goes to YueResponseListener, built with this activity. goPost is overridden to send
 * every request straight through RJSApplication.instance. The recharge button opens the recharge
 * screen, or the login screen when no one is logged in; the withdrawal button opens the withdrawal
 * screen.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.UserYue;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.SessionStore;

/**
 * 我的-余额界面
 */
@InjectActivity(id = R.layout.activity_user_yue)
public class UserYueActivity extends BaseActivity {

    @ViewInject(R.id.tv_wode_counts)
    TextView tvTotal;
    @ViewInject(R.id.tv_wode_counts_keyong)
    TextView tvAvailable;
    @ViewInject(R.id.tv_wode_counts_dongjie)
    TextView tvFrozen;
    @ViewInject(R.id.tv_wode_counts_shouyi)
    TextView tvInterest;
    @ViewInject(R.id.tv_wode_counts_ishou)
    TextView tvCollected;
    @ViewInject(R.id.tv_wode_counts_keti)
    TextView tvWithdrawable;
    @ViewInject(R.id.tv_recharge_entry)
    private TextView tvRechargeButton;
    UserYue userYue;
    private ResponseListener yueListener = new YueResponseListener(this);

    private void requestAccountInfo() {
        showLoadingProgressBar();
        String url = "https://www.finance-app.example/service/v2/capital/accountinfo";
        // Sends no parameters and passes UserYue.class as the response type.
        goPost(yueListener, GenerateRequest.postSubmit(url, null, null, UserYue.class));
    }

    /**
     * Only sets VISIBLE; nothing in this class hides the entry again.
     */
    final void showRechargeButton() {
        tvRechargeButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityViewCreated() {
        requestAccountInfo();
    }

    @Override
    public void goPost(ResponseListener listener, Request request) {
        // Replaces the inherited goPost and passes the same listener and request directly to the
        // application-wide sendRequest.
        RJSApplication.instance.sendRequest(listener, request);
    }

    @OnClick({R.id.bt_recharge, R.id.bt_cash_withdrawal})
    public void onCLick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.bt_recharge:
                // Only recharge checks the login state. Withdrawal opens UserTiXianActivity
                // without a mode extra, so that screen starts in mode 1.
                if (SessionStore.isLoggedIn()) {
                    intent = new Intent(this, UserRechargeActivity.class);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                }
                break;
            case R.id.bt_cash_withdrawal:
                intent = new Intent(this, UserTiXianActivity.class);
                break;
        }
        // intent stays null only for an id other than the two handled ones.
        if (intent!=null) {
            startActivity(intent);
        }
    }
}
