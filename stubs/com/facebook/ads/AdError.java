// Stand-in for Audience Network's ad error, not rebuilt.
package com.facebook.ads;

public class AdError {
}
