/*
 * Base fragment that inflates its layout from InjectFragment and pushes its title into the host
 * activity on resume. It shares the loading dialog pattern with BaseActivity. onResume also calls
 * b_2.a and d.a, and onPause calls b_2.b and d.b, each with the class's simple name or the
 * fragment itself.
 */
package com.wellarel.android.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobstat.d;
import com.e.a.b_2;
import com.lidroid.xutils.ViewUtils;
import com.wellarel.android.ui.annotation.InjectFragment;
import com.wellarel.android.ui.fragmentnew.LoadingDialog;
import com.wellarel.android.ui.listener.TitleViewProvider;

public abstract class BaseFragment extends Fragment {
	private String mTitle = "";
	private LoadingDialog mLoadingDialog;

	private void doTitle() {
		if (getActivity() != null
				&& getActivity() instanceof TitleViewProvider) {
			TitleViewProvider provider = (TitleViewProvider) getActivity();
			TextView textView = provider.getTitleView();
			// An empty title leaves the host's title text unchanged, so setTitle must run before
			// onResume for the title to show.
			if (textView != null && !TextUtils.isEmpty(mTitle)) {
				textView.setText(mTitle);
			}
		}
	}

	public void closeLoadingProgressBar() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	public View findViewById(int id) {
		// Searches the host activity's whole view tree, not only this fragment's view, and needs
		// the fragment to be attached.
		return getActivity().findViewById(id);
	}

	public BaseFragmentActivity getFragmentActivity() {
		return (BaseFragmentActivity) getActivity();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		InjectFragment injectFragment = this.getClass().getAnnotation(
				InjectFragment.class);
		View view;
		if (injectFragment != null) {
			// Inflated without a parent, so the root's layout_ attributes are not applied against
			// container.
			view = inflater.inflate(injectFragment.id(), null, false);
			ViewUtils.inject(this, view);
		} else {
			// Without the annotation, the default Fragment behaviour applies, which returns no
			// view.
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		b_2.b(getClass().getSimpleName());
		d.b(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		doTitle();
		b_2.a(getClass().getSimpleName());
		d.a(this);
	}

	protected void setTitle(int resId) {
		mTitle = getResources().getString(resId);
	}

	protected void setTitle(String title) {
		mTitle = title;
	}

	/**
	 * 
	 * 显示加载进度条
	 */
	public void showLoadingProgressBar() {
		if (mLoadingDialog == null) {
			mLoadingDialog = new LoadingDialog(getActivity());
		}
		mLoadingDialog.show();
	}
}
