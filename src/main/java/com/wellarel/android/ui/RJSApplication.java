/*
 * On startup it stores a static instance and context, sets up crash handling, push, image loading
 * and broadcast receivers, and prepares the local database file. It is also where network calls
 * start. sendRequest and sendSignedRequest build a JSON body from common device fields plus the
 * request's params and post it through HttpManager. executeCommand and sendGetRequest run an
 * ICommand on a CommandThread and pass results on through a DefaultResponseListener built on the
 * main-thread handler. The static resource helpers depend on onCreate having set appContext.
 */
package com.wellarel.android.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.wellarel.android.crypto.AesCipher;
import com.wellarel.android.crypto.Base64Helper;
import com.wellarel.android.crypto.Md5Util;
import com.wellarel.android.crypto.QueryStringBuilder;
import com.wellarel.android.crypto.RsaEncryptor;
import com.wellarel.android.eneity.Version;
import com.wellarel.android.eneitynew.UserCenter;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.net.BaseHttpCommand;
import com.wellarel.android.net.CommandThread;
import com.wellarel.android.net.DefaultResponseListener;
import com.wellarel.android.net.HttpGetCommand;
import com.wellarel.android.net.HttpPostCommand;
import com.wellarel.android.net.ICommand;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.share.StoragePaths;
import com.wellarel.android.ui.receiver.ApkInstallReceiver;
import com.wellarel.android.ui.receiver.HomeKeyReceiver;
import com.wellarel.android.ui.receiver.PowerReceiver;
import com.wellarel.android.utils.AppInfoUtils;
import com.wellarel.android.utils.AppUtils;
import com.wellarel.android.utils.AssetUtils;
import com.wellarel.android.utils.CrashHandler;
import com.wellarel.android.utils.HttpManager;
import com.wellarel.android.utils.NetworkUtils;
import com.wellarel.android.utils.RequestResponseHandler;
import com.wellarel.android.utils.Security;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.VersionChecker;
import com.torsazo.sdk.a_2;

import java.io.File;
import java.security.SecureRandom;
import java.util.HashMap;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;

/**
 * 主应用程序
 * 
 */
public class RJSApplication extends Application {

	/**
	 * Set in onCreate and null until then. getAppResources and the helpers built on it throw a
	 * NullPointerException if called earlier.
	 */
	private static Context	appContext;
	/**
	 * Created while the Application is constructed on the main thread, so it is bound to the main
	 * looper. executeCommand hands it to DefaultResponseListener.
	 */
	public Handler			handler			= new Handler();

	/**
	 * 应用程序目录
	 */
	public static String	appDir;
	/**
	 * 应用程序数据库目录
	 */
	public static String	databaseDir;
	/**
	 * 应用程序数据库文件路径
	 */
	private String			dbFilePath;
	/**
	 * 数据库
	 */
	private DbUtils			dbUtils;

	private UserCenter		userCenter;
	public static RJSApplication getInstance() {
		return instance;
	}
	public static RJSApplication instance;

	/**
	 * 请求次数
	 */
	private int				requestCount	= 0;

	/**
	 * SDK 模块列表
	 */
	private String[]		modules			= { "quickpayMobile" };
	/**
	 * SDK 应用 id
	 */
	private String			sdkAppId		= "YOUR_SDK_APP_ID";
	/**
	 * 额外信息
	 */
	private String			sdkExtra		= "0";

	/**
	 * 格式化字符串
	 * 
	 * @param resId
	 *            资源编号
	 * @param args
	 *            参数
	 * @return 格式化后的字符串
	 */
	public static String formatString(int resId, Object... args) {
		// The args fill the string's format specifiers. For example, a resource "%1$d items" with
		// args 3 gives "3 items".
		return getAppResources().getString(resId, args);
	}
	
	/**
	 * Changes and returns the same map. Both senders call it first, so later keys can overwrite
	 * these. In sendSignedRequest the app signature stored under "sign" is still in the string
	 * that gets hashed, and the hash then replaces it.
	 */
	private HashMap<String, Object> addCommonParams(HashMap<String, Object> paramMap){
		paramMap.put("platform", "android");
		paramMap.put("app_version", AppInfoUtils.getVersionName(this));
		paramMap.put("os_version", NetworkUtils.getSoftwareVersion(this));
		paramMap.put("phone_model", NetworkUtils.getDeviceModel());
		paramMap.put("service_provider", NetworkUtils.getOperatorCode(this));
		paramMap.put("network_type", NetworkUtils.getNetworkTypeCode(this));
		paramMap.put("channel", AppInfoUtils.getChannel(this));
		paramMap.put("sign", AppInfoUtils.getSignature(this));
		paramMap.put("session_token", SessionStore.getSessionToken());
		return paramMap;
	}

