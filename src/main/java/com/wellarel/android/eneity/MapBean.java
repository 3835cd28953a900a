/*
 * Key–value string pair that can travel in Android Parcels and be sorted by its key read as an
 * integer. writeToParcel and the Parcel constructor write and read key then value in the same
 * order, and CREATOR rebuilds instances through that constructor.
 */
package com.wellarel.android.eneity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于传递key与value的对象
 * @see {@link Parcelable}
 */
public class MapBean implements Parcelable, Comparable<MapBean> {

	public String key;
	public String value;
	
	
	public MapBean() {
		
		
	}
	public MapBean(String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}
	
	
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(key);
		dest.writeString(value);
	}
	/**
	 * 自定义构造函数
	 */
	public MapBean(Parcel source) {
		key=source.readString();
		value=source.readString();
	}
	
	//CREATOR是固定的，否则仍然无法实现intent跨进程调用
    public static final Parcelable.Creator<MapBean> CREATOR = new Creator<MapBean>() {
           @Override
        //重写createFromParcel方法，参数使用的是该对象身定的构造函数  
           public MapBean createFromParcel(Parcel source) {
        return new MapBean(source);
        }
            @Override
            public MapBean[] newArray(int size) {
                return new MapBean[size];
            }
    };



	@Override
	public int compareTo(MapBean another) {
		
		// Keys are parsed as ints and an empty key counts as 0, so "3" sorts before "10"; a
		// non-numeric key throws NumberFormatException.
		int from = key.equals("") ? 0 : Integer.parseInt(key);
		int to = another.key.equals("") ? 0 : Integer.parseInt(another.key);
		return from < to ? -1 : 1;
	}
	
	

}
