/*
 * Records crashes for the whole process. After init installs the single instance as the default
 * uncaught-exception handler, any uncaught throwable is written to a timestamped trace file on
 * external storage, along with app and device details. Control then passes to whichever handler
 * was installed before. init must run before any crash, since writeDeviceInfo reads the context it
 * stores. The instance is created eagerly, and the private constructor keeps it the only one.
 */
package com.wellarel.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Hidden folder under the external storage root where every trace file is written.
	 */
	private static final String logDir = Environment
			.getExternalStorageDirectory().getPath() + "/.rjs" + "/log/";
	private static CrashHandler instance = new CrashHandler();
	/**
	 * The handler that was active before init, kept so crashes still reach the normal system
	 * handling afterwards.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private CrashHandler() { // 防止外部初始化
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * Returns the absolute path of the trace file, or an empty string when storage is not mounted;
	 * if writing fails inside the try, the failure is logged and the path is still returned.
	 */
	private String dumpCrash(String timeStr, Throwable ex) throws IOException {
		String ret = "";
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED) /* 判断sd卡是否存在 */) {
			Log.w("CrashHandler", "sdcard unmounted,skip dump exception");
			return ret;
		}
		File dir = new File(logDir); // 定位到 sd
		if (!dir.exists()) {
			dir.mkdirs(); // 创建文件夹
		}
		File file = new File(logDir + "crash" + timeStr + ".trace");
		file.createNewFile();
		try {
			PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(
					file)));
			// File layout: the time line, the device lines, a blank line, then the stack trace.
			pw.println(timeStr);
			writeDeviceInfo(pw); // 写入软件信息和手机硬件信息
			pw.println();
			ex.printStackTrace(pw);
			pw.close();
		} catch (Exception e) {
			Log.e("CrashHandler", "dump crash info failed");
		}
		ret = file.getAbsolutePath();
		return ret;
	}

	private void writeDeviceInfo(PrintWriter pw)
			throws PackageManager.NameNotFoundException {

		// Relies on context having been set by init; version name and code come from the package's
		// PackageInfo.
		PackageManager pm = context.getPackageManager();
		PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
				PackageManager.GET_ACTIVITIES);
		pw.print("App Version: ");
		pw.print(pi.versionName);
		pw.print('_');
		pw.println(pi.versionCode);

		// Android版本号
		pw.print("OS Version: ");
		pw.print(Build.VERSION.RELEASE);
		pw.print("_");
		pw.println(Build.VERSION.SDK_INT);

		// 手机制造商
		pw.print("Vendor: ");
		pw.println(Build.MANUFACTURER);

		// 手机型号
		pw.print("Model: ");
		pw.println(Build.MODEL);

		// CPU架构
		pw.print("CPU ABI: ");
		pw.println(Build.CPU_ABI);
	}

	public void init(Context context) {
		// The previous default is read before this instance replaces it; in the opposite order
		// defaultHandler would point back to this handler and delegate to itself.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		// Keeps the application context rather than the one passed in, so the handler does not
		// hold on to an Activity.
		this.context = context.getApplicationContext();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			Calendar calendar = Calendar.getInstance();
			String timeStr = new SimpleDateFormat(
					"yyyy-MM-dd_HH-mm-ss").format(calendar.getTime()); // 以当前时间创建log文件
			// The dump runs first; the throwable is then also printed to standard error before
			// delegation.
			dumpCrash(timeStr, ex);
		} catch (IOException e) {
			e.printStackTrace();
		}
		ex.printStackTrace();
		// With no earlier handler, the process is killed directly so it does not linger after the
		// crash.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
		else {
			android.os.Process.killProcess(android.os.Process.myPid()); // 杀死该应用进程
		}
	}
}
