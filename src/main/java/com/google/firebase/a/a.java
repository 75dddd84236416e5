/*
 * Exception that carries a non-empty error code beside its message; the constructor passes the
 * code through Preconditions.checkNotEmpty, so an empty or null code fails.
 */
package com.google.firebase.a;

import android.support.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseException;

public class a extends FirebaseException {
  private final String a;

  public a(@NonNull String errorCode, @NonNull String message) {
    super(message);
    this.a = Preconditions.checkNotEmpty(errorCode);
  }

  @NonNull
  public String a() {
    return this.a;
  }
}
