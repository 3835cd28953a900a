/*
 * Gives each mipmap image its int id, with type byte 0x03.
 */
package com.wellarel.android;

public final class R$mipmap {
    public static final int btn_health_normal=0x7f030000;
    public static final int btn_health_pressed=0x7f030001;
    public static final int person_phone=0x7f030002;
}
