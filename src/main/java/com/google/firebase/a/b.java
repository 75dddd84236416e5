/*
 * Holds one token string given at construction and returns it unchanged from a(), possibly null.
 */
package com.google.firebase.a;

import android.support.annotation.Nullable;

public class b {
  private String a;

  @com.google.android.gms.common.internal.a
  public b(String token) {
    this.a = token;
  }

  @Nullable
  public String a() {
    return this.a;
  }
}