	public static String getResString(int resId) {
		return getAppResources().getString(resId);
	}

	public static int getResColor(int resId) {
		return getAppResources().getColor(resId);
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static String[] getResStringArray(int resId) {
		return getAppResources().getStringArray(resId);
	}

	public static Resources getAppResources() {
		return getAppContext().getResources();
	}

	/**
	 * 请求次数减一
	 */
	public void decreaseRequestCount() {
		requestCount--;
	}

	/**
	 * setter
	 */
	public void setRequestCount(int requestCount) {
		this.requestCount = requestCount;
	}

	/**
	 * 设置用户中心
	 */
	public void setUserCenter(UserCenter userCenter) {
		this.userCenter = userCenter;
	}

	/**
	 * 发送请求
	 */
	public void sendRequest(ResponseListener responseListener, Request request) {
		// A null params is sent as an empty object, which Gson writes as {}, so "data" is always
		// present.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map = addCommonParams(map);
		if (request.params != null)
			map.put("data", request.params);
		else
			map.put("data", new JsonObject());
		Gson gson = new Gson();
		LogUtil.info("Command", "request = " + gson.toJson(map) + " " + request.url);
		try {
			String data = gson.toJson(map);

			// startTime is set just before posting, on the same Request object that is given to
			// RequestResponseHandler.
			request.startTime = System.currentTimeMillis();
			// With isEncrypt, the whole JSON is encrypted by Security with a key taken from the
			// MD5 of the url and sent as text/plain. Otherwise the plain JSON goes as
			// application/json.
			if (request.isEncrypt) {
				String reqString = Security.encrypt(data, Security.getMD5(request.url));
				StringEntity entity = new StringEntity(reqString, HTTP.UTF_8);
				HttpManager.getInstance().client.post(this.getApplicationContext(), request.url, entity,
						"text/plain", new RequestResponseHandler(responseListener, request));
			} else {
				StringEntity entity = new StringEntity(data, HTTP.UTF_8);
				HttpManager.getInstance().client.post(this.getApplicationContext(), request.url, entity,
						"application/json", new RequestResponseHandler(responseListener, request));
			}
		} catch (Exception e) {
			// A failure in encryption or in building the entity is only printed here. The listener
			// is never called for it.
			e.printStackTrace();
		}
	}

	/**
	 * 执行命令 command必须是BaseHttpCommand的之类
	 */
	public void executeCommand(ResponseListener listener, Request request, int type) {
		// Type 0 builds a POST command and 1 a GET command; any other value falls back to POST.
		// The caller's listener is wrapped together with the main-thread handler.
		ICommand command = createCommand(type);
		command.setResposeListner(new DefaultResponseListener(handler, listener));
		// The listener and the request are set before the thread starts, so the command has both
		// when it runs. The method returns as soon as the CommandThread has started.
		command.setRequest(request);
		CommandThread thread = new CommandThread(command);
		thread.start();
	}

	/**
	 * 获取请求数量
	 */
	public int getRequestCount() {
		return requestCount;
	}

	/**
	 * 发送签名加密请求
	 */
	public void sendSignedRequest(ResponseListener responseListener, Request request) {
		// A new key is made for every call. The params are encrypted with it by AesCipher, and the
		// key itself is sent RSA-encrypted and Base64-encoded under "key". If the RSA step fails,
		// "key" is left blank.
		String aesKey = randomKey(8);
		Gson gson = new Gson();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map = addCommonParams(map);
		try {
			map.put("key", Base64Helper.encode(RsaEncryptor.encrypt(aesKey.getBytes(), RsaEncryptor.publicKey)));
		} catch (Exception e) {
			map.put("key", "");
			e.printStackTrace();
		}// 8位AES Key
		// The timestamp is in milliseconds. It is added before signing, so the sign covers it.
		map.put("timestamp", System.currentTimeMillis());

		// The params are turned into JSON and AES-encrypted into "data". A null params sends an
		// empty object, not encrypted.
		if (request.params != null) {
			String jsonStr = gson.toJson(request.params);
			try {
				map.put("data", AesCipher.encrypt(jsonStr, aesKey));
			} catch (Exception e) {
				map.put("data", "");
				e.printStackTrace();
			}

		} else
			map.put("data", new JsonObject());
		// The query string is built from every field added so far. If building it fails, singTemp
		// stays empty and the sign is computed from that.
		String singTemp = "";
		try {
			singTemp = QueryStringBuilder.buildQueryString(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.info("Command", "singTemp = " + singTemp);
		// The sign must be added after all other fields are in the map, because only the fields
		// present when singTemp was built are covered by it.
		map.put("sign", Md5Util.md5(singTemp));

		LogUtil.info("Command", "request = " + gson.toJson(map) + " " + request.url);
		try {
			String data = gson.toJson(map);

			request.startTime = System.currentTimeMillis();
			// The transport is the same as in sendRequest: encrypted text/plain when isEncrypt is
			// set, otherwise application/json.
			if (request.isEncrypt) {
				String reqString = Security.encrypt(data, Security.getMD5(request.url));
				StringEntity entity = new StringEntity(reqString, HTTP.UTF_8);
				HttpManager.getInstance().client.post(RJSApplication.this.getApplicationContext(), request.url,
						entity, "text/plain", new RequestResponseHandler(responseListener, request));
			} else {
				StringEntity entity = new StringEntity(data, HTTP.UTF_8);
				HttpManager.getInstance().client.post(RJSApplication.this.getApplicationContext(), request.url,
						entity, "application/json", new RequestResponseHandler(responseListener, request));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes length random bytes, Base64-encodes them without line breaks and keeps the first
	 * length characters. For 8 bytes the encoding is 12 characters, of which 8 are kept, so every
	 * key character comes from the Base64 alphabet. Since n bytes always encode to at least n
	 * characters, the substring never runs past the end.
	 */
	private static String randomKey(int length) {
		byte[] bytes = new byte[length];
		new SecureRandom().nextBytes(bytes);
		return Base64.encodeToString(bytes, Base64.NO_WRAP).substring(0, length);
	}

	/**
	 * 返回用户中心
	 */
	public UserCenter getUserCenter() {
		return userCenter;
	}

	/**
	 * Get请求
	 */
	public void sendGetRequest(ResponseListener responseListener, Request request) {
		// Type 1 makes createCommand return an HttpGetCommand.
		executeCommand(responseListener, request, 1);
	}

	/**
	 * 创建命令
	 * 
	 * @param type
	 *            请求类型 0 普通Post 1 Get
	 * @return
	 */
	public ICommand createCommand(int type) {
		// An unknown type, such as 2, falls to the default branch and gets a POST command.
		BaseHttpCommand command = null;
		switch (type) {
			case 0:
				command = new HttpPostCommand();
				break;
			case 1:
				command = new HttpGetCommand();
				break;
			default:
				command = new HttpPostCommand();
				break;
		}
		return command;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// instance and appContext are assigned first so that the later setup steps and the static
		// helpers such as getResString can use them.
		instance = this;
		appContext = getApplicationContext();
		VersionChecker.getInstance().checkVersionChange();

		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(this);

		com.e.a.a_2.a(true);
		com.e.a.b_2.b(false);
		com.e.a.b_2.a(true);

		LogUtil.enabled = false;
		// 初始化sdk
		a_2.a().a(this, sdkAppId, modules, sdkExtra);
		//个推
		PushManager.getInstance().initialize(this);
		// Screen on/off can only be received by a receiver registered at run time.
		IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_ON);
		screen.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(new PowerReceiver(), screen);
		registerReceiver(new HomeKeyReceiver(), new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		// The update dialogs' install broadcast; since Android 13 an app's own broadcast needs the flag.
		IntentFilter install = new IntentFilter(ApkInstallReceiver.ACTION);
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(new ApkInstallReceiver(), install, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(new ApkInstallReceiver(), install);
		}
		// Uses StoragePaths.rjsDir when external storage is mounted and dataDir otherwise. The
		// databases folder and rjs.db live under the chosen directory.
		appDir = AssetUtils.isExternalStorageMounted() ? StoragePaths.rjsDir : StoragePaths.dataDir;
		databaseDir = appDir + "/databases";

		dbFilePath = databaseDir + "/" + "rjs.db";

		// On first run the bundled rjs.db is copied from assets, and dbUtils stays null on that
		// path. Otherwise the existing file is opened and checked.
		if (!new File(dbFilePath).exists()) {
			AssetUtils.copyAssetToFile("rjs.db", dbFilePath);
		} else {
			dbUtils = DbUtils.create(RJSApplication.getAppContext(), databaseDir, "rjs.db");
			try {

				// Reads nowVersion from the first Version row. Only 1 keeps the file, so a stored
				// 0 or 2 both cause the asset to be copied over it. A DbException is printed and
				// the existing file is kept.
				int dbVersion = dbUtils.findFirst(Version.class).nowVersion;
				if (dbVersion != 1) {
					// 版本升级 copy db file
					AssetUtils.copyAssetToFile("rjs.db", dbFilePath);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}

		}
		// The image loader starts with its default configuration, and writeLogs(false) turns off
		// the library's own logging.
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getApplicationContext());
		ImageLoader.getInstance().init(config);
		com.nostra13.universalimageloader.utils.L.writeLogs(false);
	}

}
