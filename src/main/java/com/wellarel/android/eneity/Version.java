/*
 * Maps the version table through xUtils. nowVersion is its single column, read as an int.
 */
package com.wellarel.android.eneity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * The one row of the shipped rjs.db that tells which version of the database file it is.
 */
@Table(name = "version")
public class Version {

	@Column(column = "nowVersion")
	public int nowVersion;
}
