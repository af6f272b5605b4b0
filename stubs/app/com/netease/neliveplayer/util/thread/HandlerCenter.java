/*
 * Stand-in for the NetEase live player SDK's handler center: one background thread per name, and its
 * handler.
 */
package com.netease.neliveplayer.util.thread;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

public class HandlerCenter {
    private static final HandlerCenter INSTANCE = new HandlerCenter();
    private final Map<String, Handler> handlers = new HashMap<>();

    public static HandlerCenter getInstance() {
        return INSTANCE;
    }

    public synchronized Handler getHandler(String name) {
        Handler h = handlers.get(name);
        if (h == null) {
            HandlerThread t = new HandlerThread(name);
            t.start();
            h = new Handler(t.getLooper());
            handlers.put(name, h);
        }
        return h;
    }
}
