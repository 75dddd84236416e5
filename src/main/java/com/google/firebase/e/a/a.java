/*
 * FirebaseException subclass that carries only a message, passed straight to the superclass
 * constructor.
 */
package com.google.firebase.e.a;

import android.support.annotation.NonNull;

import com.google.firebase.FirebaseException;

@com.google.android.gms.common.annotation.a
@com.google.android.gms.common.internal.a
public class a extends FirebaseException {
  public a(@NonNull String message) {
    super(message);
  }
}
