/*
 * Red packet grab screen. On creation it adds a "我的红包" dropdown to the title bar, binds a grid of
 * RedpacketModel items, starts CountdownHandler and loads page 1. loadPage posts a ten-item page
 * request and raises the loading flag, so overlapping calls are dropped;
 * RedpacketsListResponseListener handles the reply. The dropdown popup wires its two buttons to
 * SendHistoryClickListener and ReHistoryClickListener.
 */
package com.wellarel.android.ui.hongbao;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.RedpacketModel;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapter.RedpacketsAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 抢红包页面
 * 
 */
@InjectActivity(id = R.layout.activity_redpackets_main)
public class RedpacketsMain extends BaseActivity {

    @ViewInject(R.id.titlebar)
    TitleBar titleBar;

    /**
     * Created once in onActivityViewCreated and handed to the adapter there.
     */
    List<RedpacketModel> redpackets;
    RedpacketsAdapter adapter;
    @ViewInject(R.id.gridview)
    PullToRefreshGridView gridView;
    PopupWindow menuPopup;
    /**
     * Only loadPage sets this to true, and while it is true loadPage returns without sending
     * anything; this class never clears it.
     */
    boolean loading = false;
    int page = 1;
    private ResponseListener listListener = new RedpacketsListResponseListener(this);
    Handler handler = new CountdownHandler(this);

    /**
     * If a popup has already been built, it is dismissed and nothing else happens; otherwise
     * initMenu builds a new one.
     */
    final void toggleMenu() {
        if (this.menuPopup != null) {
            this.menuPopup.dismiss();
            return;
        }
        initMenu();
    }

    protected void initMenu() {
        View menuView = getLayoutInflater().inflate(
                R.layout.view_dropdown_redpackets, null, false);
        // -2 is WRAP_CONTENT for both width and height; the final true makes the popup focusable.
        this.menuPopup = new PopupWindow(menuView, -2, -2, true);

        // Touches on the menu's own view are routed to DismissOnTouchListener.
        menuView.setOnTouchListener(new DismissOnTouchListener(this));
        menuView.findViewById(R.id.but_menu1).setOnClickListener(
                new SendHistoryClickListener(this));
        menuView.findViewById(R.id.button_get).setOnClickListener(new ReHistoryClickListener(this));
    }

    public void loadPage(int p) {
        if (this.loading) {
            return;
        }
        // Set before posting, so a second pull or tap during the request is ignored.
        this.loading = true;
        HashMap parmsMap = new HashMap();
        parmsMap.put("page", p);
        parmsMap.put("offset", 0);
        parmsMap.put("pageSize", 10);
        //获取第p页的10个红包
        goPost(this.listListener, GenerateRequest.postSubmit(
                "https://japi.service.example/service/v1/redEnvelope/list.json",
                parmsMap, null));
    }

    @OnClick({R.id.button_hongbao})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_hongbao:
                // The grab screen's send button opens RedpacketSendActivity; other ids fall
                // through unchanged.
                Intent intent = new Intent(this, RedpacketSendActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityViewCreated() {
        // bar is an inherited title bar, separate from the injected titleBar field;
        // DropDownClickListener handles its right button.
        this.bar.setRightVisible(true);
        this.bar.setRightBtnText("我的红包");
        this.bar.setRightClick(new DropDownClickListener(this));
        this.redpackets = new ArrayList<>();
        this.adapter = new RedpacketsAdapter(this, this.redpackets);
        this.gridView.setAdapter(this.adapter);
        // Sends message 1 to CountdownHandler once, when the view is created.
        this.handler.sendEmptyMessage(1);

        // Pulls on the grid are handed to GridRefreshListener.
        this.gridView.setOnRefreshListener(new GridRefreshListener(this));

        loadPage(1);
    }
}
