/*
 * Part of the stand-in backend (stubs/server): the teacher module — /teach_cf 01281 (open student requests near
 * the teacher, paged by cf_id, from the orders OrderApi keeps) and 01014 (the teacher an order is aimed at
 * accepts it), /teach_user 00223 and 00224 (graduated and current school certification), /pay 00125 (withdraw),
 * and the certification uploads that come through /msg_upload with up_type "2" (ID card), "3" (teaching
 * certificate) and "4" (the teacher's video).
 */
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Store.str;

public final class TeacherApi implements StubServer.Module {

    @Override
    public void register(StubServer s) {
        s.on("/teach_cf", "01281", this::requests);
        s.on("/teach_cf", "01014", this::accept);
        s.on("/teach_user", "00223", this::graduated);
        s.on("/teach_user", "00224", this::inService);
        s.on("/pay", "00125", this::withdraw);
    }

    /** How well an open request suits a teacher: 2 its subject and stage are his, +1 in his city. */
    static int fit(JsonObject o, JsonObject t) {
        int n = 0;
        if (str(o, "class_id_three").equals(str(t, "class_id_three_t")) || str(o, "class_id_three_name").equals(str(t, "class_id_three_name_t"))) n++;
        if (str(o, "class_id_one").equals(str(t, "class_id_one_t")) || str(o, "class_id_one_name").equals(str(t, "class_id_one_name_t"))) n++;
        if (!str(o, "city_id").isEmpty() && (str(o, "city_id").equals(str(t, "city_id")) || str(o, "city_name").equals(str(t, "city_name")))) n++;
        return n;
    }

