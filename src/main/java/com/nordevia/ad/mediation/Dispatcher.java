package com.nordevia.ad.mediation;

/**
 * {@link RequestListener} under the name that {@link CallbackDispatcher} implements.
 */
public interface Dispatcher extends RequestListener {
}
