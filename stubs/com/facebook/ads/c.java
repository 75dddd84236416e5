// Stand-in for Audience Network's ad type (obfuscated name), not rebuilt.
package com.facebook.ads;

public interface c {
}
