package com.wellarel.android.ui.widget;

/**
 * Item点击事件onSelect
 * 
 */
public interface WheelSelectListener {
    /**转动到某项时调用*/
    public void onItemSelected(int index, String item);
    /**选中某项时调用（转动-》当前项由不是居中变为居中时）*/
    public void onItemChanged(int index, String item);
}
