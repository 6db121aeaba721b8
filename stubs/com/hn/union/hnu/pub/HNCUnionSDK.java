// Stand-in for the HN union SDK (com.hn.union): custom data, sign-in and the quit dialog.
// The custom data comes from the file that the system property hn.custom.data names.
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class HNCUnionSDK {
    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        String path = System.getProperty("hn.custom.data");
        if (path == null || path.isEmpty()) {
            listener.onFail("no custom data: system property hn.custom.data is not set");
            return;
        }
        try {
            listener.onSuccess(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            listener.onFail("cannot read custom data " + path + ": " + e);
        }
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        listener.onSuccess(new UserInfo("guest"));
    }

    public static void quit(Activity activity, IHNQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .setCancelable(false)
                .show();
    }
}
