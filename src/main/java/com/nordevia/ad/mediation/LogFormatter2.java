/*
 * One-method sink taking a priority, a tag and a message for each formatted line.
 */
package com.nordevia.ad.mediation;

/**
 * Where {@link LogHelper} writes each line it formats; {@link AndroidLogPrinter} by default.
 */
public interface LogFormatter2 {

    void log(int priority, String tag, String message);
}
