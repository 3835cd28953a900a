/*
 * Base activity for screens that host fragments and send network requests. onCreate builds the
 * layout from the subclass's @InjectActivity annotation and injects its views, then calls
 * onActivityViewCreated, so subclasses set up their views only in that hook. Requests are handed
 * to the application instance, with one shared loading dialog shown and closed around them.
 * changeFragment swaps fragments into a single container.
 */
package com.wellarel.android.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.wellarel.android.R;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.fragmentnew.LoadingDialog;
import com.wellarel.android.ui.listener.TitleViewProvider;
import com.wellarel.android.ui.widget.TitleBar;

public abstract class BaseFragmentActivity extends FatherActivity implements
		ResponseListener, TitleViewProvider {
	/**
	 * Called at the end of onCreate, after the layout is set and views are injected, so injected
	 * fields are usable here.
	 */
	protected abstract void onActivityViewCreated();

	private LoadingDialog mLoadingDialog;
	private TitleBar bar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Class<? extends BaseFragmentActivity> cl = this.getClass();
		// The annotation is read from the runtime subclass. Without it no layout is set, and the
		// title bar lookup below finds nothing.
		InjectActivity ia = cl.getAnnotation(InjectActivity.class);
		if (ia != null) {
			setContentView(ia.id());
			ViewUtils.inject(this);
		}
		bar = (TitleBar) findViewById(R.id.titlebar);
		onActivityViewCreated();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing on destroy keeps a dialog left open by the last request from staying attached
		// after the activity ends.
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	protected void goPost(Request request) {

		// This activity itself receives the response, with 0 as the third argument.
		RJSApplication.instance.executeCommand(this,
				request, 0);
	}

	public void goPost(ResponseListener listener, Request request) {
		RJSApplication.instance.sendRequest(listener, request);
	}
	
	public void goGet(ResponseListener listener, Request request) {
		RJSApplication.instance.sendGetRequest(listener, request);
	}

	public void showLoadingProgressBar() {
		// The dialog is created on first use and reused for later calls, so
		// closeLoadingProgressBar does nothing if it was never shown.
		if (mLoadingDialog == null) {
			mLoadingDialog = new LoadingDialog(this);
		}
		mLoadingDialog.show();
	}

	public void closeLoadingProgressBar() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}
	
	
	public void changeFragment(BaseFragment fragment) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Replaces whatever fragment is in fragment_container, so the subclass layout must contain
		// that id.
		ft.replace(R.id.fragment_container, fragment);
		ft.commit();
	}

	public void changeFragment(BaseFragment fragment, Bundle args) {
		// Arguments are set only when both are non-null. A null args leaves the fragment's
		// existing arguments unchanged.
		if (fragment != null && args != null)
			fragment.setArguments(args);

		changeFragment(fragment);
	}
	 @Override
	    public TextView getTitleView() {
	        return (TextView) findViewById(R.id.titlebar_title);
	    }

	    public ImageView getLeftView() {
	        return (ImageView) findViewById(R.id.titlebar_back);
	    }

	    public Button getRightButton() {
	        return (Button) findViewById(R.id.titlebar_action);
	    }
	    
	    public View getTitleBar() {
	        return (View) findViewById(R.id.titlebar_rl);
	    }
}
