// Stand-in for the support library's obfuscated nullable marker annotation.
package android.support.annotation;

public @interface ag {
}
