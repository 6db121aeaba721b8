/*
 * Two public fields, a numeric code and a message, with no logic.
 */
package com.nordevia.ad.mediation;

/**
 * The server's reply to a raw request, read as an error answer.
 */
public class ErrorResponse {
    public int code;
    public String message;
}
