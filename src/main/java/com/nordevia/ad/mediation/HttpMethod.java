/*
 * Maps the two supported verbs to the method numbers of Request; GET 0 and POST 1 also index
 * HttpUrlNetwork.METHODS.
 */
package com.nordevia.ad.mediation;

public enum HttpMethod {
    POST(1), GET(0);

    /** The request method number of {@link Request}. */
    public final int code;

    HttpMethod(int code) {
        this.code = code;
    }
}
