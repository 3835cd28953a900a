/*
 * Holds two public, mutable strings with no behavior of their own.
 */
package com.wellarel.android.ui.activitynew;

class StringPair {
    public String first;
    public String second;
}
