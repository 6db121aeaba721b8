/*
 * Implements AttributionResponse.Recruiter. Each getter returns ByteDecoder.decode of an empty
 * byte array and key, so no result depends on any state of the object.
 */
package io.belriza;

import com.ByteDecoder;

public class RecruiterNoOp implements AttributionResponse.Recruiter {
    @Override
    public String getPackageId() {
        return ByteDecoder.decode(new byte[]{}, "");
    }

    @Override
    public String getPlatform() {
        return ByteDecoder.decode(new byte[]{}, "");
    }

    @Override
    public String getUserId() {
        return ByteDecoder.decode(new byte[]{}, "");
    }

    @Override
    public String getAdvertiserId() {
        return ByteDecoder.decode(new byte[]{}, "");
    }
}
