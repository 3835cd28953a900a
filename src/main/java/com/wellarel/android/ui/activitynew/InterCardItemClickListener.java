/*
 * Handles taps on the card list in two modes. In mode 1, a tap on a card with jxk_flag 0 returns
 * that card with result code 1 and closes the screen; other cards ignore the tap. In any other
 * mode, a card with zz_flag 1 opens the choice dialog and any other card shows a toast.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellarel.android.eneitynew.JiaXika;
import com.wellarel.android.utils.ToastUtils;

class InterCardItemClickListener implements AdapterView.OnItemClickListener {
    final InterCardListActivity activity;

    InterCardItemClickListener(InterCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Click positions run one ahead of items, so position 1 maps to items[0]; the same shifted
        // index goes to showChoiceDialog.
        JiaXika item = activity.items.get(position - 1);

        if (activity.mode == 1) {
            if (item.jxk_flag == 0) {
                Intent intent = new Intent();
                intent.putExtra("result", item);

                activity.setResult(1, intent);
                activity.finish();
            }
        } else {
            if (item.zz_flag == 1) {
                activity.showChoiceDialog(position - 1);
            } else {
                ToastUtils.showToast("本张融金卡不能转赠");
            }
        }
    }
}
