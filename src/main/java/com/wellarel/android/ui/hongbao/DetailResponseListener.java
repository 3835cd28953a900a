/*
 * Fills the header of the RedpacketsSendList screen from a red packet detail reply. It sets the
 * comment, whether the user grabbed the packet and for how much, and a summary line. It then
 * replaces the detail rows and refreshes the adapter. Error callbacks and unsuccessful replies
 * only toast the server message.
 */
package com.wellarel.android.ui.hongbao;

import android.view.View;

import com.wellarel.android.eneity.RedpacketDetail;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;
import com.wellarel.android.utils.TimeFormatter;

class DetailResponseListener implements ResponseListener {
    final RedpacketsSendList activity;

    DetailResponseListener(RedpacketsSendList redpacketsSendList) {
        this.activity = redpacketsSendList;
    }

    @Override
    public void onError(ResponseData data) {
        ToastUtils.showToast(data.message);
    }

    @Override
    public void onSuccess(ResponseData data) {
        if (data.isSuccess() && data.result != null) {
            RedpacketDetail detail = (RedpacketDetail) data.result;

            if (detail == null || detail.re == null) {
                return;
            }

            activity.commentText.setText(detail.re.comment);
            // When the user grabbed this packet, the icon and money row are shown. Otherwise both
            // are hidden and moneyText is left untouched.
            if (detail.isGrabbed) {
                activity.grabbedIcon.setVisibility(View.VISIBLE);
                activity.nameText.setText("您已领取" + detail.re.username + "的红包");
                activity.moneyText.setText(detail.grabbedMoney + "");
                activity.grabbedLayout.setVisibility(View.VISIBLE);
            } else {
                activity.grabbedIcon.setVisibility(View.GONE);
                activity.nameText.setText(detail.re.username + "的红包");
                activity.grabbedLayout.setVisibility(View.GONE);
            }

            // All packets are gone once consumedCount equals maxCount. The summary then reports
            // lastReceiveTime minus scheduleTime, so 5000 and 2000 pass 3000 to TimeFormatter.
            if (detail.re.maxCount == detail.consumedCount) {
                long spend = detail.re.lastReceiveTime - detail.re.scheduleTime;
                activity.summaryText.setText(detail.re.maxCount + "个红包,"
                        + TimeFormatter.formatDurationOrNow(spend) + "被抢光");
            } else {
                activity.summaryText.setText("领取记录  共" + detail.re.maxCount + "个,已领取" + detail.consumedCount
                        + "个");
            }

            // Clearing before addAll makes each reply replace the rows instead of appending to
            // them.
            activity.detailList.clear();
            activity.detailList.addAll(detail.detailList);
            activity.adapter.notifyDataSetChanged();

        } else {
            ToastUtils.showToast(data.message);
        }

    }
}
