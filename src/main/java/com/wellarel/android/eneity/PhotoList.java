/*
 * Holds an ArrayList of String entries.
 */
package com.wellarel.android.eneity;

import java.util.ArrayList;

public class PhotoList {
    public ArrayList<String> list;
}
