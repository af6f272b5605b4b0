/*
 * Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.business.contact.core.query.PinYin, the
 * pinyin table used to sort and search contacts. Nothing here sorts by pinyin yet; it only keeps the
 * context its table would load from.
 */
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

public class PinYin {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** True once init has run. */
    public static boolean validate() {
        return context != null;
    }
}
