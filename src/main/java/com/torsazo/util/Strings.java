/*
 * Holds a static helper that puts a fallback in place of null or empty text. The class is never
 * instantiated.
 */
package com.torsazo.util;

/**
 * String helpers for the SDK's HTTP clients.
 */
public final class Strings {
  private Strings() {
  }

  /**
   * Gives value, or fallback when value is null or empty.
   */
  public static String valueOrDefault(String value, String fallback) {
    return value == null || value.length() == 0 ? fallback : value;
  }
}
