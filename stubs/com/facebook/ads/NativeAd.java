// Stand-in for Audience Network's native ad, not rebuilt: loading succeeds at once, and its view
// is a plain box marked as a test ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class NativeAd implements Ad {
  private final Context context;
  private AdListener listener;

  public NativeAd(Context context, String placementId) {
    this.context = context;
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    listener.onAdLoaded(this);
  }

  public View getAdView() {
    TextView view = new TextView(context);
    view.setText("Test native ad");
    view.setBackgroundColor(Color.LTGRAY);
    view.setTextColor(Color.BLACK);
    return view;
  }
}
