/*
 * Exposes attribution-style getters whose results depend on no input or state. They return new
 * ChannelNoOp, CampaignNoOp, RecruiterNoOp and NetworkNoOp instances, empty strings, a constant 1,
 * the current time, or values from ByteDecoder.decode. Most getters first write a debug log whose
 * tag and message also come from ByteDecoder.decode.
 */
package io.belriza;

import android.util.Log;

import com.ByteDecoder;

import java.util.Date;

public class PromiseObject {


    /**
     * Unlike most getters here, this one and getUserId log nothing and return the decoder result
     * typed as Object
     */
    public Object getInstallId() {
        return ByteDecoder.decode(new byte[]{}, "");
    }
    public Object getUserId() {
        return ByteDecoder.decode(new byte[]{}, "");
    }

    public Object getChannel() {

        Log.d(ByteDecoder.decode(new byte[]{}, ""),
                ByteDecoder.decode(new byte[]{}, ""));
        // Builds a new instance on each call, so two calls never return the same object
        return new ChannelNoOp();
    }

    public String getType() {
        Log.d(ByteDecoder.decode(new byte[]{}, ""),
                ByteDecoder.decode(new byte[]{}, ""));
        // The log call and the return value come from separate decode calls
        return ByteDecoder.decode(new byte[]{}, "");
    }

    public Object getCampaign() {

        Log.d(ByteDecoder.decode(new byte[]{}, ""),
                ByteDecoder.decode(new byte[]{}, ""));
        return new CampaignNoOp();
    }

    public String getAdsetId(){
        Log.d(ByteDecoder.decode(new byte[]{}, ""),
                ByteDecoder.decode(new byte[]{}, ""));
        return "";
    };
    public String getSourceId(){
        Log.d(ByteDecoder.decode(new byte[]{}, ""),
                ByteDecoder.decode(new byte[]{}, ""));
        return "";
    };
    public String getSourceBundleId(){

        Log.d(ByteDecoder.decode(new byte[]{}, ""),
                ByteDecoder.decode(new byte[]{},
                ""));
        return "";
    };

    public String getUserType(){
        Log.d(ByteDecoder.decode(new byte[]{}, ""),
                ByteDecoder.decode(new byte[]{}, ""));
        return ByteDecoder.decode(new byte[]{}, "");
    };
    /**
     * Always 1, whatever else has been called
     */
    public int intValue(){
        return 1;
    };
    public String getSourcePlacement(){
        Log.d(ByteDecoder.decode(new byte[]{}, ""),
                ByteDecoder.decode(new byte[]{},
                ""));
        return "";
    };
    public Object getRecruiter() {

        Log.d(ByteDecoder.decode(new byte[]{}, ""),
                ByteDecoder.decode(new byte[]{}, ""));
        return new RecruiterNoOp();
    }
    public Object getNetwork() {

        Log.d(ByteDecoder.decode(new byte[]{}, ""),
                ByteDecoder.decode(new byte[]{}, ""));
        return new NetworkNoOp();
    }

    /**
     * Typed as Object, although it always returns a Date
     */
    public Object getCreatedAt() {

        Log.d(ByteDecoder.decode(new byte[]{}, ""),
                ByteDecoder.decode(new byte[]{}, ""));
        // The current time at each call, not a saved creation time, so successive calls give later
        // values
        return new Date();
    }

}
