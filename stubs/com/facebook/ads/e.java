// Stand-in for Audience Network's ad error (obfuscated name), not rebuilt.
package com.facebook.ads;

public class e {
}
