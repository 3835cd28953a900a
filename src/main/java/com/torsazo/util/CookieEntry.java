/*
 * Holds the name, value, domain and path of one copied cookie as plain public fields.
 */
package com.torsazo.util;

/**
 * One cookie as HttpPoster copies it from the client's cookie store.
 */
public final class CookieEntry {
  public String name;
  public String value;
  public String domain;
  public String path;
}
