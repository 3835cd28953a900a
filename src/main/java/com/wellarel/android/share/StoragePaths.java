/*
 * Sets the app's storage paths when the class loads. dataDir calls RJSApplication.getAppContext(),
 * so the application context must be set before this class is first used.
 */
package com.wellarel.android.share;

import android.os.Environment;

import com.wellarel.android.ui.RJSApplication;

public class StoragePaths {

	public static final String externalStorage = Environment
			.getExternalStorageDirectory().getPath();

	public static final String dataDir = "data/data/"
			+ RJSApplication.getAppContext().getPackageName();

	public static final String rjsDir = externalStorage + "/.rjs";

	public static final String updateDir = rjsDir + "/update";

	public static final String updateDirPrefix = updateDir + "/";

}
