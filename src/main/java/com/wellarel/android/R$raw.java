/*
 * Gives each raw resource its int id, type byte 0x06.
 */
package com.wellarel.android;

public final class R$raw {
    public static final int gift=0x7f060000;
    public static final int nothing=0x7f060001;
    public static final int weixin=0x7f060002;
}
