/*
 * Static helpers that decode a Base64 string into a Bitmap, copy a file packaged in the app's
 * assets to a path on disk, and report whether external storage is mounted. The asset copy reaches
 * the assets through the application-wide context from RJSApplication, so callers do not pass a
 * Context.
 */
package com.wellarel.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.wellarel.android.ui.RJSApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {
	public static Bitmap decodeAssetBitmap(String base64) {
		byte[] imageByte = Base64Util.decodeBase64(base64);
		// All decoded bytes are handed to BitmapFactory, which returns null when they are not in
		// an image format it recognises.
		Bitmap bitmap = BitmapFactory.decodeByteArray(imageByte, 0,
				imageByte.length);
		return bitmap;
	}

	public static void copyAssetToFile(String assetPath, String filePath) {
		try {
			InputStream nj = RJSApplication.getAppContext().getAssets()
					.open(assetPath);
			byte[] buffer = new byte[1024]; // buffer for portion of data

			int yu;
			File file = new File(filePath);
			// Missing parent folders are created first, because FileOutputStream does not create
			// directories and would throw FileNotFoundException.
			if (!file.exists()) {
				file.getParentFile().mkdirs();
			}
			FileOutputStream oj = new FileOutputStream(filePath);
			// Copies in chunks of up to 1024 bytes; read returns -1 at the end of the stream, and
			// only the count actually read is written each time.
			while ((yu = nj.read(buffer)) != -1) {
				oj.write(buffer, 0, yu);
			}
			oj.flush();
			oj.close();
			nj.close();
		} catch (FileNotFoundException fe) {
			// Failures are only printed, so the caller gets no signal about whether the copy
			// happened.
			fe.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static boolean isExternalStorageMounted() {
		// The literal is the same value as Environment.MEDIA_MOUNTED.
		return Environment.getExternalStorageState().equals("mounted");
	}
}
