/*
 * Checks the in-app update flow against a stub server told to advertise version 9.9.9. Main's
 * start shows the update dialog; confirming downloads the apk into the update directory and offers
 * to install it. Installing hands the file to the package installer through a content URI. A
 * second start with the file already present goes through a further dialog to the same installer
 * request.
 */
package com.wellarel.android.start;

import static org.junit.Assert.assertArrayEquals;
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
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class UpdateTest {

	/** Waits for a showing dialog with that title; returns it. */
	private static AlertDialog waitDialog(String title) throws Exception {
		// Matching on the title matters because an earlier dialog stays the latest until the next
		// one shows; the wait's outcome is ignored, so a timeout surfaces as a wrong or null
		// dialog in the caller.
		AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())), 10_000);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The package installer was asked to open the file, handed over as a content URI that reads it. */
	private static void assertInstallerOn(File apk) throws Exception {
		// Waits up to ten seconds for the view request that starts the installer.
		Intent view = Start.nextIntent(10_000);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/vnd.android.package-archive", view.getType());
		// A content URI rather than a file path is what the installer must receive.
		assertEquals("content", view.getData().getScheme());
		// Reading through the ContentResolver proves the URI resolves to the same bytes as the
		// downloaded file.
		try (InputStream in = AppHost.app().getContentResolver().openInputStream(view.getData())) {
			assertArrayEquals(Files.readAllBytes(apk.toPath()), in.readAllBytes());
		}
	}

	/** A checkversion answer naming a newer version opens the dialog; OK downloads the named apk and offers to install it; 安装 starts the installer on it, then and from the "already downloaded" dialog. */
	@Test
	public void newerVersionIsDownloadedAndOfferedForInstall() throws Exception {
		Start.device();
		// setLatestApk returns the previous value, which finally restores.
		String before = StubServer.setLatestApk("9.9.9");
		try {
			Start.main();
			AlertDialog ask = waitDialog(AppHost.app().getString(R.string.app_name));
			assertTrue(String.valueOf(shadowOf(ask).getMessage()).contains("9.9.9"));
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

			AlertDialog install = waitDialog(AppHost.app().getString(R.string.str_install));
			// The file name is built from the update directory prefix and the version, here
			// "app-9.9.9.apk".
			File apk = new File(StoragePaths.updateDirPrefix + "app-9.9.9.apk");
			// Opening it as a zip and finding README.txt shows that a complete archive was
			// written.
			try (ZipFile zip = new ZipFile(apk)) {
				assertTrue(zip.getEntry("README.txt") != null);
			}
			install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			assertInstallerOn(apk);

			// The next start finds the file already downloaded and offers to install it.
			Start.main();
			waitDialog(AppHost.app().getString(R.string.app_name)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// With the file already present, confirming the update dialog leads to the
			// already-downloaded dialog, whose positive button must start the installer on the
			// same file.
			waitDialog(AppHost.app().getString(R.string.dlg_update_apk_title)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			assertInstallerOn(apk);
		} finally {
			StubServer.setLatestApk(before);
		}
	}
}
