/*
 * Loan application form. On creation it fills the province spinner from DownloadDao, and each
 * province selection rebuilds the city spinner from that province's ID. The commit button checks
 * the network, validates name, amount and phone, copies the form into one reused Borrow object and
 * posts it through the host activity while the loading dialog is shown. BorrowResponseListener
 * then closes the dialog and handles the result.
 */
package com.wellarel.android.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemSelected;
import com.wellarel.android.R;
import com.wellarel.android.eneity.Borrow;
import com.wellarel.android.eneity.City;
import com.wellarel.android.eneity.Province;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapter.CityAdapter;
import com.wellarel.android.ui.adapter.ProvinceAdapter;
import com.wellarel.android.ui.annotation.InjectFragment;
import com.wellarel.android.ui.base.BaseFragment;
import com.wellarel.android.ui.download.DownloadDao;
import com.wellarel.android.utils.InputValidator;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

@InjectFragment(id = R.layout.fragment_borrow)
public class BorrowFragment extends BaseFragment {

	/**
	 * Created once in onActivityCreated and overwritten field by field on each commit.
	 */
	private Borrow mBorrow;
	@ViewInject(R.id.fragment_borrow_sex)
	private RadioGroup mSex;
	@ViewInject(R.id.fragment_borrow_pledge)
	private RadioGroup mPledge;
	@ViewInject(R.id.fragment_borrow_province)
	private Spinner mProvince;
	@ViewInject(R.id.fragment_borrow_city)
	private Spinner mCity;
	/**
	 * These three fields are package-visible so BorrowResponseListener can clear them after a
	 * successful submit.
	 */
	@ViewInject(R.id.fragment_borrow_name)
	EditText mName;// 烦请您填写的真实姓名
	@ViewInject(R.id.fragment_borrow_count)
	EditText mCount;// 烦请您填写的借款总额
	@ViewInject(R.id.fragment_borrow_phone)
	EditText mPhone;// 烦请您填写的监护人电话或固话号码

	private ProvinceAdapter mProvinceAdapter;
	private CityAdapter mCityAdapter;
	private DownloadDao helper = new DownloadDao();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle(R.string.borrow_title);
		mProvinceAdapter = new ProvinceAdapter(getFragmentActivity(), helper.getProvinces());
		mProvince.setAdapter(mProvinceAdapter);
		mBorrow = new Borrow();

	}

	@OnItemSelected(R.id.fragment_borrow_province)
	public void onProvinceItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// A new CityAdapter replaces the old one, so the city spinner lists only the selected
		// province's cities.
		Province province = (Province) mProvinceAdapter.getItem(position);
		mCityAdapter = new CityAdapter(getFragmentActivity(),
				helper.getCities(province.provinceID));
		mCity.setAdapter(mCityAdapter);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private boolean isInputRight() {
		// Checks stop at the first failure and show only that field's message, in the order name,
		// amount, phone.
		if (!InputValidator.isValid(mName)) {
			ToastUtils.showToast(R.string.input_name_right);
			return false;
		}
		if (!InputValidator.isValid(mCount)) {
			ToastUtils.showToast(R.string.input_count_right);
			return false;
		}
		if (!InputValidator.isValid(mPhone)) {
			ToastUtils.showToast(R.string.input_phone_right);
			return false;
		}

		return true;
	}

	@OnClick(R.id.commit)
	public void onCommitClick(View v) {
		// 检测网络
		if (!NetworkUtils2.isNetworkConnected()) {
			ToastUtils.showToast(R.string.network_not_connect);
			return;

		}
		if (isInputRight()) {
			mBorrow.name = mName.getText().toString();
			// Any checked button other than the male one, including none checked, gives 0. The
			// mortgage flag below follows the same rule.
			mBorrow.gender = mSex.getCheckedRadioButtonId() == R.id.fragment_borrow_mail ? 1
					: 0;
			mBorrow.hasMortgage = mPledge.getCheckedRadioButtonId() == R.id.fragment_borrow_havepledge ? 1
					: 0;
			// The names of the selected province and city are sent, not their IDs.
			mBorrow.province = ((Province) mProvince.getSelectedItem()).provinceName;
			mBorrow.city = ((City) mCity.getSelectedItem()).cityName;
			mBorrow.phone = mPhone.getText().toString();
			mBorrow.sum = mCount.getText().toString();
			// The dialog shown here is closed by BorrowResponseListener on both success and error.
			getFragmentActivity().showLoadingProgressBar();
			getFragmentActivity().goPost(borrowListener,
					GenerateRequest.getBorrowRequest(mBorrow));
		}
	}

	/**
	 * Built in the field initializer, so the listener holds this fragment from construction on.
	 */
	private ResponseListener borrowListener = new BorrowResponseListener(this);
}
