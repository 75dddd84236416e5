package com.google.firebase.a;

import android.support.annotation.af;

import com.google.android.gms.common.internal.ae;
import com.google.firebase.c_2;

/**
 * Exception that carries an error code along with its message; a() returns the stored code.
 */
public class a extends c_2 {
  private final String a;

  public a(@af String errorCode, @af String message) {
    super(message);
    this.a = ae.a(errorCode);
  }

  @af
  public String a() {
    return this.a;
  }
}
