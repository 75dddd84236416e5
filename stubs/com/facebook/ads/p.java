// Stand-in for Audience Network's interstitial ad (obfuscated name), not rebuilt: loading
// succeeds at once, and showing opens a plain full-screen dialog marked as a test ad.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class p implements c {
  private final Context context;
  private q listener;

  public p(Context context, String placementId) {
    this.context = context;
  }

  public void a(q listener) {
    this.listener = listener;
  }

  public void a() {
    listener.a(this);
  }

  public void d() {
    Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    TextView text = new TextView(context);
    text.setText("Test interstitial ad");
    dialog.setContentView(text);
    dialog.show();
  }
}
