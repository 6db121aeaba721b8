/*
 * Has a single tag field, which becomes the only key when the object is serialized to JSON.
 */
package com.nordevia.ad.mediation;

/**
 * What {@link NetworkClient#request} sends, as JSON.
 */
public class RequestBody {
    public String tag;

    public RequestBody(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
