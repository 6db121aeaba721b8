/*
 * Sends an optional JSONObject as the request body and parses the response bytes into a
 * JSONObject. Encoding and JSON failures are returned as an error Response instead of being
 * thrown.
 */
package com.nordevia.ad.mediation;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest
        extends BaseRequest<JSONObject> {
    public JsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The object is serialised once here with toString. Changing it after construction does
        // not alter the body.
        super(method, url, jsonRequest != null ? jsonRequest.toString() : null, listener, errorListener);
    }

    public JsonObjectRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A GET with no body.
        super(HttpMethod.GET.code, url, null, listener, errorListener);
    }

    @Deprecated
    public JsonObjectRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The method depends on the payload. A null jsonRequest gives GET with a null body, and
        // any other object gives POST with its toString as the body.
        super(jsonRequest == null ? HttpMethod.GET.code : HttpMethod.POST.code, url, jsonRequest != null ? jsonRequest.toString() : null, listener, errorListener);
    }


    @Override
    public Response<JSONObject> parseNetworkResponse(Envelope response) {
        VolleyError error;
        try {
            // The bytes are decoded with the charset that HttpHeaderParser.parseCharset derives
            // from the response headers. The JSONObject is then built from that string.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, StringDecoder2.decode("", "")));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            error = new VolleyError(e);
        } catch (JSONException e) {
            error = new VolleyError(e);
        }
        // Both catch paths end here with the wrapped cause as an error response.
        return Response.error(error);
    }
}
