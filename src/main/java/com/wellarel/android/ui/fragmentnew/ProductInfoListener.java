/*
 * Response handler for the main fragment's MainModel request, which fills the featured-product
 * card. It first ends the loading bar and the pull-to-refresh, and a failed or empty response then
 * shows the no-data layout. Otherwise it loads the preview list and publishes the unread message
 * count. It sets the card's labels, amount, rate, term and progress wheel from
 * productIndex.productInfo, and may show the contract dialog.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.eneity.InvestInfo;
import com.wellarel.android.eneity.MainModel;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.widget.CompactDialog;
import com.wellarel.android.utils.AppUtils;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;

class ProductInfoListener implements ResponseListener {
    final MainFragment fragment;

    ProductInfoListener(MainFragment mainfragment) {
        fragment = mainfragment;
    }

    @Override
    public void onError(ResponseData responsedata) {
        ((BaseActivity) fragment.getActivity()).closeLoadingProgressBar();
        fragment.scroll.onRefreshComplete();
        ToastUtils.showToast(responsedata.message);
        fragment.setNoDataLayout();
    }

    @Override
    public void onSuccess(ResponseData responsedata) {
        ((BaseActivity) fragment.getActivity()).closeLoadingProgressBar();
        fragment.scroll.onRefreshComplete();
        if (!responsedata.isSuccess() || responsedata.result == null) {
            ToastUtils.showToast(responsedata.message);
            fragment.setNoDataLayout();
            return;
        }
        fragment.mainModel = (MainModel) responsedata.result;
        if (fragment.mainModel != null) {
            fragment.initYuGaoList(fragment.mainModel.heraldList);
            // The count is stored before the MESSAGE_CHANGE broadcast so that the person-screen
            // receivers, which read it back with getRequestCount, see the new value.
            RJSApplication.instance.setRequestCount(fragment.mainModel.productIndex.innerMsgCount);
            Intent intent = new Intent("com.wellarel.android.PersonFragment.MESSAGE_CHANGE");
            LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
            InvestInfo investinfo = fragment.mainModel.productIndex.productInfo;
            // invest_type "3" selects the first label text with icon_label_xinshou; any other
            // value selects the second text with icon_label_tuijian.
            if (investinfo.invest_type.equals("3")) {
                fragment.txt_loantype.setText("\u65B0\u624B\u4E13\u4EAB");
                Drawable drawable = fragment.getResources().getDrawable(R.drawable.icon_label_xinshou);
                fragment.txt_loantype.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                fragment.txt_loantype.setText("\u6295\u6807\u63A8\u8350");
                Drawable drawable1 = fragment.getResources().getDrawable(R.drawable.icon_label_tuijian);
                fragment.txt_loantype.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
            }
            // A positive add_pre_num shows the reward label; otherwise the label becomes
            // INVISIBLE, which keeps its space so the layout does not shift.
            if (investinfo.add_pre_num > 0) {
                fragment.jianglis.setText("\u6709\u5956\u52B1");
                fragment.jianglis.setVisibility(View.VISIBLE);
            } else {
                fragment.jianglis.setVisibility(View.INVISIBLE);
            }
            double d = Double.parseDouble(investinfo.borrow_money);
            Double.parseDouble(investinfo.has_borrow);
            // borrow_money is parsed as a double and then formatted together with the unit that
            // AppUtils.getAmountUnit picks for that value; a non-numeric string throws
            // NumberFormatException.
            fragment.txt_totle.setText(AppUtils.formatAmount(String.valueOf(d)) + AppUtils.getAmountUnit(d));
            fragment.wheel_jindu.setFilledPercent(investinfo.progress);
            // Trailing zeros are trimmed before the percent sign is appended.
            fragment.txt_lilv.setText(AppUtils.trimTrailingZeros(investinfo.borrow_interest_rate) + "%");
            // repayment_type "1" selects the first rate label and duration suffix; any other value
            // selects the second pair.
            if (investinfo.repayment_type.equals("1")) {
                fragment.txt_lilvtype.setText("\u9884\u671F\u65E5\u5316\u6536\u76CA\u7387");
                fragment.txt_qixian.setText(investinfo.borrow_duration + "\u5929");
            } else {
                fragment.txt_lilvtype.setText("\u9884\u671F\u5E74\u5316\u6536\u76CA\u7387");
                fragment.txt_qixian.setText(investinfo.borrow_duration + "\u4E2A\u6708");
            }
            // ispreloan is written onto the InvestInfo held by mainModel, so later readers of
            // fragment.mainModel see it; it is true only when vip_status is 0.
            if (investinfo.vip_status == 0) {
                investinfo.ispreloan = true;
            } else {
                investinfo.ispreloan = false;
            }
            // Only borrow_status "2" gets the red button, white text and the button_pike_default
            // wheel colour; every other value, null included, gets the grey style.
            if (!"2".equals(investinfo.borrow_status)) {
                fragment.btn_tozinow.setBackgroundResource(R.drawable.btn_round_gray);
                fragment.btn_tozinow.setTextColor(fragment.getActivity().getResources().getColor(R.color.txt_cor_light));
                fragment.wheel_jindu.setFilledColor(R.color.progress_grey);
            } else {
                fragment.btn_tozinow.setBackgroundResource(R.drawable.btn_round_red);
                fragment.btn_tozinow.setTextColor(fragment.getActivity().getResources().getColor(R.color.white));
                fragment.wheel_jindu.setFilledColor(R.color.button_pike_default);
            }
            // Colours are set first so that the refresh and the fill animation use them.
            fragment.wheel_jindu.refreshView();
            fragment.wheel_jindu.animateFill();
            // The dialog appears only when fadadaShowDialog is 1 and a session is logged in.
            if (fragment.mainModel.fadadaShowDialog == 1 && SessionStore.isLoggedIn()) {
                // The dialog is built once and then reused, so later responses show it again but
                // keep the text from the first fadadaDialogText.
                if (fragment.compactDialog == null) {
                    fragment.compactDialog = new CompactDialog(fragment.getActivity(), fragment.mainModel.fadadaDialogText);
                    fragment.compactDialog.setConfirmListener(new ContractDialogCallback(this));
                }
                fragment.compactDialog.show();
            }
        }
    }
}
