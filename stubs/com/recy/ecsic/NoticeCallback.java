// Stand-in for the ECNoticeUtil notice library (com.recy.ecsic): hears a menu choice.
package com.recy.ecsic;

public interface NoticeCallback {
    /** item is the number of the chosen menu item, 1 to 7. */
    void onChoice(int item);
}
