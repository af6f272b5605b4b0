/*
 * Part of the stand-in backend (stubs/server): the orders module — orders ("orders": student requests cf_type "1",
 * teacher courses cf_type "2"), applications and enrolments ("cf_rt"), evaluations, payments and the gold log;
 * the /teach_cf calls that post, list, show and move orders through their life cycle (server-api.md section 1:
 * 1 待接单, 2 进行中, 3 待付款, 4 待评价, 5 完成), and the /pay calls (methods, payments, cancelling gold).
 * Every reply is computed from the stored rows and the asking user's role.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Store.str;

public final class OrderApi implements StubServer.Module {
    static final int PAGE = 10;
    static final String[] STATE_NAMES = {"", "待接单", "进行中", "待付款", "待评价", "完成", "撤销", "删除"};
    static final String[] ROW_KEYS = {"cf_id", "cf_type", "cf_instruction_type", "cf_title", "cf_text", "cf_money", "cf_teacher_money",
            "cf_hour_text", "class_num_text", "class_num", "class_num_end", "cf_begin_time", "cf_end_time", "cf_state", "cf_state_name", "action",
            "action_name", "show_name", "show_url", "class_id_one", "class_id_one_name", "class_id_two", "class_id_two_name", "class_id_three",
            "class_id_three_name", "city_id", "city_name", "create_user_id", "create_time", "channel_id", "gold_num", "user_id_student",
            "student_name", "student_photo_url", "user_id_teacher", "teacher_name", "teacher_photo_url", "cf_rt_id"};

    @Override
    public void register(StubServer s) {
        s.on("/teach_cf", "01001", this::create);
        s.on("/teach_cf/add_cf", "", this::create);
        s.on("/teach_cf", "01002", this::list);
        s.on("/teach_cf", "01003", this::detail);
        s.on("/teach_cf", "01004", this::apply);
        s.on("/teach_cf", "01006", this::candidates);
        s.on("/teach_cf", "01007", this::candidates);
        s.on("/teach_cf", "01008", this::choose);
        s.on("/teach_cf", "01009", this::rate);
        s.on("/teach_cf", "01010", this::complete);
        s.on("/pay", "00101", this::payMethods);
        s.on("/pay", "00102", this::pay);
        s.on("/pay", "01023", this::cancelGold);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format("%.2f", d);
    }

    /** Gold balances with one decimal, as the payment screens compare with "0.0". */
    static String gold(double d) {
        return String.format("%.1f", d);
    }

    static String role(StubServer.Req req) {
        return str(req.session(), "jy_type");
    }

    static String uid(StubServer.Req req) {
        return str(req.session(), "user_id");
    }

    static List<Object> one(Object o) {
        List<Object> l = new ArrayList<>();
        l.add(o);
        return l;
    }

    // ---- 01001 / add_cf: a new order ----

    /** The class tree node with this id among the children, or, failing that, with this name. */
    static JsonObject node(JsonArray level, String id, String name) {
        if (level == null) return null;
        for (JsonElement e : level) if (str(e.getAsJsonObject(), "class_id").equals(id)) return e.getAsJsonObject();
        for (JsonElement e : level) if (!name.isEmpty() && str(e.getAsJsonObject(), "class_name").equals(name)) return e.getAsJsonObject();
        return null;
    }

    Object create(StubServer.Req req) {
        Store st = req.store();
        JsonObject user = req.user();
        String role = role(req);
        if (req.param("cf_title").trim().isEmpty()) return StubServer.reply("0001", "请输入标题");
        JsonObject moneyItem = st.dictItem("jy_cf_money", req.param("cf_money"));
        JsonObject hourItem = st.dictItem("jy_cf_hour", req.param("cf_hour"));
        if (moneyItem == null) return StubServer.reply("0001", "请选择授课费用");
        if (hourItem == null) return StubServer.reply("0001", "请选择授课时长");
        // A photo question names no start time: it wants a teacher now.
        String begin = req.param("cf_begin_time").isEmpty() ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) : req.param("cf_begin_time");
        Date beginDate;
        try {
            beginDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(begin);
        } catch (Exception e) {
            return StubServer.reply("0001", "请选择开始授课时间");
        }
        if (beginDate.getTime() < System.currentTimeMillis() - 10 * 60 * 1000L) return StubServer.reply("0032", "开始授课时间已过,请重新选择");
        if (role.equals("2") && !str(user, "aut_code_state").equals("3")) return StubServer.reply("0032", "您还未通过实名认证,暂不能发布课程");
        JsonObject o = new JsonObject();
        String id = st.nextId("orders", "cf_id");
        o.addProperty("cf_id", id);
        o.addProperty("cf_type", req.param("cf_type").equals("2") ? "2" : "1");
        o.addProperty("cf_instruction_type", req.param("cf_instruction_type"));
        o.addProperty("cf_title", req.param("cf_title"));
        o.addProperty("cf_text", req.param("cf_text"));
        o.addProperty("cf_money_id", str(moneyItem, "id"));
        o.addProperty("cf_money", money(num(str(moneyItem, "val1"))));
        o.addProperty("cf_teacher_money", money(num(str(moneyItem, "val1")) * 0.9));
        o.addProperty("cf_hour_id", str(hourItem, "id"));
        o.addProperty("hours", str(hourItem, "val1"));
        o.addProperty("cf_hour_text", str(hourItem, "name"));
        o.addProperty("cf_begin_time", begin + ":00");
        o.addProperty("cf_end_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(beginDate.getTime() + (long) (num(str(hourItem, "val1")) * 3600000))));
        String max = req.param("class_num_end").trim();
        o.addProperty("class_num_end", max.matches("\\d+") && !max.equals("0") ? max : "1");
        // Class ids: resolved in the class tree (stage → grade → subject) by id, else by name; kept as sent when not found.
        JsonArray tree = st.db.has("class_tree") ? st.db.getAsJsonArray("class_tree") : new JsonArray();
        JsonObject one = node(tree, req.param("class_id_one"), req.param("class_id_one_name"));
        JsonObject two = one == null ? null : node(one.getAsJsonArray("cl"), req.param("class_id_two"), req.param("class_id_two_name"));
        JsonObject three = two == null ? null : node(two.getAsJsonArray("cl"), req.param("class_id_three"), req.param("class_id_three_name"));
        String[] lv = {"one", "two", "three"};
        JsonObject[] nodes = {one, two, three};
        for (int i = 0; i < 3; i++) {
            o.addProperty("class_id_" + lv[i], nodes[i] != null ? str(nodes[i], "class_id") : req.param("class_id_" + lv[i]));
            o.addProperty("class_id_" + lv[i] + "_name", nodes[i] != null ? str(nodes[i], "class_name") : req.param("class_id_" + lv[i] + "_name"));
        }
        // A city id is a number; a name sent in its place is matched with the region of that name.
        String cityId = req.param("city_id"), cityName = req.param("city_name");
        if (!cityId.isEmpty() && !cityId.matches("\\d+")) {
            String t = cityId;
            cityId = cityName;
            cityName = t;
        }
        o.addProperty("city_id", cityId);
        o.addProperty("city_name", cityName);
        for (String k : new String[]{"sex", "smart_sort", "worker_year", "accid_teacher"}) o.addProperty(k, req.param(k));
        o.addProperty("cf_state", "1");
        o.addProperty("create_user_id", uid(req));
        o.addProperty("create_role", role);
        o.addProperty("create_time", now());
        o.addProperty("channel_id", o.get("cf_instruction_type").getAsString().equals("2") ? "ch" + id : "");
        o.addProperty("gold_num", "0");
        o.addProperty("gold_user_id", "");
        o.addProperty("user_id_teacher", o.get("cf_type").getAsString().equals("2") ? uid(req) : "");
        JsonArray imgs = new JsonArray();
        byte[] file = req.files.get("file0");
        if (file != null && file.length > 0) imgs.add(st.putImage(file));
        o.add("imgs", imgs);
        st.table("orders").add(o);
        JsonObject row = row(st, o, uid(req), role);
        Map<String, Object> x = new LinkedHashMap<>();
        x.put("cf_id", id);
        x.put("msg_code", "0000");
        x.put("msg", "发单成功");
        x.put("imgs", imgList(o));
        x.put("student", one(person(st.row("users", "user_id", uid(req)))));
        x.put("data", one(row));
        List<Object> teachers = new ArrayList<>();
        for (JsonObject t : matchingTeachers(st, o)) teachers.add(Store.teacherRow(t));
        x.put("list", teachers);
        x.put("teacher", new ArrayList<>());
        x.put("total", "0");
        x.put("teacher_count", String.valueOf(teachers.size()));
        return StubServer.okData("发单成功", one(x));
    }

    // ---- rows as a viewer sees them ----

    static List<Object> imgList(JsonObject o) {
        List<Object> l = new ArrayList<>();
        if (o.has("imgs")) for (JsonElement e : o.getAsJsonArray("imgs")) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("img_url", e.getAsString());
            l.add(m);
        }
        return l;
    }

    /** The people keys the detail screens read (teacher[] and student[] of 01003). */
    static Map<String, String> person(JsonObject u) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : new String[]{"user_id", "user_name", "user_img_url", "school_name", "teacher_year", "teacher_birthday_year",
                "user_assess", "accid", "user_phone", "user_birthday", "user_sex"}) m.put(k, str(u, k));
        m.put("teacher_time", str(u, "teacher_year"));
        return m;
    }

    static List<JsonObject> rts(Store st, String cfId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : st.rows("cf_rt")) if (str(r, "cf_id").equals(cfId)) l.add(r);
        return l;
    }

    static JsonObject rtOf(Store st, String cfId, String userId) {
        for (JsonObject r : rts(st, cfId)) if (str(r, "user_id").equals(userId)) return r;
        return null;
    }

    static boolean rated(Store st, String cfId, String userId) {
        for (JsonObject r : st.rows("evaluations")) if (str(r, "cf_id").equals(cfId) && str(r, "user_id").equals(userId)) return true;
        return false;
    }

    static int paidCount(Store st, String cfId) {
        int n = 0;
        for (JsonObject r : rts(st, cfId)) if (str(r, "paid").equals("1")) n++;
        return n;
    }

    /** The action (button) of an order for one viewer, as server-api.md section 1 assigns it: {action, label}. */
    static String[] action(Store st, JsonObject o, String userId, String role) {
        String state = str(o, "cf_state");
        String id = str(o, "cf_id");
        boolean mine = str(o, "create_user_id").equals(userId) && str(o, "create_role").equals(role);
        if (str(o, "cf_type").equals("1")) {
            if (mine) {
                if (state.equals("1")) return str(o, "cf_instruction_type").equals("4") ? new String[]{"5", "选择老师"} : new String[]{"1", "等待接单"};
                if (state.equals("3")) return new String[]{"4", "去支付"};
                if (state.equals("2")) return new String[]{"8", "完成授课"};
                if (state.equals("4") && !rated(st, id, userId)) return new String[]{"6", "去评价"};
                return new String[]{"1", STATE_NAMES[Integer.parseInt(state)]};
            }
            if (role.equals("2")) {
                boolean chosen = str(o, "user_id_teacher").equals(userId);
                if (state.equals("1")) {
                    if (rtOf(st, id, userId) != null) return new String[]{"1", "已竞选"};
                    return !str(o, "accid_teacher").isEmpty() && str(o, "accid_teacher").equals(str(st.row("users", "user_id", userId), "accid"))
                            ? new String[]{"10", "接受订单"} : new String[]{"2", "竞选"};
                }
                if (chosen && state.equals("2")) return new String[]{"8", "完成授课"};
                if (chosen && (state.equals("4") || state.equals("5")) && !rated(st, id, userId)) return new String[]{"7", "去评价"};
            }
            return new String[]{"1", STATE_NAMES[Integer.parseInt(state)]};
        }
        if (mine) {
            if (state.equals("1")) return new String[]{"2", "查看报名"};
            if (state.equals("2")) return new String[]{"8", "完成授课"};
            if ((state.equals("4") || state.equals("5")) && !rated(st, id, userId)) return new String[]{"7", "去评价"};
            return new String[]{"1", STATE_NAMES[Integer.parseInt(state)]};
        }
        if (role.equals("1")) {
            JsonObject rt = rtOf(st, id, userId);
            if (rt == null) {
                if (!state.equals("1")) return new String[]{"1", STATE_NAMES[Integer.parseInt(state)]};
                return rts(st, id).size() < (int) num(str(o, "class_num_end")) ? new String[]{"3", "我要报名"} : new String[]{"1", "已满员"};
            }
            if (!str(rt, "paid").equals("1")) return new String[]{"4", "去支付"};
            if (state.equals("2")) return new String[]{"8", "完成授课"};
            if (state.equals("4") && !rated(st, id, userId)) return new String[]{"6", "去评价"};
            return new String[]{"1", state.equals("1") ? "已报名" : STATE_NAMES[Integer.parseInt(state)]};
        }
        return new String[]{"1", STATE_NAMES[Integer.parseInt(state)]};
    }

    /** An order as OrderRow for one viewer (every key present). */
    static JsonObject row(Store st, JsonObject o, String userId, String role) {
        JsonObject r = new JsonObject();
        for (String k : ROW_KEYS) r.addProperty(k, str(o, k));
        String state = str(o, "cf_state");
        r.addProperty("cf_state_name", STATE_NAMES[Integer.parseInt(state)]);
        String[] a = action(st, o, userId, role);
        r.addProperty("action", a[0]);
        r.addProperty("action_name", a[1]);
        JsonObject creator = st.row("users", "user_id", str(o, "create_user_id"));
        r.addProperty("show_name", str(creator, "user_name"));
        r.addProperty("show_url", o.getAsJsonArray("imgs").size() > 0 ? o.getAsJsonArray("imgs").get(0).getAsString() : str(creator, "user_img_url"));
        int taken = str(o, "cf_type").equals("2") ? rts(st, str(o, "cf_id")).size() : (str(o, "user_id_teacher").isEmpty() ? 0 : 1);
        r.addProperty("class_num", String.valueOf(taken));
        r.addProperty("class_num_text", taken + "/" + str(o, "class_num_end") + "人");
        JsonObject student = null, teacher = null;
        if (str(o, "cf_type").equals("1")) {
            student = creator;
            if (!str(o, "user_id_teacher").isEmpty()) teacher = st.row("users", "user_id", str(o, "user_id_teacher"));
        } else {
            teacher = creator;
            JsonObject rt = rtOf(st, str(o, "cf_id"), userId);
            if (role.equals("1") && rt != null) student = st.row("users", "user_id", userId);
            else if (!rts(st, str(o, "cf_id")).isEmpty()) student = st.row("users", "user_id", str(rts(st, str(o, "cf_id")).get(0), "user_id"));
        }
        r.addProperty("user_id_student", str(student, "user_id"));
        r.addProperty("student_name", str(student, "user_name"));
        r.addProperty("student_photo_url", o.getAsJsonArray("imgs").size() > 0 ? o.getAsJsonArray("imgs").get(0).getAsString() : str(student, "user_img_url"));
        r.addProperty("user_id_teacher", str(teacher, "user_id"));
        r.addProperty("teacher_name", str(teacher, "user_name"));
        r.addProperty("teacher_photo_url", str(teacher, "user_img_url"));
        JsonObject rt = rtOf(st, str(o, "cf_id"), userId);
        r.addProperty("cf_rt_id", str(rt, "cf_rt_id"));
        r.addProperty("gold_num", str(o, "gold_num").isEmpty() ? "0" : str(o, "gold_num"));
        return r;
    }

    // ---- 01002: lists ----

    /** Whether an order belongs in a list: sel_type "1"/"3" my orders as student/teacher, "2"/"4" open ones for me to join. */
    static boolean inList(Store st, JsonObject o, String sel, String userId, String role) {
        boolean mine = str(o, "create_user_id").equals(userId) && str(o, "create_role").equals(role);
        boolean joined = rtOf(st, str(o, "cf_id"), userId) != null && str(o, "cf_type").equals(role.equals("1") ? "2" : "1");
        boolean chosen = role.equals("2") && str(o, "user_id_teacher").equals(userId);
        if (sel.isEmpty()) sel = role.equals("2") ? "4" : "2";
        switch (sel) {
            case "1":
            case "3":
                return mine || joined || chosen;
            case "2":
                return str(o, "cf_type").equals("2") && !mine;
            case "4":
                return str(o, "cf_type").equals("1") && !mine;
            default:
                return false;
        }
    }

    Object list(StubServer.Req req) {
        Store st = req.store();
        String userId = uid(req), role = role(req);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : st.rows("orders")) {
            if (!inList(st, o, req.param("sel_type"), userId, role)) continue;
            if (!req.param("cf_state").isEmpty() && !str(o, "cf_state").equals(req.param("cf_state"))) continue;
            String city = req.param("city_id");
            if (!city.isEmpty() && !str(o, "city_id").isEmpty() && !str(o, "city_id").equals(city) && !str(o, "city_name").equals(city)) continue;
            boolean fits = true;
            for (String lv : new String[]{"one", "two", "three"}) {
                String want = req.param("class_id_" + lv);
                if (!want.isEmpty() && !str(o, "class_id_" + lv).equals(want)) fits = false;
            }
            if (fits) found.add(o);
        }
        found.sort(Comparator.comparingDouble((JsonObject o) -> -num(str(o, "cf_id"))));
        String after = req.param("cf_id");
        List<Object> page = new ArrayList<>();
        boolean take = after.isEmpty();
        for (JsonObject o : found) {
            if (take && page.size() < PAGE) page.add(row(st, o, userId, role));
            if (str(o, "cf_id").equals(after)) take = true;
        }
        return StubServer.okData("成功", page);
    }

    // ---- 01003: detail ----

    Object detail(StubServer.Req req) {
        Store st = req.store();
        JsonObject o = st.row("orders", "cf_id", req.param("cf_id"));
        if (o == null) {
            Map<String, Object> r = StubServer.reply("0010", "订单不存在");
            JsonObject empty = new JsonObject();
            for (String k : ROW_KEYS) empty.addProperty(k, "");
            empty.addProperty("gold_num", "0");
            empty.addProperty("cf_money", "0");
            r.put("data", one(empty));
            r.put("teacher", new ArrayList<>());
            r.put("student", new ArrayList<>());
            r.put("imgs", new ArrayList<>());
            return r;
        }
        JsonObject row = row(st, o, uid(req), role(req));
        Map<String, Object> r = StubServer.okData("成功", one(row));
        List<Object> teacher = new ArrayList<>(), student = new ArrayList<>();
        if (!str(row, "user_id_teacher").isEmpty()) teacher.add(person(st.row("users", "user_id", str(row, "user_id_teacher"))));
        if (!str(row, "user_id_student").isEmpty()) student.add(person(st.row("users", "user_id", str(row, "user_id_student"))));
        r.put("teacher", teacher);
        r.put("student", student);
        r.put("imgs", imgList(o));
        return r;
    }

    // ---- 01004: apply / enrol ----

    Object apply(StubServer.Req req) {
        Store st = req.store();
        JsonObject o = st.row("orders", "cf_id", req.param("cf_id"));
        if (o == null) return StubServer.reply("0010", "订单不存在");
        String userId = uid(req), role = role(req);
        if (str(o, "create_user_id").equals(userId) && str(o, "create_role").equals(role)) return StubServer.reply("0001", "不能报名自己的订单");
        if (!str(o, "cf_state").equals("1")) return StubServer.reply("0001", "该订单已不可报名");
        boolean request = str(o, "cf_type").equals("1");
        if (request != role.equals("2")) return StubServer.reply("0001", request ? "只有老师可以竞选该订单" : "只有学生可以报名该课程");
        if (rtOf(st, str(o, "cf_id"), userId) != null) return StubServer.reply("0001", request ? "您已竞选该订单" : "您已报名该课程");
        if (!request && rts(st, str(o, "cf_id")).size() >= (int) num(str(o, "class_num_end"))) return StubServer.reply("0001", "报名人数已满");
        enrol(st, str(o, "cf_id"), userId, !request && num(str(o, "cf_money")) == 0 ? "1" : "0");
        return StubServer.ok(request ? "竞选成功" : "报名成功");
    }

    static void enrol(Store st, String cfId, String userId, String paid) {
        JsonObject rt = new JsonObject();
        rt.addProperty("cf_rt_id", st.nextId("cf_rt", "cf_rt_id"));
        rt.addProperty("cf_id", cfId);
        rt.addProperty("user_id", userId);
        rt.addProperty("state", "1");
        rt.addProperty("paid", paid);
        rt.addProperty("create_time", now());
        st.table("cf_rt").add(rt);
    }

    // ---- 01006 / 01007: applicants and enrolled students ----

    Object candidates(StubServer.Req req) {
        Store st = req.store();
        String cfId = req.param("cf_id").isEmpty() ? req.param("cf_rs_id") : req.param("cf_id");
        JsonObject o = st.row("orders", "cf_id", cfId);
        if (o == null) return StubServer.okData("订单不存在", new ArrayList<>());
        List<Object> data = new ArrayList<>();
        for (JsonObject rt : rts(st, cfId)) {
            if (str(rt, "state").equals("3")) continue;
            JsonObject u = st.row("users", "user_id", str(rt, "user_id"));
            JsonObject c = Store.teacherRow(u);
            c.addProperty("cf_rt_id", str(rt, "cf_rt_id"));
            c.addProperty("user_phone", str(u, "user_phone"));
            c.addProperty("user_sex", str(u, "user_sex"));
            c.addProperty("accid", str(u, "accid"));
            c.addProperty("create_time", str(rt, "create_time"));
            c.addProperty("state", str(rt, "state"));
            c.addProperty("state_name", str(rt, "state").equals("2") ? "已选中" : str(rt, "paid").equals("1") ? "已支付" : "已报名");
            data.add(c);
        }
        return StubServer.okData("成功", data);
    }

    // ---- 01008: the student picks a teacher ----

    Object choose(StubServer.Req req) {
        Store st = req.store();
        JsonObject rt = st.row("cf_rt", "cf_rt_id", req.param("cf_rt_id"));
        if (rt == null) return StubServer.reply("0010", "报名记录不存在");
        JsonObject o = st.row("orders", "cf_id", str(rt, "cf_id"));
        if (!str(o, "create_user_id").equals(uid(req)) || !str(o, "cf_type").equals("1")) return StubServer.reply("0001", "只能为自己的订单选择老师");
        if (!str(o, "cf_state").equals("1")) return StubServer.reply("0001", "该订单已选择老师");
        for (JsonObject r : rts(st, str(o, "cf_id"))) r.addProperty("state", r == rt ? "2" : "3");
        o.addProperty("user_id_teacher", str(rt, "user_id"));
        o.addProperty("cf_state", num(str(o, "cf_money")) == 0 ? "2" : "3");
        return StubServer.ok("选择成功");
    }

    // ---- 01009: evaluation ----

    Object rate(StubServer.Req req) {
        Store st = req.store();
        JsonObject o = st.row("orders", "cf_id", req.param("cf_id"));
        if (o == null) return StubServer.reply("0010", "订单不存在");
        String userId = uid(req);
        if (!str(o, "cf_state").equals("4") && !str(o, "cf_state").equals("5")) return StubServer.reply("0001", "课程完成后才能评价");
        if (rated(st, str(o, "cf_id"), userId)) return StubServer.reply("0001", "您已评价过该订单");
        int score = (int) Math.max(0, Math.min(5, num(req.param("cf_score"))));
        JsonObject e = new JsonObject();
        e.addProperty("ass_id", st.nextId("evaluations", "ass_id"));
        e.addProperty("cf_id", str(o, "cf_id"));
        e.addProperty("user_id", userId);
        e.addProperty("cf_check", req.param("cf_check"));
        e.addProperty("cf_score", String.valueOf(score));
        e.addProperty("cf_text", req.param("cf_text"));
        e.addProperty("create_time", now());
        st.table("evaluations").add(e);
        if (role(req).equals("1")) {
            JsonObject teacher = st.row("users", "user_id", str(o, "cf_type").equals("1") ? str(o, "user_id_teacher") : str(o, "create_user_id"));
            if (teacher != null) {
                int n = 0;
                double sum = 0;
                for (JsonObject ev : st.rows("evaluations")) {
                    JsonObject eo = st.row("orders", "cf_id", str(ev, "cf_id"));
                    String tid = str(eo, "cf_type").equals("1") ? str(eo, "user_id_teacher") : str(eo, "create_user_id");
                    if (str(ev, "cf_check").equals("1") && tid.equals(str(teacher, "user_id"))) {
                        n++;
                        sum += num(str(ev, "cf_score"));
                    }
                }
                String avg = String.format("%.2f", sum / n);
                teacher.addProperty("assess", avg);
                teacher.addProperty("user_assess", avg);
            }
            if (str(o, "cf_state").equals("4")) o.addProperty("cf_state", "5");
        }
        return StubServer.ok("评价成功");
    }

    // ---- 01010: the lessons are done ----

    Object complete(StubServer.Req req) {
        Store st = req.store();
        JsonObject o = st.row("orders", "cf_id", req.param("cf_id"));
        if (o == null) return StubServer.reply("0010", "订单不存在");
        String userId = uid(req);
        boolean party = str(o, "create_user_id").equals(userId) || str(o, "user_id_teacher").equals(userId) || rtOf(st, str(o, "cf_id"), userId) != null;
        if (!party) return StubServer.reply("0001", "您不是该订单的参与者");
        if (!str(o, "cf_state").equals("2")) return StubServer.reply("0001", "该订单不在进行中");
        o.addProperty("cf_state", "4");
        JsonObject teacher = st.row("users", "user_id", str(o, "cf_type").equals("1") ? str(o, "user_id_teacher") : str(o, "create_user_id"));
        if (teacher != null) {
            int students = str(o, "cf_type").equals("1") ? 1 : paidCount(st, str(o, "cf_id"));
            teacher.addProperty("money", String.format("%.2f", num(str(teacher, "money")) + num(str(o, "cf_teacher_money")) * students));
            teacher.addProperty("cf_num", String.valueOf((int) num(str(teacher, "cf_num")) + 1));
            teacher.addProperty("hours", money(num(str(teacher, "hours")) + num(str(o, "hours"))));
        }
        return StubServer.ok("课程已完成");
    }

    // ---- 01015 (sel_type "1" / "2"): teachers for an order ----

    /** Teachers whose stage and subject are among the order's classes (ids or names, in whatever order they were sent) and its filters. */
    static List<JsonObject> matchingTeachers(Store st, JsonObject o) {
        List<String> classes = new ArrayList<>();
        for (String lv : new String[]{"one", "two", "three"}) {
            classes.add(str(o, "class_id_" + lv));
            classes.add(str(o, "class_id_" + lv + "_name"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.rows("users")) {
            if (!str(u, "jy_type").equals("2")) continue;
            if (!classes.contains(str(u, "class_id_three_t")) && !classes.contains(str(u, "class_id_three_name_t"))) continue;
            if (!classes.contains(str(u, "class_id_one_t")) && !classes.contains(str(u, "class_id_one_name_t"))) continue;
            out.add(u);
        }
        return out;
    }

    /** 01015 for the order screens: sel_type "1" teachers matching the order, "2" teachers who applied for it; paged by page_no. */
    static Object teachersForOrder(StubServer.Req req) {
        Store st = req.store();
        JsonObject o = st.row("orders", "cf_id", req.param("cf_id"));
        if (o == null) return StubServer.reply("0010", "订单不存在");
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, JsonObject> rtOf = new LinkedHashMap<>();
        if (req.param("sel_type").equals("2")) {
            for (JsonObject rt : rts(st, str(o, "cf_id"))) {
                if (str(rt, "state").equals("3")) continue;
                JsonObject u = st.row("users", "user_id", str(rt, "user_id"));
                found.add(u);
                rtOf.put(u, rt);
            }
        } else {
            JsonObject years = st.dictItem("jy_teacher_year", req.param("worker_year"));
            JsonObject fee = st.dictItem("jy_cf_money", req.param("cf_money"));
            String sex = req.param("sex");
            for (JsonObject u : matchingTeachers(st, o)) {
                if (!sex.isEmpty() && !str(u, "user_sex").equals(sex)) continue;
                double y = num(str(u, "teacher_year"));
                if (years != null && (y < num(str(years, "val1")) || y >= num(str(years, "text1")))) continue;
                // A fee: teachers whose own fee band (jy_teacher_money) starts at or below it.
                if (fee != null) {
                    JsonObject band = st.dictItem("jy_teacher_money", str(u, "teacher_money_code"));
                    if (band != null && num(str(band, "val1")) > num(str(fee, "val1"))) continue;
                }
                found.add(u);
            }
            Comparator<JsonObject> order = req.param("smart_sort").equals("2") ? Comparator.comparingDouble((JsonObject t) -> num(str(t, "assess")))
                    : Comparator.comparingDouble((JsonObject t) -> num(str(t, "cf_num")));
            found.sort(order.reversed());
        }
        int from = (int) Math.min(found.size(), num(req.param("page_no")) * PAGE);
        List<Object> page = new ArrayList<>();
        for (JsonObject u : found.subList(from, Math.min(found.size(), from + PAGE))) {
            JsonObject t = Store.teacherRow(u);
            if (rtOf.containsKey(u)) t.addProperty("cf_rt_id", str(rtOf.get(u), "cf_rt_id"));
            page.add(t);
        }
        Map<String, Object> r = StubServer.okData("成功", page);
        r.put("total", String.valueOf(found.size()));
        return r;
    }

    // ---- /pay ----

    Object payMethods(StubServer.Req req) {
        List<Object> data = new ArrayList<>();
        for (JsonObject m : req.store().rows("pay_methods")) {
            Map<String, String> d = new LinkedHashMap<>();
            for (String k : new String[]{"pay_id", "pay_name", "pay_img_url"}) d.put(k, str(m, k));
            data.add(d);
        }
        return StubServer.okData("成功", data);
    }

    /** Gold moves of a user (table gold_log): + or − amount with its reason. */
    static void goldLog(Store st, JsonObject user, double change, String reason) {
        user.addProperty("gold_num", gold(num(str(user, "gold_num")) + change));
        JsonObject g = new JsonObject();
        g.addProperty("gold_id", st.nextId("gold_log", "gold_id"));
        g.addProperty("user_id", str(user, "user_id"));
        g.addProperty("gold_num", (change >= 0 ? "+" : "") + gold(change));
        g.addProperty("gold_text", reason);
        g.addProperty("create_time", now());
        st.table("gold_log").add(g);
    }

    /**
     * A payment of an order (operate_type "1" the order or course, "2" a picture order with the teacher picked): gold
     * (gold_count, needs the pay password) is taken at once and applied to the order; the rest is paid by the gateway
     * the pay_type names (WeChat "11", Alipay "1"), whose paid report only the tests let in (notifyPaid); nothing
     * left → paid. A VIP lesson ("4", operate_id its video_id) or series ("3", its series_id) is paid by the gateway.
     */
    Object pay(StubServer.Req req) {
        Store st = req.store();
        JsonObject user = req.user();
        String type = req.param("operate_type").isEmpty() ? "1" : req.param("operate_type");
        if (type.equals("3") || type.equals("4")) {
            boolean lesson = type.equals("4");
            JsonObject v = st.row(lesson ? "vip_videos" : "vip_series", lesson ? "video_id" : "series_id", req.param("operate_id"));
            if (v == null) return StubServer.reply("0010", "课程不存在");
            double price = num(str(v, lesson ? "video_now_price" : "series_now_price"));
            if (price == 0) return StubServer.reply("0001", "该课程免费,无需购买");
            if (LiveApi.bought(st, str(user, "user_id"), type, req.param("operate_id"))) return StubServer.reply("0001", "您已购买该课程");
            return gateway(req, type, req.param("operate_id"), "", price, str(v, lesson ? "video_title" : "series_title"));
        }
        if (!type.equals("1") && !type.equals("2")) return StubServer.reply("0001", "暂不支持该支付项目");
        JsonObject o = st.row("orders", "cf_id", req.param("operate_id"));
        if (o == null) return StubServer.reply("0010", "订单不存在");
        JsonObject rt = rtOf(st, str(o, "cf_id"), str(user, "user_id"));
        boolean request = str(o, "cf_type").equals("1");
        // A live class (its replay) is paid without booking it first: once paid, the payment is the viewer's enrolment (paid()).
        boolean unbooked = str(o, "live").equals("1") && !str(o, "create_user_id").equals(str(user, "user_id"));
        if (request ? !str(o, "create_user_id").equals(str(user, "user_id")) : rt == null && !unbooked) return StubServer.reply("0001", "您无需支付该订单");
        if (request ? !(str(o, "cf_state").equals("3") || (type.equals("2") && str(o, "cf_state").equals("1"))) : str(rt, "paid").equals("1"))
            return StubServer.reply("0001", "该订单已支付");
        String teacherId = req.param("user_id_teacher");
        if (type.equals("2") && (teacherId.isEmpty() || rtOf(st, str(o, "cf_id"), teacherId) == null)) return StubServer.reply("0001", "请选择老师");
        // A pay screen sends its gold again with each method tapped: when this user's last payment of the order is unpaid and
        // asked the same gold, the gold he applied to the order covers that much of gold_count; only the difference is taken.
        double goldCount = num(req.param("gold_count"));
        JsonObject last = null;
        for (JsonObject q : st.rows("payments"))
            if (str(q, "operate_id").equals(str(o, "cf_id")) && str(q, "operate_type").matches("[12]") && str(q, "user_id").equals(str(user, "user_id"))) last = q;
        if (last != null && str(last, "state").equals("0") && num(str(last, "gold_count")) == goldCount && str(o, "gold_user_id").equals(str(user, "user_id")))
            goldCount -= Math.min(goldCount, num(str(o, "gold_num")));
        if (goldCount > 0) {
            if (str(user, "user_pwd_pay").isEmpty()) return StubServer.reply("0001", "请先设置支付密码");
            if (!str(user, "user_pwd_pay").equals(req.param("user_pwd_pay"))) return StubServer.reply("0001", "支付密码错误");
            double room = num(str(o, "cf_money")) - num(str(o, "gold_num"));
            goldCount = Math.min(goldCount, Math.max(0, room));
            if (goldCount > num(str(user, "gold_num"))) return StubServer.reply("0001", "神灯币余额不足");
            if (goldCount > 0) {
                goldLog(st, user, -goldCount, "订单抵扣 " + str(o, "cf_id"));
                o.addProperty("gold_num", money(num(str(o, "gold_num")) + goldCount));
                o.addProperty("gold_user_id", str(user, "user_id"));
            }
        }
        return gateway(req, type, str(o, "cf_id"), teacherId, num(str(o, "cf_money")) - num(str(o, "gold_num")), str(o, "cf_title"));
    }

    /** Records the payment of what operate_type/operate_id name and answers with the gateway's order for the rest (none left → paid). */
    static Object gateway(StubServer.Req req, String type, String id, String teacherId, double rest, String title) {
        Store st = req.store();
        JsonObject p = new JsonObject();
        String no = "JY" + System.currentTimeMillis() + st.nextId("payments", "payment_id");
        p.addProperty("payment_id", st.nextId("payments", "payment_id"));
        p.addProperty("out_trade_no", no);
        p.addProperty("user_id", uid(req));
        p.addProperty("operate_type", type);
        p.addProperty("operate_id", id);
        p.addProperty("user_id_teacher", teacherId);
        p.addProperty("pay_id", req.param("pay_id"));
        p.addProperty("pay_type", req.param("pay_type"));
        p.addProperty("amount", money(Math.max(0, rest)));
        p.addProperty("gold_count", req.param("gold_count"));
        p.addProperty("state", "0");
        p.addProperty("create_time", now());
        st.table("payments").add(p);
        Map<String, String> d = new LinkedHashMap<>();
        d.put("out_trade_no", no);
        if (rest <= 0) {
            paid(st, p);
            return StubServer.okData("支付成功", one(d));
        }
        if (req.param("pay_type").equals("11")) {
            d.put("appid", st.setting("wx_appid"));
            d.put("partnerid", st.setting("wx_partnerid"));
            // WeChat Pay hands out the prepayid from its unified order call. This stub calls no
            // WeChat service and builds one from the trade number, so the id is unknown to WeChat.
            d.put("prepayid", "wx" + no);
            d.put("package", "Sign=WXPay");
            d.put("packageX", "Sign=WXPay");
            // WeChat Pay expects noncestr to be a random string. Here it comes from the trade
            // number's Java hash, so the same trade number always gives the same value.
            d.put("noncestr", Long.toHexString(no.hashCode() & 0xffffffffL));
            d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay computes the sign over the sorted payment fields with the merchant key
            // (MD5 or HMAC-SHA256). Here the sign is the upper-case hex of the Java hash of the
            // trade number followed by the package value.
            d.put("sign", Integer.toHexString((no + "Sign=WXPay").hashCode()).toUpperCase());
            return StubServer.okData("下单成功", one(d));
        }
        if (req.param("pay_type").equals("1")) {
            // An Alipay app order string also carries method, charset, timestamp, version,
            // sign_type and sign, with out_trade_no, total_amount and subject inside biz_content
            // and the values URL-encoded. This one holds only the app id, trade number, amount,
            // subject and notify URL as plain pairs, unsigned and unencoded.
            d.put("pay", "app_id=" + st.setting("alipay_appid") + "&out_trade_no=" + no + "&total_amount=" + money(rest)
                    + "&subject=" + title + "&notify_url={base}/pay/notify");
            return StubServer.okData("下单成功", one(d));
        }
        return StubServer.reply("0001", "请选择支付方式");
    }

    /** What a payment buys, once paid (a VIP lesson or series: its state "1" is the purchase, LiveApi.bought). */
    static void paid(Store st, JsonObject p) {
        if (str(p, "state").equals("1")) return;
        p.addProperty("state", "1");
        if (str(p, "operate_type").equals("3") || str(p, "operate_type").equals("4")) return;
        JsonObject o = st.row("orders", "cf_id", str(p, "operate_id"));
        if (str(o, "cf_type").equals("1")) {
            if (str(p, "operate_type").equals("2")) {
                for (JsonObject r : rts(st, str(o, "cf_id"))) r.addProperty("state", str(r, "user_id").equals(str(p, "user_id_teacher")) ? "2" : "3");
                o.addProperty("user_id_teacher", str(p, "user_id_teacher"));
            }
            o.addProperty("cf_state", "2");
        } else {
            JsonObject rt = rtOf(st, str(o, "cf_id"), str(p, "user_id"));
            if (rt == null) enrol(st, str(o, "cf_id"), str(p, "user_id"), "1");
            else rt.addProperty("paid", "1");
            if (paidCount(st, str(o, "cf_id")) >= (int) num(str(o, "class_num_end"))) o.addProperty("cf_state", "2");
        }
    }

    /**
     * The gateway's report on a payment (the Alipay stand-in posts it when a test set it to paid): out_trade_no,
     * trade_status. The server never opens it: only tests register it (/pay/notify), so no run can mark a payment paid.
     */
    public static Object notifyPaid(StubServer.Req req) {
        JsonObject p = req.store().row("payments", "out_trade_no", req.param("out_trade_no"));
        if (p == null) return StubServer.reply("0010", "支付记录不存在");
        // Alipay's asynchronous notice is signed (sign, sign_type) alongside the trade status.
        // This stub reads only out_trade_no and trade_status, checks no signature, and acts only
        // on TRADE_SUCCESS.
        if (req.param("trade_status").equals("TRADE_SUCCESS")) paid(req.store(), p);
        return StubServer.ok("success");
    }

    /** 01023: the gold applied to an order goes back to whoever applied it. */
    Object cancelGold(StubServer.Req req) {
        Store st = req.store();
        JsonObject o = st.row("orders", "cf_id", req.param("cf_id"));
        if (o == null) return StubServer.reply("0010", "订单不存在");
        double g = num(str(o, "gold_num"));
        if (g <= 0) return StubServer.reply("0001", "该订单没有抵扣神灯币");
        if (!str(o, "gold_user_id").equals(uid(req))) return StubServer.reply("0001", "只能取消自己的抵扣");
        if (!str(o, "cf_state").equals("1") && !str(o, "cf_state").equals("3")) return StubServer.reply("0001", "订单已支付,不能取消抵扣");
        goldLog(st, req.user(), g, "取消抵扣 " + str(o, "cf_id"));
        o.addProperty("gold_num", "0");
        o.addProperty("gold_user_id", "");
        return StubServer.ok("取消抵扣成功");
    }
}
