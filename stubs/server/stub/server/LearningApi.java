/*
 * Part of the stand-in backend (stubs/server): learning content. Top students' notes (/teach_cf_us 01201,
 * table "notes", cursor super_id) and teachers' predicted papers (01251, table "papers", cursor guess_id),
 * both filtered by the class levels (stage, grade, subject; "" = any) and sorted by order_by (jy_super_text:
 * "2" most read first, else newest first); each row's page is /page/note_N or /page/paper_N (seed "pages").
 * A mock exam's questions for a class triple (01055, table "exam_questions", in seed order).
 * Seed: stubs/server/seed/learning.json.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stub.server.Store.str;

public final class LearningApi implements StubServer.Module {
    static final int PAGE = 5;

    @Override
    public void register(StubServer s) {
        s.on("/teach_cf_us", "01201", req -> list(req, "notes", "super", "note", req.param("super_id")));
        s.on("/teach_cf_us", "01251", req -> list(req, "papers", "guess", "paper", req.param("guess_id")));
        s.on("/teach_cf_us", "01055", this::exam);
    }

    /** The page after the row named by the cursor ("" = the first page) of the matching rows in the asked order. */
    Object list(StubServer.Req req, String table, String prefix, String page, String after) {
        Store st = req.store();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : st.rows(table)) {
            if (inClass(r, req)) found.add(r);
        }
        Comparator<JsonObject> order = req.param("order_by").equals("2")
                ? Comparator.comparingLong((JsonObject r) -> HomeApi.num(str(r, "views")))
                : Comparator.comparing((JsonObject r) -> str(r, "create_time")).thenComparingLong(r -> HomeApi.num(str(r, "id")));
        found.sort(order.reversed());
        List<JsonObject> out = new ArrayList<>();
        boolean take = after.isEmpty();
        for (JsonObject r : found) {
            if (take && out.size() < PAGE) out.add(row(st, r, prefix, page));
            if (str(r, "id").equals(after)) take = true;
        }
        return StubServer.okData("成功", out);
    }

    /** A note or paper as HomeNotesBaseBean / HomeQuestionBaseBean read it (keys named by the prefix). */
    private static JsonObject row(Store st, JsonObject r, String prefix, String page) {
        JsonObject o = new JsonObject();
        o.addProperty(prefix + "_id", str(r, "id"));
        o.addProperty(prefix + "_title", str(r, "title"));
        o.addProperty(prefix + "_file_url", str(r, "image"));
        o.addProperty(prefix + "_school", str(r, "school"));
        o.addProperty("url", "{base}/page/" + page + "_" + str(r, "id"));
        o.addProperty("city_name", str(r, "city_name"));
        String[] names = classNames(st, str(r, "class_id_one"), str(r, "class_id_two"), str(r, "class_id_three"));
        String[] levels = {"one", "two", "three"};
        for (int i = 0; i < 3; i++) {
            o.addProperty("class_id_" + levels[i], str(r, "class_id_" + levels[i]));
            o.addProperty("class_id_" + levels[i] + "_name", names[i]);
        }
        o.addProperty("create_time", str(r, "create_time"));
        return o;
    }

    /** The questions of a class triple, in seed order; each with its option texts (answer_list). */
    Object exam(StubServer.Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : req.store().rows("exam_questions")) {
            if (!str(q, "class_id_one").equals(req.param("class_id_one")) || !str(q, "class_id_two").equals(req.param("class_id_two"))
                    || !str(q, "class_id_three").equals(req.param("class_id_three"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"answer_id", "answer_type", "answer_title", "answer_title_img_url", "answer_option", "answer_text"}) {
                o.addProperty(k, str(q, k));
            }
            o.add("answer_list", q.has("answer_list") ? q.get("answer_list").deepCopy() : new com.google.gson.JsonArray());
            out.add(o);
        }
        return StubServer.okData("成功", out);
    }

    private static boolean inClass(JsonObject r, StubServer.Req req) {
        return HomeApi.matches(r, "class_id_one", req.param("class_id_one")) && HomeApi.matches(r, "class_id_two", req.param("class_id_two"))
                && HomeApi.matches(r, "class_id_three", req.param("class_id_three"));
    }

    /** The names of stage, grade and subject in the class tree ("" where not found). */
    private static String[] classNames(Store st, String one, String two, String three) {
        String[] names = {"", "", ""};
        for (JsonElement s : st.table("class_tree")) {
            JsonObject stage = s.getAsJsonObject();
            if (!str(stage, "class_id").equals(one)) continue;
            names[0] = str(stage, "class_name");
            for (JsonElement g : stage.getAsJsonArray("cl")) {
                JsonObject grade = g.getAsJsonObject();
                if (!str(grade, "class_id").equals(two)) continue;
                names[1] = str(grade, "class_name");
                for (JsonElement c : grade.getAsJsonArray("cl")) {
                    if (str(c.getAsJsonObject(), "class_id").equals(three)) names[2] = str(c.getAsJsonObject(), "class_name");
                }
            }
        }
        return names;
    }
}
