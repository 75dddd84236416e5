// Stand-in for Audience Network's ad settings (obfuscated name), not rebuilt.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class h {
  private static final Set<String> testDevices = new HashSet<>();

  /** Adds a test device by its hash. */
  public static void a(String deviceHash) {
    testDevices.add(deviceHash);
  }
}
