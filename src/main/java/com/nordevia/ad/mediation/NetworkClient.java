package com.nordevia.ad.mediation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class NetworkClient {

    public static final String TAG = StringDecoder.decode("", "");

    public static NetworkClient instance;

    public Context context;

    public static boolean debug = false;

    public static boolean isDebug() {
        return debug;
    }

    public NetworkClient(Context context) {
        this.context = context;
    }

    public static synchronized NetworkClient getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkClient(context);
        }
        return instance;
    }

    public void request(final RequestBody requestBody, final ResponseListener listener) {
        if (isPropertySetOrVpnConnected(context)) {
            if (listener != null) {
                listener.onError(StringDecoder.decode("", ""), 102);
            }
            return;
        }
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        headerParams.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        LogDispatcher.getInstance(context).send(HttpMethod.POST, headerParams, JsonParser.toJson(requestBody), TAG.equals(StringDecoder.decode("", "")), new Callbacks.Callback() {
            @Override
            public void onSuccess(String txt) {
                if (isDebug()) {
                    DebugLog.error(StringDecoder.decode("", "") + txt);
                }
                Reply response = null;
                if (!TextUtils.isEmpty(txt)) {
                    response = JsonParser.fromJson(txt, Reply.class);
                }
                if (response == null) {
                    if (listener != null) {
                        listener.onError(StringDecoder.decode("", "") + requestBody.getTag(), 100);
                    }
                } else {
                    if (response.getPayload() != null && response.getPayload().getData() != null) {
                        String value = new String(Base64Decoder.decode(response.getPayload().getData()));
                        Payload payload = JsonParser.fromJson(value, Payload.class);
                        if (listener != null) {
                            listener.onSuccess(payload);
                        }
                    } else {
                        if (listener != null) {
                            listener.onError(StringDecoder.decode("", ""), 101);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpError ex) {
                if (isDebug()) {
                    DebugLog.error(StringDecoder.decode("", "") + ex);
                }
                if (listener != null) {
                    long timestamp;
                    String tag;
                    int code;
                    if (ex.detail != null) {
                        timestamp = ex.getTimestamp();
                        tag = StringDecoder.decode("", "");
                        code = ex.detail.code;
                    } else {
                        timestamp = ex.getTimestamp();
                        tag = "";
                        code = 2045;
                    }
                    listener.onError(timestamp, tag, code);
                }
            }
        });
    }

    public void requestRaw(final RequestData requestData, final ResponseListener listener) {
        if (isPropertySetOrVpnConnected(context)) {
            if (listener != null) {
                listener.onError(StringDecoder.decode("", ""), 102);
            }
            return;
        }
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        headerParams.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        LogDispatcher.getInstance(context).send(HttpMethod.GET, headerParams, JsonParser.toJson(requestData), TAG.equals(StringDecoder.decode("", "")), new Callbacks.Callback() {

            @Override
            public void onSuccess(String txt) {
                if (isDebug()) {
                    DebugLog.error(StringDecoder.decode("", "") + txt);
                }
                Reply response = null;
                if (!TextUtils.isEmpty(txt)) {
                    response = JsonParser.fromJson(txt, Reply.class);
                }
                if (response == null) {
                    if (listener != null) {
                        listener.onError(StringDecoder.decode("", "") + requestData.getTag(), 100);
                        return;
                    }
                }
                if (response != null && response.getPayload() != null) {
                    if (listener != null) {
                        listener.onSuccess(response.getPayload());
                    }
                    return;
                }
                final ErrorResponse errorResponse = JsonParser.fromJson(txt, ErrorResponse.class);
                if (listener != null) {
                    listener.onError(errorResponse);
                }
            }

            @Override
            public void onFailure(HttpError ex) {
                if (isDebug()) {
                    DebugLog.error(StringDecoder.decode("", "") + ex);
                }
                if (listener != null) {
                    long timestamp;
                    String tag;
                    int code;
                    if (ex.detail != null) {
                        timestamp = ex.getTimestamp();
                        tag = StringDecoder.decode("", "");
                        code = ex.detail.code;
                    } else {
                        timestamp = ex.getTimestamp();
                        tag = "";
                        code = 2045;
                    }
                    listener.onError(timestamp, tag, code);
                }
            }
        });
    }

    // Returns true when both system properties are set or a VPN network is connected;
    // requests are refused in that case.
    public static boolean isPropertySetOrVpnConnected(Context context) {
        if (context != null) {
            try {
                String propertyValue = System.getProperty(StringDecoder.decode("", ""));
                String numberProperty = System.getProperty(StringDecoder.decode("", ""));
                int number = Integer.parseInt((numberProperty != null) ? numberProperty : StringDecoder.decode("", ""));
                boolean isPropertySet = (!TextUtils.isEmpty(propertyValue)) && (number != -1);
                ConnectivityManager mCM = (ConnectivityManager) context.getSystemService(StringDecoder.decode("", ""));
                NetworkInfo vpnInfo = mCM.getNetworkInfo(ConnectivityManager.TYPE_VPN);
                boolean isVpnConnected = vpnInfo == null ? false : vpnInfo.isConnected();
                if (isPropertySet || isVpnConnected) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }
}
