/*
 * Runs the main screen, where a RadioGroup of tabs and a ViewPager of fragments are kept in step
 * by listener objects that onActivityViewCreated creates. onActivityViewCreated also starts
 * ShareSDK and registers a local receiver for a logout action, which onDestroy unregisters. Only
 * the first onResume in the process does the startup work: it sends an update check, prepares
 * resources and requests a start ad. Resource setup unzips the bundled assets on a first install
 * and otherwise fetches a version file. Key presses go to the current WebFragment first, and an
 * unconsumed back press must come twice within a delay to exit.
 */
package com.wellarel.android.ui.activitynew;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.sharesdk.framework.ShareSDK;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragmentnew.WebFragment;
import com.wellarel.android.utils.AssetUnzipThread;
import com.wellarel.android.utils.FileDownloader;
import com.wellarel.android.utils.HttpManager;
import com.wellarel.android.utils.PreferenceUtil;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;
import com.wellarel.android.utils.UpdateFileUtils;

/**
 * 功能描述： 主界面
 */
@InjectActivity(id = R.layout.activity_main)
public class MainActivity extends BaseActivity {

    /**
     * Each RadioButton's tag holds its page index as text, which onResume parses back to an int.
     */
    @ViewInject(R.id.radio_group)
    RadioGroup tabGroup;
    @ViewInject(R.id.view_pager)
    ViewPager viewPager;
    @ViewInject(R.id.close_tip)
    private View closeTipView;

    /**
     * When this is a WebFragment, onKeyDown offers key events to it before handling them here.
     */
    Fragment currentFragment;
    /**
     * checkZipUpdate compares this value with the stored "zipCode" preference and uses it as the
     * version number in the zip path.
     */
    int currentIndex = 0;

    public static boolean needRelogin = false;
    public static boolean mainVisible = false;
    public static boolean webReload = false;

    private MainPagerAdapter pagerAdapter;

    /**
     * Static, so it is shared by every instance; the first back press sets it, and a back press
     * while it is still true exits the app.
     */
    static boolean exitPending = false;
    /**
     * Length of the exit window in milliseconds: a second back press must come within 2000 ms of
     * the first.
     */
    private static long exitDelayMillis = 2000;
    /**
     * Static and starting at 1, so the startup block in onResume runs once per process, even if
     * the activity is recreated.
     */
    private static int resumeCount = 1;
    //app初始资源包加载后的handler
    Handler handler;
    /**
     * Receives the delayed empty message that handleBackPress posts when an exit window opens.
     */
    private Handler exitHandler = new MainHandler(this);
    private ResponseListener userBasicListener = new MainUserResponseListener(this);
    private ResponseListener checkUpdateListener = new MainUpdateResponseListener(this);

    /**
     * Registered for the logout action in onActivityViewCreated and unregistered in onDestroy, so
     * it only listens while this activity exists.
     */
    BroadcastReceiver logoutReceiver = new MainPageReceiver(this);

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void onActivityViewCreated() {
        // init ShareSDK
        ShareSDK.initSDK(this);

        tabGroup.setOnCheckedChangeListener(new MainCheckedChangeListener(this));
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current page alive instead of destroying them
        // when the user swipes.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));

        // The handler must exist before the first onResume, because initData passes it to
        // AssetUnzipThread and checkZipUpdate passes it to FileDownloader.
        initHandler();

        // logout broadcast setting
        LocalBroadcastManager bcmanager = LocalBroadcastManager.getInstance(this);
        IntentFilter ift = new IntentFilter();
        // Senders must broadcast this exact action string through LocalBroadcastManager, or the
        // receiver never fires.
        ift.addAction("com.wellarel.android.ui.activitynew.MainActivity.SWITCH_LOGOUT");
        bcmanager.registerReceiver(logoutReceiver, ift);
    }

    //处理返回键
    private void handleBackPress() {
        // First press: show the confirm toast and post message 0 after exitDelayMillis; a second
        // press while exitPending is still true takes the else branch.
        if (!exitPending) {
            exitPending = true;
            ToastUtils.showToast(R.string.confirm_exit);
            exitHandler.sendEmptyMessageDelayed(0, exitDelayMillis);
        } else {
            // The session is wiped on exit unless SessionStore reports that it should be kept.
            if (!SessionStore.isNeedSave())
                SessionStore.clearSession();
            this.finish();
            // Ending the process resets static state such as resumeCount and exitPending, so the
            // next launch runs the startup work again.
            System.exit(0);
        }
    }


