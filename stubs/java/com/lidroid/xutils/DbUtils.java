// Stand-in for xUtils (com.lidroid.xutils), written from the app's own calls; only the members the app uses.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;
import com.lidroid.xutils.db.sqlite.ColumnDbType;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores entity objects as rows of an SQLite database and reads them back.
 * <p>
 * Table: {@code @Table(name)}, else the class name with '.' replaced by '_'. Columns: every
 * non-static, non-transient field (superclasses included) whose type has a converter in
 * ColumnConverterFactory, named by {@code @Column(column)} or the field name, and every
 * {@code @Foreign} field. Key: the {@code @Id} field, else a field named "id" or "_id"; an int or
 * long key is auto-increment. Tables are created when a row is first stored; reading a table that
 * does not exist finds nothing. Values always go into the SQL as parameters.
 */
public class DbUtils {
	private static final Map<String, DbUtils> instances = new HashMap<String, DbUtils>();

	private final SQLiteDatabase database;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	/** One shared instance per database file dbDir/dbName, opened (and created) on first use. */
	public static synchronized DbUtils create(Context context, String dbDir, String dbName) {
		File file = dbDir != null ? new File(dbDir, dbName) : context.getDatabasePath(dbName);
		String key = file.getAbsolutePath();
		DbUtils utils = instances.get(key);
		if (utils == null || !utils.database.isOpen()) {
			file.getParentFile().mkdirs();
			try {
				utils = new DbUtils(SQLiteDatabase.openOrCreateDatabase(file, null));
			} catch (SQLException e) {
				throw new DbException(e);
			}
			instances.put(key, utils);
		}
		return utils;
	}

