/*
 * Wraps the platform LocationManager in a singleton. getLocation stores the manager and listener,
 * picks a low-power, coarse provider, returns its cached fix and registers the listener for
 * updates. removeListener reads the stored manager and listener, so it only works after
 * getLocation and before destroyAll. destroyAll only drops references, so call removeListener
 * first if updates should stop. selfPermissionGranted is independent of the stored state.
 */
package com.cyvaza.education.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.content.PermissionChecker;

public class MyLocationUtil {
    private LocationManager mLocationManager;
    private Location mlocation;
    private LocationListener mListener;

    private MyLocationUtil() {
        super();
    }

    /**
     * This throws NullPointerException if getLocation has not run yet or destroyAll has already
     * cleared the manager.
     */
    public void removeListener() {
        mLocationManager.removeUpdates(mListener);
    }

    /**
     * This does not unregister the listener, so updates keep arriving unless removeListener ran
     * first.
     */
    public void destroyAll() {
        mLocationManager = null;
        mlocation = null;
        mListener = null;
    }

    private static MyLocationUtil instance;

    public static MyLocationUtil getInstance() {
        synchronized (MyLocationUtil.class) {
            if (null == instance) {
                instance = new MyLocationUtil();
            }
        }
        return instance;
    }

    /**
     * 获取用户的定位
     *
     * @param activity
     * @param listener
     * @return
     */
    @SuppressLint("MissingPermission")
    public Location getLocation(Activity activity, LocationListener listener) {
        mListener = listener;
        // 获取位置管理服务
        mLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // 查找到服务信息
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE); // 低精度
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW); // 低功耗

        // Only enabled providers are considered; if none is enabled, any matching provider is used.
        String provider = mLocationManager.getBestProvider(criteria, true); // 获取最合适的定位提供者
        if (provider == null) {
            provider = mLocationManager.getBestProvider(criteria, false);
        }

        // The result can be null when the provider has no cached fix; fresh fixes arrive later
        // only through the listener.
        mlocation = mLocationManager.getLastKnownLocation(provider); // 获取最后已知的位置

        // 设置监听器，自动更新的最小时间间隔为 6 秒钟或最小位移变化超过 10 米
        mLocationManager.requestLocationUpdates(provider, 6000, 10, listener);
        return mlocation;
    }




    /**
     * On versions below API 23 this always returns true, because permissions are granted at
     * install time there.
     */
    public boolean selfPermissionGranted(Context context, String permission) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // targetSdkVersion >= 23, 要使用代码动态获取权限，效验以下即可
            int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                result = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < 23, 效验权限
                result = PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
            }
        }
        return result;
    }

}
