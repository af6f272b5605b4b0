/*
 * Part of the stand-in backend (stubs/server): the profile module — /teach_user 00204 (the caller's profile in the
 * role of its token: names, classes, certification states, balances) and 00212 (checks the pay password).
 * The student Mine and teacher areas read and extend it.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Store.str;

public final class ProfileApi implements StubServer.Module {
    static final String[] KEYS = {"user_id", "of_user_id", "jy_type", "user_name", "user_sex", "user_birthday", "user_img_url", "accid",
            "wy_im_token", "school_id", "school_name", "city_id", "city_name", "class_id_one", "class_id_one_name", "class_id_two",
            "class_id_two_name", "class_id_one_t", "class_id_one_name_t", "class_id_two_t", "class_id_two_name_t", "class_id_three_t",
            "class_id_three_name_t", "gold_num", "gold_num_lock", "money", "money_lock", "pay_name", "aut_code_state", "aut_teacher_state",
            "aut_gr_state", "aut_oj_state", "real_name", "id_num", "teacher_money_text", "jy_order_ready_hour", "teacher_mp4_one_url", "teacher_mp4_two_url", "teacher_mp4_three_url"};

    @Override
    public void register(StubServer s) {
        s.on("/teach_user", "00204", this::profile);
        s.on("/teach_user", "00212", this::checkPayPassword);
    }

    /** The profile of the token's user in the token's role (PersonDataBackBean data[0]). */
    Object profile(StubServer.Req req) {
        Store st = req.store();
        JsonObject u = req.user();
        Map<String, Object> p = new LinkedHashMap<>();
        for (String k : KEYS) p.put(k, str(u, k));
        p.put("of_user_id", str(u, "user_id"));
        p.put("jy_type", str(req.session(), "jy_type"));
        p.put("user_sex", str(u, "user_sex").isEmpty() ? "1" : str(u, "user_sex"));
        p.put("phone", str(u, "user_phone"));
        p.put("user_phone", str(u, "user_phone"));
        String birthday = str(u, "user_birthday");
        String age = "";
        if (birthday.matches("\\d{4}-.*")) {
            Calendar now = Calendar.getInstance();
            int a = now.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
            String md = String.format("%02d-%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
            if (birthday.length() >= 10 && birthday.substring(5, 10).compareTo(md) > 0) a--;
            age = String.valueOf(a);
        }
        p.put("age", age);
        for (String k : new String[]{"gold_num", "gold_num_lock"}) p.put(k, OrderApi.gold(OrderApi.num(str(u, k))));
        for (String k : new String[]{"money", "money_lock"}) p.put(k, String.format("%.2f", OrderApi.num(str(u, k))));
        p.put("pay_num", str(u, "pay_num").isEmpty() ? "未设置" : str(u, "pay_num"));
        p.put("pay_user_url", "{base}/page/money_log");
        p.put("score_zd", st.setting("score_zd"));
        p.put("score_tx", st.setting("score_tx"));
        for (String k : new String[]{"aut_code_state", "aut_teacher_state", "aut_gr_state", "aut_oj_state"}) {
            if (str(u, k).isEmpty()) p.put(k, "1");
        }
        // The grades of the student's stage, for the class picker.
        List<Object> grades = new ArrayList<>();
        if (st.db.has("class_tree")) {
            for (JsonElement stage : st.db.getAsJsonArray("class_tree")) {
                if (!str(stage.getAsJsonObject(), "class_id").equals(str(u, "class_id_one"))) continue;
                for (JsonElement g : stage.getAsJsonObject().getAsJsonArray("cl")) {
                    Map<String, String> c = new LinkedHashMap<>();
                    c.put("id_up", str(stage.getAsJsonObject(), "class_id"));
                    c.put("class_two_id", str(g.getAsJsonObject(), "class_id"));
                    c.put("class_two_name", str(g.getAsJsonObject(), "class_name"));
                    grades.add(c);
                }
            }
        }
        p.put("class_cl", grades);
        List<Object> data = new ArrayList<>();
        data.add(p);
        return StubServer.okData("成功", data);
    }

    /** 00212: the pay password (pwd) against the caller's user_pwd_pay. */
    Object checkPayPassword(StubServer.Req req) {
        String pay = str(req.user(), "user_pwd_pay");
        if (pay.isEmpty()) return StubServer.reply("0001", "请先设置支付密码");
        if (!pay.equals(req.param("pwd"))) return StubServer.reply("0001", "支付密码错误");
        return StubServer.ok("验证成功");
    }
}
