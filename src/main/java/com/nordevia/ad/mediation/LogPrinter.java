package com.nordevia.ad.mediation;

/**
 * A printer of log lines: a formatter that can stand where {@link LogHelper} writes.
 */
public interface LogPrinter extends LogFormatter2 {
}
