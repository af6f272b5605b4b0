/*
 * Part of the stand-in backend (stubs/server): the Mine module — /teach_user 00205 (changes to the caller's
 * profile by update_type, student's and teacher's), 00210 (the gold log, paged by gold_id), 00211 (the pay
 * password, set with an SMS code), 01296 (the days signed in of a year) and 01295 (signing in today: gold once
 * a day). Seed: stubs/server/seed/student_mine.json (gold_log, sign_in, the sign-in reward setting).
 */
package stub.server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Store.str;

public final class MineApi implements StubServer.Module {
    static final int PAGE = 10;

    @Override
    public void register(StubServer s) {
        s.on("/teach_user", "00205", this::update);
        s.on("/teach_user", "00210", this::goldLog);
        s.on("/teach_user", "00211", this::setPayPassword);
        s.on("/teach_user", "01295", this::signIn);
        s.on("/teach_user", "01296", this::signDays);
    }

    private static Map<String, Object> refuse(String msg) {
        return StubServer.reply("0007", msg);
    }

    /** 00205: one change to the caller's profile, chosen by update_type. */
    Object update(StubServer.Req req) {
        Store st = req.store();
        JsonObject u = req.user();
        switch (req.param("update_type")) {
            case "1": {
                String name = req.param("user_name").trim();
                if (name.isEmpty()) return refuse("请输入昵称");
                u.addProperty("user_name", name);
                break;
            }
            case "2": {
                String sex = req.param("user_sex");
                if (!sex.equals("1") && !sex.equals("2")) return refuse("性别不正确");
                u.addProperty("user_sex", sex);
                break;
            }
            case "3":
                // The teacher's classes: levels not sent are cleared.
                if (req.param("class_id_one_t").isEmpty()) return refuse("请选择授课类型");
                for (String level : new String[]{"one", "two", "three"}) {
                    u.addProperty("class_id_" + level + "_t", req.param("class_id_" + level + "_t"));
                    u.addProperty("class_id_" + level + "_name_t", req.param("class_id_" + level + "_name_t"));
                }
                break;
            case "4": {
                // A grade of the student's own stage.
                JsonObject grade = grade(st, str(u, "class_id_one"), req.param("class_id_two"));
                if (grade == null) return refuse("年级不正确");
                u.addProperty("class_id_two", str(grade, "class_id"));
                u.addProperty("class_id_two_name", str(grade, "class_name"));
                break;
            }
            case "6": {
                if (req.param("city_id").isEmpty()) return refuse("请选择学校所在城市");
                if (req.param("school_id").isEmpty()) return refuse("请选择学校");
                JsonObject school = st.row("schools", "school_id", req.param("school_id"));
                if (school == null) return refuse("学校不存在");
                String where = !req.param("area_id").isEmpty() ? "area_id" : "city_id";
                if (!str(school, where).equals(req.param(where))) return refuse("学校不在所选地区");
                if (grade(st, req.param("class_id_one"), req.param("class_id_two")) == null) return refuse("年级不正确");
                for (String k : new String[]{"country", "province", "city", "area", "school"}) {
                    u.addProperty(k + "_id", req.param(k + "_id"));
                    u.addProperty(k + "_name", req.param(k + "_name"));
                }
                for (String k : new String[]{"class_id_one", "class_id_two"}) {
                    u.addProperty(k, req.param(k));
                    u.addProperty(k + "_name", req.param(k + "_name"));
                }
                break;
            }
            case "7": {
                String day = req.param("user_birthday");
                Date d = day(day);
                if (d == null || d.after(new Date())) return refuse("生日不正确");
                u.addProperty("user_birthday", day);
                break;
            }
            case "9": {
                JsonObject band = st.dictItem("jy_teacher_money", req.param("teacher_money_code"));
                if (band == null) return refuse("请选择授课费用");
                u.addProperty("teacher_money_code", str(band, "id"));
                u.addProperty("teacher_money_text", str(band, "name"));
                break;
            }
            case "10": {
                JsonObject sms = st.sms(req.param("sms_id"), req.param("sms_code"));
                if (sms == null || !str(sms, "phone").equals(str(u, "user_phone")) || !str(sms, "mod_id").equals("0005")) {
                    return StubServer.reply("0004", "验证码错误");
                }
                if (req.param("pay_name").trim().isEmpty() || req.param("pay_num").trim().isEmpty()) return refuse("请填写姓名和账号");
                sms.addProperty("used", "1");
                u.addProperty("pay_name", req.param("pay_name").trim());
                u.addProperty("pay_num", req.param("pay_num").trim());
                break;
            }
            default:
                return StubServer.reply("0001", "未知的修改类型");
        }
        return StubServer.ok("修改成功");
    }

