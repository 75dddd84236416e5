/*
 * Contract whose a(boolean) returns a task yielding a b token holder and whose a() returns a
 * nullable string.
 */
package com.google.firebase.e;

import android.support.annotation.Nullable;

import com.google.android.gms.common.annotation.a;
import com.google.android.gms.tasks.Task;

@a
public interface b {
  Task<com.google.firebase.a.b> a(boolean forceRefresh);

  @Nullable
  String a();
}
