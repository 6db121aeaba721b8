/*
 * Base for requests that send an optional string body, encoded with PROTOCOL_CHARSET, and hand the
 * parsed result to a listener. Subclasses provide parseNetworkResponse. cancel() clears the
 * listener under mLock, and deliver() reads it under the same lock, so once cancel returns a later
 * delivery finds no listener to call.
 */
package com.nordevia.ad.mediation;

import java.io.UnsupportedEncodingException;

public abstract class BaseRequest<T>
        extends Request<T> {
    public static final String PROTOCOL_CHARSET = StringDecoder2.decode("", "");
    public static final String CONTENT_TYPE = String.format(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
    public final String mBody;
    public final Object mLock;
    public Response.Listener<T> mListener;

    @Deprecated
    public BaseRequest(String url, String requestBody, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Passes -1 as the method through to Request unchanged.
        this(-1, url, requestBody, listener, errorListener);
    }


    public BaseRequest(int method, String url, String requestBody, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mLock = new Object();
        mListener = listener;
        mBody = requestBody;
    }


    @Override
    public void cancel() {
        super.cancel();
        synchronized (mLock) {
            mListener = null;
        }
    }

    @Override
    public void deliver(T response) {
        Response.Listener<T> listener;
        // Copies the listener under the lock but calls it outside, so the callback never runs
        // while mLock is held.
        synchronized (mLock) {
            listener = mListener;
        }
        // The listener is null after cancel() or when the request was built with a null listener;
        // either way the response is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }


    @Override
    public byte[] getBody() {
        try {
            // A null body gives a null result, meaning the request carries no body.
            if (mBody != null) {
                return mBody.getBytes(PROTOCOL_CHARSET);
            }
            return null;
        } catch (UnsupportedEncodingException unsupportedencodingexception) {
            // An encoding failure is logged and then treated the same as having no body.
            Log2.logError(StringDecoder2.decode("", ""), mBody, PROTOCOL_CHARSET);
            return null;
        }
    }


    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }


    @Override
    @Deprecated
    public byte[] getPostBody() {
        return getBody();
    }


    @Override
    @Deprecated
    public String getPostBodyContentType() {
        return getBodyContentType();
    }

    @Override
    public abstract Response<T> parseNetworkResponse(Envelope response);


}
