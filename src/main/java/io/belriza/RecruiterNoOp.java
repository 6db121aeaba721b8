package io.belriza;

import com.OooOO0OO;

public class RecruiterNoOp implements AttributionResponse.Recruiter {
    @Override
    public String getPackageId() {
        return OooOO0OO.OooOOoo0oo(new byte[]{}, "");
    }

    @Override
    public String getPlatform() {
        return OooOO0OO.OooOOoo0oo(new byte[]{}, "");
    }

    @Override
    public String getUserId() {
        return OooOO0OO.OooOOoo0oo(new byte[]{}, "");
    }

    @Override
    public String getAdvertiserId() {
        return OooOO0OO.OooOOoo0oo(new byte[]{}, "");
    }
}
