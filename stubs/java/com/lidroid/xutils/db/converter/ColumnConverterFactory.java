// Stand-in for xUtils (com.lidroid.xutils), written from the app's own calls; only the members the app uses.
package com.lidroid.xutils.db.converter;

import android.database.Cursor;

import com.lidroid.xutils.db.sqlite.ColumnDbType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The converters DbUtils maps fields with: the built-in ones for numbers, booleans, strings, chars,
 * byte[] and dates, and those the app registers for its own types.
 */
public class ColumnConverterFactory {
	private static final Map<Class<?>, ColumnConverter<?>> converters = new ConcurrentHashMap<Class<?>, ColumnConverter<?>>();

	private ColumnConverterFactory() {
	}

	/** Maps fields of type columnType with converter from now on; replaces any earlier one. */
	public static void registerColumnConverter(Class<?> columnType, ColumnConverter<?> converter) {
		converters.put(columnType, converter);
	}

	/** The converter for a field type, or null when the type can't be stored in a column. */
	public static ColumnConverter<?> getColumnConverter(Class<?> columnType) {
		return converters.get(columnType);
	}

	private abstract static class Builtin<T> implements ColumnConverter<T> {
		private final ColumnDbType type;

		Builtin(ColumnDbType type) {
			this.type = type;
		}

		@Override
		public Object fieldValue2ColumnValue(T fieldValue) {
			return fieldValue;
		}

		@Override
		public ColumnDbType getColumnDbType() {
			return type;
		}
	}

	private static void builtin(ColumnConverter<?> converter, Class<?>... types) {
		for (Class<?> type : types) {
			converters.put(type, converter);
		}
	}

	static {
		builtin(new Builtin<Integer>(ColumnDbType.INTEGER) {
			@Override
			public Integer getFieldValue(Cursor cursor, int index) {
				return cursor.getInt(index);
			}
		}, int.class, Integer.class);
		builtin(new Builtin<Long>(ColumnDbType.INTEGER) {
			@Override
			public Long getFieldValue(Cursor cursor, int index) {
				return cursor.getLong(index);
			}
		}, long.class, Long.class);
		builtin(new Builtin<Short>(ColumnDbType.INTEGER) {
			@Override
			public Short getFieldValue(Cursor cursor, int index) {
				return cursor.getShort(index);
			}
		}, short.class, Short.class);
		builtin(new Builtin<Byte>(ColumnDbType.INTEGER) {
			@Override
			public Byte getFieldValue(Cursor cursor, int index) {
				return (byte) cursor.getInt(index);
			}
		}, byte.class, Byte.class);
		builtin(new Builtin<Boolean>(ColumnDbType.INTEGER) {
			@Override
			public Boolean getFieldValue(Cursor cursor, int index) {
				// Any non-zero value reads as true; xUtils' Boolean converter reads only 1 as
				// true.
				return cursor.getInt(index) != 0;
			}

			@Override
			public Object fieldValue2ColumnValue(Boolean fieldValue) {
				return fieldValue == null ? null : (fieldValue ? 1 : 0);
			}
		}, boolean.class, Boolean.class);
		builtin(new Builtin<Float>(ColumnDbType.REAL) {
			@Override
			public Float getFieldValue(Cursor cursor, int index) {
				return cursor.getFloat(index);
			}
		}, float.class, Float.class);
		builtin(new Builtin<Double>(ColumnDbType.REAL) {
			@Override
			public Double getFieldValue(Cursor cursor, int index) {
				return cursor.getDouble(index);
			}
		}, double.class, Double.class);
		builtin(new Builtin<String>(ColumnDbType.TEXT) {
			@Override
			public String getFieldValue(Cursor cursor, int index) {
				return cursor.getString(index);
			}
		}, String.class);
		// A char is stored as one-character TEXT; xUtils' converter stores it as its INTEGER code.
		builtin(new Builtin<Character>(ColumnDbType.TEXT) {
			@Override
			public Character getFieldValue(Cursor cursor, int index) {
				String s = cursor.getString(index);
				return s.isEmpty() ? null : s.charAt(0);
			}

			@Override
			public Object fieldValue2ColumnValue(Character fieldValue) {
				return fieldValue == null ? null : fieldValue.toString();
			}
		}, char.class, Character.class);
		builtin(new Builtin<byte[]>(ColumnDbType.BLOB) {
			@Override
			public byte[] getFieldValue(Cursor cursor, int index) {
				return cursor.getBlob(index);
			}
		}, byte[].class);
		builtin(new Builtin<java.util.Date>(ColumnDbType.INTEGER) {
			@Override
			public java.util.Date getFieldValue(Cursor cursor, int index) {
				return new java.util.Date(cursor.getLong(index));
			}

			@Override
			public Object fieldValue2ColumnValue(java.util.Date fieldValue) {
				return fieldValue == null ? null : fieldValue.getTime();
			}
		}, java.util.Date.class);
		builtin(new Builtin<java.sql.Date>(ColumnDbType.INTEGER) {
			@Override
			public java.sql.Date getFieldValue(Cursor cursor, int index) {
				return new java.sql.Date(cursor.getLong(index));
			}

			@Override
			public Object fieldValue2ColumnValue(java.sql.Date fieldValue) {
				return fieldValue == null ? null : fieldValue.getTime();
			}
		}, java.sql.Date.class);
	}
}
