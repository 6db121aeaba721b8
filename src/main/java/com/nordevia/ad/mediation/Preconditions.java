/*
 * Null and emptiness helpers: checkNotNull throws NullPointerException without a message or
 * returns its argument, isEmpty treats null as empty, and contains is false when either side is
 * null.
 */
package com.nordevia.ad.mediation;

public class Preconditions {

    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }
}
