/*
 * Lets the user pick a bank and a payment method for a recharge. When the view is created, both
 * lists are loaded from DownloadDao, item 0 of each is marked and its name is shown. Tapping a row
 * opens a grid popup, built on first use and kept for reuse, whose confirm button and item clicks
 * are handled by listener objects that receive this activity. A selection is shown by giving an
 * item the "on" drawable in its imgSrc and refreshing the adapter. When a popup opens, the pending
 * index is compared with the selected one so that the mark moves to the pending item.
 */
package com.wellarel.android.ui.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.Bank;
import com.wellarel.android.eneity.Payment;
import com.wellarel.android.ui.adapter.BankAdapter;
import com.wellarel.android.ui.adapter.PaymentAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.download.DownloadDao;

import java.util.List;

/**
 * 充值界面
 */
@InjectActivity(id = R.layout.act_recharge)
public class RechargeActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.iv_head_left)
    private ImageView backImage;
    @ViewInject(R.id.tv_account_content)
    TextView bankNameText;
    @ViewInject(R.id.tv_pay_type_content)
    TextView paymentNameText;


/****************************银行列表 begin**********************************/

    private List<Bank> bankList;
    /**
     * Set to the first bank in initDefaultSelection; the bank name row shows its bank_name.
     */
    Bank selectedBank;
    BankAdapter bankAdapter;
    /**
     * Edits the Bank object inside the adapter in place and redraws the grid. It needs
     * bankAdapter, which exists only after the bank popup has been built once, and index must be
     * within the list.
     */
    final void updateBankItem(int index, boolean isSelected) {
        Bank b = (Bank) bankAdapter.getItem(index);
        if (isSelected) {
            b.imgSrc = R.drawable.btn_select_new_on;
        } else {
            b.imgSrc = R.drawable.btn_select_new;
        }
        bankAdapter.notifyDataSetChanged();
    }

    /**
     * Null until the first tap on the bank row, then reused, so the grid and its adapter are built
     * only once.
     */
    PopupWindow bankPopup = null;
    private ViewGroup bankPopupView = null;
    private GridView bankGrid = null;
    private TextView bankPopupTitle = null;
    private Button bankPopupConfirm = null;
    /**
     * Index of the bank that carries the "on" drawable; it starts at 0 to match
     * initDefaultSelection.
     */
    int selectedBankIndex = 0;
    /**
     * Compared with selectedBankIndex each time the popup opens. For example, with selected 0 and
     * pending 2, item 0 is unmarked, item 2 is marked and selected becomes 2.
     */
    int pendingBankIndex = 0;

    /**
     * The first call inflates the shared grid layout, wires the confirm button and item clicks,
     * and wraps everything in a full-width, focusable popup. Every call then syncs the mark and
     * shows the popup centred over the main layout.
     */
    private void showBankPopup() {
        if (bankPopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            bankAdapter = new BankAdapter(this, bankList);
            bankPopupView = (ViewGroup) layoutInflater.inflate(
                    R.layout.grid_popup, null, true);

            bankPopupTitle = (TextView) bankPopupView.findViewById(R.id.alert_title);
            bankPopupTitle.setText(R.string.all_bank);
            bankPopupConfirm = (Button) bankPopupView.findViewById(R.id.alert_confirm);
            bankPopupConfirm.setOnClickListener(new BankSelectClickListener(this));

            bankGrid = (GridView) bankPopupView.findViewById(R.id.alert_gridview);
            bankGrid.setAdapter(bankAdapter);
            bankGrid.requestFocus();
            bankGrid.setOnItemClickListener(new BankItemClickListener(this));

            // The fourth argument makes the popup focusable, so it takes key and touch input while
            // open.
            bankPopup = new PopupWindow(bankPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 点击其他地方消失
            bankPopup.setBackgroundDrawable(new BitmapDrawable());
        }

        // The old item is unmarked before the new one is marked. When the two indices are equal,
        // nothing changes.
        if (pendingBankIndex != selectedBankIndex) {
            updateBankItem(selectedBankIndex, false);
            updateBankItem(pendingBankIndex, true);
            selectedBankIndex = pendingBankIndex;
        }

        // Anchored to the root layout with zero offsets, so the popup appears centred on screen.
        bankPopup.showAtLocation((View) findViewById(R.id.rl_recharge_main), Gravity.CENTER, 0, 0);
        bankPopup.update();
    }

    /**
     * The whole bank row acts as the trigger, not just its text.
     */
    @OnClick(R.id.ll_account_content)
    public void onBackSelectClick(View v) {
        showBankPopup();
    }

    /****************************银行列表 end**********************************/

    /****************************充值支付方法列表 **********************************/
    private List<Payment> paymentList;
    /**
     * Set to the first payment method in initDefaultSelection; the payment row shows its
     * paymentName.
     */
    Payment selectedPayment;
    PaymentAdapter paymentAdapter;

    /**
     * Same in-place marking as for banks, applied to Payment items; it needs paymentAdapter, built
     * on the first payment popup.
     */
    final void updatePaymentItem(int index, boolean isSelected) {
        Payment b = (Payment) paymentAdapter.getItem(index);
        if (isSelected) {
            b.imgSrc = R.drawable.btn_select_new_on;
        } else {
            b.imgSrc = R.drawable.btn_select_new;
        }
        paymentAdapter.notifyDataSetChanged();
    }

    /**
     * Null until the first tap on the payment row, then reused.
     */
    PopupWindow paymentPopup = null;
    private ViewGroup paymentPopupView = null;
    private GridView paymentGrid = null;
    private TextView paymentPopupTitle = null;
    private Button paymentPopupConfirm = null;
    /**
     * Index of the marked payment method; it starts at 0 to match initDefaultSelection.
     */
    int selectedPaymentIndex = 0;
    int pendingPaymentIndex = 0;

    /**
     * Follows the same lazy build, sync and show sequence as the bank popup, but with the payment
     * adapter and the payment listeners.
     */
    private void showPaymentPopup() {
        if (paymentPopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            paymentAdapter = new PaymentAdapter(this, paymentList);
            paymentPopupView = (ViewGroup) layoutInflater.inflate(
                    R.layout.grid_popup, null, true);

            paymentPopupTitle = (TextView) paymentPopupView.findViewById(R.id.alert_title);
            // The popup title uses the same all_bank string resource as the bank popup.
            paymentPopupTitle.setText(R.string.all_bank);
            paymentPopupConfirm = (Button) paymentPopupView.findViewById(R.id.alert_confirm);
            paymentPopupConfirm.setOnClickListener(new RechargePaymentClickListener(this));

            paymentGrid = (GridView) paymentPopupView.findViewById(R.id.alert_gridview);
            paymentGrid.setAdapter(paymentAdapter);
            paymentGrid.requestFocus();
            paymentGrid.setOnItemClickListener(new RechargeItemClickListener(this));

            paymentPopup = new PopupWindow(paymentPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 点击其他地方消失
            paymentPopup.setBackgroundDrawable(new BitmapDrawable());
        }

        // The payment mark moves only when the pending index differs from the selected one.
        if (pendingPaymentIndex != selectedPaymentIndex) {
            updatePaymentItem(selectedPaymentIndex, false);
            updatePaymentItem(pendingPaymentIndex, true);
            selectedPaymentIndex = pendingPaymentIndex;
        }

        paymentPopup.showAtLocation((View) findViewById(R.id.rl_recharge_main), Gravity.CENTER, 0, 0);
        paymentPopup.update();
    }

    @OnClick(R.id.ll_pay_type_content)
    public void onPaymentSelectClick(View v) {
        showPaymentPopup();
    }

    /****************************充值支付方法列表结束 **********************************/

    @Override
    protected void onActivityViewCreated() {
        // The back arrow is made visible here before the default selections are loaded.
        titleText.setText(R.string.recharge_title);
        backImage.setVisibility(View.VISIBLE);
        initDefaultSelection();
    }

    // 视图完成后为当前的选择赋值(银行、支付方式)
    private void initDefaultSelection() {
        // Both lists come from DownloadDao, so their contents are whatever that DAO returns at
        // this point.
        DownloadDao downloadDao = new DownloadDao();
        // 银行列表
        bankList = downloadDao.getBanks();
        // Both indices are still 0 here, so the first bank is chosen. An empty list makes get(0)
        // throw an IndexOutOfBoundsException.
        selectedBank = bankList.get(selectedBankIndex);
        // The mark is set on the list item before any adapter exists. The adapter built later from
        // this same list therefore starts with it highlighted.
        selectedBank.imgSrc = R.drawable.btn_select_new_on;
        bankNameText.setText(selectedBank.bank_name);

        // 支付方式列表
        paymentList = downloadDao.getPayments();
        // The first payment method is chosen the same way, and an empty payment list throws just
        // as an empty bank list does.
        selectedPayment = paymentList.get(selectedPaymentIndex);
        selectedPayment.imgSrc = R.drawable.btn_select_new_on;
        paymentNameText.setText(selectedPayment.paymentName);
    }

    @OnClick(R.id.iv_head_left)
    public void onBackClick(View v) {
        finish();
    }

    /**
     * Bound to the confirm-submit control; the method body is empty, so a tap has no effect.
     */
    @OnClick(R.id.tv_confirm_submit)
    public void onPaymentClick(View v) {

    }

}
