/*
 * The result comes as a future, so shortening may finish later.
 */
package io.belriza;

import java.util.concurrent.Future;

/**
 * Turns a link into a short one.
 */
public interface UrlShortener {
    Future<String> shorten(String url);
}
