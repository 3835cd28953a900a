/*
 * Plain holder: a value with a float start and end range, an order and a selected flag.
 */
package com.wellarel.android.ui.widget;

class SortItem {
    float startValue;
    float endValue;
    int   order;
    Object value;
    boolean selected;
}
