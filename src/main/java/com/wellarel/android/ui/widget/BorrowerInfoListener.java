/*
 * Handles the borrower-info reply for a BorrowerDetailView. It stores the result on the view, then
 * fills either company rows or personal rows. It then either finishes (borrow_type "1" or "11") or
 * chains the pawn request. It holds the view strongly and writes its package-private fields
 * directly.
 */
package com.wellarel.android.ui.widget;

import android.view.View;

import com.wellarel.android.eneity.BorrowerInfo;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;

class BorrowerInfoListener implements ResponseListener {
    final BorrowerDetailView owner;

    BorrowerInfoListener(BorrowerDetailView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onError(ResponseData response) {

        // A transport error ends the chain: the dialog closes and borrowerInfo stays null, so
        // loadDataIfNeeded will ask again.
        owner.hideLoading();
    }

    @Override
    public void onSuccess(ResponseData response) {
        if (response.isSuccess() && response.result != null) {

            // Storing the reply here is what stops loadDataIfNeeded from requesting again.
            owner.borrowerInfo = (BorrowerInfo) response.result;
            // Company mode applies when borrow_type is "9" or cooperate_flag is "1"; the
            // constant-first equals keeps null fields from throwing. Personal rows are hidden and
            // two rows are reused: the name row shows the credit grade, and the marriage row,
            // relabelled, shows company_desc.
            if ("9".equals(owner.investDetail.borrow_type)
                    || "1".equals(owner.investDetail.cooperate_flag)) {
                owner.avatarView.setVisibility(View.GONE);
                owner.titleView.setText("企业信息");
                owner.idCardLabel.setVisibility(View.GONE);
                owner.ageView.setVisibility(View.GONE);
                owner.ageLabel.setVisibility(View.GONE);
                owner.idCardView.setVisibility(View.GONE);
                owner.degreeLabel.setVisibility(View.GONE);
                owner.degreeView.setVisibility(View.GONE);
                owner.marriageLabel.setVisibility(View.GONE);
                owner.domicileView.setVisibility(View.GONE);
                owner.domicileLabel.setVisibility(View.GONE);
                owner.addressView.setVisibility(View.GONE);

                owner.creditLabel.setText("信用级别:");
                int level = -1;
                try {
                    // A null or non-numeric credit_rating throws NumberFormatException, leaving
                    // level at -1. That matches no case, so nameView keeps the text it had.
                    level = Integer.parseInt(owner.investDetail.credit_rating);
                } catch (NumberFormatException e) {

                }
                // Maps 5 to AAA, 4 to AA, 3 to A, 2 to BBB, 1 to BB and 0 to B; for example,
                // credit_rating "1" shows BB.
                switch (level) {
                    case 5:
                        owner.nameView.setText("AAA");
                        break;
                    case 4:
                        owner.nameView.setText("AA");
                        break;
                    case 3:
                        owner.nameView.setText("A");
                        break;
                    case 0:
                        owner.nameView.setText("B");
                        break;
                    case 1:
                        owner.nameView.setText("BB");
                        break;
                    case 2:
                        owner.nameView.setText("BBB");
                        break;
                }

                owner.companyLabel.setText("公司简介:");
                owner.marriageView.setText(owner.borrowerInfo.company_desc);

            } else {
                // Personal mode: displayImage loads the avatar into avatarView asynchronously,
                // while the text rows are set at once from the reply.
                owner.imageLoader.displayImage(owner.borrowerInfo.avatar,
                        owner.avatarView);
                owner.nameView.setText(owner.borrowerInfo.username);
                owner.marriageView.setText(owner.borrowerInfo.marriage_state);
                owner.degreeView.setText(owner.borrowerInfo.degree);
                owner.ageView.setText(owner.borrowerInfo.age);
                owner.domicileView.setText(owner.borrowerInfo.domicile_address);
                owner.addressView.setText(owner.borrowerInfo.now_address);
                owner.idCardView.setText(owner.borrowerInfo.id_card);
            }

            // Types "1" and "11" need no pawn data, so loading ends here; type "11" re-shows the
            // borrow info and borrow use rows. Every other type, null included, keeps the dialog
            // open and sends the pawn request, whose listener closes it.
            if (owner.investDetail.borrow_type != null
                    && owner.investDetail.borrow_type.equals("1")) {
                owner.hideLoading();
            } else if (owner.investDetail.borrow_type != null
                    && owner.investDetail.borrow_type.equals("11")) {
                owner.borrowInfoLabel.setVisibility(View.VISIBLE);
                owner.borrowInfoView.setVisibility(View.VISIBLE);
                owner.borrowInfoView.setText(owner.investDetail.borrow_info.toString());

                owner.borrowUseLabel.setVisibility(View.VISIBLE);
                owner.borrowUseView.setVisibility(View.VISIBLE);
                owner.borrowUseView.setText(owner.investDetail.borrow_use);
                owner.hideLoading();
            } else {
                owner.requestPawnInfo();
            }

        } else {

            // A failed reply or a null result only closes the dialog; borrowerInfo stays null, so
            // a later loadDataIfNeeded retries.
            owner.hideLoading();
        }

    }

}
