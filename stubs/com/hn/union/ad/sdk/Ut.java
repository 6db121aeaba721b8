// Stand-in for the HN union ad SDK (com.hn.union.ad.sdk): its debug log.
package com.hn.union.ad.sdk;

import android.util.Log;

public class Ut {
    public static void logD(String message) {
        Log.d("HNUnion", message);
    }
}
