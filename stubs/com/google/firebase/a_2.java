// Stand-in for Firebase's "API not available" exception (obfuscated name).
package com.google.firebase;

public class a_2 extends c_2 {
  public a_2(String message) {
    super(message);
  }
}
