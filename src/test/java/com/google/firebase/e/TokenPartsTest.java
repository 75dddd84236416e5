/*
 * Two tests fix observable behaviour of classes in this package and the parent package. One test
 * expects e values built from the same token, null included, to be equal, to hash alike and to
 * print the token, and expects a.a to refuse an empty code. The other records, through an
 * overriding b_2, which of that instance's methods the static calls of a_2 reach, and in which
 * order.
 */
package com.google.firebase.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.b_2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TokenPartsTest {

    @Test
    public void tokenValuesCompareByTokenAndErrorCodeMustNotBeEmpty() {
        assertEquals(new e("abc"), new e("abc"));
        assertEquals(new e("abc").hashCode(), new e("abc").hashCode());
        assertNotEquals(new e("abc"), new e("xyz"));
        assertNotEquals(new e("abc"), new e(null));
        assertEquals(new e(null), new e(null));
        assertEquals(31, new e(null).hashCode());
        // A bare String holding the same text must not compare equal, so equality does not stretch
        // to the raw token.
        assertNotEquals(new e("abc"), "abc");
        assertEquals("e{token=abc}", new e("abc").toString());
        assertEquals("e{token=null}", new e(null).toString());

        assertEquals("CODE", new com.google.firebase.a.a("CODE", "message").a());
        assertThrows(IllegalArgumentException.class, () -> new com.google.firebase.a.a("", "message"));
    }

    @Test
    public void staticCallsReachTheFirebaseApp() {
        final List<String> calls = new ArrayList<>();
        // Logs each call to a and b before handing it on to the base class, so the test sees both
        // that the calls reached this instance and their order.
        b_2 app = new b_2() {
            @Override
            public void a(b_2.a listener) {
                calls.add("add");
                super.a(listener);
            }

            @Override
            public void b(b_2.a listener) {
                calls.add("remove");
                super.b(listener);
            }
        };
        b_2.a listener = new b_2.a() {
        };

        // With true, the call is expected to return a result carrying
        // FirebaseApiNotAvailableException, while the one-argument form throws that exception
        // directly.
        assertTrue(a_2.a(app, true).getException() instanceof FirebaseApiNotAvailableException);
        assertThrows(FirebaseApiNotAvailableException.class, () -> a_2.a(app));
        a_2.a(app, listener);
        a_2.b(app, listener);
        // The list fixes the order, so adding the listener must arrive before removing it.
        assertEquals(List.of("add", "remove"), calls);
    }
}
