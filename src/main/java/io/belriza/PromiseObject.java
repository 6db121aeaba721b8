package io.belriza;

import android.util.Log;

import com.OooOO0OO;

import java.util.Date;

public class PromiseObject {


    public Object getInstallId() {
        return OooOO0OO.OooOOoo0oo(new byte[]{}, "");
    }
    public Object getUserId() {
        return OooOO0OO.OooOOoo0oo(new byte[]{}, "");
    }

    public Object getChannel() {

        Log.d(OooOO0OO.OooOOoo0oo(new byte[]{}, ""),
                OooOO0OO.OooOOoo0oo(new byte[]{}, ""));
        return new ChannelNoOp();
    }

    public String getType() {
        Log.d(OooOO0OO.OooOOoo0oo(new byte[]{}, ""),
                OooOO0OO.OooOOoo0oo(new byte[]{}, ""));
        return OooOO0OO.OooOOoo0oo(new byte[]{}, "");
    }

    public Object getCampaign() {

        Log.d(OooOO0OO.OooOOoo0oo(new byte[]{}, ""),
                OooOO0OO.OooOOoo0oo(new byte[]{}, ""));
        return new CampaignNoOp();
    }

    public String getAdsetId(){
        Log.d(OooOO0OO.OooOOoo0oo(new byte[]{}, ""),
                OooOO0OO.OooOOoo0oo(new byte[]{}, ""));
        return "";
    };
    public String getSourceId(){
        Log.d(OooOO0OO.OooOOoo0oo(new byte[]{}, ""),
                OooOO0OO.OooOOoo0oo(new byte[]{}, ""));
        return "";
    };
    public String getSourceBundleId(){

        Log.d(OooOO0OO.OooOOoo0oo(new byte[]{}, ""),
                OooOO0OO.OooOOoo0oo(new byte[]{},
                ""));
        return "";
    };

    public String getUserType(){
        Log.d(OooOO0OO.OooOOoo0oo(new byte[]{}, ""),
                OooOO0OO.OooOOoo0oo(new byte[]{}, ""));
        return OooOO0OO.OooOOoo0oo(new byte[]{}, "");
    };
    public int intValue(){
        return 1;
    };
    public String getSourcePlacement(){
        Log.d(OooOO0OO.OooOOoo0oo(new byte[]{}, ""),
                OooOO0OO.OooOOoo0oo(new byte[]{},
                ""));
        return "";
    };
    public Object getRecruiter() {

        Log.d(OooOO0OO.OooOOoo0oo(new byte[]{}, ""),
                OooOO0OO.OooOOoo0oo(new byte[]{}, ""));
        return new RecruiterNoOp();
    }
    public Object getNetwork() {

        Log.d(OooOO0OO.OooOOoo0oo(new byte[]{}, ""),
                OooOO0OO.OooOOoo0oo(new byte[]{}, ""));
        return new NetworkNoOp();
    }

    public Object getCreatedAt() {

        Log.d(OooOO0OO.OooOOoo0oo(new byte[]{}, ""),
                OooOO0OO.OooOOoo0oo(new byte[]{}, ""));
        return new Date();
    }

}
