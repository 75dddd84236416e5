// Stand-in for AdMob's banner view, not rebuilt: loading shows a plain placeholder banner at
// once and tells the listener that it loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
  private AdListener listener;
  private AdSize size;

  public AdView(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
    setContentDescription(adUnitId);
  }

  public void setAdSize(AdSize size) {
    this.size = size;
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    setText("Test banner ad");
    setGravity(Gravity.CENTER);
    setBackgroundColor(Color.DKGRAY);
    setTextColor(Color.WHITE);
    setHeight((int) (size.height * getResources().getDisplayMetrics().density));
    if (listener != null) {
      listener.onAdLoaded();
    }
  }
}
