/*
 * Runs a gesture-lock screen that sets, changes or verifies a pattern on a 3x3 grid. The intent's
 * "mode" extra picks the job: 1 set, 2 verify, 3 change, with 2 as the default. Each user's
 * pattern lives in SharedPreferences named by the "uid" extra. It is stored as JSON holding
 * underscore-joined x and y coordinates, encrypted with the short device id, plus an "isset" flag.
 * On create, the saved pattern is loaded into the view, or mode is forced to set when none exists.
 * Drawn gestures go to GeneratorGestureListener, and the static patternVerified flag gates the
 * back key while verifying.
 */
package com.wellarel.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.ui.widget.TitleBar;
import com.wellarel.android.ui.widget.photoview.generator.LockPatternView;
import com.wellarel.android.ui.widget.photoview.generator.Point;
import com.wellarel.android.utils.NetworkUtils;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.Security;
import com.wellarel.android.utils.ToastUtils;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 手势密码页
 * 
 * 
 */
public class GeneratorActivity extends FragmentActivity {
	/**
	 * Static, so the value outlives this activity instance and is shared by every instance of the
	 * class.
	 */
	public static boolean patternVerified = false;
	public static boolean patternSetupDone = false;

	private LockPatternView patternView;
	TextView hintText;
	List<Point> pattern;
	/**
	 * Set from the intent in onCreate; showSavedPattern may overwrite it with 1 when no pattern is
	 * saved.
	 */
	int mode;
	SharedPreferences prefs; // 手势密码的偏好

	int attemptCount;// 密码尝试次数
	int maxAttempts;// 最大尝试次数

	private TitleBar titleBar;

	private Tencent tencent;// 用户tencent相关信息
	private TextView userNameView;// 用户名

	private TextView forgetPwdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without a "mode" extra the screen verifies.
		mode = getIntent().getIntExtra("mode", 2);
		setContentView(R.layout.activity_pattern);

		patternView = (LockPatternView) findViewById(R.id.pattern_view);
		hintText = (TextView) findViewById(R.id.hintText);
		titleBar = (TitleBar) findViewById(R.id.titleBar_layout);
		forgetPwdView = (TextView) findViewById(R.id.tv_forget_pwd);

		userNameView = (TextView) findViewById(R.id.tv_user_name);
		if (getIntent().hasExtra("userName")) {
			String userName = getIntent().getStringExtra("userName");
			userNameView.setText(userName);
		} else {
			userNameView.setText("");
		}

		titleBar.setBackListener(new GeneratorCancelListener(this));
		forgetPwdView.setOnClickListener(new GeneratorResetClickListener(this));

		prefs = getSharedPreferences(getIntent().getStringExtra("uid"),
				Context.MODE_PRIVATE);

		tencent = Tencent.createInstance("YOUR_TENCENT_APP_ID",
				RJSApplication.getAppContext());

		maxAttempts = 5;
		if (mode == 3) {// 修改图案
			hintText.setTextColor(getResources().getColor(R.color.main_red));
			hintText.setText("请输入您的原密码");
			titleBar.setTitle("修改手势密码");
			titleBar.setVisibility(View.VISIBLE);
		} else if (mode == 1) {// 设置图案
			forgetPwdView.setVisibility(View.GONE);
			titleBar.setTitle("设置手势密码");
			titleBar.setVisibility(View.VISIBLE);
		} else if (mode == 2) {// 验证图案
			// With the title bar hidden there is no back button, and onKeyDown blocks the back key
			// until verified.
			titleBar.setVisibility(View.GONE);
		}

		patternView
				.setListCopare(new GeneratorGestureListener(GeneratorActivity.this));
		patternView.setGridLength(3);

