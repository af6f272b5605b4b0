package com.cyvaza.education.util;

import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the activities that register in onCreate, so that they can all be finished at once (logout,
 * exit) and so that one can ask whether a screen is open. Finished activities are dropped.
 */
public class AtyContainer {

    private static final AtyContainer instance = new AtyContainer();
    private final List<Activity> activities = new ArrayList<>();

    private AtyContainer() {
    }

    public static AtyContainer getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        prune();
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void finishAllActivity() {
        prune();
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Whether an activity of one of the given classes is open: registered and not finishing.
     */
    public boolean isOpen(Class<?>... classes) {
        prune();
        for (Activity activity : activities) {
            for (Class<?> cls : classes) {
                if (activity.getClass() == cls) {
                    return true;
                }
            }
        }
        return false;
    }

    private void prune() {
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
                it.remove();
            }
        }
    }
}
