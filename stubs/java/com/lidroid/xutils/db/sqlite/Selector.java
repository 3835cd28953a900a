// Stand-in for xUtils (com.lidroid.xutils), written from the app's own calls; only the members the app uses.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;

/**
 * A query of one entity's table for DbUtils.findAll: one condition "column op ?" whose value is
 * passed as a parameter, and an order column.
 */
public class Selector {
	private final Class<?> entityType;
	private String whereClause;
	private String[] whereArgs = new String[0];
	private String orderBy;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	/** Keeps rows whose column compares to value by op ("=", "<", "like", ...). */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Selector where(String columnName, String op, Object value) {
		Object columnValue = value;
		if (value != null) {
			ColumnConverter converter = ColumnConverterFactory.getColumnConverter(value.getClass());
			if (converter != null) {
				columnValue = converter.fieldValue2ColumnValue(value);
			}
		}
		if (columnValue == null) {
			// SQL compares nothing equal to NULL; a null value is written as the literal.
			whereClause = columnName + " " + op + " NULL";
			whereArgs = new String[0];
		} else {
			whereClause = columnName + " " + op + " ?";
			// The value is bound as a parameter; xUtils' WhereBuilder writes it into the SQL text
			// as a literal.
			whereArgs = new String[] { String.valueOf(columnValue) };
		}
		return this;
	}

	/** Sorts ascending by the column. */
	public Selector orderBy(String columnName) {
		orderBy = columnName;
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/** The condition with "?" for its value, or null for all rows. */
	public String getWhereClause() {
		return whereClause;
	}

	public String[] getWhereArgs() {
		return whereArgs;
	}

	/** The order column, or null. */
	public String getOrderBy() {
		return orderBy;
	}
}
