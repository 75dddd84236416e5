// Stand-in for the support library's obfuscated non-null marker annotation.
package android.support.annotation;

public @interface af {
}
