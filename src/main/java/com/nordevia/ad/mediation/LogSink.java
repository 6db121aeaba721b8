package com.nordevia.ad.mediation;

/**
 * The sink that {@link AdLog} sets on {@link LogHelperBase}.
 */
public class LogSink {
}
