/*
 * Static helpers that forward each call to the b_2 instance passed in and return its result
 * unchanged. b_2.b(boolean) yields a task holding a b token, b_2.e() yields a string and may throw
 * FirebaseApiNotAvailableException, and a b_2.a listener is handed to b_2.a or b_2.b.
 */
package com.google.firebase.e;

import com.google.android.gms.common.annotation.a;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.b_2;

@a
@com.google.android.gms.common.internal.a
public class a_2 {
  @a
  @com.google.android.gms.common.internal.a
  public static Task<com.google.firebase.a.b> a(b_2 firebaseAuth, boolean forceRefresh) {
    return firebaseAuth.b(forceRefresh);
  }

  @a
  @com.google.android.gms.common.internal.a
  public static String a(b_2 firebaseAuth) throws FirebaseApiNotAvailableException {
    return firebaseAuth.e();
  }

  @a
  @com.google.android.gms.common.internal.a
  public static void a(b_2 firebaseAuth, b_2.a authStateListener) {
    firebaseAuth.a(authStateListener);
  }

  @a
  @com.google.android.gms.common.internal.a
  public static void b(b_2 firebaseAuth, b_2.a authStateListener) {
    firebaseAuth.b(authStateListener);
  }
}
