/*
 * Manages contracts and the auto-sign switch. On view creation it sets the tip text, registers a
 * receiver for a broadcast action named after this class, and loads the contract-signing info
 * through fadadaListener. Tapping the sign image toggles auto-signing using the loaded fadadaInfo.
 * openSignStatement requests a sign statement with an app-scheme return URL. The receiver
 * registered on view creation is unregistered in onDestroy.
 */
package com.wellarel.android.ui.activitynew;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.FadadaInfo;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.ToastUtils;

import java.util.HashMap;

/**
 * 个人中心-合同管理
 */
@InjectActivity(id = R.layout.activity_person_contract)
public class PersonContractActivity extends BaseActivity {

    @ViewInject(R.id.person_contract_sign_image)
    ImageView signImage;
    @ViewInject(R.id.person_contract_statement)
    TextView autoSignText;
    @ViewInject(R.id.person_center_vip_tip)
    private TextView tipText;

    /**
     * Must hold the loaded info before toggleAutoSign runs, because that method reads its fields
     * directly.
     */
    FadadaInfo fadadaInfo;

    BroadcastReceiver signReceiver = new ContractRefreshReceiver(this);
    ResponseListener fadadaListener = new ContractInfoListener(this);

    private void loadFadadaInfo()
    {
        goPost(fadadaListener, GenerateRequest.getFadadaInfo());
    }

    private void toggleAutoSign()
    {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The request sends the opposite of the current state. For example, autoSignContract 1
        // sends "0". Any other value sends "1", but only if an authorization contract id exists;
        // without one a toast asks the user to sign first and nothing is posted.
        if (fadadaInfo.autoSignContract == 1)
        {
            params.put("autoSignContract", "0");
        }
        else
        {
            if (!fadadaInfo.hasAutoSignContractId)
            {
                ToastUtils.showToast("请先签署授权书");
                return;
            }
            params.put("autoSignContract", "1");
        }
        // A new listener is created for each toggle request.
        goPost(new AutoSignToggleListener(this), GenerateRequest.postSubmit(
                "https://api.lendco.example/service/v1/user/updateAutoSignContractStatus.json", params, null));
    }

    final void openSignStatement()
    {
        showLoadingProgressBar();
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The return URL uses the "rjs:" scheme.
        params.put("returnUrl", "rjs:fadada");
        goPost(new ContractSignListener(this), GenerateRequest.postSubmit(
                "https://www.lendco.example/service/v2/invest/signStatement", params, null));
    }

    @Override
    protected void onActivityViewCreated()
    {
        tipText.setText("首次开启请先签署授权书");
        // The receiver is bound to this class's full name as its action, so only broadcasts using
        // that exact string reach it.
        registerReceiver(signReceiver,
                new IntentFilter("com.wellarel.android.ui.activitynew.PersonContractActivity"));
        showLoadingProgressBar();
        loadFadadaInfo();

    }

    @OnClick(value = R.id.person_contract_sign_image)
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.person_contract_sign_image:
            toggleAutoSign();
            break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        // Unregisters before super.onDestroy, pairing with the registration in
        // onActivityViewCreated.
        unregisterReceiver(signReceiver);
        super.onDestroy();
    }
}
