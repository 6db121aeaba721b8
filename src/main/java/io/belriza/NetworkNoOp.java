/*
 * Placeholder attribution network whose name comes from StringCipher.decrypt and whose id is fixed
 * at 1032.
 */
package io.belriza;

import com.StringCipher;

public class NetworkNoOp implements AttributionResponse.Network {
    @Override
    public String getName() {
        return StringCipher.decrypt(new byte[] {  }, "");
    }

    @Override
    public int getId() {
        return 1032;
    }
}
