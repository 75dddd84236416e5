// Stand-in for a Play services marker annotation (obfuscated name), used on types, methods and
// constructors; it carries nothing.
package com.google.android.gms.common.internal;

public @interface a {
}
