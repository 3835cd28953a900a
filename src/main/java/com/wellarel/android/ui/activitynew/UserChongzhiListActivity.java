/*
 * Lists the user's recharge log. onActivityViewCreated makes sure the item list exists and
 * attaches the pull-to-refresh listener. Every onResume shows the progress bar and posts the
 * current pageNo to the chargelog endpoint; replies are parsed as ChongzhiList and go to
 * UserChongzhiListDataListener. pageNo starts at 1 and nothing in this class changes it.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.ChongzhiList;
import com.wellarel.android.eneitynew.UserItemBean;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapternew.UserRechargesAdapter;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@InjectActivity(id = R.layout.activity_boa_list)
public class UserChongzhiListActivity extends BaseActivity {
    public int  pageNo=1;
    @ViewInject(R.id.list_message)
    PullToRefreshListView listView;

    @ViewInject(R.id.content_error)
    LinearLayout errorLayout;
    List<UserItemBean> items;
    UserRechargesAdapter adapter;

    boolean isStarted;

    private void initView() {
        // Creates the list only when absent, so items already held survive a second initView call.
        if(items==null)
            items=new ArrayList<UserItemBean>();
        listView.setOnRefreshListener(new UserChongzhiListPullListener(UserChongzhiListActivity.this));
    }




    private ResponseListener responseListener =new UserChongzhiListDataListener(this) ;

    /**
     * Sends pageNo as the string form field "page_no", e.g. page 1 becomes "1".
     */
    final void requestPage(){
        Bundle b = new Bundle();
        b.putString("page_no", pageNo + "");
        goPost(responseListener,GenerateRequest.postSubmit("https://www.lending-service.example/service/v2/capital/chargelog", b,new String[]{"page_no"}, ChongzhiList.class));
    }


    final void showErrorLayout(){
        // Only ever made visible here; nothing in this class hides it again.
        errorLayout.setVisibility(View.VISIBLE);
    }


    public void loadData(){
        showLoadingProgressBar();
        requestPage();
    }



    @Override
    protected void onActivityViewCreated() {
        isStarted=true;
        initView();

    }
    @Override
    public void onResume() {
        super.onResume();

        // Because loading runs in onResume, the page is fetched again each time the screen returns
        // to the foreground, not only when it is created.
        loadData();
    }
}
