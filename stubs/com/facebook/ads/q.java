// Stand-in for Audience Network's interstitial listener (obfuscated name), not rebuilt:
// a(ad) when loaded, a(ad, error) when loading failed; the stand-in sends no other event.
package com.facebook.ads;

public interface q {
  void a(c ad);

  void a(c ad, e error);

  void b(c ad);

  void c(c ad);

  void d(c ad);

  void e(c ad);
}
