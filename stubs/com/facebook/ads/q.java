// Stand-in for Audience Network's interstitial listener (obfuscated name), not rebuilt:
// a(ad) loaded, a(ad, error) failed, b..e the display, dismiss, click and impression events.
package com.facebook.ads;

public interface q {
  void a(c ad);

  void a(c ad, e error);

  void b(c ad);

  void c(c ad);

  void d(c ad);

  void e(c ad);
}
