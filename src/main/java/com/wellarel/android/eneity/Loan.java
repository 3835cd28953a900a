/*
 * Holds a count and an ArrayList of LoanInfo items.
 */
package com.wellarel.android.eneity;

import java.util.ArrayList;

/**
 * 标对象
 * 包含list
 */
public class Loan
{
    public int   count;
    public ArrayList<LoanInfo> list;
}
