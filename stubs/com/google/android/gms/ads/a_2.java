// Stand-in for AdMob's ad listener (obfuscated name), not rebuilt.
package com.google.android.gms.ads;

public abstract class a_2 {
  public void onAdLoaded() {
  }
}
