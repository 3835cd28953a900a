// Stand-in for xUtils (com.lidroid.xutils), written from the app's own calls; only the members the app uses.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

/**
 * One download started by HttpUtils.download: run on a worker thread, it saves the response body
 * of a GET to the target file and reports to its RequestCallBack on the main thread. The result of
 * a download is the saved File.
 */
public class HttpHandler<T> implements Runnable {

	/** Where a request stands; value() is the number it is stored as. */
	public enum State {
		WAITING(0), STARTED(1), LOADING(2), FAILURE(3), CANCELLED(4), SUCCESS(5);

		private final int value;

		State(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}

		/** The state stored as value; null for an unknown number. */
		public static State valueOf(int value) {
			for (State state : values()) {
				if (state.value == value) {
					return state;
				}
			}
			return null;
		}
	}

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** Least time between two progress reports. */
	private static final long PROGRESS_INTERVAL_MS = 300;

	private final String url;
	private final String target;
	private final boolean autoResume;
	private final boolean autoRename;
	private final RequestCallBack<T> callback;
	private volatile State state = State.WAITING;
	private volatile boolean cancelled;
	private volatile HttpURLConnection connection;

	/**
	 * autoResume: continue an existing partial target file with a Range request; autoRename: after
	 * success, rename the file to the name the server gives (Content-Disposition) or the URL's
	 * last path segment.
	 */
	public HttpHandler(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<T> callback) {
		this.url = url;
		this.target = target;
		this.autoResume = autoResume;
		this.autoRename = autoRename;
		this.callback = callback;
	}

	public State getState() {
		return state;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/** Stops a waiting or running download (keeping the partial file) and reports onCancelled. */
	public void cancel() {
		if (cancelled) {
			return;
		}
		cancelled = true;
		if (state == State.SUCCESS || state == State.FAILURE) {
			return;
		}
		state = State.CANCELLED;
		HttpURLConnection c = connection;
		if (c != null) {
			c.disconnect();
		}
		post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onCancelled();
				}
			}
		});
	}

	@Override
	public void run() {
		if (cancelled) {
			return;
		}
		state = State.STARTED;
		postIfLive(new Runnable() {
			@Override
			public void run() {
				callback.onStart();
			}
		});
		HttpURLConnection c = null;
		try {
			File file = new File(target);
			File dir = file.getAbsoluteFile().getParentFile();
			if (dir != null) {
				dir.mkdirs();
			}
			long existing = autoResume && file.isFile() ? file.length() : 0;
			c = (HttpURLConnection) new URL(url).openConnection();
			connection = c;
			c.setConnectTimeout(15000);
			c.setReadTimeout(30000);
			c.setInstanceFollowRedirects(true);
			if (existing > 0) {
				c.setRequestProperty("Range", "bytes=" + existing + "-");
			}
			int code = c.getResponseCode();
			if (code == 416 && existing > 0) {
				// The partial file already holds the whole body.
				succeed(rename(file, c));
				return;
			}
			if (code >= 300) {
				String msg = c.getResponseMessage();
				fail(new HttpException("HTTP " + code + (msg != null ? " " + msg : "")), msg);
				return;
			}
			boolean append = existing > 0 && code == HttpURLConnection.HTTP_PARTIAL;
			long current = append ? existing : 0;
			long length = c.getContentLengthLong();
			final long total = length < 0 ? -1 : length + current;
			state = State.LOADING;
			InputStream in = c.getInputStream();
			OutputStream out = new FileOutputStream(file, append);
			try {
				byte[] buffer = new byte[8192];
				long lastReport = 0;
				long reported = current;
				int n;
				while ((n = in.read(buffer)) != -1) {
					if (cancelled) {
						return;
					}
					out.write(buffer, 0, n);
					current += n;
					long now = System.currentTimeMillis();
					// The gap is fixed in this stub; xUtils takes it from the callback's rate
					// instead.
					if (now - lastReport >= PROGRESS_INTERVAL_MS) {
						lastReport = now;
						reported = current;
						progress(total, current);
					}
				}
				if (reported != current) {
					progress(total, current);
				}
			} finally {
				out.close();
				in.close();
			}
			if (cancelled) {
				return;
			}
			succeed(rename(file, c));
		} catch (IOException e) {
			if (!cancelled) {
				fail(new HttpException(String.valueOf(e.getMessage()), e), e.getMessage());
			}
		} finally {
			connection = null;
			if (c != null) {
				c.disconnect();
			}
		}
	}

	private File rename(File file, HttpURLConnection c) {
		if (!autoRename) {
			return file;
		}
		String name = null;
		String disposition = c.getHeaderField("Content-Disposition");
		if (disposition != null) {
			int i = disposition.indexOf("filename=");
			if (i >= 0) {
				name = disposition.substring(i + "filename=".length()).trim();
				int end = name.indexOf(';');
				if (end >= 0) {
					name = name.substring(0, end).trim();
				}
				name = name.replace("\"", "");
			}
		}
		if (name == null || name.isEmpty()) {
			String path = c.getURL().getPath();
			name = path.substring(path.lastIndexOf('/') + 1);
			try {
				name = URLDecoder.decode(name, "UTF-8");
			} catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
				// keep the raw segment
			}
		}
		name = new File(name).getName();
		if (name.isEmpty() || name.equals(file.getName())) {
			return file;
		}
		File renamed = new File(file.getAbsoluteFile().getParentFile(), name);
		return file.renameTo(renamed) ? renamed : file;
	}

	private void progress(final long total, final long current) {
		postIfLive(new Runnable() {
			@Override
			public void run() {
				callback.onLoading(total, current, false);
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void succeed(File file) {
		state = State.SUCCESS;
		final ResponseInfo<T> info = new ResponseInfo<T>((T) file);
		postIfLive(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(info);
			}
		});
	}

	private void fail(final HttpException error, final String msg) {
		state = State.FAILURE;
		postIfLive(new Runnable() {
			@Override
			public void run() {
				callback.onFailure(error, msg);
			}
		});
	}

	/** Posts a callback event that is dropped if the request is cancelled before it runs. */
	private void postIfLive(final Runnable event) {
		post(new Runnable() {
			@Override
			public void run() {
				if (callback != null && !cancelled) {
					event.run();
				}
			}
		});
	}

	private static void post(Runnable r) {
		mainHandler.post(r);
	}
}
