/*
 * Screen for a timed shake-to-win game. On creation it prepares sounds, animations and sensors,
 * then requests the remaining seconds; TimeLeftListener stores them and starts CountdownThread.
 * While shakeEnabled is true, a strong accelerometer reading makes ShackHandler animate, play the
 * shake sound and block further shakes. When that sound ends, MediaCompletionListener either
 * requests a draw or plays out a miss through PrizeSoundThread, which posts message 3 to re-enable
 * shaking. When the countdown reaches zero, message 4 shows the collected prizes, and onStop saves
 * them to shared preferences.
 */
package com.wellarel.android.ui.listener;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * The layout comes from the InjectActivity annotation and the views from the ViewInject
 * annotations rather than findViewById.
 */
@InjectActivity(id = R.layout.viewer_activity_suprise)
public class ShackActivity extends BaseActivity {

    @ViewInject(R.id.prize_img_top)
    ImageView phoneImageTop;
    @ViewInject(R.id.prize_img_bottom)
    ImageView phoneImageBottom;
    @ViewInject(R.id.prize_status_text)
    TextView statusText;
    @ViewInject(R.id.prize_img)
    ImageView prizeImage;
    @ViewInject(R.id.prize_result_whole_layout)
    LinearLayout prizeResultLayout;
    @ViewInject(R.id.prize_result_list_layout)
    private LinearLayout prizeListLayout;
    @ViewInject(R.id.prize_empty_text)
    private TextView emptyText;

    /**
     * Prizes won on this screen, null until the first win. addPrize merges repeats by prizeId;
     * showPrizeList treats null as no prizes.
     */
    List<Prize> prizes;
    /**
     * Gate read by ShakeSensorListener. It is cleared when a shake starts and when the countdown
     * ends, and set again by enableShake only while time remains.
     */
    boolean shakeEnabled;
    Animation shakeAnimTop;
    Animation shakeAnimBottom;
    SoundPool soundPool;
    MediaPlayer mediaPlayer;
    /**
     * Maps keys 2 and 3 to SoundPool sample ids; the listeners and threads play sounds by these
     * keys.
     */
    HashMap<Integer, Integer> soundIds;
    Vibrator vibrator;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, here the
     * main thread. That lets CountdownThread and PrizeSoundThread post UI work to it.
     */
    Handler handler = new ShackHandler(this);

    private SensorManager sensorManager;
    private SensorEventListener sensorListener = new ShakeSensorListener(this);

    /**
     * Null until the time-left request succeeds; enableShake and CountdownThread read secondsLeft
     * from it.
     */
    TimeLeft timeLeft;
    ResponseListener drawListener = new LotteryDrawListener(this);
    private ResponseListener timeLeftListener = new TimeLeftListener(this);
    private Animation barShowAnimation;
    private Animation barHideAnimation;
    private Animation resultAnimation;

    /**
     * soundPool must exist before this runs. SoundPool loads samples asynchronously, so a sample
     * may not be ready to play right after load.
     */
    private void loadSounds() {
        soundIds = new HashMap<Integer, Integer>();
        soundIds.put(2, soundPool.load(this, R.raw.button_11, 0));
        soundIds.put(3, soundPool.load(this, R.raw.button_13, 0));
    }

    /**
     * prizes must be non-null. A prize whose id is already stored bumps that entry's count instead
     * of being added; e.g. winning id 7 twice leaves one entry with count 2, and the second object
     * is not stored.
     */
    final void addPrize(Prize prize) {
        boolean contains = false;
        for (Prize p : prizes) {
            if (prize.prizeId == p.prizeId) {
                p.count = p.count + 1;
                contains = true;
            }
        }
        if (!contains) {
            prizes.add(prize);
        }
    }

