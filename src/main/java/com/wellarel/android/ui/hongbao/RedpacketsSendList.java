/*
 * Activity that shows one red packet's details: a header with the comment, the user's own amount
 * and a summary, rows of detail entries, and a footer that opens the packet history. Setup reads
 * the model from the "model" extra, builds the header, footer and adapter, and looks up the header
 * views. Only then does it call loadDetail, whose reply DetailResponseListener writes into these
 * package-private fields.
 */
package com.wellarel.android.ui.hongbao;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneity.RedpacketDetail;
import com.wellarel.android.eneity.RedpacketDetailModel;
import com.wellarel.android.eneity.RedpacketModel;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapter.RedpacketsListAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@InjectActivity(id = R.layout.activity_redpackets_back_list)
public class RedpacketsSendList extends BaseActivity {
    @ViewInject(R.id.lv_redpackets_back_list)
    private ListView listView;
    /**
     * Shared with the adapter, and DetailResponseListener clears and refills it in place, so it
     * must stay the same instance.
     */
    List<RedpacketDetailModel> detailList;
    RedpacketsListAdapter adapter;
    /**
     * Passed in by the starting screen, and loadDetail reads its id, so it must be non-null.
     */
    RedpacketModel model;

    View headerView;
    ImageView grabbedIcon;
    TextView nameText, commentText, moneyText, summaryText;
    View grabbedLayout;

    private ResponseListener responseListener = new DetailResponseListener(this);

    public void loadDetail() {
        HashMap<String, Object> param = new HashMap<String, Object>();
        // The id goes as reId, and RedpacketDetail.class is the result type that
        // DetailResponseListener casts data.result to.
        param.put("reId", model.id);
        goPost(responseListener, GenerateRequest.postSubmit(
                "https://japi.lending.example/service/v1/redEnvelope/detail.json", param, RedpacketDetail.class));
    }

    @Override
    protected void onActivityViewCreated() {
        model = (RedpacketModel) getIntent().getSerializableExtra("model");

        headerView = LayoutInflater.from(this).inflate(R.layout.layout_list_header_send, null);
        // Header and footer are added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);

        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_list_footer_send, null);
        footerView.findViewById(R.id.rl_look_back_detail).setOnClickListener(new HistoryClickListener(this));
        listView.addFooterView(footerView);

        detailList = new ArrayList<RedpacketDetailModel>();
        adapter = new RedpacketsListAdapter(this, detailList);
        listView.setAdapter(adapter);

        grabbedIcon = (ImageView) headerView.findViewById(R.id.iv_grabbed);
        nameText = (TextView) headerView.findViewById(R.id.income_source_txt);
        commentText = (TextView) headerView.findViewById(R.id.tv_commont);
        moneyText = (TextView) headerView.findViewById(R.id.tv_money);
        summaryText = (TextView) headerView.findViewById(R.id.tv_summary);
        grabbedLayout = headerView.findViewById(R.id.rl_grabbed_record);
        // Called last so every header view field is set before the reply can be applied.
        loadDetail();

    }
}
