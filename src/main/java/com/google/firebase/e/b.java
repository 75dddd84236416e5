package com.google.firebase.e;

import android.support.annotation.ag;

import com.google.android.gms.common.annotation.a;
import com.google.android.gms.g.h;

@a
public interface b {
  h<com.google.firebase.a.b> a(boolean forceRefresh);

  @ag
  String a();
}
