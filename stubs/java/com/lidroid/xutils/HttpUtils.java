// Stand-in for xUtils (com.lidroid.xutils), written from the app's own calls; only the members the app uses.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs downloads over java.net.HttpURLConnection on this instance's worker threads; callbacks
 * arrive on the main thread.
 */
public class HttpUtils {
	private int threadPoolSize = 3;
	/**
	 * This pool belongs to one instance; in xUtils, HttpUtils runs every instance's requests on
	 * one static pool, and configRequestThreadPoolSize resizes it for all of them.
	 */
	private ThreadPoolExecutor executor;

	public HttpUtils() {
	}

	/** How many of this instance's requests run at once (the rest wait in order). */
	public synchronized HttpUtils configRequestThreadPoolSize(int threadPoolSize) {
		if (threadPoolSize > 0) {
			this.threadPoolSize = threadPoolSize;
			if (executor != null) {
				if (threadPoolSize > executor.getMaximumPoolSize()) {
					executor.setMaximumPoolSize(threadPoolSize);
					executor.setCorePoolSize(threadPoolSize);
				} else {
					executor.setCorePoolSize(threadPoolSize);
					executor.setMaximumPoolSize(threadPoolSize);
				}
			}
		}
		return this;
	}

	/** Starts a GET of url saved to target; see HttpHandler for autoResume and autoRename. */
	public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
			RequestCallBack<File> callback) {
		HttpHandler<File> handler = new HttpHandler<File>(url, target, autoResume, autoRename, callback);
		executor().execute(handler);
		return handler;
	}

	private synchronized ThreadPoolExecutor executor() {
		if (executor == null) {
			executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 30, TimeUnit.SECONDS,
					new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
						@Override
						public Thread newThread(Runnable r) {
							Thread t = new Thread(r, "HttpUtils");
							t.setDaemon(true);
							return t;
						}
					});
			executor.allowCoreThreadTimeOut(true);
		}
		return executor;
	}
}