    /**
     * Adds one row per stored prize, picking the image and caption from type and value; a pair
     * outside the listed ones keeps the row's default image and text. With null prizes it shows
     * the empty text instead. Either way the result layout fades in, and ShowListOnEndListener
     * makes it visible when the fade ends.
     */
    final void showPrizeList() {
        if (prizes != null) {
            LayoutInflater layoutInflater = getLayoutInflater();
            for (Prize prize : prizes) {
                // Inflated without a parent, so the row only gets layout params from
                // prizeListLayout when addView attaches it.
                LinearLayout itemLayout = (LinearLayout) layoutInflater.inflate(R.layout.viewer_list_item_suprise_prize, null);
                ImageView img = (ImageView) itemLayout.findViewById(R.id.iv_image);
                TextView txt = (TextView) itemLayout.findViewById(R.id.tv_describe);
                // Type and value are matched as exact strings; e.g. a value of "500.0" matches
                // none of the branches.
                if (prize.type.equals("t1")) {
                    if (prize.value.equals("500")) {
                        img.setImageResource(R.drawable.jiangpin1);
                        txt.setText("500元体验金" + " * " + prize.count + "张");
                    } else if (prize.value.equals("1000")) {
                        img.setImageResource(R.drawable.jiangpin3);
                        txt.setText("1000元体验金" + " * " + prize.count + "张");
                    } else if (prize.value.equals("2500")) {
                        img.setImageResource(R.drawable.jiangpin2);
                        txt.setText("2500元体验金" + " * " + prize.count + "张");
                    } else if (prize.value.equals("5000")) {
                        img.setImageResource(R.drawable.jiangpin4);
                        txt.setText("5000元体验金" + " * " + prize.count + "张");
                    }
                } else if (prize.type.equals("t2")) {
                    if (prize.value.equals("10")) {
                        img.setImageResource(R.drawable.jiangpin7);
                        txt.setText("10元融金券" + " * " + prize.count + "张");
                    } else if (prize.value.equals("20")) {
                        img.setImageResource(R.drawable.jiangpin8);
                        txt.setText("20元融金券" + " * " + prize.count + "张");
                    } else if (prize.value.equals("50")) {
                        img.setImageResource(R.drawable.jiangpin5);
                        txt.setText("50元融金券" + " * " + prize.count + "张");
                    } else if (prize.value.equals("100")) {
                        img.setImageResource(R.drawable.jiangpin6);
                        txt.setText("100元融金券" + " * " + prize.count + "张");
                    }
                } else if (prize.type.equals("t3")) {
                    if (prize.value.equals("0.5")) {
                        img.setImageResource(R.drawable.coupon_vip_icon1);
                        txt.setText("0.5%融金卡" + " * " + prize.count + "张");
                    } else if (prize.value.equals("1")) {
                        img.setImageResource(R.drawable.coupon_vip_icon2);
                        txt.setText("1%融金卡" + " * " + prize.count + "张");
                    } else if (prize.value.equals("2")) {
                        img.setImageResource(R.drawable.coupon_vip_icon3);
                        txt.setText("2%融金卡" + " * " + prize.count + "张");
                    } else if (prize.value.equals("3")) {
                        img.setImageResource(R.drawable.coupon_vip_icon4);
                        txt.setText("3%融金卡" + " * " + prize.count + "张");
                    }
                }
                prizeListLayout.addView(itemLayout);
            }
            prizeListLayout.invalidate();
            prizeResultLayout.startAnimation(resultAnimation);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            prizeResultLayout.startAnimation(resultAnimation);
        }
    }

    /**
     * Uses the same type/value image mapping as showPrizeList for the single prize just won, then
     * reveals the image and sets the win text. Message 2 hides the image again.
     */
    final void showWinPrize(Prize prize) {
        if (prize.type.equals("t1")) {
            if (prize.value.equals("500")) {
                prizeImage.setImageResource(R.drawable.jiangpin1);
            } else if (prize.value.equals("1000")) {
                prizeImage.setImageResource(R.drawable.jiangpin3);
            } else if (prize.value.equals("2500")) {
                prizeImage.setImageResource(R.drawable.jiangpin2);
            } else if (prize.value.equals("5000")) {
                prizeImage.setImageResource(R.drawable.jiangpin4);
            }
        } else if (prize.type.equals("t2")) {
            if (prize.value.equals("10")) {
                prizeImage.setImageResource(R.drawable.jiangpin7);
            } else if (prize.value.equals("20")) {
                prizeImage.setImageResource(R.drawable.jiangpin8);
            } else if (prize.value.equals("50")) {
                prizeImage.setImageResource(R.drawable.jiangpin5);
            } else if (prize.value.equals("100")) {
                prizeImage.setImageResource(R.drawable.jiangpin6);
            }
        } else if (prize.type.equals("t3")) {
            if (prize.value.equals("0.5")) {
                prizeImage.setImageResource(R.drawable.coupon_vip_icon1);
            } else if (prize.value.equals("1")) {
                prizeImage.setImageResource(R.drawable.coupon_vip_icon2);
            } else if (prize.value.equals("2")) {
                prizeImage.setImageResource(R.drawable.coupon_vip_icon3);
            } else if (prize.value.equals("3")) {
                prizeImage.setImageResource(R.drawable.coupon_vip_icon4);
            }
        }
        prizeImage.setVisibility(View.VISIBLE);
        statusText.setText("恭喜您中奖啦");
    }

