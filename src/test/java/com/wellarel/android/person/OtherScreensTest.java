/*
 * Covers the help centre, notices, about-us page, invite and friends list, contacts picker, old
 * profile menu and auto-bid queue. Several screens are started directly by intent with only the
 * stub server up and no login, while the others log in through Person first. Web content is
 * checked through the shadow's record of the last loadDataWithBaseURL call. Contacts come from the
 * DeviceContacts provider registered under the contacts authority. Every asynchronous load is
 * awaited with AppHost.waitFor for up to Person.WAIT.
 */
package com.wellarel.android.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activity.HelpActivity;
import com.wellarel.android.ui.activity.HelpDetailActivity;
import com.wellarel.android.ui.activity.HelpSecondActivity;
import com.wellarel.android.ui.activitynew.AboutUsActivity;
import com.wellarel.android.ui.activitynew.AutoTouziActivity;
import com.wellarel.android.ui.activitynew.ContactItem;
import com.wellarel.android.ui.activitynew.ContsctsActivity;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.ui.activitynew.NoticeDetailActivity;
import com.wellarel.android.ui.activitynew.PersonFriendsActivity;
import com.wellarel.android.ui.activitynew.PersonInfoActivity;
import com.wellarel.android.ui.activitynew.PersonInviteActivity;
import com.wellarel.android.ui.activitynew.PersonVipActivity;
import com.wellarel.android.ui.activitynew.SettingActivity;
import com.wellarel.android.ui.activitynew.UserListActivity;
import com.wellarel.android.ui.fragmentnew.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Help, notices, about-us, invite and friends, the contacts picker, the old profile menu, the auto-bid queue. */
@RunWith(AppTestRunner.class)
public class OtherScreensTest {

	private static String page(WebView view) {
		// Returns an empty string until the view has loaded data with a base URL, so the polling
		// lambdas can call startsWith or contains without a null check.
		return shadowOf(view).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(view).getLastLoadDataWithBaseURL().data;
	}

