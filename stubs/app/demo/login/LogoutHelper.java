/*
 * Stand-in for the NetEase IM demo's demo.login.LogoutHelper (the IM service can't be had here): logs the IM
 * account out — the saved IM token and the account in use are dropped, so the next start does not log in again.
 */
package demo.login;

import com.netease.nimlib.sdk.NIMClient;

import demo.DemoCache;
import demo.config.preference.Preferences;

public class LogoutHelper {

    public static void logout() {
        Preferences.saveUserToken("");
        DemoCache.setAccount(null);
        // No account is logged in any more.
        NIMClient.login(null);
    }
}
