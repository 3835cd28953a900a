package com.wellarel.android.eneitynew;

/**
 * Common type of the rows of the user's record lists (investments, recharges, queue, messages).
 */
public class UserItemBean {
}
