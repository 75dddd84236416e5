/*
 * Implementation of b_2.c whose a(int) callback ignores its argument.
 */
package com.google.firebase.e;

import com.google.android.gms.common.internal.a;
import com.google.firebase.b_2;

@a
public final class c implements b_2.c {
  @Override
  public final void a(int i) {
  }
}
