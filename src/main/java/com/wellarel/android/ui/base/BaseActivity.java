/*
 * Base activity that sets its layout from InjectActivity. On each start, for a logged-in user
 * outside the splash screen, it makes sure the shared user is loaded and routes into the gesture
 * pattern flow. onStart either requests the user's basic data, whose listener stores the user and
 * calls setShares, or calls setShares directly when the cached user still matches the
 * application's user center. setShares opens the preferences for that user and chooses between
 * creating and checking a pattern.
 */
package com.wellarel.android.ui.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import com.igexin.sdk.PushManager;
import com.lidroid.xutils.ViewUtils;
import com.wellarel.android.R;
import com.wellarel.android.eneity.User;
import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activity.GeneratorActivity;
import com.wellarel.android.ui.activity.SplashActivity;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.fragmentnew.LoadingDialog;
import com.wellarel.android.ui.widget.TitleBar;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;

public abstract class BaseActivity extends FatherActivity {
	private LoadingDialog mLoadingDialog;
	public TitleBar bar;
	public SharedPreferences shares;
	/**
	 * Static, so every activity shares it; here it is set by getUserListener and read by
	 * setShares.
	 */
	public static User user;
	public PushManager pm = PushManager.getInstance();

	protected abstract void onActivityViewCreated();

	/**
	 * 关闭手势密码
	 */
	public void closeGenerate() {
		// Turns the pattern check off for this user, so later setShares calls open neither pattern
		// screen; shares must already have been set by setShares.
		shares.edit().putBoolean("ischeck", false).commit();
	}

	/**
	 * 关闭加载进度条
	 */
	public void closeLoadingProgressBar() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	public void goGet(ResponseListener mGetKaiHuListener, Request mGetKaiHuRequest) {
		RJSApplication.instance.sendGetRequest(mGetKaiHuListener, mGetKaiHuRequest);
	}

	public void goPost(ResponseListener mGetUserBasicListener, Request mGetUserBasicRequest) {
		RJSApplication.instance.sendRequest(mGetUserBasicListener, mGetUserBasicRequest);
	}

	public void goPost2(ResponseListener mGetUserBasicListener, Request mGetUserBasicRequest) {
		RJSApplication.instance.sendSignedRequest(mGetUserBasicListener, mGetUserBasicRequest);
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void setFitsSystemWindows() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			ViewGroup vg = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
			// Relies on a layout having been set already; the first child of the content frame is
			// that layout's root.
			vg.getChildAt(0).setFitsSystemWindows(true);
		}
	}

	private boolean isGetUser(UserCenter userCenter) {
		// True means fetch the user again: no cached user, no user center, an empty center name,
		// or a name that differs from the cached one. For example, a cached "a" with a center name
		// of "a" gives false, and the cached user is reused.
		if (user == null || (userCenter != null && !user.username.equals(userCenter.user_name)) || userCenter == null || userCenter.user_name.equals("")) {
			return true;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 1 from any request except 10086 flags MainActivity for relogin and
		// reruns the view setup hook; request 2 returning 11010 turns the pattern check off.
		if (resultCode == 1 && requestCode != 10086) {
			MainActivity.mainVisible = true;
			MainActivity.needRelogin = true;
			onActivityViewCreated();
		} else if (requestCode == 2 && resultCode == 11010) {
			closeGenerate();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectActivity injectActivity = this.getClass().getAnnotation(InjectActivity.class);
		if (injectActivity != null) {
			setContentView(injectActivity.id());
			ViewUtils.inject(this);
		}
		setFitsSystemWindows();
		// Null when the layout has no view with this id.
		bar = (TitleBar) findViewById(R.id.bar);
		onActivityViewCreated();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The splash screen is matched by class name and never triggers the user check.
		if (SessionStore.isLoggedIn() && !getClass().getName().equals(SplashActivity.class.getName())) {
			UserCenter userCenter = RJSApplication.instance.getUserCenter();
			if (isGetUser(userCenter)) {
				goPost(getUserListener, GenerateRequest.getUserBasicRequest(pm.getClientid(this)));
			} else {
				setShares();
			}
		}
	}

	protected void onStop() {
		super.onStop();
	}

	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
	}

	private ResponseListener getUserListener = new ResponseListener() {

		@Override
		public void onSuccess(ResponseData data) {
			closeLoadingProgressBar();
			// Any response without both success and a result counts as a failure, which clears the
			// session.
			if (data.isSuccess() && data.result != null) {
				user = (User) data.result;
				setShares();
			} else {
				ToastUtils.showToast(data.message);
				SessionStore.clearSession();
			}
		}
		@Override
		public void onError(ResponseData data) {
			SessionStore.clearSession();
			closeLoadingProgressBar();
			ToastUtils.showToast(data.message);
		}
	};

	final void setShares() {
		// One preference file per user uid; setViews receives it before a missing ischeck key is
		// defaulted to true.
		shares = getSharedPreferences(user.uid, Context.MODE_PRIVATE);
		setViews(shares);
		if (!shares.contains("ischeck")) {
			shares.edit().putBoolean("ischeck", true).commit();
		}
		// With ischeck on, a saved pattern (isset) leads to mode 2 unless GeneratorActivity
		// already marks it verified, and no saved pattern leads to mode 1; with ischeck off,
		// nothing opens.
		if (shares.getBoolean("ischeck", false)) {
			if (shares.getBoolean("isset", false)) {
				if (!GeneratorActivity.patternVerified) {
					LogUtil.debug("GEN_MODE_CHECK", "已设置手势密码，进入验证界面");
					setGen(2, user.uid, user.username);
				}
			} else {
				LogUtil.debug("GEN_MODE_CREATE", "未设置手势密码，进入创建界面");
				setGen(1, user.uid, user.username);
			}
		}
	}

	public void setViews(SharedPreferences shares) {

	}

	/**
	 * 
	 * 显示加载进度条
	 */
	public void showLoadingProgressBar() {
		// One dialog per activity, created on first use and reused afterwards.
		if (mLoadingDialog == null) {
			mLoadingDialog = new LoadingDialog(this);
		}
		mLoadingDialog.show();
	}

}