	/** Categories (opened by intent: nothing starts it), a category's articles, an article. */
	@Test
	public void helpCentre() throws Exception {
		// Only the server is needed, because the help centre is reached without logging in.
		AppHost.startServer();
		HelpActivity help = AppHost.start(new Intent(AppHost.app(), HelpActivity.class));
		ExpandableListView groups = help.findViewById(R.id.lv_help_list);
		assertTrue(AppHost.waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 3, Person.WAIT));
		// Clicking group 0's flat position expands that group, and its three children then take
		// flat positions 1 to 3.
		groups.performItemClick(null, 0, 0);
		assertTrue(AppHost.waitFor(() -> groups.getExpandableListAdapter().getChildrenCount(0) == 3, Person.WAIT));
		// Flat position 1 is therefore the first child of group 0, and clicking it opens that
		// category's articles.
		groups.performItemClick(null, 1, 0);
		HelpSecondActivity articles = Person.open(HelpSecondActivity.class);
		ListView rows = articles.findViewById(R.id.invest_help_list);
		assertTrue(AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, Person.WAIT));
		rows.performItemClick(null, 0, 0);
		HelpDetailActivity article = Person.open(HelpDetailActivity.class);
		WebView content = article.findViewById(R.id.wv_content);
		assertTrue(AppHost.waitFor(() -> page(content).startsWith("<p>"), Person.WAIT));
	}

	/** The home screen's help entry lists the notices; one opens with its content. */
	@Test
	public void notices() throws Exception {
		AppHost.startServer();
		MainActivity main = AppHost.start(new Intent(AppHost.app(), MainActivity.class));
		// Reaches the entry as the user does, through the home fragment's help view found in the
		// fragment manager.
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof MainFragment) f.getView().findViewById(R.id.lin_help).performClick();
		HelpSecondActivity list = Person.open(HelpSecondActivity.class);
		ListView rows = list.findViewById(R.id.invest_help_list);
		assertTrue(AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, Person.WAIT));
		rows.performItemClick(null, 0, 0);
		NoticeDetailActivity notice = Person.open(NoticeDetailActivity.class);
		WebView content = notice.findViewById(R.id.content);
		assertTrue(AppHost.waitFor(() -> page(content).startsWith("<p>"), Person.WAIT));
	}

	/** The about-us page (by intent with its category) shows the category's title and content. */
	@Test
	public void aboutUs() throws Exception {
		AppHost.startServer();
		// The category extra selects the page the screen loads; the check only looks for a heading
		// tag in the loaded HTML.
		AboutUsActivity about = AppHost.start(new Intent(AppHost.app(), AboutUsActivity.class).putExtra("category", "340"));
		WebView content = about.findViewById(R.id.wv_about_us);
		assertTrue(AppHost.waitFor(() -> page(content).contains("<h3>"), Person.WAIT));
	}

	/** The invite screen (by intent) shows the QR code and link; 查看好友 lists a friend who used the code. */
	@Test
	public void inviteAndFriends() throws Exception {
		Person.login();
		PersonInviteActivity invite = AppHost.start(new Intent(AppHost.app(), PersonInviteActivity.class));
		// The share text is set only once the server answers, so it is polled until it carries the
		// invite parameter.
		assertTrue(AppHost.waitFor(() -> Person.text(invite, R.id.txt_person_kcj_share).toString().contains("invationCode="), Person.WAIT));
		assertNotNull(((ImageView) invite.findViewById(R.id.img_user_center_qr_image)).getDrawable());
		// Strips everything up to and including the parameter name, leaving the code, which then
		// registers a second user as the inviter's friend.
		String code = Person.text(invite, R.id.txt_person_kcj_share).toString().replaceAll(".*invationCode=", "");
		String friend = Person.register(code);
		Person.click(invite, R.id.titlebarlayout_top_title_Rightbtn);
		PersonFriendsActivity friends = Person.open(PersonFriendsActivity.class);
		ListView rows = ((PullToRefreshListView) friends.findViewById(R.id.person_myfriends_list)).getRefreshableView();
		// Two adapter rows are expected, and the friend is read from position 1.
		assertTrue(AppHost.waitFor(() -> rows.getAdapter().getCount() == 2, Person.WAIT));
		// The name is masked to its first and last characters, so phone 13900000002 shows as
		// 1***2.
		assertEquals(friend.charAt(0) + "***" + friend.charAt(friend.length() - 1),
				Person.text(rows.getAdapter().getView(1, null, rows), R.id.personin_user_name).toString());
	}

	/** The device's contacts, as its user has them. */
	public static class DeviceContacts extends ContentProvider {
		/**
		 * Rows are in id order, which differs from their pinyin order, so the order the picker
		 * shows comes from its own sorting.
		 */
		static final String[][] PEOPLE = { { "1", "张三", "13800000001" }, { "2", "王五", "13800000003" }, { "3", "李四", "13800000002" } };

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Answers every query with the same three rows, ignoring the URI, projection,
			// selection and sort; the column names follow ContactsContract.
			MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.Contacts._ID, ContactsContract.PhoneLookup.DISPLAY_NAME,
					ContactsContract.CommonDataKinds.Phone.NUMBER });
			for (String[] p : PEOPLE) c.addRow(p);
			return c;
		}

		/**
		 * Type lookups and writes are not supported: they return null or zero changed rows.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The contacts sorted by pinyin, found by initials, and a pick opening the SMS invite. */
	@Test
	public void pickContactForSmsInvite() throws Exception {
		AppHost.startServer();
		AppHost.grantPermissions();
		// Registers the provider under the contacts authority before the picker starts, so the
		// picker's query meets these rows.
		Robolectric.buildContentProvider(DeviceContacts.class).create(ContactsContract.AUTHORITY);
		ContsctsActivity picker = AppHost.start(new Intent(AppHost.app(), ContsctsActivity.class).putExtra("message", "来注册吧"));
		ListView rows = picker.findViewById(R.id.lv_contact_list);
		// Pinyin order li, wang, zhang gives 李四, 王五, 张三, unlike the provider's row order.
		assertEquals("李四", ((ContactItem) rows.getAdapter().getItem(0)).name);
		assertEquals("王五", ((ContactItem) rows.getAdapter().getItem(1)).name);
		assertEquals("张三", ((ContactItem) rows.getAdapter().getItem(2)).name);
		// The initials zs match only 张三 (zhang san), leaving one row.
		Person.type(picker, R.id.et_search_input, "zs");
		assertEquals(1, rows.getAdapter().getCount());
		rows.performItemClick(null, 0, 0);
		// The SMS intent goes to 张三's number 13800000001 and carries the message extra as its
		// body.
		Intent sms = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13800000001", sms.getDataString());
		assertEquals("来注册吧", sms.getStringExtra("sms_body"));
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
	}

	/** The old profile menu (by intent: only a fragment nothing shows starts it) shows the user and opens its rows. */
	@Test
	public void oldProfileMenu() throws Exception {
		Person.login();
		// The personal tab is opened first so the user's data is loaded before the older menu is
		// started by intent.
		Person.personTab();
		PersonInfoActivity menu = AppHost.start(new Intent(AppHost.app(), PersonInfoActivity.class));
		// Any non-empty expiry text shows that the menu was filled from the logged-in user.
		assertTrue(Person.text(menu, R.id.user_info_expire_time).length() > 0);
		Person.click(menu, R.id.user_info_card_rel);
		assertNotNull(Person.open(PersonVipActivity.class));
	}

	/** The auto-bid queue (settings → 自动投标 → 查看队列) lists each term's queue from the server. */
	@Test
	public void autoBidQueue() throws Exception {
		Person.login();
		SettingActivity settings = Person.settings();
		Person.click(settings, R.id.layout_auto_touzi);
		AutoTouziActivity auto = Person.open(AutoTouziActivity.class);
		Person.click(auto, R.id.btn_review_queue);
		UserListActivity queue = Person.open(UserListActivity.class);
		ListView rows = ((PullToRefreshListView) queue.findViewById(R.id.list_message)).getRefreshableView();
		// Expects five adapter rows, header views included, built from the stub server's queue
		// data.
		assertTrue(AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5, Person.WAIT));
	}
}
