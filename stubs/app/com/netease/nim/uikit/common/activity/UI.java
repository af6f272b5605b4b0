/*
 * Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.common.activity.UI, the kit's base activity.
 */
package com.netease.nim.uikit.common.activity;

import android.support.v7.app.AppCompatActivity;

public class UI extends AppCompatActivity {
}
