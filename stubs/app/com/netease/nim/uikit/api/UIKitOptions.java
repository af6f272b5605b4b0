/*
 * Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.api.UIKitOptions.
 */
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Folder for the kit's cached pictures, sounds and logs. */
    public String appCacheDir;
}
