/*
 * Stand-in for the NetEase IM demo's reverse geocoder (demo.location.helper.NimGeocoder): turns a point
 * into province, city and district. It asks Android's Geocoder first; when that gives no city, it takes
 * the nearest district of a small table of known places (within 50 km), else an address-less result.
 * Written from the app's callers (the main screens).
 */
package demo.location.helper;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import demo.location.model.NimLocation;

import java.util.List;
import java.util.Locale;

public class NimGeocoder {

    public interface NimGeocoderListener {
        void onGeoCoderResult(NimLocation location);
    }

    /** Known districts: latitude, longitude, province, city, district. */
    private static final Object[][] PLACES = {
            {30.2590, 120.1300, "浙江省", "杭州市", "西湖区"},
            {30.2425, 120.1690, "浙江省", "杭州市", "上城区"},
            {29.8590, 121.5500, "浙江省", "宁波市", "海曙区"},
            {29.8170, 121.5470, "浙江省", "宁波市", "鄞州区"},
            {32.0480, 118.7970, "江苏省", "南京市", "玄武区"},
            {32.0660, 118.7700, "江苏省", "南京市", "鼓楼区"},
    };
    private static final double MAX_KM = 50;

    private final Context context;
    private final NimGeocoderListener listener;

    public NimGeocoder(Context context, NimGeocoderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Looks the point up at once and reports the result to the listener. */
    public void queryAddressNow(double latitude, double longitude) {
        NimLocation location = new NimLocation(latitude, longitude);
        if (!fromAndroid(location)) {
            fromTable(location);
        }
        if (listener != null) {
            listener.onGeoCoderResult(location);
        }
    }

    private boolean fromAndroid(NimLocation location) {
        try {
            if (!Geocoder.isPresent()) return false;
            List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list == null || list.isEmpty() || list.get(0).getLocality() == null) return false;
            Address a = list.get(0);
            location.setAddress(a.getAdminArea(), a.getLocality(), a.getSubLocality());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void fromTable(NimLocation location) {
        Object[] best = null;
        double bestKm = MAX_KM;
        for (Object[] p : PLACES) {
            double km = distanceKm(location.getLatitude(), location.getLongitude(), (Double) p[0], (Double) p[1]);
            if (km <= bestKm) {
                bestKm = km;
                best = p;
            }
        }
        if (best != null) {
            location.setAddress((String) best[2], (String) best[3], (String) best[4]);
        }
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
