/*
 * Runs a promotion screen with an animated top bar, a content panel that slides in, and a
 * countdown. On view creation it wires four animations to their listeners, hides the bar and posts
 * for the countdown, whose reply is typed LongValueHolder like the countdownInfo field.
 * startCountdown drives a once-a-second ActivitiesRefreshTask on a java.util.Timer, and onStop
 * cancels it. Taps toggle the bar, open or close the content panel, or move on to the next screen
 * depending on login state. Back closes an open panel before it leaves the screen.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.listener.ShackActivity;
import com.wellarel.android.utils.SessionStore;

import java.util.Timer;

@InjectActivity(id = R.layout.activity_home_about_action)
public class ActivitiesActivity extends BaseActivity {

    @ViewInject(R.id.tv_action_enter)
    TextView shackEntryView;

    @ViewInject(R.id.tv_action_timer)
    TextView countdownView;

    @ViewInject(R.id.sv_action_content)
    ScrollView contentScroll;

    /**
     * Only one timer should run: startCountdown replaces it, and onStop cancels it but leaves the
     * reference set.
     */
    Timer countdownTimer;

    LongValueHolder countdownInfo;

    private ResponseListener responseListener = new ActivitiesResponseListener(this);

    private Animation barHideAnim;

    private Animation contentHideAnim;

    private Animation barShowAnim;

    private Animation contentShowAnim;

    final void startCountdown() {
        // Cancelling the old timer first keeps a repeated call from leaving two tasks ticking in
        // parallel; Timer.cancel does nothing more on a timer that is already cancelled.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownTimer = new Timer();
        // Delay 0 and period 1000 ms: the first tick runs at once and then about every second, on
        // the timer's own background thread rather than the UI thread.
        countdownTimer.schedule(new ActivitiesRefreshTask(this), 0, 1000);
    }

    @Override
    protected void onActivityViewCreated() {
        barHideAnim = AnimationUtils.loadAnimation(this, R.anim.bar_hide);
        contentHideAnim = AnimationUtils.loadAnimation(this, R.anim.content_hide);
        barShowAnim = AnimationUtils.loadAnimation(this, R.anim.bar_show);
        contentShowAnim = AnimationUtils.loadAnimation(this, R.anim.content_show);

        // Listeners are attached before any animation is started, so none of the starts below can
        // miss its callbacks.
        barHideAnim.setAnimationListener(new ActivitiesAnimationListener(this));
        contentHideAnim.setAnimationListener(new ActivitiesContentHideListener(this));
        barShowAnim.setAnimationListener(new BarAnimationListener(this));
        contentShowAnim.setAnimationListener(new ActivitiesContentShowListener(this));

        // The inherited bar is animated out as soon as the screen opens, and the loading indicator
        // then covers the countdown request.
        bar.startAnimation(barHideAnim);
        showLoadingProgressBar();

        // No parameters or key list are sent; the reply is expected to map to LongValueHolder.
        goPost(responseListener,
                GenerateRequest.postSubmit("https://www.lending-platform.example/service/v2/Activity/getcountdown", null, null,
                        LongValueHolder.class));
    }

    @OnClick({ R.id.tv_action_enter, R.id.img_action_head, R.id.fl_action_head, R.id.img_action_cancel })
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.fl_action_head:
            // Visibility decides the direction: GONE plays the show animation, and any other
            // state, VISIBLE or INVISIBLE, plays the hide animation.
            if (bar.getVisibility() == View.GONE) {
                bar.startAnimation(barShowAnim);
            } else {
                bar.startAnimation(barHideAnim);
            }
            break;
        case R.id.img_action_head:
            contentScroll.startAnimation(contentShowAnim);
            break;
        case R.id.img_action_cancel:
            contentScroll.startAnimation(contentHideAnim);
            break;
        case R.id.tv_action_enter:
            // Logged-in users move on and this screen finishes, so Back will not return to it.
            // Otherwise login opens on top, and this screen stays beneath it to come back to.
            if (SessionStore.isLoggedIn()) {
                startActivity(new Intent(this, ShackActivity.class));
                finish();
            } else {
                Intent i = new Intent(this, LoginActivity.class);
                startActivity(i);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the content panel is VISIBLE, so the first press closes the
        // panel and a later press leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && contentScroll.getVisibility() == View.VISIBLE) {
            contentScroll.startAnimation(contentHideAnim);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the ticks once the screen is no longer visible; nothing here restarts the timer on
        // return.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

}
