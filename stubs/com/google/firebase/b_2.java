// Stand-in for the Firebase app (obfuscated name), not rebuilt: no sign-in provider is linked, so
// token and uid requests fail with a_2; listeners are only kept in a list.
package com.google.firebase;

import com.google.android.gms.g.h;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
  private final List<a> listeners = new ArrayList<>();

  public h<com.google.firebase.a.b> b(boolean forceRefresh) {
    return new h<>(new a_2("No sign-in provider is linked"));
  }

  public String e() throws a_2 {
    throw new a_2("No sign-in provider is linked");
  }

  public void a(a listener) {
    listeners.add(listener);
  }

  public void b(a listener) {
    listeners.remove(listener);
  }

  /** Listener for sign-in state changes. */
  public interface a {
  }

  public interface c {
    void a(int i);
  }
}
