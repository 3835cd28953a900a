/*
 * Shows a pull-to-refresh list of JiaXika items fetched page by page through a POST request. The
 * request carries the page number, the intent's mode as the flag and an optional bid. Responses,
 * item clicks, refreshes and dialog buttons are handled by separate listener classes built with
 * this activity, which read and change its package-visible fields such as pageNo, loading and
 * items. The dialog helpers take a list position and pass it to their callbacks.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.JiaXika;
import com.wellarel.android.eneitynew.JiaXikaList;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.ui.fragmentnew.ActionSheetDialog;
import com.wellarel.android.ui.fragmentnew.InputDialog;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.List;

/**
 * 加息卡列表
 */
@InjectActivity(id = R.layout.activity_inter_card_list)
public class InterCardListActivity extends BaseActivity {

    PullToRefreshListView listView;

    List<JiaXika> items;

    InterCardListAdapter adapter;

    int pageNo;

    boolean loading;

    /** 加息卡模式 **/
    int mode;

    LinearLayout bottomLayout;

    @Override
    protected void onActivityViewCreated() {
        // A missing mode extra becomes 0, and a missing bid stays null until loadList sends it.
        mode = getIntent().getIntExtra("mode", 0);
        bid = getIntent().getStringExtra("bid");

        listView = (PullToRefreshListView) findViewById(R.id.list_inter);
        bottomLayout = (LinearLayout) findViewById(R.id.empty_layout);

        // The first request always asks for page 1, and the listeners built below are the ones
        // that move pageNo on later loads.
        pageNo = 1;

        listView.setOnRefreshListener(new InterCardRefreshListener(this));
        listView.setOnItemClickListener(new InterCardItemClickListener(this));
        showLoadingProgressBar();
        loadList();

    }

    /**
     * Sends the request for the current pageNo only when a network is present, and sets loading
     * before it is sent; the response goes to dataListener.
     */
    final void loadList() {
        if (NetworkUtils2.isNetworkConnected()) {
            loading = true;
            Bundle param = new Bundle();
            param.putString("page_no", pageNo + "");
            param.putString("flag", mode + "");
            // A null bid is sent as an empty string, so the request always carries all three keys
            // named in the key array.
            if (bid != null) {
                param.putString("bid", bid);
            } else {
                param.putString("bid", "");
            }
            goPost(dataListener,
                    GenerateRequest.postSubmit("https://www.lending.example/service/v2/user/jxklist", param,
                            new String[] { "page_no", "flag", "bid" }, JiaXikaList.class));
        } else {
            // the page asked for was not loaded
            if (pageNo > 1) {
                // Page 1 is never decremented, so pageNo stays at 1 or above.
                pageNo--;
            }
            closeLoadingProgressBar();
            listView.onRefreshComplete();
            ToastUtils.showToast(R.string.error_tip_network_failed);
        }

    }

    private String bid;

    ResponseListener listener = new InterCardTransferListener(this);

    private ResponseListener dataListener = new InterCardListListener(this);

    /**
     * The sheet is created once and then reused, but its confirm callback is replaced on every
     * call so it acts on the position just chosen.
     */
    final void showChoiceDialog(int position) {
        if (choiceDialog == null) {
            choiceDialog = new ActionSheetDialog(this);
        }
        choiceDialog.setConfirmCallback(new InterCardRetryCallback(this, position));
        choiceDialog.show();
    }

    private ActionSheetDialog choiceDialog;

    /**
     * The isFinish value is handed to the button listener, so the caller decides whether pressing
     * the button also closes this screen.
     */
    final void showMessageDialog(String message, boolean isFinish) {
        Bundle args = new Bundle();
        args.putString("title", "");
        args.putString("message", message);
        args.putString("btn_pos", "确定");
        args.putInt("style", 3);
        QueryDialog dialog = QueryDialog.getInstance(args);
        dialog.setOnBtnClick(new InterCardDialogListener(this, isFinish));
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    InputDialog sheet;

    final void showSheet(int position) {
        if (sheet == null) {
            sheet = new InputDialog(this);
        }
        sheet.setConfirmCallback(new FriendInviteCallback(this, position));
        // The reused input dialog is cleared before each show, so text typed for one position does
        // not carry over to the next.
        sheet.clearInput();
        sheet.show();
    }
}
