package com.nordevia.ad.mediation;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest
        extends BaseRequest<JSONObject> {
    public JsonObjectRequest(int i, String s, JSONObject jsonobject, Response.Listener<JSONObject> listener, Response.ErrorListener errorlistener) {
        super(i, s, jsonobject != null ? jsonobject.toString() : null, listener, errorlistener);
    }

    public JsonObjectRequest(String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorlistener) {
        super(0, str, null, listener, errorlistener);
    }

    @Deprecated
    public JsonObjectRequest(String str, JSONObject jsonobject, Response.Listener<JSONObject> listener, Response.ErrorListener errorlistener) {
        super(jsonobject == null ? 0 : 1, str, jsonobject != null ? jsonobject.toString() : null, listener, errorlistener);
    }


    @Override
    public Response<JSONObject> parseNetworkResponse(Envelope response) {
        VolleyError error;
        try {
            String s = new String(response.data, HttpHeaderParser.parseCharset(response.headers, StringDecoder2.decode("", "")));
            return Response.success(new JSONObject(s), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException jsonexception) {
            error = new VolleyError(jsonexception);
        } catch (JSONException jsonexception1) {
            error = new VolleyError(jsonexception1);
        }
        return Response.error(error);
    }
}
