/*
 * The stand-in server's state (part of the stand-in backend in stubs/server): tables of JSON rows loaded from
 * the seed files in stubs/server/seed (each file's top-level keys are merged: arrays are joined, objects
 * merged), the sessions of issued tokens, uploaded files and the images it serves. Kept in memory only.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {
    public final JsonObject db = new JsonObject();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    static Store load(Map<String, String> settings) throws IOException {
        Store s = new Store();
        File dir = new File(System.getProperty("stub.seed", "stubs/server/seed"));
        File[] seeds = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (seeds == null) throw new IOException("no seed folder at " + dir.getAbsolutePath());
        Arrays.sort(seeds);
        for (File f : seeds) {
            JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement have = s.db.get(e.getKey());
                if (have != null && have.isJsonArray()) have.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                else if (have != null && have.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> in : e.getValue().getAsJsonObject().entrySet()) have.getAsJsonObject().add(in.getKey(), in.getValue());
                } else s.db.add(e.getKey(), e.getValue());
            }
        }
        if (!s.db.has("settings")) s.db.add("settings", new JsonObject());
        if (s.db.has("pages")) {
            for (Map.Entry<String, JsonElement> e : s.db.getAsJsonObject("pages").entrySet()) {
                s.putFile("/page/" + e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            }
        }
        for (Map.Entry<String, String> e : settings.entrySet()) s.db.getAsJsonObject("settings").addProperty(e.getKey(), e.getValue());
        return s;
    }

    /** A setting from the seed's "settings" object, as overridden for this run; "" when unset. */
    public String setting(String name) {
        JsonElement v = db.getAsJsonObject("settings").get(name);
        return v == null ? "" : v.getAsString();
    }

    /** A row's field as a string; "" when absent or null. */
    public static String str(JsonObject row, String field) {
        JsonElement v = row == null ? null : row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** The items of a dictionary (seed "dicts" by type_id) as DictItems with all five keys; empty when unknown. */
    public List<JsonObject> dict(String typeId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject dicts = db.has("dicts") ? db.getAsJsonObject("dicts") : new JsonObject();
        if (!dicts.has(typeId)) return out;
        for (JsonElement e : dicts.getAsJsonArray(typeId)) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            for (String k : new String[]{"id", "name", "val1", "text1", "text7"}) item.addProperty(k, str(item, k));
            out.add(item);
        }
        return out;
    }

    /** One item of a dictionary by id, or null. */
    public JsonObject dictItem(String typeId, String id) {
        for (JsonObject item : dict(typeId)) {
            if (str(item, "id").equals(id)) return item;
        }
        return null;
    }

    /** A teacher user as the rows of teacher cards and searches show it (TeacherRow of server-api.md). */
    public static JsonObject teacherRow(JsonObject user) {
        JsonObject t = new JsonObject();
        t.addProperty("user_id", str(user, "user_id"));
        t.addProperty("user_id_teacher", str(user, "user_id"));
        t.addProperty("of_user_id", str(user, "user_id"));
        t.addProperty("accid_teacher", str(user, "accid"));
        for (String k : new String[]{"user_name", "user_img_url", "city_name", "school_name", "class_id_one_name_t", "class_id_two_name_t",
                "class_id_three_name_t", "teacher_year", "teacher_context", "teacher_birthday_year", "assess", "user_assess"}) {
            t.addProperty(k, str(user, k));
        }
        String orders = str(user, "cf_num").isEmpty() ? "0" : str(user, "cf_num");
        String hours = str(user, "hours").isEmpty() ? "0" : str(user, "hours");
        t.addProperty("cf_num", orders);
        t.addProperty("the_num", orders + "-" + hours);
        t.addProperty("mi", "");
        t.addProperty("cf_rt_id", "");
        t.addProperty("check_long_time", "");
        return t;
    }

    /** The SMS code record (table "sms", made by /msg 00001) with this id and code, not yet used; else null. */
    public JsonObject sms(String smsId, String code) {
        JsonObject r = row("sms", "sms_id", smsId);
        if (r == null || code.isEmpty() || !str(r, "code").equals(code) || str(r, "used").equals("1")) return null;
        return r;
    }

    /** The latest SMS code sent to a phone ("" when none): what the user reads from the text message. */
    public String smsCode(String phone) {
        String code = "";
        for (JsonObject r : rows("sms")) {
            if (str(r, "phone").equals(phone)) code = str(r, "code");
        }
        return code;
    }

    /** A table (a top-level array of rows), made empty when absent. */
    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The first row whose field equals the value, or null. */
    public JsonObject row(String table, String field, String value) {
        for (JsonObject r : rows(table)) {
            if (r.has(field) && r.get(field).getAsString().equals(value)) return r;
        }
        return null;
    }

    /** One more than the largest numeric id in the table's field. */
    public String nextId(String table, String field) {
        long max = 0;
        for (JsonObject r : rows(table)) {
            try {
                max = Math.max(max, Long.parseLong(r.get(field).getAsString()));
            } catch (RuntimeException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** Issues a token for a user in a role ("1" student, "2" teacher); it lapses after the setting token_seconds, if set. */
    public String login(String userId, String jyType) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject s = new JsonObject();
        s.addProperty("user_id", userId);
        s.addProperty("jy_type", jyType);
        if (!setting("token_seconds").isEmpty()) s.addProperty("expires", System.currentTimeMillis() + Long.parseLong(setting("token_seconds")) * 1000);
        sessions.put(token, s);
        return token;
    }

    /** The session of a token, or null when unknown or lapsed. */
    public JsonObject session(String token) {
        JsonObject s = token == null ? null : sessions.get(token);
        return s != null && s.has("expires") && s.get("expires").getAsLong() <= System.currentTimeMillis() ? null : s;
    }

    /** Keeps an uploaded image and gives its address ("{base}" becomes the server's address in replies). */
    public String putImage(byte[] bytes) {
        String name = "u" + (files.size() + 1) + ".png";
        files.put("/img/" + name, bytes);
        return "{base}/img/" + name;
    }

    public void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    public byte[] file(String path) {
        return files.get(path);
    }

    /** An uploaded image, or a plain placeholder whose colour follows its name. */
    public byte[] image(String name) throws IOException {
        byte[] have = files.get("/img/" + name);
        if (have != null) return have;
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
