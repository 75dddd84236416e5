// Stand-in for Audience Network's ad type, not rebuilt.
package com.facebook.ads;

public interface Ad {
}
