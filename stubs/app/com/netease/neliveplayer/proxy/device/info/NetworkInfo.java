/*
 * Stand-in for the NetEase live player SDK's device network info: the device id, the network type and the
 * carrier, as the phone reports them.
 */
package com.netease.neliveplayer.proxy.device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.netease.neliveplayer.NELivePlayerConfig;

public class NetworkInfo {
    public static final NetworkInfo instance = new NetworkInfo();

    public String deviceId() {
        Context c = NELivePlayerConfig.getContext();
        return c == null ? "" : Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String networkType() {
        Context c = NELivePlayerConfig.getContext();
        if (c == null) return "";
        android.net.NetworkInfo info = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? "none" : info.getTypeName();
    }

    public String isp() {
        Context c = NELivePlayerConfig.getContext();
        return c == null ? "" : ((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
    }
}
