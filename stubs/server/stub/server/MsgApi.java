/*
 * Part of the stand-in backend (stubs/server): the /msg calls anyone may make before login — SMS codes (00001 send,
 * 00006 verify), the version check (00002), city ids (00003), the class tree (00004) and the dictionaries,
 * trees and lists named by type_id (00005), all computed from the stored state.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Store.str;

public final class MsgApi implements StubServer.Module {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(StubServer s) {
        // The installation package the version check names: a few bytes standing for the new app.
        s.store.putFile("/file/app.apk", ("stand-in package of version " + s.store.setting("version_no")).getBytes(StandardCharsets.UTF_8));
        s.open("/msg", "00001", this::sendSms);
        s.open("/msg", "00002", this::version);
        s.open("/msg", "00003", this::cityId);
        s.open("/msg", "00004", req -> StubServer.okData("成功", stageTree(req.store())));
        s.open("/msg", "00005", this::lists);
        s.open("/msg", "00006", this::verifySms);
    }

    // ---- 00001 / 00006: SMS codes ----

    private Object sendSms(StubServer.Req req) {
        Store st = req.store();
        String phone = req.param("user_phone").trim();
        String mod = req.param("mod_id");
        if (!phone.matches("1\\d{10}")) return StubServer.reply("0001", "请输入正确的手机号码");
        String role = mod.equals("0101") ? "1" : mod.equals("0121") ? "2" : "";
        if (role.isEmpty() && !mod.equals("0001") && !mod.equals("0005")) return StubServer.reply("0001", "参数错误");
        JsonObject account = null;
        for (JsonObject u : st.rows("users")) {
            if (!str(u, "user_phone").equals(phone)) continue;
            if (str(u, "jy_type").equals(role)) return StubServer.reply("0001", "该手机号已注册");
            if (account == null) account = u;
        }
        if (role.isEmpty() && account == null) return StubServer.reply("0001", "该手机号未注册");
        long now = System.currentTimeMillis();
        long interval = 60;
        try {
            interval = Long.parseLong(st.setting("sms_interval"));
        } catch (NumberFormatException ignored) {
        }
        for (JsonObject r : st.rows("sms")) {
            if (str(r, "phone").equals(phone) && str(r, "mod_id").equals(mod) && now - Long.parseLong(str(r, "created")) < interval * 1000) {
                return StubServer.reply("0008", "发送过于频繁,请稍后再试");
            }
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject sms = new JsonObject();
        sms.addProperty("sms_id", st.nextId("sms", "sms_id"));
        sms.addProperty("phone", phone);
        sms.addProperty("mod_id", mod);
        sms.addProperty("code", code);
        sms.addProperty("created", String.valueOf(now));
        sms.addProperty("verified", "0");
        sms.addProperty("used", "0");
        st.table("sms").add(sms);
        StubServer.log("SMS code for " + phone + ": " + code);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("sms_id", str(sms, "sms_id"));
        // "1": the phone has no account yet; "2": it has one (in the other role, for a sign-up).
        d.put("phone_check", account == null ? "1" : "2");
        d.put("user_name", str(account, "user_name"));
        d.put("user_img_url", str(account, "user_img_url"));
        return StubServer.okData("发送成功", list(d));
    }

    private Object verifySms(StubServer.Req req) {
        JsonObject sms = req.store().sms(req.param("sms_id"), req.param("sms_code"));
        if (sms == null) return StubServer.reply("0004", "验证码错误");
        long validMinutes = 30;
        if (System.currentTimeMillis() - Long.parseLong(str(sms, "created")) > validMinutes * 60_000) {
            return StubServer.reply("0004", "验证码已过期");
        }
        // Marked verified but not used up: sign-up, password and payout calls send the same pair again.
        sms.addProperty("verified", "1");
        return StubServer.ok("验证成功");
    }

    // ---- 00002: version check ----

    private Object version(StubServer.Req req) {
        Store st = req.store();
        String latest = st.setting("version_no");
        // No version held for this version_type (setting version_no empty): nothing to compare with.
        if (latest.isEmpty()) return StubServer.reply("0001", "暂无版本信息");
        boolean current = compareVersions(req.param("version_no"), latest) >= 0;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("version_no", latest);
        d.put("isnew", current ? "1" : "0");
        d.put("version_update", st.setting("version_update").isEmpty() ? "1" : st.setting("version_update"));
        d.put("version_url", "{base}/file/app.apk");
        return StubServer.okData("成功", list(d));
    }

    /** Compares dotted versions part by part as numbers ("1.10" > "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(number(i < x.length ? x[i] : "0"), number(i < y.length ? y[i] : "0"));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits.length() > 15 ? digits.substring(0, 15) : digits);
    }

    // ---- 00003: city id by name ----

    private Object cityId(StubServer.Req req) {
        Store st = req.store();
        String name = req.param("city_name").trim();
        if (name.isEmpty()) return StubServer.reply("0001", "请选择城市");
        String wanted = bare(name);
        for (JsonElement country : st.table("regions")) {
            for (JsonObject province : children(country.getAsJsonObject(), "cl")) {
                for (JsonObject city : children(province, "cl")) {
                    if (bare(str(city, "code_name")).equals(wanted)) return cityReply(str(city, "code_id"), str(city, "code_name"));
                }
            }
        }
        // A city outside the regions is not served: no id (the city picker then says 不在服务范围内).
        return cityReply("", name);
    }

    private static String bare(String cityName) {
        return cityName.endsWith("市") ? cityName.substring(0, cityName.length() - 1) : cityName;
    }

    private static Object cityReply(String id, String name) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("city_id", id);
        d.put("city_name", name);
        return StubServer.okData("成功", list(d));
    }

    // ---- 00005: the lists named by type_id ----

    private Object lists(StubServer.Req req) {
        Store st = req.store();
        List<String> types = new ArrayList<>();
        for (String t : req.param("type_id").split(",")) {
            if (!t.trim().isEmpty()) types.add(t.trim());
        }
        if (types.isEmpty()) return StubServer.reply("0001", "参数错误");
        Map<String, Object> r = StubServer.ok("成功");
        for (int i = 0; i < types.size(); i++) {
            r.put(types.size() == 1 ? "data" : "data" + (i + 1), list(st, types.get(i), req));
        }
        return r;
    }

    private List<JsonObject> list(Store st, String type, StubServer.Req req) {
        switch (type) {
            case "jy_teacher_type_three":
            case "jy_teacher_type_three_teacher":
            case "jy_student_status":
            case "jy_student_status_all":
                return stageTree(st);
            case "jy_roback_sel":
            case "jy_roback_sel_all":
                return subjectTree(st);
            case "province_city_ch":
                for (JsonObject country : regions(st, 3)) {
                    if (str(country, "code_id").equals("0")) return children(country, "cl");
                }
                return new ArrayList<>();
            case "country_city":
                return regions(st, 2);
            case "jy_school":
                return schools(st, req.param("province_id"), req.param("city_id"), req.param("area_id"));
            case "jy_index_jp_teacher":
                return recommendedTeachers(st);
            default:
                return st.dict(type);
        }
    }

    /** The class tree stage → grade → subject, every node with all its keys and `cl` ([] on leaves). */
    static List<JsonObject> stageTree(Store st) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> stages = rows(st.table("class_tree"));
        for (int i = 0; i < stages.size(); i++) {
            JsonObject stage = classNode(stages.get(i), "0", i);
            List<JsonObject> grades = children(stages.get(i), "cl");
            for (int j = 0; j < grades.size(); j++) {
                JsonObject grade = classNode(grades.get(j), str(stage, "class_id"), j);
                List<JsonObject> subjects = children(grades.get(j), "cl");
                for (int k = 0; k < subjects.size(); k++) {
                    grade.getAsJsonArray("cl").add(classNode(subjects.get(k), str(grade, "class_id"), k));
                }
                stage.getAsJsonArray("cl").add(grade);
            }
            out.add(stage);
        }
        return out;
    }

    /** The same tree seen from the subjects: subject (with its icon) → stage → grade. */
    static List<JsonObject> subjectTree(Store st) {
        Map<String, JsonObject> bySubject = new LinkedHashMap<>();
        for (JsonObject stage : stageTree(st)) {
            for (JsonElement g : stage.getAsJsonArray("cl")) {
                JsonObject grade = g.getAsJsonObject();
                for (JsonElement s : grade.getAsJsonArray("cl")) {
                    String id = str(s.getAsJsonObject(), "class_id");
                    JsonObject subject = bySubject.get(id);
                    if (subject == null) {
                        JsonObject seed = st.row("class_subjects", "class_id", id);
                        subject = classNode(seed != null ? seed : s.getAsJsonObject(), "0", bySubject.size());
                        bySubject.put(id, subject);
                    }
                    JsonArray stages = subject.getAsJsonArray("cl");
                    JsonObject underStage = null;
                    for (JsonElement e : stages) {
                        if (str(e.getAsJsonObject(), "class_id").equals(str(stage, "class_id"))) underStage = e.getAsJsonObject();
                    }
                    if (underStage == null) {
                        underStage = classNode(stage, id, stages.size());
                        stages.add(underStage);
                    }
                    JsonArray grades = underStage.getAsJsonArray("cl");
                    grades.add(classNode(grade, str(stage, "class_id"), grades.size()));
                }
            }
        }
        return new ArrayList<>(bySubject.values());
    }

    private static JsonObject classNode(JsonObject from, String up, int index) {
        JsonObject n = new JsonObject();
        n.addProperty("class_id", str(from, "class_id"));
        n.addProperty("class_name", str(from, "class_name"));
        n.addProperty("class_id_up", up);
        n.addProperty("class_order", str(from, "class_order").isEmpty() ? String.format("%02d", index + 1) : str(from, "class_order"));
        n.addProperty("class_index_url", str(from, "class_index_url"));
        n.addProperty("class_url", str(from, "class_url"));
        n.add("cl", new JsonArray());
        return n;
    }

    /** The region tree (country → province → city → area) cut to the given depth below the countries. */
    static List<JsonObject> regions(Store st, int depth) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject country : rows(st.table("regions"))) out.add(regionNode(country, depth));
        return out;
    }

    private static JsonObject regionNode(JsonObject from, int depth) {
        JsonObject n = new JsonObject();
        n.addProperty("code_id", str(from, "code_id"));
        n.addProperty("code_name", str(from, "code_name"));
        JsonArray cl = new JsonArray();
        if (depth > 0) {
            for (JsonObject c : children(from, "cl")) cl.add(regionNode(c, depth - 1));
        }
        n.add("cl", cl);
        return n;
    }

    /** Schools of the most specific area given, as stage → school → grade (c_id, c_name, cl). */
    static List<JsonObject> schools(Store st, String provinceId, String cityId, String areaId) {
        String field = !areaId.isEmpty() ? "area_id" : !cityId.isEmpty() ? "city_id" : !provinceId.isEmpty() ? "province_id" : "";
        String value = !areaId.isEmpty() ? areaId : !cityId.isEmpty() ? cityId : provinceId;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject stage : stageTree(st)) {
            JsonArray schools = new JsonArray();
            for (JsonObject school : st.rows("schools")) {
                if (!field.isEmpty() && !str(school, field).equals(value)) continue;
                boolean offers = false;
                for (JsonElement e : school.getAsJsonArray("class_id_one")) offers |= e.getAsString().equals(str(stage, "class_id"));
                if (!offers) continue;
                JsonArray grades = new JsonArray();
                for (JsonElement g : stage.getAsJsonArray("cl")) {
                    grades.add(schoolNode(str(g.getAsJsonObject(), "class_id"), str(g.getAsJsonObject(), "class_name"), new JsonArray()));
                }
                schools.add(schoolNode(str(school, "school_id"), str(school, "school_name"), grades));
            }
            if (schools.size() > 0) out.add(schoolNode(str(stage, "class_id"), str(stage, "class_name"), schools));
        }
        return out;
    }

    private static JsonObject schoolNode(String id, String name, JsonArray cl) {
        JsonObject n = new JsonObject();
        n.addProperty("c_id", id);
        n.addProperty("c_name", name);
        n.add("cl", cl);
        return n;
    }

    /** The best rated teachers (up to 4), as teacher cards. */
    static List<JsonObject> recommendedTeachers(Store st) {
        List<JsonObject> teachers = new ArrayList<>();
        for (JsonObject u : st.rows("users")) {
            if (str(u, "jy_type").equals("2")) teachers.add(u);
        }
        teachers.sort((a, b) -> Double.compare(decimal(str(b, "assess")), decimal(str(a, "assess"))));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : teachers.subList(0, Math.min(4, teachers.size()))) out.add(Store.teacherRow(t));
        return out;
    }

    private static double decimal(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<JsonObject> children(JsonObject node, String field) {
        return node.has(field) && node.get(field).isJsonArray() ? rows(node.getAsJsonArray(field)) : new ArrayList<>();
    }

    private static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
