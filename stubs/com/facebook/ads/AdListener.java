// Stand-in for Audience Network's ad listener, not rebuilt: only the load event.
package com.facebook.ads;

public interface AdListener {
  void onAdLoaded(Ad ad);
}
