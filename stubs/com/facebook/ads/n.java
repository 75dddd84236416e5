// Stand-in for Audience Network's native ad (obfuscated name), not rebuilt: loading succeeds at
// once, and its view is a plain box marked as a test ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class n implements c {
  private final Context context;
  private d listener;

  public n(Context context, String placementId) {
    this.context = context;
  }

  public void a(d listener) {
    this.listener = listener;
  }

  public void a() {
    listener.a(this);
  }

  public View b() {
    TextView view = new TextView(context);
    view.setText("Test native ad");
    view.setBackgroundColor(Color.LTGRAY);
    view.setTextColor(Color.BLACK);
    return view;
  }
}
