package com.wellarel.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.share.StoragePaths;

import java.io.File;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class UpdateTest {

	/** Waits for a showing dialog with that title; returns it. */
	private static AlertDialog waitDialog(String title) throws Exception {
		AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())), 10_000);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** J3/J8: checkversion naming a newer version opens the dialog; OK downloads the named apk and offers to install it. */
	@Test
	public void newerVersionIsDownloadedAndOfferedForInstall() throws Exception {
		Start.device();
		String before = StubServer.setLatestApk("9.9.9");
		try {
			Start.main();
			AlertDialog ask = waitDialog(AppHost.app().getString(R.string.app_name));
			assertTrue(String.valueOf(shadowOf(ask).getMessage()).contains("9.9.9"));
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

			AlertDialog install = waitDialog(AppHost.app().getString(R.string.str_install));
			File apk = new File(StoragePaths.updateDirPrefix + "app-9.9.9.apk");
			try (ZipFile zip = new ZipFile(apk)) {
				assertTrue(zip.getEntry("README.txt") != null);
			}
			install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			AppHost.idle();
			List<Intent> sent = shadowOf(AppHost.app()).getBroadcastIntents();
			Intent last = sent.get(sent.size() - 1);
			assertEquals("com.wellarel.android.APK_INSTALL_ACTION", last.getAction());
			assertEquals("app-9.9.9.apk", last.getStringExtra("lastName"));
		} finally {
			StubServer.setLatestApk(before);
		}
	}
}
