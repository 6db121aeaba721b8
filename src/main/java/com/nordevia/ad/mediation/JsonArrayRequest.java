/*
 * Sends an optional JSONArray as the request body and turns the response bytes into a JSONArray.
 * Both parse failures come back as an error Response.
 */
package com.nordevia.ad.mediation;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayRequest
        extends BaseRequest<JSONArray> {
    public JsonArrayRequest(int method, String url, JSONArray jsonArray, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        // A null array gives a null body, so getBody returns null.
        super(method, url, jsonArray != null ? jsonArray.toString() : null, listener, errorListener);
    }

    public JsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(HttpMethod.GET.code, url, null, listener, errorListener);
    }

    @Override
    public Response<JSONArray> parseNetworkResponse(Envelope response) {
        VolleyError error;
        try {
            // The charset used to decode the bytes comes from HttpHeaderParser.parseCharset
            // applied to the response headers.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, StringDecoder2.decode("", "")));
            return Response.success(new JSONArray(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            error = new VolleyError(e);
        } catch (JSONException e) {
            error = new VolleyError(e);
        }
        // Reached only from the catch blocks. Decoding and JSON errors are wrapped in VolleyError
        // and returned as an error response, not thrown.
        return Response.error(error);
    }

}
