/*
 * Tests the older invest list and borrow form fragments by hosting each one in
 * FragmentHostActivity, started with the fragment's class name as the "fragment" extra. open also
 * checks the title bar against a string resource, then returns the fragment found in
 * fragment_container. Each test therefore begins with the fragment attached and its view created.
 * The borrow test fills the form one field at a time, checking each refusal toast, and ends by
 * checking that one request was sent and the form was cleared.
 */
package com.wellarel.android.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.eneity.City;
import com.wellarel.android.ui.activity.BorrowCommitActivity;
import com.wellarel.android.ui.activity.InvestDetailActivity;
import com.wellarel.android.ui.activity.FragmentHostActivity;
import com.wellarel.android.ui.fragment.BorrowFragment;
import com.wellarel.android.ui.fragment.InvestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The two older fragments (the product list and the borrow form), each opened in the app's fragment host. */
@RunWith(AppTestRunner.class)
public class OldListAndBorrowTest {

	/** Opens the host on the fragment class, as its intent asks; checks the title bar shows the fragment's title. */
	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T open(Class<T> type, int title) throws Exception {
		// open starts the server and grants permissions itself, so these tests need no user.
		AppHost.startServer();
		AppHost.grantPermissions();
		FragmentHostActivity host = AppHost.start(new Intent(AppHost.app(), FragmentHostActivity.class).putExtra("fragment", type.getName()));
		assertEquals(AppHost.app().getString(title), ((TextView) host.findViewById(R.id.titlebar_title)).getText().toString());
		// The unchecked cast assumes the container holds a fragment of the requested class, which
		// the host builds from the extra.
		return (T) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	@Test
	public void olderListOpensTheDetailOfTheTappedProduct() throws Exception {
		InvestFragment fragment = open(InvestFragment.class, R.string.invest_title);
		ListView list = fragment.getView().findViewById(R.id.fragment_invest_list);
		// More than two rows are needed so that position 2 exists.
		assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2, 8000));
		list.performItemClick(null, 2, 0); // row 2 below the list's header: the second product
		InvestDetailActivity detail = InvestUser.opened(InvestDetailActivity.class);
		assertEquals("101", detail.getIntent().getStringExtra("id"));
		assertTrue(AppHost.waitFor(() -> InvestUser.shows(detail, "车贷宝 2 期"), 8000));
	}

	@Test
	public void borrowFormChecksItsFieldsAndSendsTheApplication() throws Exception {
		BorrowFragment fragment = open(BorrowFragment.class, R.string.borrow_title);
		// An empty form is refused for its name first; each later submit fills one more field and
		// moves the refusal on, so the form checks name, then amount, then phone.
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
		// Picking province index 1 must bring the expected city into the city spinner; the list
		// changes asynchronously, hence the wait.
		province.setSelection(1);
		assertTrue(AppHost.waitFor(() -> city.getSelectedItem() != null && "上海市".equals(((City) city.getSelectedItem()).cityName), 8000));
		((EditText) fragment.getView().findViewById(R.id.fragment_borrow_phone)).setText("13800001111");
		fragment.getView().findViewById(R.id.commit).performClick();
		BorrowCommitActivity done = InvestUser.opened(BorrowCommitActivity.class);
		// One hit on the apply endpoint means the commit was sent exactly once.
		assertEquals(1, StubServer.hits("/service/v2/invest/requestinvest"));
		assertTrue(InvestUser.shows(done, "24小时内"));
		// The name field is empty after a successful commit, which shows the form resets.
		assertEquals("", name.getText().toString());
	}
}
