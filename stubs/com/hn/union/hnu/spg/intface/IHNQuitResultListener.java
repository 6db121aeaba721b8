// Stand-in for the HN union SDK (com.hn.union): answer to the quit dialog.
package com.hn.union.hnu.spg.intface;

public interface IHNQuitResultListener {
    void onQuit();

    void onCancel();
}