    /**
     * timeLeft must already be set. Shaking is only re-enabled while seconds remain, so a draw
     * that finishes after the countdown cannot reopen the game.
     */
    final void enableShake() {
        if (timeLeft.secondsLeft > 0) {
            shakeEnabled = true;
        }
    }

    @Override
    protected void onActivityViewCreated() {
        // Shaking is enabled at once, before the time-left reply arrives.
        shakeEnabled = true;
        // Up to two sounds at a time on the system stream.
        soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 2);
        mediaPlayer = MediaPlayer.create(this, R.raw.button_6a);
        try {
            mediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Every finished shake sound goes through MediaCompletionListener, which decides whether
        // to request a draw.
        mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this));
        loadSounds();
        sensorManager = (SensorManager) this
                .getSystemService(Service.SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        shakeAnimTop = AnimationUtils.loadAnimation(ShackActivity.this,
                R.anim.prize_anim_top);
        shakeAnimBottom = AnimationUtils.loadAnimation(ShackActivity.this,
                R.anim.prize_anim_bottom);
        resultAnimation = AnimationUtils.loadAnimation(ShackActivity.this,
                R.anim.alpha_anim);
        // Each animation's end listener sets the final visibility: the result layout shown, the
        // bar hidden or shown.
        resultAnimation.setAnimationListener(new ShowListOnEndListener(this));
        barHideAnimation = AnimationUtils.loadAnimation(this,
                R.anim.scale_hide);
        barHideAnimation.setAnimationListener(new HideBarOnEndListener(this));
        barShowAnimation = AnimationUtils.loadAnimation(this,
                R.anim.scale_show);
        barShowAnimation.setAnimationListener(new ShowBarOnEndListener(this));
        // The bar starts hidden through the hide animation, which sets it GONE when done.
        bar.startAnimation(barHideAnimation);
        showLoadingProgressBar();
        // The countdown only starts when this reply arrives; an error or unsuccessful reply closes
        // the screen.
        goPost(timeLeftListener,
                GenerateRequest.postSubmit("https://www.p2p-lender.example/service/v2/Activity/gettimeleft",
                        null, null, TimeLeft.class));

    }

    @OnClick({R.id.and_left_btn, R.id.and_right_btn, R.id.shake_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.and_left_btn:
                // Toggles the bar by its visibility: GONE plays the show animation, anything else
                // plays the hide animation.
                if (bar.getVisibility() == View.GONE) {
                    bar.startAnimation(barShowAnimation);
                } else {
                    bar.startAnimation(barHideAnimation);
                }
                break;
            case R.id.and_right_btn:

                finish();
                break;
            case R.id.shake_share:
                // Shares a fixed text through the system app chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "融进518，寻找王小明");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "融进518，寻找王小明" + ",http://www.p2p-lender.example/MobileShare.html");
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(shareIntent, getTitle()));
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player created in onActivityViewCreated.
        mediaPlayer.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null) {
            // Sensor updates stop while paused, so shakes in the background are ignored.
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorManager != null) {
            // Registered on every resume to pair with the unregister in onPause.
            sensorManager.registerListener(sensorListener, sensorManager
                            .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the won prizes as id_type_value_count records, each ending with a colon; e.g.
        // prize 7 of type t2, value 50, count 2 gives "7_t2_50_2:". The string replaces any
        // earlier value under "gift", and nothing is saved when shares is null or no prize was
        // won.
        if (prizes != null && prizes.size() > 0) {
            if (shares != null) {
                StringBuffer stringBuffer = new StringBuffer();
                for (Prize prize : prizes) {
                    stringBuffer.append(prize.prizeId + "_" + prize.type + "_" + prize.value + "_" + prize.count + ":");
                }
                SharedPreferences.Editor editor = shares.edit();
                editor.putString("gift", stringBuffer.toString());
                editor.commit();
            }
        }
    }
}
