/*
 * Stand-in for the NetEase IM demo's reverse geocoder (demo.location.helper.NimGeocoder): turns a point
 * into province, city and district. It asks Android's Geocoder first; when that gives no city, it asks the
 * map service's geocoder (the one the city picker asks; with the system property "stub.server" set, OkGo's
 * client sends it to the stand-in server), else the result has no address. The listener is told on the main
 * thread. Written from the app's callers (the main screens).
 */
package demo.location.helper;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.lzy.okgo.OkGo;

import demo.location.model.NimLocation;

import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class NimGeocoder {

    public interface NimGeocoderListener {
        void onGeoCoderResult(NimLocation location);
    }

    private static final String GEOCODER = "https://api.map.baidu.com/geocoder?output=json&location=";

    private final Context context;
    private final NimGeocoderListener listener;

    public NimGeocoder(Context context, NimGeocoderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Looks the point up and reports the result to the listener. */
    public void queryAddressNow(double latitude, double longitude) {
        final NimLocation location = new NimLocation(latitude, longitude);
        final int generation = OkGo.requestStarted();
        if (fromAndroid(location)) {
            report(location, generation);
            return;
        }
        Request request = new Request.Builder().url(GEOCODER + latitude + "," + longitude).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                report(location, generation);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject address = new JSONObject(response.body().string())
                            .getJSONObject("result").getJSONObject("addressComponent");
                    location.setAddress(address.optString("province"), address.optString("city"), address.optString("district"));
                } catch (Exception e) {
                    // no address
                }
                report(location, generation);
            }
        });
    }

    private void report(final NimLocation location, final int generation) {
        OkGo.runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    if (listener != null) {
                        listener.onGeoCoderResult(location);
                    }
                } finally {
                    OkGo.requestFinished(generation);
                }
            }
        });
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
}
