/*
 * Holds the callback that LogDispatcher.send answers through: text on success, an HttpError on
 * failure.
 */
package com.nordevia.ad.mediation;

public class Callbacks {

    public interface Callback {
        void onSuccess(String text);

        void onFailure(HttpError error);
    }
}
