package com.google.firebase.e.a;

import android.support.annotation.NonNull;

import com.google.firebase.c_2;

/**
 * Exception with a message only; unlike the error-code variant, it stores nothing else.
 */
@com.google.android.gms.common.annotation.a
@com.google.android.gms.common.internal.a
public class a extends c_2 {
  public a(@NonNull String message) {
    super(message);
  }
}
