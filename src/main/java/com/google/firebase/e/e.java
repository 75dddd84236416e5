/*
 * Value object wrapping one nullable token string. equals, hashCode and toString all derive from
 * that string alone, so two instances with equal tokens, or with both tokens null, compare equal.
 */
package com.google.firebase.e;

import android.support.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class e {
  private String a;

  public e(@Nullable String token) {
    this.a = token;
  }

  @Nullable
  public final String a() {
    return this.a;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof e)) {
      return false;
    }
    return Objects.equal(this.a, ((e) obj).a);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{this.a});
  }

  @Override
  public final String toString() {
    return Objects.toStringHelper(this).add("token", this.a).toString();
  }
}
