/*
 * Opens the message list from the personal tab, reads the first message, and checks that returning
 * from it marks its row read. The row's model is read straight from the adapter, where status 0 is
 * the unread value and 1 the read value this code expects.
 */
package com.wellarel.android.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.MyMessageList.MyMessage;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.ui.activitynew.MessageActivity;
import com.wellarel.android.ui.activitynew.UserMessageActivity;
import com.wellarel.android.ui.fragmentnew.PersonFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Messages from the personal tab's title bar. */
@RunWith(AppTestRunner.class)
public class MessagesTest {

	/** The list, one message read (title, time, body), and its row marked read on return. */
	@Test
	public void readMessageMarksRowRead() throws Exception {
		Person.login();
		MainActivity main = Person.personTab();
		// The title-bar entry lives in the personal fragment's view, so the fragment is looked up
		// in the manager rather than through the activity.
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof PersonFragment2) f.getView().findViewById(R.id.titlebarlayout_top_title_entry).performClick();
		MessageActivity list = Person.open(MessageActivity.class);
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.message_list)).getRefreshableView();
		assertTrue(AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1, Person.WAIT));
		MyMessage first = (MyMessage) rows.getAdapter().getItem(1);
		assertEquals("注册成功", first.title);
		assertEquals(0, first.status);

		rows.performItemClick(null, 1, 0);
		// Peeking leaves the intent queued so Person.open can still consume it; the intent is kept
		// here so the result can be delivered back against it.
		Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
		UserMessageActivity message = Person.open(UserMessageActivity.class);
		assertTrue(AppHost.waitFor(() -> "注册成功".contentEquals(Person.text(message, R.id.message_title)), Person.WAIT));
		assertTrue(Person.text(message, R.id.message_content).toString().startsWith("欢迎注册"));
		assertTrue(Person.text(message, R.id.message_time).toString().matches("\\d{4}-\\d{2}-\\d{2}.*"));
		message.finish();
		// The finished screen's result intent is handed to the list here, and the row's status
		// change follows from the list receiving it.
		shadowOf(list).receiveResult(asked, Activity.RESULT_OK, shadowOf(message).getResultIntent());
		assertEquals(1, ((MyMessage) rows.getAdapter().getItem(1)).status);
	}
}
