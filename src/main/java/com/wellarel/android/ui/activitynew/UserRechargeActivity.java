/*
 * Runs the recharge screen. On creation it loads the user's bank card info. On submit it checks
 * the typed amount, then either posts a recharge request or opens a confirmation dialog, depending
 * on the checked pay way. requestSign turns a LocPayResult into a PayOrder, keeps it in payOrder
 * and posts its sorted parameter string to be signed. payWithLianlian later turns that same
 * payOrder into JSON and hands it to MobileSecurePayer, with handler as the result channel, so
 * requestSign must run before it. Each listener field is built with this activity, and server
 * responses arrive through them.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.Bank;
import com.wellarel.android.eneitynew.LocPayResult;
import com.wellarel.android.lianlian.BaseHelper;
import com.wellarel.android.lianlian.MobileSecurePayer;
import com.wellarel.android.lianlian.PayOrder;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.ui.listener.EditTextBackgroundWatcher;
import com.wellarel.android.utils.ToastUtils;

import java.util.HashMap;

/**
 * 充值：通过连连支付
 */
@InjectActivity(id = R.layout.activity_recharge_new)
public class UserRechargeActivity extends BaseActivity {

    @ViewInject(R.id.tv_name_recharge)
    private TextView tvBankName;
    @ViewInject(R.id.tv_card_no_recharge)
    private TextView tvBankCard;
    @ViewInject(R.id.et_recharge_amount)
    EditText etAmount;
    @ViewInject(R.id.rg_recharge)
    private RadioGroup rgPayWay;
    @ViewInject(R.id.bt_recharge_submit)
    private TextView tvSubmit;

    /**
     * All four listeners are created during construction with this activity as argument.
     * postSignListener receives the Bank response requested by requestBankInfo.
     */
    private ResponseListener postSignListener = new RechargeResponseListener(this);
    private ResponseListener rechargeInfoListener = new RechargeMapResponseListener(this);
    ResponseListener signInfoListener = new LocPayResponseListener(this);
    private ResponseListener payResultListener = new SignResponseListener(this);

    /**
     * Set by requestSign and read by payWithLianlian. It stays null until a sign request has been
     * built.
     */
    PayOrder payOrder;
    /**
     * Built in a field initializer, so the payment result handler exists before any click can
     * start a payment.
     */
    private Handler handler = createHandler();

    private void requestBankInfo() {
        showLoadingProgressBar();
        // Sends no parameters and passes Bank.class as the response type. It runs again from
        // onActivityResult after a successful result.
        goPost(postSignListener, GenerateRequest.postSubmit("https://www.finance-app.example/service/v2/charge/index", null, null, Bank.class));
    }

    void showBankInfo(Bank profile) {
        tvBankName.setText(profile.bank_name);
        // The card number is shown wrapped in parentheses, so 1234 becomes (1234).
        tvBankCard.setText("(" + profile.card_no + ")");
    }

    void requestSign(LocPayResult result) {
        payOrder = new PayOrder();
        payOrder.setBusi_partner(result.busi_partner);
        payOrder.setNo_order(result.no_order);
        payOrder.setDt_order(result.dt_order);
        payOrder.setNotify_url(result.notify_url);
        // The sign type is fixed to MD5. The other fields are copied as they are from the server
        // result, with lianlian_merc_code going into oid_partner.
        payOrder.setSign_type("MD5");
        payOrder.setUser_id(result.user_id);
        payOrder.setId_no(result.id_no);
        payOrder.setAcct_name(result.acct_name);
        payOrder.setMoney_order(result.money_order);
        payOrder.setCard_no(result.card_no);
        payOrder.setOid_partner(result.lianlian_merc_code);
        // result.risk_item must be non-null, since toString is called on it directly.
        payOrder.setRisk_item(result.risk_item.toString());


        // sortParam builds one content string from payOrder. The sign request carries only this
        // string, under the key content, and content is also named in the key array.
        String orderInfo = BaseHelper.sortParam(payOrder);
        Bundle args = new Bundle();
        args.putString("content", orderInfo);

        String url = "https://www.finance-app.example/service/v2/charge/getsign";
        // No response class is passed here, unlike requestBankInfo.
        goPost(payResultListener, GenerateRequest.postSubmit(url, args, new String[]{"content"}, null));

    }

