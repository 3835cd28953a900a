/*
 * Received red packet history: a pull-to-refresh list with a summary header, fed by
 * grabbedList.json requests of ten records per page, parsed as RedpacketRe.
 * ReHistoryResponseListener handles the replies and can reach the package-private header fields
 * and the details list. ListRefreshListener handles pulls. Unlike RedpacketsMain, loadPage has no
 * in-flight flag, so every call sends a request.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 接收的红包历史列表页面
 * 
 */
@InjectActivity(id = R.layout.activity_redpackets_he)
public class RedpacketsReHistory extends BaseActivity {
    @ViewInject(R.id.listview)
    PullToRefreshListView listView;

    private TextView totalCountText;
    TextView totalAmountText;
    TextView luckyCountText;
    TextView luckyAmountText;

    View headerView;
    /**
     * Created once in onActivityViewCreated and handed to the adapter there.
     */
    List<RedpacketDetailModel> details;
    RedpacketsHistoryAdapter adapter;
    /**
     * Starts at 1; this class never changes it.
     */
    int page = 1;

    private ResponseListener listListener = new ReHistoryResponseListener(this);

    public void loadPage(int p) {
        HashMap parmsMap = new HashMap();
        parmsMap.put("page", p);
        parmsMap.put("offset", 0);
        parmsMap.put("pageSize", 10);
        //获取第p页的10条记录
        goPost(this.listListener, GenerateRequest.postSubmit(
                "https://japi.service.example/service/v1/redEnvelope/grabbedList.json",
                parmsMap, RedpacketRe.class));
    }

    @Override
    protected void onActivityViewCreated() {
        this.details = new ArrayList();
        // The third adapter argument is true here and false on the sent-history screen.
        this.adapter = new RedpacketsHistoryAdapter(this, this.details, true);
        // Inflating with a null parent gives the header no layout params taken from a parent.
        this.headerView = LayoutInflater.from(this).inflate(R.layout.header_redadapets_history, null);
        ((ListView) this.listView.getRefreshableView()).addHeaderView(this.headerView);
        // The header was added to the underlying ListView before setAdapter; older Android
        // versions reject addHeaderView once an adapter is set.
        this.listView.setAdapter(this.adapter);
        // View ids and field names do not match one to one: text_re feeds totalCountText and
        // text_total_count feeds totalAmountText, so check the layout before renaming either.
        this.totalCountText = ((TextView) this.headerView.findViewById(R.id.text_re));
        this.totalAmountText = ((TextView) this.headerView.findViewById(R.id.text_total_count));
        this.luckyCountText = ((TextView) this.headerView.findViewById(R.id.head_tv3));
        this.luckyAmountText = ((TextView) this.headerView.findViewById(R.id.text_redpacket_amount));

        this.listView.setOnRefreshListener(new ListRefreshListener(this));

        // The first page is requested as soon as the list and header are wired.
        loadPage(1);
    }
}
