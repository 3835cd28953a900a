/*
 * Handles the withdrawal-info reply for TixianNowFragment, with error handling that depends on the
 * static UserTiXianActivity.mode. In mode 1 an error closes the loading bar, shows a toast and
 * finishes the activity; otherwise the failure is only recorded. A successful WithdrawInfo fills
 * in the fee, the balance and the bank spinner. A failed reply may open a dialog whose listeners,
 * given this object, lead to phone binding or bank-card adding.
 */
package com.wellarel.android.ui.fragmentnew;

import com.wellarel.android.eneity.WithdrawInfo;
import com.wellarel.android.lianlian.BaseHelper;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.activitynew.UserTiXianActivity;
import com.wellarel.android.ui.adapter.BanksAdapter;
import com.wellarel.android.utils.ToastUtils;

/**
 *  ResponseListener of TixianNowFragment
 */
class TixianInfoResponseListener implements ResponseListener {
    final TixianNowFragment fragment;

    TixianInfoResponseListener(TixianNowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ResponseData errorMessage) {
        if (UserTiXianActivity.mode == 1) {
            fragment.getFragmentActivity().closeLoadingProgressBar();
            ToastUtils.showToast(errorMessage.message);
            fragment.getActivity().finish();
        } else {
            // Stored for later instead of shown now; isTixian is static, so clearing it is seen by
            // every TixianNowFragment.
            TixianNowFragment.isTixian = false;
            fragment.message = errorMessage.message;
        }
    }

    @Override
    public void onSuccess(ResponseData responseData) {
        if (UserTiXianActivity.mode == 1) {
            fragment.getFragmentActivity().closeLoadingProgressBar();
        }
        if (responseData.isSuccess() && responseData.result != null) {
            fragment.bankinfo = (WithdrawInfo) responseData.result;
            fragment.txt_shouxufei.setText("[" + fragment.bankinfo.free_money + "元]");
            // The adapter is created once, around the first reply's banklist; later replies only
            // notify it.
            if (fragment.adapter == null) {
                fragment.adapter = new BanksAdapter(fragment.getActivity(), fragment.bankinfo.banklist);
                fragment.spn_banks.setAdapter(fragment.adapter);
            }
            fragment.adapter.notifyDataSetChanged();
            if (fragment.bankinfo.account_money != null && !fragment.bankinfo.account_money.equals("")) {
                fragment.txt_yue.setText("[" + fragment.bankinfo.account_money + "元]");
            }
            // A last_bank_id of 0 means no preselection; otherwise the spinner moves to the row
            // whose bank_id matches, and if there are duplicates the last match wins.
            if (fragment.bankinfo.last_bank_id != 0) {
                for (int i = 0; i < fragment.bankinfo.banklist.size(); i++) {
                    if (fragment.bankinfo.banklist.get(i).bank_id == fragment.bankinfo.last_bank_id) {
                        fragment.spn_banks.setSelection(i);
                    }
                }
            }
        } else {
            String result = responseData.message;
            // Only the two marker texts open a dialog; any other failure message is dropped
            // without feedback.
            if (result.indexOf("手机认证") != -1) {
                BaseHelper.showDialog(fragment.getActivity(),
                        "提示", responseData.message,
                        new BindMobileDialogListener(this));
            } else if (result.indexOf("绑定银行") != -1) {
                BaseHelper.showDialog(fragment.getActivity(),
                        "提示", responseData.message,
                        new AddBankCardDialogListener(this));
            }
        }
    }
}
