// Stand-in for a Play services marker annotation (obfuscated name); it carries nothing.
package com.google.android.gms.common.annotation;

public @interface a {
}
