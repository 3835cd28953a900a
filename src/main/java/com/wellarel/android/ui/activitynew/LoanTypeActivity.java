/*
 * Shows product categories in a grid inside a pull-to-refresh scroll view, loaded by a single POST
 * without parameters. loadLoanTypes shows the progress bar and sends the request.
 * LoanTypeResponseListener, the refresh listener and the grid's click listener all receive this
 * activity and work with loanTypes and adapter.
 */
package com.wellarel.android.ui.activitynew;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.LoanType;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

@InjectActivity(id = R.layout.activity_loan_type)
public class LoanTypeActivity extends BaseActivity {

    GridView gridView;

    List<LoanType> loanTypes;

    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;

    @ViewInject(R.id.scrollview_pulltorefresh)
    PullToRefreshScrollView scrollView;

    LoanTypeGridAdapter adapter;

    /**
     * Shows the progress bar first, then posts with no parameters, key list or result class, so
     * every load, including the first, shows progress.
     */
    public void loadLoanTypes() {
        showLoadingProgressBar();
        goPost(listener, GenerateRequest.postSubmit("https://japi.lending.example/service/v1/product/queryCount.json"
                 , null, null, null));
    }

    ResponseListener listener = new LoanTypeResponseListener(this);

    @Override
    protected void onActivityViewCreated() {
        gridView = (GridView) findViewById(R.id.gridview);
        // loanTypes starts empty before the grid adapter is created and the first load is started.
        loanTypes = new ArrayList<LoanType>();
        
        adapter = new LoanTypeGridAdapter(this);
        gridView.setAdapter(adapter);
        titleBar.setTitle("项目分类");
        scrollView.setOnRefreshListener(new LoanTypeRefreshListener(this));
        gridView.setOnItemClickListener(new LoanTypeItemClickListener(this));
        loadLoanTypes();
    }

}
