/*
 * Resolves a file inside an rjs/updateApplication folder and returns its absolute path. The folder
 * is on external storage when mounted and in the download cache directory otherwise. The folder,
 * and an empty file, are created when missing.
 */
package com.wellarel.android.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class UpdateFileUtils {

	public static String getUpdateFilePath(String fileName) {
		File file = null;
		if (isSdCardMounted()) {
			file = new File(Environment.getExternalStorageDirectory()
					.getAbsoluteFile() + "/rjs/updateApplication");
		} else {
			file = new File(Environment.getDownloadCacheDirectory()
					.getAbsoluteFile() + "/rjs/updateApplication");
		}

		if (!file.exists()) {
			file.mkdirs();
		}
		file = new File(file + "/" + fileName);
		if (!file.exists()) {
			try {
				// The file is created empty in advance; if creation fails, the error is only
				// printed and the path is still returned.
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file.getAbsolutePath();
	}

	private static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

}
