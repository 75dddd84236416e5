// Stand-in for the Firebase app (obfuscated name), not rebuilt: no sign-in provider is linked,
// so token and uid requests fail with FirebaseApiNotAvailableException; listeners are only kept
// in a list.
package com.google.firebase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
  private final List<a> listeners = new ArrayList<>();

  public Task<com.google.firebase.a.b> b(boolean forceRefresh) {
    return Tasks.forException(new FirebaseApiNotAvailableException("No sign-in provider is linked"));
  }

  public String e() throws FirebaseApiNotAvailableException {
    throw new FirebaseApiNotAvailableException("No sign-in provider is linked");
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
