// Stand-in for xUtils (com.lidroid.xutils), written from the app's own calls; only the members the app uses.
package com.lidroid.xutils.db.converter;

import android.database.Cursor;

import com.lidroid.xutils.db.sqlite.ColumnDbType;

/** Maps a field type to a column value and back. */
public interface ColumnConverter<T> {
	/** The field value read from a non-null cursor column. */
	T getFieldValue(Cursor cursor, int index);

	/** The value stored in the column: a Number, String, byte[] or null. */
	Object fieldValue2ColumnValue(T fieldValue);

	/** The type the column is created with; null creates it without a declared type. */
	ColumnDbType getColumnDbType();
}
