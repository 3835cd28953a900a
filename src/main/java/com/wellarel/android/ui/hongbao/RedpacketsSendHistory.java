/*
 * Sent red packet history: a pull-to-refresh list with a two-value summary header, fed by
 * sentList.json requests of ten records per page, parsed as RedpacketRe.
 * SendHistoryResponseListener handles the replies and can reach the package-private header fields
 * and the details list; SendHistoryRefreshListener handles pulls. loadPage has no in-flight guard,
 * so every call posts.
 */
package com.wellarel.android.ui.hongbao;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneity.RedpacketDetailModel;
import com.wellarel.android.eneity.RedpacketRe;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapter.RedpacketsHistoryAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发出的红包列表历史界面
 */
@InjectActivity(id = R.layout.activity_redpackets_he)
public class RedpacketsSendHistory extends BaseActivity {
    @ViewInject(R.id.listview)
    PullToRefreshListView listView;

    @ViewInject(R.id.titlebar)
    private TitleBar titleBar;
    View headerView;
    TextView totalAmountText;
    TextView totalCountText;

    /**
     * Created once in onActivityViewCreated and handed to the adapter there.
     */
    List<RedpacketDetailModel> details;
    RedpacketsHistoryAdapter adapter;
    /**
     * Starts at 1; this class never changes it.
     */
    int page = 1;

    private ResponseListener listListener = new SendHistoryResponseListener(this);

    public void loadPage(int p) {
        HashMap parmsMap = new HashMap();
        // Boxed explicitly with Integer.valueOf; the request asks for page p with offset 0 and
        // pageSize 10.
        parmsMap.put("page", Integer.valueOf(p));
        parmsMap.put("offset", Integer.valueOf(0));
        parmsMap.put("pageSize", Integer.valueOf(10));
        goPost(this.listListener, GenerateRequest.postSubmit(
                "https://japi.service.example/service/v1/redEnvelope/sentList.json",
                parmsMap, RedpacketRe.class));
    }

    @Override
    protected void onActivityViewCreated() {
        this.details = new ArrayList();
        // The third adapter argument is false here, where the received-history screen passes true.
        this.adapter = new RedpacketsHistoryAdapter(this, this.details, false);
        // Sets the injected title bar's text, since this screen reuses the activity_redpackets_he
        // layout.
        this.titleBar.setTitle("发放的红包");
        // Inflating with a null parent gives the header no layout params taken from a parent.
        this.headerView = LayoutInflater.from(this).inflate(R.layout.header_adapets_send, null);
        ((ListView) this.listView.getRefreshableView()).addHeaderView(this.headerView);
        // The header was added to the underlying ListView before setAdapter; older Android
        // versions reject addHeaderView once an adapter is set.
        this.listView.setAdapter(this.adapter);
        // text_total_count feeds totalAmountText and head_tv3 feeds totalCountText, so field names
        // and view ids do not line up one to one.
        this.totalAmountText = ((TextView) this.headerView.findViewById(R.id.text_total_count));
        this.totalCountText = ((TextView) this.headerView.findViewById(R.id.head_tv3));
        // Pulls on the list are handed to SendHistoryRefreshListener before the first page is
        // requested.
        this.listView.setOnRefreshListener(new SendHistoryRefreshListener(this));
        loadPage(1);
    }
}
