// Stand-in for Audience Network's ad listener (obfuscated name), not rebuilt: a(ad) when loaded.
package com.facebook.ads;

public interface d {
  void a(c ad);
}
