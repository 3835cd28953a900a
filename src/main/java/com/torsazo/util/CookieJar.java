/*
 * One static list is shared by every caller. The private constructor keeps the class from ever
 * being instantiated.
 */
package com.torsazo.util;

import java.util.List;
import java.util.Vector;

/**
 * The cookies HttpPoster collected from successful responses; a synchronized list, since posts
 * run on worker threads.
 */
public final class CookieJar {
  public static final List<CookieEntry> cookies = new Vector<CookieEntry>();

  private CookieJar() {
  }
}
