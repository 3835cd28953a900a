/*
 * Root activity for the app's screens. Before the superclass creates the window it removes the
 * title, makes the status bar translucent on API 19+ with a tint colour chosen by the subclass
 * name, and pads the content below the bar. onStop saves the stop time and records whether the app
 * left the foreground. onStart compares that time with now to reset flags held statically on
 * GeneratorActivity, which setGen launches.
 */
package com.wellarel.android.ui.base;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.analytics.agent.SessionTracker;
import com.baidu.mobstat.d;
import com.wellarel.android.R;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.ui.activity.GeneratorActivity;
import com.wellarel.android.utils.SystemBarTint;

import java.util.List;

public class FatherActivity extends FragmentActivity {

    SystemBarTint mTintManager;
    private ActivityManager activityManager;
    
    // 判断是否在前台
    private boolean isQiantai(){
        // Stays false unless a match is found, so an empty or null process list counts as
        // background.
        boolean is = false;
        // From API 21 only the app's own tasks are listed, so the own process importance is asked.
        if (Build.VERSION.SDK_INT >= 21) {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes != null) {
                // Only the process named after the package counts, and only at
                // IMPORTANCE_FOREGROUND, so a visible but not foreground state returns false.
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (this.getPackageName().equals(info.processName)
                            && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        is = true;
                    }
                }
            }
            return is;
        }
        // Below API 21 only the most recent task is fetched, and the package of its top activity
        // decides the answer.
        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(1);// 得到当前栈顶的进程
        if (appProcesses.size()>0) {
            LogUtil.debug("---------------包名------------",appProcesses.get(0).topActivity.getPackageName());
            if (appProcesses.get(0).topActivity.getPackageName().equals(this.getPackageName())) {
                is = true;
            }
        }
        return is;
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears just the translucent-status bit and leaves the other window flags as they
        // were.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, which is why it comes before
        // super.onCreate and before subclasses call setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTint tintManager = new SystemBarTint(this);
            // enable status bar tint
            tintManager.setStatusBarVisible(true);
            // enable navigation bar tint
            tintManager.setNavBarVisible(true);
            // Matched by class-name suffix, so any subclass whose name ends in one of these
            // strings gets that colour. All other classes fall through to statusBar_red.
            if(this.getClass().getName().endsWith("SplashActivity")){
            	tintManager.setTintColor(this.getResources().getColor(android.R.color.transparent));
            }else if(this.getClass().getName().endsWith("TiyanHelpActivity")){
            	tintManager.setTintColor(this.getResources().getColor(R.color.tiyan_blue));
			}else if(this.getClass().getName().endsWith("FirstActivity")){
            	tintManager.setTintColor(this.getResources().getColor(android.R.color.transparent));
            }else{
            	tintManager.setTintColor(this.getResources().getColor(R.color.statusBar_red));
            }
            // A translucent bar lays content out under it. Every screen but the transparent-tinted
            // splash and guide keeps its content below the tinted bar.
            if (!getClass().getName().endsWith("SplashActivity") && !getClass().getName().endsWith("FirstActivity")) {
                findViewById(android.R.id.content).setPadding(0, tintManager.getStatusBarHeight(), 0, 0);
            }
        }
        // super.onCreate runs last, after the window flags and padding are in place.
        super.onCreate(savedInstanceState);
    }

    public void setHideTint() {
        if (mTintManager != null) {
            /*
             * 状体栏颜色的设置
             */
            mTintManager.setTintColor(this.getResources().getColor(R.color.tiyan_blue));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SessionTracker.onPause(this);
		d.b(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionTracker.onResume(this);
		d.a(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        
        SharedPreferences preferences = getSharedPreferences("xiumian", MODE_PRIVATE);
		long timeNow = System.currentTimeMillis();
		LogUtil.debug("FatherActivity",timeNow-preferences.getLong("time", timeNow)+"");
		// Elapsed time since the last onStop. With no saved time the default is now, which gives 0
		// and no reset. Example: stopped 200000 ms ago with patternSetupDone true; 200000 > 180000
		// (3 minutes), so both flags become false.
		if (timeNow-preferences.getLong("time", timeNow) > 3*60*1000&&GeneratorActivity.patternSetupDone) {
			GeneratorActivity.patternVerified = false;
			LogUtil.debug("FatherActivity","大于3分钟，启动手势密码");
			GeneratorActivity.patternSetupDone = false;
		}
    }

    @Override
    protected void onStop() {
        SharedPreferences longTime = getSharedPreferences("xiumian", Context.MODE_PRIVATE);
        // commit writes the value synchronously, so it is stored before onStop returns.
        longTime.edit().putLong("time", System.currentTimeMillis()).commit();
        LogUtil.debug("FatherActivity", "存储时间" + System.currentTimeMillis());

        // If the app is no longer in the foreground when this activity stops, patternSetupDone is
        // set so the next onStart applies the 3-minute check. A stop while the app stays in front
        // clears it.
        if (!isQiantai()) {
            GeneratorActivity.patternSetupDone = true;
        } else {
            GeneratorActivity.patternSetupDone = false;
        }
        super.onStop();
    }

   

    public void setGen(int i, String uid, String userName) {
        Intent intent = new Intent(this, GeneratorActivity.class);
        intent.putExtra("mode", i);
        intent.putExtra("uid", uid);
        intent.putExtra("userName", userName);
        // Started for a result under request code 2, with the mode, uid and user name passed as
        // extras.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
