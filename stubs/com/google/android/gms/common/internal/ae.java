// Stand-in for Play services' argument checks (obfuscated name).
package com.google.android.gms.common.internal;

public final class ae {
  /** Gives the string back; a null or empty one is refused. */
  public static String a(String value) {
    if (value == null || value.isEmpty()) {
      throw new IllegalArgumentException("Given String is empty or null");
    }
    return value;
  }
}
