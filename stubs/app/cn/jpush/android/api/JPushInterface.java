/*
 * Stand-in for JPush (cn.jpush.android.api.JPushInterface; the push service can't be had here): keeps
 * the device's registration id (made once, kept in its own preferences) and the alias the app sets, and
 * answers the alias callback at once. No push message ever arrives.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    private static boolean debug;
    private static String alias = "";

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        getRegistrationID(context);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            prefs.edit().putString("registration_id", id).commit();
        }
        return id;
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias == null ? "" : newAlias;
        if (debug) {
            Log.d("JPush", "alias set to \"" + alias + "\"");
        }
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }
}
