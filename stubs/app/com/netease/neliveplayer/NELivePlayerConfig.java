/*
 * Stand-in for the NetEase live player SDK's NELivePlayerConfig (the SDK can't be had here): the player's
 * settings that its log files read: whether logging is on, and the app context.
 */
package com.netease.neliveplayer;

import android.content.Context;

public class NELivePlayerConfig {
    private static final NELivePlayerConfig INSTANCE = new NELivePlayerConfig();
    private static Context context;

    public boolean loggingEnabled;

    public static NELivePlayerConfig getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return context;
    }
}