    private void requestRecharge(String amount) {
        showLoadingProgressBar();
        String rechargeUrl = "https://japi.finance-app.example/service/v1/recharge/getRechargePostInfo";
        HashMap<String, Object> params = new HashMap<>();
        params.put("money", amount);
        // The way parameter is a fixed value. The amount is the trimmed text that checkAmount has
        // already accepted.
        params.put("way", "sumaquick");
        goPost(rechargeInfoListener, GenerateRequest.postSubmit(rechargeUrl, params, null));
    }

    @Override
    protected void onActivityViewCreated() {
        // The watcher gets both the amount field and the submit button.
        etAmount.addTextChangedListener(new EditTextBackgroundWatcher(etAmount, tvSubmit));
        requestBankInfo();
    }

    @OnClick({R.id.bt_recharge_submit, R.id.tv_arrow_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_arrow_right:
                // INVISIBLE becomes VISIBLE. Any other state, including GONE, becomes INVISIBLE.
                rgPayWay.setVisibility(rgPayWay.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.bt_recharge_submit:
               // If no pay way is checked, nothing happens. The lianlian option goes straight to
               // requestRecharge, while the quick option asks for confirmation first.
               if (checkAmount()) {//充值
                   //选择支付方式
                   if (rgPayWay.getCheckedRadioButtonId()==R.id.rb_recharge_lianlian) {
                       requestRecharge(etAmount.getText().toString().trim());
                   } else if (rgPayWay.getCheckedRadioButtonId() == R.id.rb_recharge_quick){
                       showConfirmDialog();
                   }
               }
               break;
        }

    }

    //check input amount
    private boolean checkAmount() {
        // Returns true only for a parseable amount of at least 50. For example, 50 and 120.5 pass,
        // 49.99 shows the minimum toast, and an empty field or text such as 12a shows its own
        // toast and returns false.
        String amount = etAmount.getText().toString().trim();
        if (amount.equals("")) {
            ToastUtils.showToast("请输入金额");
        } else {
            try {
                // Float.parseFloat also accepts forms like 1e2, which reads as 100 and passes.
                float am = Float.parseFloat(amount);
                if (am >= 50) {
                    return true;
                } else{
                    ToastUtils.showToast("充值金额不得少于50元");
                }
            } catch (Exception e) {
                ToastUtils.showToast("请正确输入金额");
            }
        }
        return false;
    }

    // show confirm dialog
    private void showConfirmDialog() {
        Bundle args = new Bundle();
        args.putString("title", "提示");
        // The message shows the current trimmed text, not a parsed value.
        args.putString("message", "充值金额" + etAmount.getText().toString().trim() + "元");
        args.putString("btn_pos", "确定");
        args.putString("btn_neg", "取消");
        QueryDialog dialog = QueryDialog.getInstance(args);
        dialog.setOnBtnClick(new RechargeConfirmListener(this));
        dialog.show(getSupportFragmentManager(), "dialog");
    }
    final void payWithLianlian() {
        // payOrder must already have been set by requestSign. Its JSON is also written to the
        // debug log.
        String payItem = BaseHelper.toJSONString(payOrder);
        LogUtil.debug("报文", payItem);
        MobileSecurePayer simplePayer = new MobileSecurePayer();
        // Results come back through handler. The 1 passed here is the same value that
        // onActivityResult checks as its request code.
        simplePayer.pay(payItem, handler,
                1, this, false);
    }

    private Handler createHandler() {
        return new PaymentResultHandler(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 reloads the bank info. Every other result only
        // reaches the super call.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                requestBankInfo();
            }
        }
    }
}
