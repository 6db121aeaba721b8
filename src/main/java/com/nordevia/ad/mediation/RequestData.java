/*
 * Builds a request body from a tag, passing the tag straight to the parent constructor.
 */
package com.nordevia.ad.mediation;

/**
 * What {@link NetworkClient#requestRaw} sends, as JSON.
 */
public class RequestData extends RequestBody {
    public RequestData(String tag) {
        super(tag);
    }
}
