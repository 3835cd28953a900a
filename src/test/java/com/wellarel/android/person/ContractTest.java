package com.wellarel.android.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activitynew.AutoYuYue2Activity;
import com.wellarel.android.ui.activitynew.PersonContractActivity;
import com.wellarel.android.ui.activitynew.SettingActivity;
import com.wellarel.android.ui.activitynew.Web2Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Contract management (settings → 合同管理): the auto-sign switch and its authorisation. */
@RunWith(AppTestRunner.class)
public class ContractTest {

	/**
	 * The switch is refused before signing; the signing page, once signed, sends the web
	 * view to the return address the contract screen gave, which brings the app back and reloads
	 * it; then the switch turns on.
	 */
	@Test
	public void signAuthorisationThenAutoSign() throws Exception {
		Person.login();
		SettingActivity settings = Person.settings();
		Person.click(settings, R.id.layout_contract);
		PersonContractActivity contract = Person.open(PersonContractActivity.class);
		assertTrue(AppHost.waitFor(() -> "马上授权".contentEquals(Person.text(contract, R.id.person_contract_statement)), Person.WAIT));
		Person.click(contract, R.id.person_contract_sign_image);
		assertTrue(Person.toasted("请先签署授权书"));

		Person.click(contract, R.id.person_contract_statement);
		Web2Activity web = Person.open(Web2Activity.class);
		Uri page = Uri.parse(web.getIntent().getStringExtra("url"));
		Person.get("/fadada/dosign?" + page.getEncodedQuery()); // the user taps 签署 on the page
		WebView view = web.findViewById(R.id.wv_web);
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, page.getQueryParameter("returnUrl"));
		assertTrue(Person.toasted("签署合同成功"));
		assertTrue(web.isFinishing());
		assertTrue(AppHost.waitFor(() -> "查看我的授权书".contentEquals(Person.text(contract, R.id.person_contract_statement)), Person.WAIT));

		Person.click(contract, R.id.person_contract_sign_image);
		assertTrue(Person.toasted("开启成功"));

		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(contract);
		assertFalse(shadowOf(AppHost.app()).hasReceiverForIntent(new Intent("com.wellarel.android.ui.activitynew.PersonContractActivity")));
	}

	/** A VIP3 user's auto-appoint switch asks for the authorisation first and opens contract management. */
	@Test
	public void autoAppointNeedsAuthorisation() throws Exception {
		Person.loginInvested(20000);
		SettingActivity settings = Person.settings();
		Person.click(settings, R.id.layout_auto_appoint);
		AutoYuYue2Activity appoint = Person.open(AutoYuYue2Activity.class);
		View switchImage = appoint.findViewById(R.id.switchImageView);
		assertTrue(AppHost.waitFor(() -> switchImage.getTag() != null, Person.WAIT));
		switchImage.performClick();
		Person.dialog(R.id.dialog_message, "请先授权自动签署合同");
		Person.confirm();
		assertEquals(100, shadowOf(appoint).getNextStartedActivityForResult().requestCode);
	}
}
