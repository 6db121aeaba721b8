package com.nordevia.ad.mediation;

/**
 * What a caller hands with a load; the providers report through {@link AdReporter} instead.
 */
public interface AdCallback {
}
