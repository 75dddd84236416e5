// Stand-in for Play services' object helpers (obfuscated name): null-safe equality and a
// to-string builder.
package com.google.android.gms.common.internal;

public final class ab {
  public static boolean a(Object first, Object second) {
    return first == null ? second == null : first.equals(second);
  }

  public static a a(Object object) {
    return new a(object);
  }

  /** Builds ClassName{name=value, ...}. */
  public static final class a {
    private final StringBuilder text;
    private String separator = "";

    a(Object object) {
      text = new StringBuilder(object.getClass().getSimpleName()).append('{');
    }

    public a a(String name, Object value) {
      text.append(separator).append(name).append('=').append(value);
      separator = ", ";
      return this;
    }

    @Override
    public String toString() {
      return text + "}";
    }
  }
}
