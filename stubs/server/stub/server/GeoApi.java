/*
 * Part of the stand-in backend (stubs/server): stands in for the map service's reverse geocoder that the city
 * picker asks (GET /geocoder?output=json&location=LAT,LNG, Baidu's JSON shape): the nearest known place of the
 * seed's "places" (within 50 km) gives province, city and district; farther away the city is "".
 */
package stub.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static stub.server.Store.str;

public final class GeoApi implements StubServer.Module {

    @Override
    public void register(StubServer s) {
        s.open("/geocoder", "", this::geocode);
    }

    private Object geocode(StubServer.Req req) {
        String[] at = req.param("location").split(",");
        Map<String, Object> reply = new LinkedHashMap<>();
        double lat, lng;
        try {
            lat = Double.parseDouble(at[0].trim());
            lng = Double.parseDouble(at[1].trim());
        } catch (RuntimeException e) {
            reply.put("status", "INVALID_PARAMETERS");
            return reply;
        }
        JsonObject best = null;
        double bestKm = 50;
        for (JsonObject p : req.store().rows("places")) {
            double km = km(lat, lng, Double.parseDouble(str(p, "lat")), Double.parseDouble(str(p, "lng")));
            if (km <= bestKm) {
                bestKm = km;
                best = p;
            }
        }
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("province", str(best, "province"));
        address.put("city", str(best, "city"));
        address.put("district", str(best, "district"));
        address.put("street", "");
        address.put("street_number", "");
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("lat", lat);
        location.put("lng", lng);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("location", location);
        result.put("formatted_address", str(best, "province") + str(best, "city") + str(best, "district"));
        result.put("addressComponent", address);
        reply.put("status", "OK");
        reply.put("result", result);
        return reply;
    }

    /** Great-circle distance in kilometres (also NearbyApi's). */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
