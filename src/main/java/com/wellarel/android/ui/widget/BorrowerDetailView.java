/*
 * A scrolling detail panel for one InvestDetail that fills borrower rows and pledged-asset rows
 * from two chained server requests. loadDataIfNeeded sends the borrower request only while
 * borrowerInfo is null. BorrowerInfoListener stores the reply and fills the rows, then calls
 * requestPawnInfo unless borrow_type is "1" or "11". PawnInfoListener shows the pawn reply. Both
 * requests open the one shared loading dialog, and the reply that ends the chain dismisses it. The
 * listeners write straight into this view's package-private fields, so those fields are state
 * shared by all three classes.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellarel.android.R;
import com.wellarel.android.eneity.BorrowerInfo;
import com.wellarel.android.eneity.InvestDetail;
import com.wellarel.android.eneity.PawnInfo;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragmentnew.LoadingDialog;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

public class BorrowerDetailView extends ScrollView {
    /**
     * Its id keys both requests, and its borrow_type picks the constructor's layout and decides
     * whether the pawn request follows.
     */
    InvestDetail                     investDetail;
    int                              detailType;
    PawnInfo                         pawnInfo;
    BorrowerInfo                     borrowerInfo;
    /**
     * Both listeners are created once with the view and reused for every request it sends.
     */
    private ResponseListener         pawnListener     = new PawnInfoListener(this);
    private ResponseListener         borrowerListener = new BorrowerInfoListener(this);
    private Context                  context;

    /**
     * Hidden for borrow types "1" and "11", and by PawnInfoListener when the pawn reply fails or
     * is "[]".
     */
    LinearLayout                     infoLayout;
    /**
     * Made visible only by the constructor, for borrow type "11".
     */
    private LinearLayout             extraLayout;
    ImageLoader                      imageLoader;
    ImageView                        avatarView;
    ImageView                        pawnIcon;
    TextView                         nameView;
    TextView                         marriageView;
    TextView                         degreeView;
    TextView                         ageView;
    TextView                         domicileView;
    TextView                         addressView;
    TextView                         idCardView;
    TextView                         creditLabel;
    TextView                         companyLabel;
    TextView                         marriageLabel;
    TextView                         ageLabel;
    TextView                         domicileLabel;
    TextView                         idCardLabel;
    TextView                         degreeLabel;
    TextView                         pawnNameLabel;
    TextView                         pawnNameView;
    TextView                         pawnDetailLabel;
    TextView                         pawnDetailView;
    TextView                         priceLabel;
    TextView                         priceView;
    TextView                         dateView;

    TextView                         titleView;
    TextView                         borrowInfoLabel;
    TextView                         borrowInfoView;
    TextView                         borrowUseLabel;

    TextView                         borrowUseView;

    /**
     * One dialog shared by both requests: created in the constructor and recreated by showLoading
     * only if it is null.
     */
    private LoadingDialog            loadingDialog;

    /**
     * The context must be a BaseActivity, because both request methods cast it to send.
     * investDetail must be non-null, since its fields are read at once.
     */
    public BorrowerDetailView(Context context, InvestDetail investDetail, int type) {
        super(context, null);

        this.investDetail = investDetail;
        detailType = type;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        loadingDialog = new LoadingDialog(context);
        // Inflated with attachToRoot true, so the layout's rows become children of this view and
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.borrower_detail_view, this, true);

        infoLayout = (LinearLayout) findViewById(R.id.info_layout);
        extraLayout = (LinearLayout) findViewById(R.id.extra_layout);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        pawnIcon = (ImageView) findViewById(R.id.iv_pawn_icon);
        nameView = (TextView) findViewById(R.id.tv_borrower_name);
        marriageView = (TextView) findViewById(R.id.tv_marriage_status);
        degreeView = (TextView) findViewById(R.id.tv_degree);
        ageView = (TextView) findViewById(R.id.tv_age);
        domicileView = (TextView) findViewById(R.id.tv_domicile_place);
        addressView = (TextView) findViewById(R.id.tv_contact_address);
        idCardView = (TextView) findViewById(R.id.tv_id_card);
        // Label fields are bound by id rather than by their names: creditLabel is
        // label_borrower_name, companyLabel is label_marriage, marriageLabel is label_degree and
        // degreeLabel is label_contact_address. BorrowerInfoListener relabels and hides rows
        // through these bindings.
        creditLabel = (TextView) findViewById(R.id.label_borrower_name);
        companyLabel = (TextView) findViewById(R.id.label_marriage);
        marriageLabel = (TextView) findViewById(R.id.label_degree);
        ageLabel = (TextView) findViewById(R.id.label_age);
        domicileLabel = (TextView) findViewById(R.id.label_domicile_place);
        idCardLabel = (TextView) findViewById(R.id.label_id_card);
        degreeLabel = (TextView) findViewById(R.id.label_contact_address);

        pawnNameLabel = (TextView) findViewById(R.id.label_pawn_name);
        pawnNameView = (TextView) findViewById(R.id.tv_pawn_name);
        pawnDetailLabel = (TextView) findViewById(R.id.label_pawn_detail);
        pawnDetailView = (TextView) findViewById(R.id.tv_pawn_detail);
        priceLabel = (TextView) findViewById(R.id.label_pawn_price);
        priceView = (TextView) findViewById(R.id.tv_pawn_price);
        dateView = (TextView) findViewById(R.id.tv_pawn_date);

        titleView = (TextView) findViewById(R.id.tv_pawn_pawner);
        borrowInfoLabel = (TextView) findViewById(R.id.label_borrow_info);
        borrowInfoView = (TextView) findViewById(R.id.tv_borrow_info);
        borrowUseLabel = (TextView) findViewById(R.id.label_borrow_use);
        borrowUseView = (TextView) findViewById(R.id.tv_borrow_use);

        // Type "1" hides infoLayout. Type "11" also shows extraLayout and fills the borrow info
        // and borrow use rows, calling toString on borrow_info, so that field must be set for this
        // type. Any other type, null included, keeps the layout's defaults.
        if (investDetail.borrow_type != null && investDetail.borrow_type.equals("1")) {
            infoLayout.setVisibility(View.GONE);
        } else if (investDetail.borrow_type != null && investDetail.borrow_type.equals("11")) {
            infoLayout.setVisibility(View.GONE);
            extraLayout.setVisibility(View.VISIBLE);
            borrowInfoView.setText(investDetail.borrow_info.toString());

            borrowUseLabel.setVisibility(View.VISIBLE);
            borrowUseView.setVisibility(View.VISIBLE);
            borrowUseView.setText(investDetail.borrow_use);
        }
    }

    /**
     * Called by BorrowerInfoListener once borrower data has arrived, for borrow types other than
     * "1" and "11". goPost sends the request and reports to pawnListener; with no network only a
     * toast is shown.
     */
    final void requestPawnInfo() {
        if (NetworkUtils2.isNetworkConnected()) {

            showLoading();

            ((BaseActivity) context).goPost(pawnListener,
                    GenerateRequest.getPawnsInfoRequest(investDetail.id));
        } else {
            ToastUtils.showToast(R.string.network_is_not_available);
        }
    }

    /**
     * Same pattern as requestPawnInfo, keyed by id plus cooperate_flag; the listener later treats
     * cooperate_flag "1" as company mode.
     */
    private void requestBorrowerInfo() {
        if (NetworkUtils2.isNetworkConnected()) {
            showLoading();

            ((BaseActivity) context).goPost(
                    borrowerListener,
                    GenerateRequest.getBorrowerInfoRequest(investDetail.id,
                            investDetail.cooperate_flag));
        } else {
            ToastUtils.showToast(R.string.network_is_not_available);
        }
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    /**
     * borrowerInfo is set only by a successful borrower reply. So after a failure, or before any
     * reply, this sends the request again, and two calls before the first reply send two requests.
     */
    public void loadDataIfNeeded() {
        if (borrowerInfo == null) {
            requestBorrowerInfo();
        }

    }

    /**
     * Called by both listeners on each path that ends the request chain.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
