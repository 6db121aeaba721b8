package com.nordevia.ad.mediation;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayRequest
        extends BaseRequest<JSONArray> {
    public JsonArrayRequest(int i, String str, JSONArray jsonArray, Response.Listener<JSONArray> listener, Response.ErrorListener errorlistener) {
        super(i, str, jsonArray != null ? jsonArray.toString() : null, listener, errorlistener);
    }

    public JsonArrayRequest(String s, Response.Listener<JSONArray> listener, Response.ErrorListener errorlistener) {
        super(0, s, null, listener, errorlistener);
    }

    @Override
    public Response<JSONArray> parseNetworkResponse(Envelope response) {
        VolleyError error;
        try {
            String s = new String(response.data, HttpHeaderParser.parseCharset(response.headers, StringDecoder2.decode("", "")));
            return Response.success(new JSONArray(s), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException jsonexception) {
            error = new VolleyError(jsonexception);
        } catch (JSONException jsonexception1) {
            error = new VolleyError(jsonexception1);
        }
        return Response.error(error);
    }

}
