// Stand-in for Firebase's base exception (obfuscated name): a message only.
package com.google.firebase;

public class c_2 extends Exception {
  public c_2(String message) {
    super(message);
  }
}
