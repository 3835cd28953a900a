/*
 * Hosts a two-page ViewPager whose page follows the static mode field: mode 1 shows page 0 and
 * mode 2 shows page 1. The starting mode comes from the intent extra mode, defaulting to 1.
 * Tapping a tab header switches mode and page, and updateTabColors recolors both headers from
 * mode. Because mode is static, it survives after the activity ends and can be read from outside
 * the class.
 */
package com.wellarel.android.ui.activitynew;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseFragmentActivity;
import com.wellarel.android.ui.fragmentnew.TixianListFragment;
import com.wellarel.android.ui.fragmentnew.TixianNowFragment;

/**
 * 提现：tab包含活期提现和资金记录
 */
@InjectActivity(id = R.layout.activity_tixian_new)
public class UserTiXianActivity extends BaseFragmentActivity {

    @ViewInject(R.id.tv_tab_currentquit)
    private TextView tvTabLeft;
    @ViewInject(R.id.tv_tab_yuelimoney_new)
    private TextView tvTabRight;
    @ViewInject(R.id.vp_tab_new)
    private ViewPager viewPager;
    private TiXianPagerAdapter pagerAdapter;
    // 模式1：活期提现
    //模式2：资金记录
    public static int mode;
    TixianNowFragment tixianNowFragment;
    TixianListFragment tixianListFragment;

    private void showCurrentPage() {
        // Values other than 1 and 2 leave the current page unchanged.
        switch (mode) {
            case 1:
                viewPager.setCurrentItem(0);
                break;
            case 2:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onActivityViewCreated() {
        mode = getIntent().getIntExtra("mode", 1);
        // Set to true before the adapter is attached. This way, the first updateTabColors call in
        // mode 1 does not call finish on tixianNowFragment.
        TixianNowFragment.isTixian = true;
        // The page change listener is built with this activity.
        viewPager.setOnPageChangeListener(new TiXianPageChangeListener(this));
        pagerAdapter = new TiXianPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The page is selected first, then the headers are colored, both from the mode just read.
        showCurrentPage();
        updateTabColors();
    }

    @Override
    public void onError(ResponseData data) {

    }

    @Override
    public void onSuccess(ResponseData data) {

    }

    @OnClick({R.id.tv_tab_yuelimoney_new, R.id.tv_tab_currentquit})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_currentquit:
                // Tapping the tab already shown does nothing. This handler calls showCurrentPage
                // only on a real change, and it does not call updateTabColors itself.
                if (mode == 2) {
                    mode = 1;
                    showCurrentPage();
                }
                break;
            case R.id.tv_tab_yuelimoney_new:
                if (mode == 1) {
                    mode = 2;
                    showCurrentPage();
                }
                break;
        }
    }

    public void updateTabColors() {
        switch (mode) {
            case 1:
                // When isTixian is false in mode 1, tixianNowFragment must already be assigned,
                // because finish is called on it.
                if (!TixianNowFragment.isTixian) {
                    tixianNowFragment.finish();
                }
                // Mode 1 gives the right header bg_white and the left text_color_6. Mode 2 swaps
                // them, and any other mode changes neither.
                tvTabRight.setTextColor(getResources().getColor(R.color.bg_white));
                tvTabLeft.setTextColor(getResources().getColor(R.color.text_color_6));
                break;
            case 2:

                tvTabRight.setTextColor(getResources().getColor(R.color.text_color_6));
                tvTabLeft.setTextColor(getResources().getColor(R.color.bg_white));
                break;
        }
    }
}
