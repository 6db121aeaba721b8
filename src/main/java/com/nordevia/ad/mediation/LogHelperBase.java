/*
 * Stores a single static LogSink set through setSink; a later call replaces the earlier sink.
 */
package com.nordevia.ad.mediation;

/**
 * Holds the log sink; its frames, like {@link LogWrapper}'s, are skipped in {@link LogHelper}'s stack lines.
 */
public class LogHelperBase {

    public static LogSink sink;

    public static void setSink(LogSink logSink) {
        sink = logSink;
    }
}
