/*
 * Column converter that stores HttpHandler.State as its integer value and rebuilds it from a
 * cursor integer or from a constant's name, so DownloadInfo records can keep their state in the
 * database.
 */
package com.wellarel.android.ui.download;

import android.database.Cursor;

import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.db.sqlite.ColumnDbType;
import com.lidroid.xutils.http.HttpHandler;

class StateConverter implements ColumnConverter {
	final DownloadManager manager;

	StateConverter(DownloadManager manager) {
		this.manager = manager;
	}

	public HttpHandler.State getStateFromCursor(Cursor cursor, int index) {
		return HttpHandler.State.valueOf(cursor.getInt(index));
	}

	public HttpHandler.State getStateFromString(String string) {
		// A null string gives a null state; any other string must match the name of a State
		// constant.
		return string == null ? null : HttpHandler.State.valueOf(string);
	}

	public Object getValueFromState(HttpHandler.State state) {
		return Integer.valueOf(state.value());
	}

	@Override
	public ColumnDbType getColumnDbType() {
		return null;
	}

	@Override
	public Object fieldValue2ColumnValue(Object arg0) {
		return getValueFromState((HttpHandler.State)arg0);
	}

	public Object getFieldValue(Cursor cursor, int index) {
		return getStateFromCursor(cursor, index);
	}

	public Object getFieldValue(String fieldStringValue) {
		return getStateFromString(fieldStringValue);
	}
}
