package com.nordevia.ad.mediation;

/**
 * A log wrapper whose frames {@link LogHelper} skips in its stack lines.
 */
public class LogWrapper {
}
