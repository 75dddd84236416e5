// Stand-in for AdMob's ad request (obfuscated name), not rebuilt: it carries nothing.
package com.google.android.gms.ads;

public class c_2 {
  /** Builder: a() builds the request. */
  public static class a {
    public c_2 a() {
      return new c_2();
    }
  }
}
