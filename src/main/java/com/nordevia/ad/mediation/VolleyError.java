/*
 * Wraps a throwable as an HTTP error by passing it to the parent.
 */
package com.nordevia.ad.mediation;

public class VolleyError extends HttpError {
    public VolleyError(Throwable cause) {
        super(cause);
    }
}
