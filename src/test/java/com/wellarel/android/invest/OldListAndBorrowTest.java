package com.wellarel.android.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.eneity.City;
import com.wellarel.android.ui.activity.BorrowCommitActivity;
import com.wellarel.android.ui.activity.InvestDetailActivity;
import com.wellarel.android.ui.activity.InvestRecordActivity;
import com.wellarel.android.ui.fragment.BorrowFragment;
import com.wellarel.android.ui.fragment.InvestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The two fragments nothing in the app places (the older product list and the borrow form),
 * each placed in one of the app's fragment activities as a screen would place it.
 */
@RunWith(AppTestRunner.class)
public class OldListAndBorrowTest {

	private static InvestRecordActivity host(Fragment fragment) throws Exception {
		AppHost.startServer();
		AppHost.grantPermissions();
		InvestRecordActivity host = AppHost.start(new Intent(AppHost.app(), InvestRecordActivity.class).putExtra("invest_id", "100"));
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		AppHost.idle();
		return host;
	}

	@Test
	public void olderListOpensTheDetailOfTheTappedProduct() throws Exception {
		InvestFragment fragment = new InvestFragment();
		host(fragment);
		ListView list = fragment.getView().findViewById(R.id.fragment_invest_list);
		assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2, 8000));
		list.performItemClick(null, 2, 0); // row 2 below the list's header: the second product
		InvestDetailActivity detail = InvestUser.opened(InvestDetailActivity.class);
		assertEquals("101", detail.getIntent().getStringExtra("id"));
		assertTrue(AppHost.waitFor(() -> InvestUser.shows(detail, "车贷宝 2 期"), 8000));
	}

	@Test
	public void borrowFormChecksItsFieldsAndSendsTheApplication() throws Exception {
		BorrowFragment fragment = new BorrowFragment();
		host(fragment);
		fragment.getView().findViewById(R.id.commit).performClick();
		assertEquals(AppHost.app().getString(R.string.input_name_right), ShadowToast.getTextOfLatestToast());
		EditText name = fragment.getView().findViewById(R.id.fragment_borrow_name);
		name.setText("李四");
		fragment.getView().findViewById(R.id.commit).performClick();
		assertEquals(AppHost.app().getString(R.string.input_count_right), ShadowToast.getTextOfLatestToast());
		((EditText) fragment.getView().findViewById(R.id.fragment_borrow_count)).setText("50000");
		fragment.getView().findViewById(R.id.commit).performClick();
		assertEquals(AppHost.app().getString(R.string.input_phone_right), ShadowToast.getTextOfLatestToast());

		// picking a province fills the city spinner with that province's cities from rjs.db
		Spinner province = fragment.getView().findViewById(R.id.fragment_borrow_province);
		Spinner city = fragment.getView().findViewById(R.id.fragment_borrow_city);
		province.setSelection(1);
		assertTrue(AppHost.waitFor(() -> city.getSelectedItem() != null && "上海市".equals(((City) city.getSelectedItem()).cityName), 8000));
		((EditText) fragment.getView().findViewById(R.id.fragment_borrow_phone)).setText("13800001111");
		fragment.getView().findViewById(R.id.commit).performClick();
		BorrowCommitActivity done = InvestUser.opened(BorrowCommitActivity.class);
		assertEquals(1, StubServer.hits("/service/v2/invest/requestinvest"));
		assertTrue(InvestUser.shows(done, "24小时内"));
		assertEquals("", name.getText().toString());
	}
}
