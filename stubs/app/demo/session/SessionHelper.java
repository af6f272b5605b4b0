/*
 * Stand-in for the NetEase IM demo's demo.session.SessionHelper, which customizes the UI kit's chat
 * window, and opens chats. The stand-in kit's chat window is a plain screen (P2PMessageActivity).
 */
package demo.session;

import android.content.Context;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

public class SessionHelper {

    /** Opens the one-to-one chat with an IM account. */
    public static void startP2PSession(Context context, String account) {
        P2PMessageActivity.start(context, account);
    }

    public static void init() {
    }
}
