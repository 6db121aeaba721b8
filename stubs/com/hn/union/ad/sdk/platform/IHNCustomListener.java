// Stand-in for the HN union SDK (com.hn.union): answer to a custom data request.
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String powerInfo);

    void onFail(String errMsg);
}