    @OnClick(R.id.close_tip)
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.close_tip:
                closeTipView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsume = false;
        if (currentFragment instanceof WebFragment) {
            if (((WebFragment) currentFragment).onKeyDown(keyCode, event)) {
                isConsume = true;
            }
        }

        // An unconsumed back press is handled here and returns false; other unconsumed keys go to
        // the base class; a key the WebFragment consumed returns true.
        if (!isConsume) {
            if (keyCode == KeyEvent.KEYCODE_BACK)
                handleBackPress();
            else
                return super.onKeyDown(keyCode, event);
            return false;
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When shares exists and the user is logged in with "ischeck" set, user info is requested
        // again; otherwise the UI is reset to the first tab.
        if (shares != null) {
            if (SessionStore.isLoggedIn() && shares.getBoolean("ischeck", false)) {
                goPost(userBasicListener, GenerateRequest.getUserBasicRequest(pm.getClientid(MainActivity.this)));
            } else {
                viewPager.setCurrentItem(0, false);
                ((RadioButton) tabGroup.getChildAt(0)).setChecked(true);
            }
        }
    }

    @Override
    protected void onResume() {
        // If tab 3 is checked when the activity resumes, it stays there only while the user is
        // logged in; otherwise both pager and radio group go back to tab 0.
        RadioButton childButton = (RadioButton) tabGroup.findViewById(tabGroup.getCheckedRadioButtonId());
        int index = Integer.parseInt(childButton.getTag() + "");
        if (index == 3) {
            if (!SessionStore.isLoggedIn()) {
                viewPager.setCurrentItem(0, false);
                ((RadioButton) tabGroup.getChildAt(0)).setChecked(true);
            } else {
                viewPager.setCurrentItem(3, false);
                ((RadioButton) tabGroup.getChildAt(3)).setChecked(true);
            }
        }

        super.onResume();
        // Post-increment: the check sees 1 only on the first resume, so the update check, initData
        // and loadStartAd run once.
        if (resumeCount++ == 1) {
            goPost(checkUpdateListener, GenerateRequest.getCheckUpdateRequest());
            initData();
            loadStartAd();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    /**********************************************************************************************
     * 辅助初始化方法
     ***********************************************************************************************/
    final void loadStartAd() {
        // Requests the start ad asynchronously; StartAdResponseHandler gets this activity to act
        // on the result.
        HttpManager.getInstance().client.get("https://m.app.example/papi/v2/invest/startAd", new StartAdResponseHandler(this));
    }

    final void checkVersion() {
        // Fetches the remote version file; ZipCodeResponseHandler gets this activity, which
        // exposes checkZipUpdate.
        HttpManager.getInstance().client.get("https://m.app.example/app/version.json", new ZipCodeResponseHandler(this));
    }

    /**
     * 初始化app资源包加载完后的handler
     */
    private void initHandler() {
        handler = new ZipHandler(this);
    }

    /**
     * 拉取最新code，并准备下载更新zip包
     */
    final void checkZipUpdate(String channel) {
        // Example: with a stored zipCode of 3 and currentIndex 4, the v4 zip for the given channel
        // is downloaded; with equal values nothing happens.
        int code = PreferenceUtil.getInt(MainActivity.this, "zipCode", 0);
        if (currentIndex > code) {
            FileDownloader fileDownloader = new FileDownloader(this, handler);
            fileDownloader.download("https://m.app.example/app/" + channel + "/zip/v" + currentIndex + ".zip");
        }
    }

    /**
     * 广告图检查更新
     */
    final void uploadImage(String imageUrl, String time) {
        // The ad image is saved to a path derived from time, and only the three listed content
        // types are accepted by the download handler.
        String fileName = UpdateFileUtils.getUpdateFilePath(time);
        com.loopj.android.http.AsyncHttpClient client = HttpManager.getInstance().getClient();
        String imagetype[] = {"image/png", "image/jpeg", "application/x-jpg"};
        client.get(imageUrl, new AdImageDownloadHandler(this, imagetype, fileName));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // On the first install ("isInit" unset) the bundled assets are unzipped in the background;
        // after that the remote version is checked instead.
        boolean flag = PreferenceUtil.getBoolean(this, "isInit", false);
        if (!flag) {
            new AssetUnzipThread(MainActivity.this, handler).start();
        } else {
            checkVersion();
        }
    }
}
