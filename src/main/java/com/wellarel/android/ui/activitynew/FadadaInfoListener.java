/*
 * Decides from FadadaInfo whether the auto-sign switch may turn on. The switch is checked only
 * when autoSignContract is 1 and hasAutoSignContractId is true. Otherwise a QueryDialog asks the
 * user to authorize first, with FadadaDialogListener handling its buttons. An unsuccessful
 * response shows its message.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.FadadaInfo;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.utils.ToastUtils;

class FadadaInfoListener implements ResponseListener {
    final FadadaAuthClickListener clickListener;

    FadadaInfoListener(FadadaAuthClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(ResponseData info) {
        if (info.isSuccess() && info.result != null) {
            FadadaInfo result = (FadadaInfo) info.result;
            if (result.autoSignContract == 1 && result.hasAutoSignContractId) {
                clickListener.activity.switchImage.setTag(true);
                clickListener.activity.switchImage.setImageResource(R.drawable.yuyue_checked);
            } else {
                // The prompt is given a message, an empty title and a positive button label. No
                // negative label is put in the bundle.
                Bundle b = new Bundle();
                b.putString("message", "请先授权自动签署合同");
                b.putString("title", "");
                b.putString("btn_pos", "确定");
                QueryDialog dialog = QueryDialog.getInstance(b);
                dialog.setOnBtnClick(new FadadaDialogListener(this, result, dialog));
                dialog.show(clickListener.activity.getSupportFragmentManager(), "dialog");
            }
        } else {
            ToastUtils.showToast(info.message);
        }
    }

    /**
     * Errors are ignored, so the switch simply stays unchecked.
     */
    @Override
    public void onError(ResponseData info) {
       
    }

}
