// Stand-in for Audience Network's ad settings, not rebuilt.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
  private static final Set<String> testDevices = new HashSet<>();

  /** Adds a test device by its hash. */
  public static void addTestDevice(String deviceHash) {
    testDevices.add(deviceHash);
  }
}
