// Stand-in for xUtils (com.lidroid.xutils), written from the app's own calls; only the members the app uses.
package com.lidroid.xutils.db.sqlite;

/** SQLite column types used when a table is created. */
public enum ColumnDbType {
	INTEGER, REAL, TEXT, BLOB
}
