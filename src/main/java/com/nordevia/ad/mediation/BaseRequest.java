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
    public BaseRequest(String s, String s1, Response.Listener<T> listener, Response.ErrorListener errorlistener) {
        this(-1, s, s1, listener, errorlistener);
    }


    public BaseRequest(int i, String s, String s1, Response.Listener<T> listener, Response.ErrorListener errorlistener) {
        super(i, s, errorlistener);
        mLock = new Object();
        mListener = listener;
        mBody = s1;
    }


    @Override
    public void cancel() {
        super.cancel();
        synchronized (mLock) {
            mListener = null;
        }
    }

    @Override
    public void deliver(T t) {
        Response.Listener<T> listener;
        synchronized (mLock) {
            listener = mListener;
        }
        if (listener != null) {
            listener.onResponse(t);
        }
    }


    @Override
    public byte[] getBody() {
        try {
            if (mBody != null) {
                return mBody.getBytes(PROTOCOL_CHARSET);
            }
            return null;
        } catch (UnsupportedEncodingException unsupportedencodingexception) {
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
