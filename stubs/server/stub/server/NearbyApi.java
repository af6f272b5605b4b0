/*
 * Part of the stand-in backend (stubs/server): people nearby (/teach_cf 01013), for the around list
 * (sel_type "1") and the radar (sel_type "2"). The app sends x = latitude, y = longitude; the users table keeps
 * user_x = longitude, user_y = latitude. The caller's position is saved, then the other users within 5 km are
 * listed nearest first with their distance. jy_type is the asking side ("1" student, "2" teacher): it sees the
 * other side; "" (the radar) sees everyone.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Store.str;

public final class NearbyApi implements StubServer.Module {

    private static final double RADIUS_KM = 5;

    @Override
    public void register(StubServer s) {
        s.on("/teach_cf", "01013", this::nearby);
    }

    private Object nearby(StubServer.Req req) {
        double lat, lng;
        try {
            lat = Double.parseDouble(req.param("x"));
            lng = Double.parseDouble(req.param("y"));
        } catch (NumberFormatException e) {
            return StubServer.reply("0001", "位置参数有误");
        }
        JsonObject me = req.user();
        me.addProperty("user_x", String.valueOf(lng));
        me.addProperty("user_y", String.valueOf(lat));
        String side = req.param("jy_type");
        List<Object[]> found = new ArrayList<>();
        for (JsonObject u : req.store().rows("users")) {
            if (u == me || str(u, "user_x").isEmpty() || str(u, "user_y").isEmpty()) continue;
            if (!side.isEmpty() && str(u, "jy_type").equals(side)) continue;
            double km = GeoApi.km(lat, lng, Double.parseDouble(str(u, "user_y")), Double.parseDouble(str(u, "user_x")));
            if (km <= RADIUS_KM) found.add(new Object[]{km, u});
        }
        found.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Object[] f : found) {
            JsonObject u = (JsonObject) f[1];
            double km = (Double) f[0];
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", str(u, "user_id"));
            row.put("accid", str(u, "accid"));
            row.put("user_name", str(u, "user_name"));
            row.put("user_img_url", str(u, "user_img_url"));
            row.put("jy_type", str(u, "jy_type"));
            row.put("jy_type_name", str(u, "jy_type").equals("2") ? "老师" : "学生");
            row.put("distance", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
            row.put("user_x", str(u, "user_x"));
            row.put("user_y", str(u, "user_y"));
            data.add(row);
        }
        return StubServer.okData(data.isEmpty() ? "附近没有人" : "成功", data);
    }
}
