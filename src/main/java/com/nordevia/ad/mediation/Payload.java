/*
 * Holds the data string of a server reply, with a getter and no other logic.
 */
package com.nordevia.ad.mediation;

public class Payload {
    public String data;

    public String getData() {
        return data;
    }
}
