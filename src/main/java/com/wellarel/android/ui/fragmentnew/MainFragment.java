/*
 * Drives the home screen: it inflates the layout, wires its views, requests the home data, shows
 * cached banners and sends taps on to other screens. onActivityCreated is the setup path and must
 * run before the other methods, since it finds the views, builds the preview list and its adapter,
 * registers a local broadcast receiver and sends the first home request. Network responses and
 * view events go to helper listener objects, each built with this fragment. inittestAd,
 * initYuGaoList and update fill the banner pager, fill the preview list and start an app update.
 * The receiver registered in setup is unregistered in onDestroyView.
 */
package com.wellarel.android.ui.fragmentnew;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wellarel.android.R;
import com.wellarel.android.eneity.AdBean;
import com.wellarel.android.eneity.MainContexnt;
import com.wellarel.android.eneity.MainModel;
import com.wellarel.android.eneity.ProductHeraldRes;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.share.StoragePaths;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activity.HelpSecondActivity;
import com.wellarel.android.ui.activity.InvestDetailActivity;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.activitynew.WebActivity;
import com.wellarel.android.ui.adapter.AdViewPagerAdapter;
import com.wellarel.android.ui.adapternew.YuGaoAdapter;
import com.wellarel.android.ui.base.BaseFragment;
import com.wellarel.android.ui.hongbao.RedpacketsMain;
import com.wellarel.android.ui.update.UpdateDownloader;
import com.wellarel.android.ui.widget.AutoScrollViewPager;
import com.wellarel.android.ui.widget.CompactDialog;
import com.wellarel.android.ui.widget.PageViewWithPaint;
import com.wellarel.android.ui.widget.wheelindicatorview.WheelIndicatorView;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.PreferenceHelper;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Action strings for the local broadcasts the receiver is registered for in onActivityCreated;
     * a sender must use these exact values for the receiver to get them.
     */
    public static final String LOGIN_CHANGE = "com.wellarel.android.MainFragment.LOGIN_CHANGE";//登录广播
    public static final String MESSAGE_CHANGE = "com.wellarel.android.MainFragment.MESSAGE_CHANGE";//消息广播
    public static final String Register_CHANGE = "com.wellarel.android.MainFragment.Register_CHANGE";//注册广播

    private AdViewPagerAdapter adapter;

    /**
     * Built with this fragment, registered with LocalBroadcastManager in onActivityCreated and
     * unregistered in onDestroyView, so those two calls must stay paired.
     */
    private BroadcastReceiver receiver = new MainFragmentReceiver(MainFragment.this);//广播接收器

    private TextView txt_jiangli;// 奖励

    TextView txt_lilv;// 利率

    TextView txt_loantype;

    TextView txt_qixian;// 期限

    TextView txt_totle;// 可投金额

    WheelIndicatorView wheel_jindu;

    private TextView yugao_count; //预告新标数量

    private Animation mShowAction = null;
    private Animation mHiddenAction = null;

    private YuGaoAdapter yugaoAdapter;
    /**
     * Created in onActivityCreated and shared by reference with yugaoAdapter, so it is only
     * changed in place (clear, addAll) and never reassigned; a new list would leave the adapter
     * showing the old one.
     */
    private ArrayList<ProductHeraldRes> yugaoList;

    /**
     * Receives the home-data response from the request sent by getData; it is built with this
     * fragment.
     */
    private ResponseListener listener = new HomeDataListener(this);

    PullToRefreshScrollView scroll;//下拉刷新

    AutoScrollViewPager pager_ad;// 广告

    PageViewWithPaint page_ind;// pager indicate

    private View checkbox_root;
    CheckBox checkbox;

    ListView listview;

    View listview_line;

    ResponseListener listener_java = new ProductInfoListener(this);

    Button btn_tozinow;

    private ResponseListener fadadalistener = new FadadaContractListener(this);

    private ResponseListener mCheckUpdateListener = new ErrorDialogListener(this);


    /**
     * Not assigned anywhere in this class; onClick treats null as no product loaded yet and
     * refetches instead of opening the detail screen.
     */
    MainModel mainModel;

    MainContexnt maincontent;

    CompactDialog compactDialog;

    TextView jianglis;
    /**
     * Looks up every view the rest of the fragment uses, so it needs getView() to be non-null and
     * must run first in onActivityCreated. It also makes this fragment the click handler for the
     * six tappable areas that onClick handles.
     */
    private void initViews() {
        txt_loantype = (TextView) getView().findViewById(R.id.txt_loantype);
        txt_jiangli = (TextView) getView().findViewById(R.id.txt_jiangli);

        txt_activity = (TextView) findViewById(R.id.txt_activity);
        txt_other_reward = (TextView) findViewById(R.id.txt_other_reward);

        jianglis = (TextView) findViewById(R.id.jianglis);

        txt_totle = (TextView) getView().findViewById(R.id.txt_totle);

        txt_lilvtype = (TextView) getView().findViewById(R.id.txt_lilvtype);

        txt_lilv = (TextView) getView().findViewById(R.id.txt_lilv);

        txt_qixian = (TextView) getView().findViewById(R.id.txt_qixian);

        wheel_jindu = (WheelIndicatorView) getView().findViewById(R.id.wheel_jindu);

        scroll = (PullToRefreshScrollView) getView().findViewById(R.id.scrollview);

        yugao_count = (TextView) getView().findViewById(R.id.yugao_count);
        pager_ad = (AutoScrollViewPager) getView().findViewById(R.id.pager_ad);

        page_ind = (PageViewWithPaint) getView().findViewById(R.id.page_ind);

        checkbox = (CheckBox) getView().findViewById(R.id.checkbox);
        checkbox_root = getView().findViewById(R.id.checkbox_root);

        listview = (ListView) getView().findViewById(R.id.listview);

        listview_line = getView().findViewById(R.id.listview_line);

        btn_tozinow = (Button) getView().findViewById(R.id.btn_tozinow);

        findViewById(R.id.lin_rjs_data).setOnClickListener(this);
        findViewById(R.id.lin_rjs_safe).setOnClickListener(this);
        findViewById(R.id.lin_rjs_share).setOnClickListener(this);
        findViewById(R.id.btn_tozinow).setOnClickListener(this);

        findViewById(R.id.btn_queding).setOnClickListener(this);
        findViewById(R.id.lin_help).setOnClickListener(this);
    }

    /**
     * 填充广告数据
     */
    final void inittestAd(List<AdBean> testdatas) {

        // Null or empty input returns at once and leaves the current adapter in place, so an empty
        // list does not wipe banners already shown.
        if (testdatas == null || testdatas.size() == 0) {
            return;
        }


        // Each call builds a new adapter that replaces the previous one, and the indicator count
        // is set to the real number of banners.
        adapter = new AdViewPagerAdapter(getActivity(), testdatas);
        pager_ad.setAdapter(adapter);
        page_ind.setCount(testdatas.size());

        // viewPager滚动的时机
        pager_ad.setCurrentItem(testdatas.size() * 10);
        // The starting item is ten times the banner count, e.g. 3 banners start at item 30, before
        // the page-change listener is attached with the same list.
        pager_ad.setOnPageChangeListener(new MainPageChangeListener(this, testdatas));
    }

    /**
     * Arguments are attached through setArguments so they stay with the fragment when the system
     * re-creates it.
     */
    public static MainFragment newInstance(Bundle bundle) {
        MainFragment fragment = new MainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    final void setNoDataLayout() {
    }

    /**
     * 升级
     */
    final void update(String url) {
        // The file name is the last '/' segment, e.g. a URL ending in /rjs_2.1.apk gives
        // rjs_2.1.apk; the same name is checked for in the update directory.
        String[] split = url.split("/");
        String apkname = split[split.length - 1];

        // For rjs_2.1.apk the split gives [rjs_2.1], so version is rjs_2.1; the length check
        // covers an empty result array, which leaves version as the empty string.
        String[] split2 = apkname.split(".apk");
        String version = "";
        if (split2.length > 0) {
            version = split2[0];
        }

        // Without a connection nothing is checked or downloaded; only a toast is shown.
        if (!NetworkUtils2.isNetworkConnected()) {
            ToastUtils.showToast(R.string.net_unavailable);
        } else {
            // If a file of that name already exists, the download is skipped and a dialog offers
            // install, exit or delete; the install handler gets the file name, the delete handler
            // the file name and URL.
            File checkFile = new File(StoragePaths.updateDirPrefix + apkname);
            if (!checkFile.exists()) {
                UpdateDownloader downloader = new UpdateDownloader(url, version, getActivity());
                downloader.download();
            } else {

                AlertDialog build = new AlertDialog.Builder(getActivity()).setTitle(R.string.dialog_title)
                        .setMessage(R.string.exist_cur_version_file)
                        .setPositiveButton(RJSApplication.getResString(R.string.install), new InstallApkClickListener(this, apkname))
                        .setNegativeButton(RJSApplication.getResString(R.string.exit), null)
                        .setNeutralButton(RJSApplication.getResString(R.string.delete), new DeleteFileClickListener(this, apkname, url))
                        .show();
            }
        }
    }

    /**
     * 加载首页数据
     */
    public void getData() {
        // The response is parsed as MainContexnt and delivered to listener. With no connection,
        // ScrollStopTask is posted on the pull-to-refresh view to run 2000 ms later.
        if (NetworkUtils2.isNetworkConnected()) {
            goPost(listener, GenerateRequest.postSubmit("https://www.lendingsite.example/service/v2/invest/home", null, null, MainContexnt.class));
        } else {
            ToastUtils.showToast(R.string.net_unavailable);

            scroll.postDelayed(new ScrollStopTask(this), 2000);
        }
    }

    /**
     * Every request from this fragment goes through the application's single instance; the
     * listener passed in decides what happens with the response.
     */
    public void goPost(ResponseListener listener, Request mRequest) {
        RJSApplication.instance.sendRequest(listener, mRequest);
    }


    public void initYuGaoList(List<ProductHeraldRes> datas) {
        // Null is treated as an empty list, so the label falls back to the no-new-listings text.
        if (datas == null) {
            datas = new ArrayList<ProductHeraldRes>();
        }
        // Needs onActivityCreated to have built yugaoList and yugaoAdapter; refilling the same
        // list the adapter holds is what lets notifyDataSetChanged refresh the ListView.
        yugaoList.clear();
        yugaoList.addAll(datas);
        yugaoAdapter.notifyDataSetChanged();

        // The label shows the list size, e.g. 4 items give (4条).
        if (yugaoList.size() == 0) {
            yugao_count.setText("(暂无新标)");
        } else {
            yugao_count.setText("(" + yugaoList.size() + "条)");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();

        // The banner height is width * 22 / 64 in integer pixels, e.g. a 1080 px wide display
        // gives 23760 / 64 = 371 px, so the banner keeps the same shape on every screen width.
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // 设置广告栏容器及ViewPager的高度
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, display.getWidth()
                * 22 / 64);
        pager_ad.setLayoutParams(params1);
        // 设置刷新监听
        scroll.setOnRefreshListener(new PullToRefreshListener(this));

        // Show slides the view down from one own-height above into place; hide moves it from its
        // place to one height above; both run for 500 ms.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);

        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);

        //设置展开预告新标
        checkbox_root.setOnClickListener(new CheckboxToggleListener(this));
        //点击预告新标，展开，收起
        checkbox.setOnCheckedChangeListener(new ListVisibilityListener(this));

        // The list and adapter are created before getData sends its request, so initYuGaoList can
        // be called as soon as a response arrives.
        yugaoList = new ArrayList<ProductHeraldRes>();
        yugaoAdapter = new YuGaoAdapter(getActivity(), yugaoList);
        listview.setAdapter(yugaoAdapter);

        //广播注册
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // The filter covers all three action constants; the registration must be undone in
        // onDestroyView.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LOGIN_CHANGE);
        intentFilter.addAction(MESSAGE_CHANGE);
        intentFilter.addAction(Register_CHANGE);
        localBroadcastManager.registerReceiver(receiver, intentFilter);

        Log.d("test", "onActivityCreated " + savedInstanceState);
        // The network request goes out first; the cached banners then fill the pager only when the
        // stored string is not empty, and inittestAd still ignores an empty list.
        getData();

        String datascache = PreferenceHelper.getPreference(getActivity(), "home-banner");
        if (!datascache.equals("")) {
            // The stored JSON is parsed by Gson into a list of AdBean, using the generic type
            // supplied by AdListTypeToken.
            ArrayList<AdBean> datas = (ArrayList<AdBean>) new Gson().fromJson(datascache,
                    new AdListTypeToken(this).getType());
            inittestAd(datas);
        }

    }

    @Override
    public void onClick(View v) {
        // Each case starts a separate activity; the share and red-packet entries first check the
        // session and open the login screen when the user is logged out.
        switch (v.getId()) {
            case R.id.lin_help:
                Intent i = new Intent(getActivity(), HelpSecondActivity.class);
                i.putExtra("pid", 321);
                i.putExtra("mode", 2);
                getActivity().startActivity(i);
                break;
            case R.id.btn_tozinow:
                // With a loaded product, its id, preload flag and invest type go to the detail
                // screen as extras; otherwise the tap reruns getData to load it.
                if (mainModel != null) {
                    Intent itent = new Intent(getActivity(), InvestDetailActivity.class);
                    itent.putExtra("id", mainModel.productIndex.productInfo.id);
                    itent.putExtra("ispreloan", mainModel.productIndex.productInfo.ispreloan);
                    itent.putExtra("type", mainModel.productIndex.productInfo.invest_type);
                    getActivity().startActivity(itent);
                } else {
                    getData();
                }
                break;
            case R.id.lin_rjs_data:
                Intent i1 = new Intent(getActivity(), WebActivity.class);
                i1.putExtra("title", "平台数据");
                i1.putExtra("isValidate", false);
                i1.putExtra("website", "https://m.lendingsite.example/platformdata.html");
                getActivity().startActivity(i1);
                break;

            case R.id.lin_rjs_safe:
                Intent i2 = new Intent(getActivity(), WebActivity.class);
                i2.putExtra("title", "安全保障");
                i2.putExtra("isValidate", false);
                i2.putExtra("website", "https://m.lendingsite.example/safe.html");
                getActivity().startActivity(i2);
                break;

            case R.id.lin_rjs_share:

                if (!SessionStore.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    // This break ends the case early, so a logged-out user only gets the login
                    // screen and never the invite page.
                    break;
                }
                Intent i3 = new Intent(getActivity(), WebActivity.class);
                // The invite page is loaded as a local file from the www folder under the app's
                // files directory, not from a web server.
                String baseUrl = "file://" + getActivity().getFilesDir() + "/www";
                i3.putExtra("website", baseUrl + "/activity/invitefriend/mshare.html");
                i3.putExtra("title", "邀请好友");
                i3.putExtra("isValidate", false);
                i3.putExtra("myfriend", "我的邀请");
                getActivity().startActivity(i3);
                break;

            case R.id.btn_queding:
                if (!SessionStore.isLoggedIn()) {
                    Intent i8 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(i8);
                } else {
                    Intent itent = new Intent(getActivity(), RedpacketsMain.class);
                    getActivity().startActivity(itent);
                }
                break;

        }
    }

    private TextView txt_activity;

    private TextView txt_other_reward;

    TextView txt_lilvtype;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mainfragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the banner's automatic scrolling once the fragment is no longer visible.
        pager_ad.stopAutoScroll();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onActivityCreated, so the receiver, which holds this
        // fragment, is not kept after the view is gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroyView();
    }

}
