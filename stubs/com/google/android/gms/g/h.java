// Stand-in for Play services' task type (obfuscated name): it holds the failure it ended with.
package com.google.android.gms.g;

public class h<T> {
  private final Exception a;

  public h(Exception failure) {
    this.a = failure;
  }

  public Exception a() {
    return this.a;
  }
}
