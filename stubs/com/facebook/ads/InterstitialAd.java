// Stand-in for Audience Network's interstitial ad, not rebuilt: loading succeeds at once, and
// showing opens a plain full-screen dialog marked as a test ad.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class InterstitialAd implements Ad {
  private final Context context;
  private InterstitialAdListener listener;

  public InterstitialAd(Context context, String placementId) {
    this.context = context;
  }

  public void setAdListener(InterstitialAdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    listener.onAdLoaded(this);
  }

  public void show() {
    Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    TextView text = new TextView(context);
    text.setText("Test interstitial ad");
    dialog.setContentView(text);
    dialog.show();
  }
}
