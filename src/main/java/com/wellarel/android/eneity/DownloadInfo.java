/*
 * Maps one row of the download table through xUtils annotations. Each @Column field becomes a
 * column under the given name, and the id column is the key. Setters fill the row, and only the
 * handler has a getter here. The live HttpHandler sits beside the stored fields, so a caller can
 * reach the running transfer while the row records its state and progress.
 */
package com.wellarel.android.eneity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/**
 * A download and how far it got, kept as a row so it can be picked up again. The handler of the
 * running download is not stored.
 */
@Table(name = "download")
public class DownloadInfo {

	@Column(column = "id")
	@Id
	private long id;

	private transient HttpHandler<File> handler;

	/**
	 * Stores HttpHandler's own State value, so a row read back uses the same states as the running
	 * handler.
	 */
	@Column(column = "state")
	private HttpHandler.State state;

	@Column(column = "downloadUrl")
	private String downloadUrl;

	@Column(column = "fileName")
	private String fileName;

	@Column(column = "fileSavePath")
	private String fileSavePath;

	@Column(column = "progress")
	private long progress;

	@Column(column = "fileLength")
	private long fileLength;

	@Column(column = "autoResume")
	private boolean autoResume;

	@Column(column = "autoRename")
	private boolean autoRename;

	public HttpHandler<File> getHandler() {
		return handler;
	}

	public void setHandler(HttpHandler<File> handler) {
		this.handler = handler;
	}

	public void setState(HttpHandler.State state) {
		this.state = state;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSavePath(String fileSavePath) {
		this.fileSavePath = fileSavePath;
	}

	public void setProgress(long progress) {
		this.progress = progress;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public void setAutoResume(boolean autoResume) {
		this.autoResume = autoResume;
	}

	public void setAutoRename(boolean autoRename) {
		this.autoRename = autoRename;
	}
}
