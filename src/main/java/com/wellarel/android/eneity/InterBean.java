/*
 * An option that can pass between components as a Parcelable. It is written as two strings, with
 * the checked flag as one byte.
 */
package com.wellarel.android.eneity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of the auto-invest selectors: key is sent, value is shown, isChecked marks the pick.
 */
public class InterBean implements Parcelable {
	public String key, value;
	public boolean isChecked;

	public InterBean() {
	}

	public InterBean(String key, String value, boolean isChecked) {
		this.key = key;
		this.value = value;
		this.isChecked = isChecked;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(key);
		dest.writeString(value);
		dest.writeByte((byte) (isChecked ? 1 : 0));
	}

	public static final Parcelable.Creator<InterBean> CREATOR = new Parcelable.Creator<InterBean>() {
		@Override
		public InterBean createFromParcel(Parcel source) {
			// Reads in writeToParcel's order (key, value, then flag), which relies on Java
			// evaluating arguments left to right. Any non-zero byte reads as checked.
			return new InterBean(source.readString(), source.readString(), source.readByte() != 0);
		}

		@Override
		public InterBean[] newArray(int size) {
			return new InterBean[size];
		}
	};
}
