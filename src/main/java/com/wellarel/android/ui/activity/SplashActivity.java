/*
 * Shows an optional advert splash and then opens MainActivity. onCreate goes straight to the main
 * screen when no advert image path is stored or the file is missing. Otherwise it shows the
 * decoded image, wires click listeners for the image and the skip text, and starts a countdown
 * thread plus a handler. enterMain clears splashActive, adds a check flag to the intent for a
 * logged-in user whose stored "ischeck" preference is true, and finishes this screen. Back presses
 * are ignored, and a leftward fling of more than 120 pixels also enters the main screen.
 */
package com.wellarel.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.ui.base.FatherActivity;
import com.wellarel.android.utils.PreferenceUtil;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.VersionChecker;

import java.io.File;

/**
 * <per>
 * 欢迎界面，实现手机系统的手势监听
 * </per>
 */
public class SplashActivity extends FatherActivity implements GestureDetector.OnGestureListener {
    /**
     * Fed every touch the activity receives in onTouchEvent, and calls back into this activity's
     * gesture methods.
     */
    private GestureDetector gestureDetector;
    private ImageView adImage;
    TextView skipText;

    private Thread countdownThread;
    Handler countdownHandler;
    /**
     * Starting value of the counter shared with the countdown thread and handler, which both
     * receive this activity.
     */
    int countdown = 3;

    private SharedPreferences preferences;
    /**
     * Starts true and is set false in enterMain.
     */
    boolean splashActive = true;

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // The handler is created before the thread starts, so it already exists when the thread,
        // which also gets this activity, begins running.
        countdownHandler = new SplashCountdownHandler(SplashActivity.this);

        countdownThread = new SplashCountdownThread(SplashActivity.this);
        countdownThread.start();
    }

    /**
     * 进入应用主界面并关闭本界面
     */
    final void enterMain() {

        // The flag is cleared before the activity switch begins.
        this.splashActive = false;

        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // The extra is added only when both hold: the user is logged in and the "ischeck"
        // preference is true. A logged-out user never gets it.
        if (SessionStore.isLoggedIn()) {
            if (preferences.getBoolean("ischeck", false)) {
                intent.putExtra("useforcheck", true);
            }
        }

        startActivity(intent);
        finish();
    }

    /**
     * 切断系统的back按钮的功能，使本界面固定
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * <pre>
     * 响应Activity的生成
     * 初始化界面是否需要启动广告界面
     * </pre>
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No layout is set before the advert check, so the no-advert path leaves without ever
        // showing a view.
        super.onCreate(savedInstanceState);

        // Loaded before any call to enterMain, because enterMain reads "ischeck" from it, even on
        // the early no-advert path.
        preferences = getSharedPreferences("check", Context.MODE_PRIVATE);
        // The detector uses the application context and routes gestures to this activity's
        // listener methods.
        gestureDetector = new GestureDetector(RJSApplication.getAppContext(),
                this);
        com.baidu.mobstat.d.a(30);

        // For any version state other than 3, the "isInit" preference is reset to false.
        if (VersionChecker.getInstance().getVersionState() != 3) {
            PreferenceUtil.putBoolean(this, "isInit", false);
        }
        // 进入广告界面
        String advert_path = PreferenceUtil.getString(this, "advert", "");
        // An empty stored path or a path whose file is gone skips the advert entirely.
        if (advert_path.equals("") || !(new File(advert_path).exists())) {
            enterMain();
        } else {
            // The layout is set only on the advert path, so the image and skip views exist only
            // here.
            setContentView(R.layout.activity_splash);
            adImage = (ImageView) findViewById(R.id.splash_ad_background_iv);
            skipText = (TextView) findViewById(R.id.splash_tips);

            // The image is decoded at full size from the stored file path.
            Bitmap bm = BitmapFactory.decodeFile(advert_path);
            adImage.setImageBitmap(bm);

            adImage.setOnClickListener(new SplashAdvertClickListener(SplashActivity.this));

            skipText.setOnClickListener(new SplashSkipClickListener(SplashActivity.this));
            startCountdown();
        }

    }

    /**
     * Returns false, so this listener does not claim the down event itself.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * 向左滑动超过120像素时跳转到下一个界面
     * @param e1 事件1
     * @param e2 事件2
     * @param velocityX X方向上的推动
     * @param velocityY Y方向上的推动
     * @return 始终为false
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Only a leftward swipe that travels more than 120 pixels counts. For example, a start x
        // of 400 and an end x of 250 gives 150 and enters the main screen, while a rightward or
        // shorter swipe is ignored.
        if (e1.getX() - e2.getX() > 120) {
            enterMain();// 跳转到下一个界面
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return false;
    }

    /**
     * Every touch that reaches the activity goes to the gesture detector, and the detector's
     * return value is returned as-is.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

}
