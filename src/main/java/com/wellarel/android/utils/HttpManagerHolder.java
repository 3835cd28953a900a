/*
 * Holds the single HttpManager. The JVM creates it once, when getInstance first touches this
 * class.
 */
package com.wellarel.android.utils;

class HttpManagerHolder {
    public static HttpManager instance = new HttpManager();
}