	/** The first row of the entity's table, or null when there is none. */
	public synchronized <T> T findFirst(Class<T> entityType) throws DbException {
		TableInfo table = new TableInfo(entityType);
		if (!tableExists(table)) {
			return null;
		}
		List<T> rows = query(table, "SELECT * FROM " + quote(table.name) + " LIMIT 1", new String[0]);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** The rows the selector picks, in its order; empty when the table does not exist. */
	@SuppressWarnings("unchecked")
	public synchronized <T> List<T> findAll(Selector selector) throws DbException {
		TableInfo table = new TableInfo(selector.getEntityType());
		if (!tableExists(table)) {
			// A missing table gives an empty list here; xUtils' DbUtils.findAll returns null in
			// that case.
			return new ArrayList<T>();
		}
		StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table.name));
		if (selector.getWhereClause() != null) {
			sql.append(" WHERE ").append(selector.getWhereClause());
		}
		if (selector.getOrderBy() != null) {
			sql.append(" ORDER BY ").append(selector.getOrderBy());
		}
		return (List<T>) query(table, sql.toString(), selector.getWhereArgs());
	}

	/** Inserts the entity as a new row and writes the generated key back into its auto-increment id. */
	public synchronized void saveBindingId(Object entity) throws DbException {
		TableInfo table = new TableInfo(entity.getClass());
		createTableIfNotExists(table);
		long rowId = insert(table, entity, "INSERT", false);
		if (table.id != null && table.autoIncrement) {
			Class<?> idType = table.id.field.getType();
			Object id = (idType == int.class || idType == Integer.class) ? Integer.valueOf((int) rowId) : Long.valueOf(rowId);
			try {
				table.id.field.set(entity, id);
			} catch (IllegalAccessException e) {
				throw new DbException(e);
			}
		}
	}

	/**
	 * Inserts an entity whose auto-increment id is still unset (binding the new id); otherwise
	 * replaces the row with the entity's key.
	 */
	public synchronized void saveOrUpdate(Object entity) throws DbException {
		TableInfo table = new TableInfo(entity.getClass());
		createTableIfNotExists(table);
		if (table.id == null || (table.autoIncrement && isUnset(table.get(table.id, entity)))) {
			saveBindingId(entity);
		} else {
			insert(table, entity, "INSERT OR REPLACE", true);
		}
	}

	/** Deletes the row with the entity's key. */
	public synchronized void delete(Object entity) throws DbException {
		TableInfo table = new TableInfo(entity.getClass());
		if (table.id == null) {
			throw new DbException(entity.getClass().getName() + " has no id");
		}
		if (!tableExists(table)) {
			return;
		}
		execute("DELETE FROM " + quote(table.name) + " WHERE " + quote(table.id.name) + " = ?",
				new Object[] { table.columnValue(table.id, entity) }, false);
	}

	// ---- mapping ----

	private static final class ColumnInfo {
		final Field field;
		final String name;
		final ColumnConverter<Object> converter; // null for a foreign column
		final Foreign foreign;

		ColumnInfo(Field field, String name, ColumnConverter<Object> converter, Foreign foreign) {
			this.field = field;
			this.name = name;
			this.converter = converter;
			this.foreign = foreign;
			field.setAccessible(true);
		}
	}

	private static final class TableInfo {
		final Class<?> type;
		final String name;
		final List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
		ColumnInfo id;
		boolean autoIncrement;

		@SuppressWarnings("unchecked")
		TableInfo(Class<?> type) {
			this.type = type;
			Table table = type.getAnnotation(Table.class);
			name = table != null ? table.name() : type.getName().replace('.', '_');
			ColumnInfo namedId = null;
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					int mod = f.getModifiers();
					if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
						continue;
					}
					ColumnInfo column;
					Foreign foreign = f.getAnnotation(Foreign.class);
					if (foreign != null) {
						column = new ColumnInfo(f, foreign.column(), null, foreign);
					} else {
						ColumnConverter<Object> converter = (ColumnConverter<Object>) ColumnConverterFactory.getColumnConverter(f.getType());
						if (converter == null) {
							continue;
						}
						Column col = f.getAnnotation(Column.class);
						column = new ColumnInfo(f, col != null ? col.column() : f.getName(), converter, null);
					}
					columns.add(column);
					if (f.isAnnotationPresent(Id.class)) {
						id = column;
					} else if (namedId == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
						namedId = column;
					}
				}
			}
			if (id == null) {
				id = namedId;
			}
			if (id != null) {
				Class<?> t = id.field.getType();
				autoIncrement = t == int.class || t == Integer.class || t == long.class || t == Long.class;
			}
		}

		ColumnInfo column(String columnName) {
			for (ColumnInfo c : columns) {
				if (c.name.equals(columnName)) {
					return c;
				}
			}
			throw new DbException(type.getName() + " has no column " + columnName);
		}

		Object get(ColumnInfo column, Object entity) {
			try {
				return column.field.get(entity);
			} catch (IllegalAccessException e) {
				throw new DbException(e);
			}
		}

		/** The value stored for the field: through its converter, or the foreign entity's key column. */
		Object columnValue(ColumnInfo column, Object entity) {
			Object value = get(column, entity);
			if (value == null) {
				return null;
			}
			if (column.foreign != null) {
				TableInfo other = new TableInfo(column.field.getType());
				return other.columnValue(other.column(column.foreign.foreign()), value);
			}
			return column.converter.fieldValue2ColumnValue(value);
		}

		ColumnDbType dbType(ColumnInfo column) {
			if (column.foreign != null) {
				return dbType(new TableInfo(column.field.getType()).column(column.foreign.foreign()));
			}
			return column.converter.getColumnDbType();
		}
	}

	private static boolean isUnset(Object id) {
		return id == null || (id instanceof Number && ((Number) id).longValue() == 0);
	}

	private static String quote(String identifier) {
		return "\"" + identifier.replace("\"", "\"\"") + "\"";
	}

	// ---- SQL ----

	private boolean tableExists(TableInfo table) {
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
					new String[] { table.name });
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		} catch (SQLException e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private void createTableIfNotExists(TableInfo table) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
		boolean first = true;
		for (ColumnInfo c : table.columns) {
			if (!first) {
				sql.append(", ");
			}
			first = false;
			sql.append(quote(c.name));
			if (c == table.id && table.autoIncrement) {
				sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
				continue;
			}
			ColumnDbType type = table.dbType(c);
			if (type != null) {
				sql.append(' ').append(type.name());
			}
			if (c == table.id) {
				sql.append(" PRIMARY KEY");
			}
		}
		sql.append(')');
		if (table.columns.isEmpty()) {
			throw new DbException(table.type.getName() + " has no columns");
		}
		execute(sql.toString(), new Object[0], false);
	}

	/** Inserts one row; the auto-increment key is left to SQLite unless withId. Returns the row id. */
	private long insert(TableInfo table, Object entity, String verb, boolean withId) {
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		List<Object> values = new ArrayList<Object>();
		for (ColumnInfo c : table.columns) {
			if (c == table.id && table.autoIncrement && !withId) {
				continue;
			}
			if (!values.isEmpty()) {
				names.append(", ");
				marks.append(", ");
			}
			names.append(quote(c.name));
			marks.append('?');
			values.add(table.columnValue(c, entity));
		}
		String sql = values.isEmpty() ? verb + " INTO " + quote(table.name) + " DEFAULT VALUES"
				: verb + " INTO " + quote(table.name) + " (" + names + ") VALUES (" + marks + ")";
		long rowId = execute(sql, values.toArray(), true);
		if (rowId == -1) {
			throw new DbException("insert into " + table.name + " failed");
		}
		return rowId;
	}

	private long execute(String sql, Object[] args, boolean insert) {
		SQLiteStatement statement = null;
		try {
			statement = database.compileStatement(sql);
			for (int i = 0; i < args.length; i++) {
				Object v = args[i];
				int index = i + 1;
				if (v == null) {
					statement.bindNull(index);
				} else if (v instanceof byte[]) {
					statement.bindBlob(index, (byte[]) v);
				} else if (v instanceof Float || v instanceof Double) {
					statement.bindDouble(index, ((Number) v).doubleValue());
				} else if (v instanceof Number) {
					statement.bindLong(index, ((Number) v).longValue());
				} else if (v instanceof Boolean) {
					statement.bindLong(index, ((Boolean) v) ? 1 : 0);
				} else {
					statement.bindString(index, v.toString());
				}
			}
			if (insert) {
				return statement.executeInsert();
			}
			statement.execute();
			return 0;
		} catch (SQLException e) {
			throw new DbException(e);
		} finally {
			if (statement != null) {
				statement.close();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> query(TableInfo table, String sql, String[] args) {
		List<T> rows = new ArrayList<T>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, args);
			while (cursor.moveToNext()) {
				rows.add((T) readRow(table, cursor));
			}
		} catch (SQLException e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return rows;
	}

	private Object readRow(TableInfo table, Cursor cursor) {
		try {
			Constructor<?> constructor = table.type.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object entity = constructor.newInstance();
			for (ColumnInfo c : table.columns) {
				int index = cursor.getColumnIndex(c.name);
				if (index < 0) {
					continue;
				}
				if (cursor.isNull(index)) {
					if (!c.field.getType().isPrimitive()) {
						c.field.set(entity, null);
					}
				} else if (c.foreign != null) {
					// The foreign entity is the first row of its table whose key column holds this value.
					TableInfo other = new TableInfo(c.field.getType());
					ColumnInfo key = other.column(c.foreign.foreign());
					List<Object> found = tableExists(other)
							? query(other, "SELECT * FROM " + quote(other.name) + " WHERE " + quote(key.name) + " = ? LIMIT 1",
									new String[] { cursor.getString(index) })
							: new ArrayList<Object>();
					c.field.set(entity, found.isEmpty() ? null : found.get(0));
				} else {
					c.field.set(entity, c.converter.getFieldValue(cursor, index));
				}
			}
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new DbException(e);
		}
	}
}