		// Must run after prefs and hintText are assigned, because it reads the isset flag and may
		// change mode and the hint.
		showSavedPattern();
	}

	/**
	 * 从sharePreference里面取出手势密码
	 * 
	 */
	private void showSavedPattern() {
		boolean isset = prefs.getBoolean("isset", false);
		if (isset) {
			// 把当前视图打印出来
			loadSavedPattern();// 取出加密保存的手势密码xs，ys
			patternView.setPattern(pattern);// 把手势密码视图打印出来
		} else {
			// 源Pattern未设置
			mode = 1;
			hintText.setText("请设置您的手势密码");
		}
		patternView.setPracticeMode(true);
		patternView.invalidate();
	}

	/**
	 * 出现一帧动画
	 * 
	 * @param view
	 */
	void animateView(View view) {
		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.message_enter);
		view.startAnimation(anim);
	}

	/**
	 * 转换手势密码位置
	 * 
	 * @param xPatternStr
	 *            手势密码横坐标点
	 * @param yPatternStr
	 *            手势密码纵坐标
	 * 
	 */
	final void parsePattern(String xPatternStr, String yPatternStr) {
		// The x and y lists are parallel. "0_1_2" and "0_0_1" give the points (0,0), (1,0) and
		// (2,1). The loop counts y entries, so an x list shorter than y throws
		// ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
		String[] xpatterns = xPatternStr.split("_");
		String[] ypatterns = yPatternStr.split("_");
		pattern = new ArrayList<Point>();
		for (int i = 0; i < ypatterns.length; i++) {
			Point point = new Point(Integer.parseInt(xpatterns[i]),
					Integer.parseInt(ypatterns[i]));
			pattern.add(point);
		}
	}

	/**
	 * 取出存在xml里面的xs，ys手势密码
	 */
	private void loadSavedPattern() {
		String gestureSecurity = prefs.getString("gesture_security", "");
		// "0" stays when nothing is stored, when decryption gives an empty string or when a key is
		// missing; the pattern is then the single point (0,0).
		String xs = "0";
		String ys = "0";
		if (!"".equals(gestureSecurity)) {
			// Uses the same device-id key that savePattern encrypts with, so the round trip
			// depends on both calls getting the same id.
			gestureSecurity = Security.decrypt(gestureSecurity,
					NetworkUtils.getShortDeviceId(RJSApplication
							.getAppContext()));
			if (!"".equals(gestureSecurity)) {
				try {
					JSONObject object = new JSONObject(gestureSecurity);
					if (object.has("xs")) {
						xs = object.getString("xs");
					}
					if (object.has("ys")) {
						ys = object.getString("ys");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// Parses the same way as parsePattern and fills the pattern field that showSavedPattern
		// passes to the view.
		String[] xpatterns = xs.split("_");
		String[] ypatterns = ys.split("_");
		pattern = new ArrayList<Point>();
		for (int i = 0; i < ypatterns.length; i++) {
			Point point = new Point(Integer.parseInt(xpatterns[i]),
					Integer.parseInt(ypatterns[i]));
			pattern.add(point);
		}
	}

	/**
	 * 将手势密码位置保存到sharePreference
	 * 
	 * @param xPattern
	 *            手势密码横坐标点
	 * @param yPattern
	 *            手势密码纵坐标
	 * 
	 */
	final void savePattern(String xPattern, String yPattern) {
		SharedPreferences.Editor editor = prefs.edit();

		// 把手势密码加密.加密过程中需要短deviceId，不同的手机设备不一样
		JSONObject object = new JSONObject();
		try {
			object.put("xs", xPattern);
			object.put("ys", yPattern);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String security = Security
				.encrypt(object.toString(), NetworkUtils
						.getShortDeviceId(RJSApplication.getAppContext()));

		editor.putString("gesture_security", security);

		editor.putBoolean("isset", true);
		// commit() writes synchronously, so the encrypted data and the flag are both stored before
		// this method returns.
		editor.commit();
	}

	final void logoutTencent() {
		// The local session is cleared first; the Tencent logout runs only when an instance exists
		// and its session is still valid.
		SessionStore.clearSession();
		if (tencent != null && tencent.isSessionValid()) {
			tencent.logout(this);
		}
	}

	/**
	 * 弹出提示dialog
	 * 
	 * @param message
	 */
	public void showMessageDialog(String message) {
		Bundle bundle = new Bundle();
		bundle.putString("title", "提示");
		bundle.putString("message", message);
		bundle.putString("btn_pos", "确定");
		QueryDialog dialog = QueryDialog.getInstance(bundle);
		dialog.setOnBtnClick(new GeneratorForgetPwdDialogListener(
				GeneratorActivity.this, dialog));
		// Not cancelable, so back or an outside tap cannot close it; only the button listener
		// decides what follows.
		dialog.setCancelable(false);
		dialog.show(getSupportFragmentManager(), "dialog");
	}

	public void onForgetPwd(View v) {
		// Only the flag is cleared; the encrypted pattern stays in preferences but is ignored, so
		// the next start of this screen falls into set mode.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("isset", false);
		editor.commit();

		logoutTencent();

		startActivity(new Intent(GeneratorActivity.this, MainActivity.class));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// While verifying and not yet verified, returning true swallows the back key so the lock
		// cannot be skipped; every other case gets the default handling.
		case KeyEvent.KEYCODE_BACK:
			// 验证密码时必须得先验证才能返回
			if (mode != 3
					&& mode == 2
					&& !patternVerified) {
				ToastUtils.showToast("您还没有验证手势密码");
				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
