// Stand-in for AdMob's banner view (obfuscated name), not rebuilt: loading shows a plain
// placeholder banner at once and tells the listener that it loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class e_2 extends TextView {
  private a_2 listener;
  private d_2 size;

  public e_2(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
    setContentDescription(adUnitId);
  }

  public void setAdSize(d_2 size) {
    this.size = size;
  }

  public void setAdListener(a_2 listener) {
    this.listener = listener;
  }

  public void a(c_2 request) {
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
