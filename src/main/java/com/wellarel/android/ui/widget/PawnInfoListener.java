/*
 * Handles the pawn-info reply that ends BorrowerDetailView's request chain. It dismisses the
 * loading dialog and parses resultStr into a PawnInfo stored on the view. It then fills the pawn
 * rows according to pawn_type. Three layouts share the same name, detail, price and date rows,
 * swapping only the icon and labels per type.
 */
package com.wellarel.android.ui.widget;

import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.eneity.PawnInfo;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.JsonUtils;
import com.wellarel.android.utils.ToastUtils;

class PawnInfoListener implements ResponseListener {
    final BorrowerDetailView owner;

    PawnInfoListener(BorrowerDetailView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onError(ResponseData response) {
        // A network error only closes the dialog; the rows keep their layout defaults.
        owner.hideLoading();
    }

    @Override
    public void onSuccess(ResponseData response) {
        // Dismissed first, so every success path, including empty and server-busy replies, closes
        // the dialog.
        owner.hideLoading();
        // A failed reply and the empty reply "[]" both fall to the else branch, which hides the
        // whole infoLayout instead of showing blank rows.
        if (response.isSuccess() && !"[]".equals(response.resultStr)) {
            owner.pawnInfo = JsonUtils.parseJson(response.resultStr, PawnInfo.class);

            // A parsed object without pawn_type shows a server-busy toast and leaves the rows
            // unchanged.
            if (owner.pawnInfo.pawn_type != null) {
                // pawn_type is compared with equals, so it must match "vechicle" exactly as
                // written. In this branch a null field hides only its value view and leaves its
                // label visible.
                if (owner.pawnInfo.pawn_type.equals("vechicle")) {
                    owner.pawnIcon.setImageResource(R.drawable.car_icon);
                    owner.pawnNameLabel.setText("车辆品牌:");
                    if (owner.pawnInfo.vehicle_type != null) {
                        owner.pawnNameView.setText(owner.pawnInfo.vehicle_brand);
                    } else {
                        owner.pawnNameView.setVisibility(View.GONE);
                    }
                    if (owner.pawnInfo.evaluate_price != null) {
                        // Prices get a "元" suffix; for example, evaluate_price "80000" shows
                        // 80000元.
                        owner.priceView.setText(owner.pawnInfo.evaluate_price + "元");
                    } else {
                        owner.priceView.setVisibility(View.GONE);
                    }
                    if (owner.pawnInfo.first_regtime != null) {

                        owner.dateView.setText(owner.pawnInfo.first_regtime);
                    } else {
                        owner.dateView.setVisibility(View.GONE);
                    }
                    if (owner.pawnInfo.vehicle_brand != null) {

                        owner.pawnDetailLabel.setText("品牌型号:");
                        owner.pawnDetailView.setText(owner.pawnInfo.vehicle_type);
                    } else {
                        owner.pawnDetailView.setVisibility(View.GONE);
                    }

                } else if (owner.pawnInfo.pawn_type.equals("zl")) {
                    // Equipment layout: the price row is hidden entirely, and the detail row shows
                    // buy_price with a "万元" suffix, so "12" gives 12万元.
                    owner.priceLabel.setVisibility(View.GONE);
                    owner.priceView.setVisibility(View.GONE);
                    owner.pawnIcon.setImageResource(R.drawable.device_icon);
                    owner.pawnNameLabel.setText("设备名称:");
                    owner.pawnNameView.setText(owner.pawnInfo.device_name);
                    owner.pawnDetailLabel.setText("购买价格:");
                    owner.pawnDetailView.setText(owner.pawnInfo.buy_price + "万元");

                    owner.dateView.setText(owner.pawnInfo.buy_date);

                } else {
                    // Any other pawn_type gets the building layout.
                    owner.pawnIcon.setImageResource(R.drawable.build_icon);
                    owner.pawnNameLabel.setText("楼盘名称:");
                    if (owner.pawnInfo.real_estate_name != null) {
                        owner.pawnNameView.setText(owner.pawnInfo.real_estate_name);
                    } else {
                        owner.pawnNameView.setVisibility(View.GONE);
                    }

                    if (owner.pawnInfo.estimate_price != null) {
                        owner.priceView.setText(owner.pawnInfo.estimate_price + "元");
                    } else {
                        owner.priceView.setVisibility(View.GONE);
                    }

                    if (owner.pawnInfo.buy_date != null) {

                        owner.dateView.setText(owner.pawnInfo.buy_date);
                    } else {
                        owner.dateView.setVisibility(View.GONE);
                    }

                    // Without proportion, the detail row keeps its layout label and text.
                    if (owner.pawnInfo.proportion != null) {

                        owner.pawnDetailLabel.setText("建筑面积:");
                        owner.pawnDetailView.setText(owner.pawnInfo.proportion);
                    }

                }
            } else {
                ToastUtils.showToast(R.string.server_busy);
            }
        } else {
            owner.infoLayout.setVisibility(View.GONE);
        }
    }
}