    /** 01281: open student requests (cf_type "1", cf_state "1") not the caller's own, best suited and newest first; PAGE rows after cf_id. */
    Object requests(StubServer.Req req) {
        Store st = req.store();
        JsonObject me = req.user();
        String uid = OrderApi.uid(req);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : st.rows("orders")) {
            if (!str(o, "cf_type").equals("1") || !str(o, "cf_state").equals("1") || str(o, "create_user_id").equals(uid)) continue;
            found.add(o);
        }
        found.sort(Comparator.comparingInt((JsonObject o) -> -fit(o, me)).thenComparingDouble(o -> -OrderApi.num(str(o, "cf_id"))));
        String after = req.param("cf_id");
        boolean take = after.isEmpty();
        List<Object> page = new ArrayList<>();
        for (JsonObject o : found) {
            if (take && page.size() < OrderApi.PAGE) {
                JsonObject student = st.row("users", "user_id", str(o, "create_user_id"));
                boolean applied = OrderApi.rtOf(st, str(o, "cf_id"), uid) != null;
                Map<String, String> r = new LinkedHashMap<>();
                for (String k : new String[]{"cf_id", "cf_title", "class_id_one_name", "class_id_two_name", "class_id_three_name", "cf_money",
                        "cf_hour_text", "cf_text", "city_name", "create_time"}) r.put(k, str(o, k));
                r.put("user_name", str(student, "user_name"));
                r.put("user_img_url", str(student, "user_img_url"));
                r.put("cf_msg_state", applied ? "2" : "1");
                r.put("cf_msg_state_text", applied ? "已竞选" : "待接单");
                r.put("cf_button_text", applied ? "已接单" : "接单");
                page.add(r);
            }
            if (str(o, "cf_id").equals(after)) take = true;
        }
        return StubServer.okData("成功", page);
    }

    /** 01014: the teacher an open request is aimed at (accid_teacher) takes it; it then waits for the student's payment. */
    Object accept(StubServer.Req req) {
        Store st = req.store();
        JsonObject o = st.row("orders", "cf_id", req.param("cf_id"));
        if (o == null) return StubServer.reply("0010", "订单不存在");
        JsonObject me = req.user();
        if (!str(o, "cf_type").equals("1") || str(o, "accid_teacher").isEmpty() || !str(o, "accid_teacher").equals(str(me, "accid")))
            return StubServer.reply("0001", "该订单不是发给您的");
        if (!str(o, "cf_state").equals("1")) return StubServer.reply("0001", "该订单已被接受");
        o.addProperty("user_id_teacher", str(me, "user_id"));
        o.addProperty("cf_state", OrderApi.num(str(o, "cf_money")) == 0 ? "2" : "3");
        return StubServer.ok("订单接受成功");
    }

    /** The aut_<prefix>_* fields of a certification form, kept on the user. */
    private static void keep(JsonObject u, StubServer.Req req, String prefix) {
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (e.getKey().startsWith(prefix)) u.addProperty(e.getKey(), e.getValue());
        }
    }

    /** 00223: the graduated school (name, place, education level, entrance date); certified at once. */
    Object graduated(StubServer.Req req) {
        Store st = req.store();
        if (req.param("aut_gr_name").trim().isEmpty()) return StubServer.reply("0001", "请填写毕业学校");
        if (st.dictItem("jy_level", req.param("aut_gr_eb_id")) == null) return StubServer.reply("0001", "请选择学历");
        if (!req.param("aut_gr_time").matches("\\d{4}.*")) return StubServer.reply("0001", "请选择入学年份");
        JsonObject u = req.user();
        keep(u, req, "aut_gr_");
        u.addProperty("aut_gr_state", "3");
        return StubServer.ok("毕业学校认证成功");
    }

    /** 00224: the school the teacher works at (name, place, since when; the date comes as aut_gr_time); certified at once. */
    Object inService(StubServer.Req req) {
        if (req.param("aut_oj_name").trim().isEmpty()) return StubServer.reply("0001", "请填写在职学校");
        String since = req.param("aut_oj_time").isEmpty() ? req.param("aut_gr_time") : req.param("aut_oj_time");
        if (!since.matches("\\d{4}.*")) return StubServer.reply("0001", "请选择入学年份");
        JsonObject u = req.user();
        keep(u, req, "aut_oj_");
        u.addProperty("aut_oj_time", since);
        u.addProperty("aut_oj_state", "3");
        return StubServer.ok("验证成功");
    }

    /** 00125: a withdrawal to the payout account: at least score_zd, at most the balance; the amount is locked until paid out. */
    Object withdraw(StubServer.Req req) {
        Store st = req.store();
        JsonObject u = req.user();
        double amount = OrderApi.num(req.param("deposit_money"));
        if (!str(u, "aut_code_state").equals("3")) return StubServer.reply("0001", "您还未实名认证");
        if (str(u, "pay_num").isEmpty()) return StubServer.reply("0001", "您还未设置支付宝账号");
        if (amount <= 0 || amount < OrderApi.num(st.setting("score_zd"))) return StubServer.reply("0001", "最低提现金额为" + st.setting("score_zd") + "元");
        if (amount > OrderApi.num(str(u, "money"))) return StubServer.reply("0001", "余额不足");
        u.addProperty("money", String.format("%.2f", OrderApi.num(str(u, "money")) - amount));
        u.addProperty("money_lock", String.format("%.2f", OrderApi.num(str(u, "money_lock")) + amount));
        JsonObject w = new JsonObject();
        w.addProperty("withdraw_id", st.nextId("withdrawals", "withdraw_id"));
        w.addProperty("user_id", str(u, "user_id"));
        w.addProperty("of_user_type", req.param("of_user_type"));
        w.addProperty("amount", String.format("%.2f", amount));
        w.addProperty("pay_name", str(u, "pay_name"));
        w.addProperty("pay_num", str(u, "pay_num"));
        w.addProperty("state", "1");
        w.addProperty("create_time", OrderApi.now());
        st.table("withdrawals").add(w);
        return StubServer.ok("提现申请已受理");
    }

    /**
     * A certification upload through /msg_upload (AccountApi hands on every up_type but the avatar's "1"):
     * "2" the ID card (file0 front, file1 back; real_name, id_num and the card's other fields), "3" the teaching
     * certificate (file0; aut_teacher_* fields), "4" the teacher's video (file0 into the first free of three slots).
     * The files are stored and served back by address (data[].file_all_url); a card or certificate is certified at once.
     */
    static Object certify(StubServer.Req req) {
        Store st = req.store();
        JsonObject u = req.user();
        List<Object> data = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (int i = 0; req.files.containsKey("file" + i); i++) {
            if (req.files.get("file" + i).length == 0) continue;
            String url = st.putImage(req.files.get("file" + i));
            urls.add(url);
            Map<String, String> d = new LinkedHashMap<>();
            d.put("file_all_url", url);
            data.add(d);
        }
        switch (req.param("up_type")) {
            case "2":
                if (urls.size() < 2) return StubServer.reply("0001", "请上传身份证正反面照片");
                if (req.param("real_name").trim().isEmpty()) return StubServer.reply("0001", "请填写姓名");
                if (!req.param("id_num").trim().matches("\\d{17}[\\dXx]")) return StubServer.reply("0001", "身份证号码不正确");
                for (String k : new String[]{"real_name", "id_num", "user_sex_text", "ethnic", "birthday", "address", "sign_date", "expiry_date",
                        "issue_authority"}) u.addProperty(k.equals("user_sex_text") ? "id_gender" : k, req.param(k).trim());
                u.addProperty("id_img_front_url", urls.get(0));
                u.addProperty("id_img_back_url", urls.get(1));
                u.addProperty("aut_code_state", "3");
                return StubServer.okData("实名认证成功", data);
            case "3":
                if (urls.isEmpty()) return StubServer.reply("0001", "请上传教师资格证照片");
                if (req.param("aut_teacher_num").trim().isEmpty()) return StubServer.reply("0001", "请填写证书编号");
                keep(u, req, "aut_teacher_");
                u.addProperty("aut_teacher_img_url", urls.get(0));
                u.addProperty("aut_teacher_state", "3");
                return StubServer.okData("教师资格认证成功", data);
            case "4":
                if (urls.isEmpty()) return StubServer.reply("0001", "请选择视频");
                String slot = "teacher_mp4_three_url";
                for (String s : new String[]{"teacher_mp4_one_url", "teacher_mp4_two_url", "teacher_mp4_three_url"}) {
                    if (str(u, s).isEmpty()) {
                        slot = s;
                        break;
                    }
                }
                u.addProperty(slot, urls.get(0));
                return StubServer.okData("上传成功", data);
            default:
                return StubServer.reply("0001", "未知的上传类型");
        }
    }
}
