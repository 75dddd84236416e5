// Stand-in for AdMob's ad sizes (obfuscated name), not rebuilt.
package com.google.android.gms.ads;

public class d_2 {
  /** The smart banner size: full width, 50dp high. */
  public static final d_2 i = new d_2(50);

  final int height;

  d_2(int height) {
    this.height = height;
  }
}