    /** A grade (class_tree level 2) under the stage, or null. */
    static JsonObject grade(Store st, String stageId, String gradeId) {
        for (JsonObject stage : st.rows("class_tree")) {
            if (!str(stage, "class_id").equals(stageId) || !stage.has("cl")) continue;
            for (com.google.gson.JsonElement g : stage.getAsJsonArray("cl")) {
                if (str(g.getAsJsonObject(), "class_id").equals(gradeId)) return g.getAsJsonObject();
            }
        }
        return null;
    }

    static Date day(String s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            return s.matches("\\d{4}-\\d{2}-\\d{2}") ? f.parse(s) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    /** 00210: the caller's gold log, newest first, PAGE rows after the cursor gold_id ("" = from the newest). */
    Object goldLog(StubServer.Req req) {
        String uid = str(req.session(), "user_id");
        long before = req.param("gold_id").isEmpty() ? Long.MAX_VALUE : (long) OrderApi.num(req.param("gold_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : req.store().rows("gold_log")) {
            if (str(g, "user_id").equals(uid) && (long) OrderApi.num(str(g, "gold_id")) < before) rows.add(g);
        }
        rows.sort((a, b) -> Long.compare((long) OrderApi.num(str(b, "gold_id")), (long) OrderApi.num(str(a, "gold_id"))));
        List<Object> data = new ArrayList<>();
        for (JsonObject g : rows.subList(0, Math.min(PAGE, rows.size()))) {
            Map<String, String> d = new LinkedHashMap<>();
            for (String k : new String[]{"gold_id", "gold_num", "gold_text", "create_time"}) d.put(k, str(g, k));
            data.add(d);
        }
        return StubServer.okData("成功", data);
    }

    /** 00211: the pay password (6 digits), with an SMS code (mod 0005) sent to the caller's phone; the code is used up. */
    Object setPayPassword(StubServer.Req req) {
        JsonObject u = req.user();
        JsonObject sms = req.store().sms(req.param("sms_id"), req.param("sms_code"));
        if (sms == null || !str(sms, "phone").equals(str(u, "user_phone")) || !str(sms, "mod_id").equals("0005")) {
            return StubServer.reply("0004", "验证码错误");
        }
        if (!req.param("pwd").matches("\\d{6}")) return refuse("支付密码须为6位数字");
        sms.addProperty("used", "1");
        u.addProperty("user_pwd_pay", req.param("pwd"));
        return StubServer.ok("设置成功");
    }

    /** 01295: signs the caller in for today and adds the reward gold, once a day. */
    Object signIn(StubServer.Req req) {
        Store st = req.store();
        String uid = str(req.session(), "user_id");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonObject s : st.rows("sign_in")) {
            if (str(s, "user_id").equals(uid) && str(s, "create_time").startsWith(today)) return StubServer.reply("0001", "今日已签到");
        }
        JsonObject s = new JsonObject();
        s.addProperty("user_id", uid);
        s.addProperty("jy_type", str(req.session(), "jy_type"));
        s.addProperty("create_time", OrderApi.now());
        st.table("sign_in").add(s);
        double reward = st.setting("sign_gold").isEmpty() ? 5 : OrderApi.num(st.setting("sign_gold"));
        OrderApi.goldLog(st, req.user(), reward, "签到奖励");
        Map<String, String> d = new LinkedHashMap<>();
        d.put("gold_count", OrderApi.money(reward));
        List<Object> data = new ArrayList<>();
        data.add(d);
        return StubServer.okData("签到成功", data);
    }

    /** 01296: the caller's sign-ins in the year create_time ("yyyy"), oldest first. */
    Object signDays(StubServer.Req req) {
        String uid = str(req.session(), "user_id");
        String year = req.param("create_time");
        List<Object> data = new ArrayList<>();
        for (JsonObject s : req.store().rows("sign_in")) {
            if (!str(s, "user_id").equals(uid) || !str(s, "create_time").startsWith(year + "-")) continue;
            Map<String, String> d = new LinkedHashMap<>();
            d.put("create_time", str(s, "create_time"));
            data.add(d);
        }
        return StubServer.okData("成功", data);
    }
}
