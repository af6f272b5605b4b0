/*
 * Stand-in for the NetEase IM demo's demo.DemoCache: the app context and the IM account in use.
 */
package demo;

import android.content.Context;

public class DemoCache {

    private static Context context;
    private static String account;

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static String getAccount() {
        return account;
    }
}
