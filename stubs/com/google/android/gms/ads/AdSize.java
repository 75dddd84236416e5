// Stand-in for AdMob's ad sizes, not rebuilt.
package com.google.android.gms.ads;

public class AdSize {
  /** The smart banner size: full width, 50dp high. */
  public static final AdSize SMART_BANNER = new AdSize(50);

  final int height;

  AdSize(int height) {
    this.height = height;
  }
}
