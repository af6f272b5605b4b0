/*
 * Part of the stand-in backend (stubs/server): the student home's calls. Banners by set and role
 * (/teach_shuffling 01021), the counsellors of the psychology tab (/teach_us 01259, cursor on of_user_id),
 * the teacher search with its filters (/teach_cf 01015, page_no paging) and a teacher's page
 * (/teach_user/teacher_detail 00204). Teachers are the users with jy_type "2"; seed: stubs/server/seed/student_home.json.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Store.str;

public final class HomeApi implements StubServer.Module {
    static final int PAGE = 10;
    static final String[] SETS = {"jy_img_1", "jy_img_2", "jy_img_3", "jy_img_4", "jy_img_5"};

    @Override
    public void register(StubServer s) {
        s.on("/teach_shuffling", "01021", this::banners);
        s.on("/teach_us", "01259", this::counsellors);
        s.on("/teach_cf", "01015", this::searchTeachers);
        s.on("/teach_user/teacher_detail", "00204", this::teacherDetail);
    }

    /** The banner sets for the role asked for (a banner without jy_type is for both roles). */
    Object banners(StubServer.Req req) {
        Map<String, Object> sets = new LinkedHashMap<>();
        for (String set : SETS) {
            List<Map<String, String>> items = new ArrayList<>();
            for (JsonObject b : req.store().rows("banners")) {
                String role = str(b, "jy_type");
                if (!str(b, "set").equals(set) || !(role.isEmpty() || role.equals(req.param("jy_type")))) continue;
                Map<String, String> item = new LinkedHashMap<>();
                item.put("sys_type_value1", str(b, "sys_type_value1"));
                item.put("sys_type_value2", str(b, "sys_type_value2"));
                items.add(item);
            }
            sets.put(set, items);
        }
        List<Object> data = new ArrayList<>();
        data.add(sets);
        return StubServer.okData("成功", data);
    }

    /** Teachers flagged as counsellors, newest first, the page after the row of_user_id names. */
    Object counsellors(StubServer.Req req) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject t : teachers(req.store())) {
            if (str(t, "psychology").equals("1")) all.add(t);
        }
        all.sort(Comparator.comparingLong((JsonObject t) -> num(str(t, "user_id"))).reversed());
        String after = req.param("of_user_id");
        List<JsonObject> page = new ArrayList<>();
        boolean take = after.isEmpty();
        for (JsonObject t : all) {
            if (take && page.size() < PAGE) page.add(Store.teacherRow(t));
            if (str(t, "user_id").equals(after)) take = true;
        }
        Map<String, Object> r = StubServer.okData("成功", page);
        List<Map<String, String>> data1 = new ArrayList<>();
        Map<String, String> text = new LinkedHashMap<>();
        text.put("sys_type_text6", "");
        text.put("sys_type_text7", "");
        data1.add(text);
        r.put("data1", data1);
        return r;
    }

    /**
     * Teachers matching the filters: class ids (stage, grade, subject; "" = any), city (id, else name),
     * sex, teaching years (a jy_teacher_year bucket: val1 <= years < text1), keyword; sorted by
     * smart_sort (jy_brain: "2" best rated first, else most orders first); paged by page_no. With a sel_type
     * (the order screens) the teachers of an order (OrderApi).
     */
    Object searchTeachers(StubServer.Req req) {
        if (!req.param("sel_type").isEmpty()) return OrderApi.teachersForOrder(req); // the order screens: "1" matching, "2" applied
        Store st = req.store();
        JsonObject years = st.dictItem("jy_teacher_year", req.param("work_year").isEmpty() ? req.param("worker_year") : req.param("work_year"));
        String keyword = req.param("sel_text");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : teachers(st)) {
            if (!matches(t, "class_id_one_t", req.param("teacher_type_one"))
                    || !matches(t, "class_id_two_t", req.param("teacher_type_two"))
                    || !matches(t, "class_id_three_t", req.param("teacher_type_three"))
                    || !matches(t, "user_sex", req.param("sex"))) continue;
            if (!req.param("city_id").isEmpty() ? !str(t, "city_id").equals(req.param("city_id"))
                    : !matches(t, "city_name", req.param("city_name"))) continue;
            if (years != null) {
                double y = decimal(str(t, "teacher_year"));
                if (y < decimal(str(years, "val1")) || y >= decimal(str(years, "text1"))) continue;
            }
            if (!keyword.isEmpty() && !(str(t, "user_name") + str(t, "school_name") + str(t, "teacher_context")
                    + str(t, "class_id_one_name_t") + str(t, "class_id_three_name_t")).contains(keyword)) continue;
            found.add(t);
        }
        Comparator<JsonObject> order = req.param("smart_sort").equals("2")
                ? Comparator.comparingDouble((JsonObject t) -> decimal(str(t, "assess")))
                : Comparator.comparingDouble((JsonObject t) -> decimal(str(t, "cf_num")));
        found.sort(order.reversed());
        int from = (int) Math.min(found.size(), num(req.param("page_no")) * PAGE);
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject t : found.subList(from, Math.min(found.size(), from + PAGE))) page.add(Store.teacherRow(t));
        Map<String, Object> r = StubServer.okData("成功", page);
        r.put("total", String.valueOf(found.size()));
        return r;
    }

    /** One teacher's page, by user_id. */
    Object teacherDetail(StubServer.Req req) {
        JsonObject t = req.store().row("users", "user_id", req.param("user_id"));
        if (t == null || !str(t, "jy_type").equals("2")) return StubServer.reply("0010", "没有这位老师");
        List<JsonObject> data = new ArrayList<>();
        data.add(Store.teacherRow(t));
        return StubServer.okData("成功", data);
    }

    static List<JsonObject> teachers(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.rows("users")) {
            if (str(u, "jy_type").equals("2")) out.add(u);
        }
        return out;
    }

    static boolean matches(JsonObject row, String field, String wanted) {
        return wanted.isEmpty() || str(row, field).equals(wanted);
    }

    static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double decimal(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
