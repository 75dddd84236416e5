package com.google.firebase.a;

import android.support.annotation.NonNull;

import com.google.android.gms.common.internal.ae;
import com.google.firebase.c_2;

/**
 * Exception that carries an error code along with its message; a() returns the stored code.
 */
public class a extends c_2 {
  private final String a;

  public a(@NonNull String errorCode, @NonNull String message) {
    super(message);
    this.a = ae.a(errorCode);
  }

  @NonNull
  public String a() {
    return this.a;
  }
}
