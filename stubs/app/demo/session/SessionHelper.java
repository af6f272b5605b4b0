/*
 * Stand-in for the NetEase IM demo's demo.session.SessionHelper, which customizes the UI kit's chat
 * window. The stand-in kit has no chat window yet (the messages part adds it).
 */
package demo.session;

public class SessionHelper {

    public static void init() {
    }
}
