/*
 * Reports whether a click arrives within three seconds of the last accepted click.
 */
package com.cyvaza.education.util;

/**
 *所需要做的:防止两次点击事件过快
 */
public class ContinuouClickUtil {

    //上次点击的时间
    private static long lastClickTime;


    public synchronized static boolean isFastClick() {

        //当前时间
        long time = System.currentTimeMillis();

        if (time - lastClickTime < 3000) {
            return true;
        }

        // Only accepted clicks restart the window.
        lastClickTime = time;

        return false;
    }



}
