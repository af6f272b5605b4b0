/*
 * Part of the stand-in backend (stubs/server): live classes and the VIP college.
 * Live classes are teacher group courses with a channel (rows of the orders table with live "1",
 * cf_type "2", cf_instruction_type "2"), so booking (/teach_cf 01004), paying (/pay 00102) and rating
 * (/teach_cf 01009) go through OrderApi; this module lists them (/teach_channel 01291, the teacher's
 * own: /teach_channel_on 01294), hands out a class's room and stream addresses (01292) and its comments
 * (01293, the ratings), and takes the teacher's stream start/stop from the pusher (/live_push).
 * The seed gives each class a day ("day": days from today) and minutes from now ("min") or a time
 * ("begin"/"end"); dates are set when the server starts. VIP college: series, their videos and comments
 * (/teach_video 01603, 01605, 01607, 01609; /teach_video_on 01611). Every address handed out for a
 * video serves a small video file.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Store.str;

public final class LiveApi implements StubServer.Module {
    static final int PAGE = 4;

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        for (JsonObject o : classes(st)) {
            setTimes(o);
            String room = str(o, "roomid");
            st.putFile("/file/live/" + room + ".mp4", video(room));
            if (!str(o, "video_url").isEmpty()) st.putFile(str(o, "video_url").replace("{base}", ""), video("replay " + room));
        }
        for (JsonObject v : st.rows("vip_videos")) {
            if (!str(v, "video_url_original").isEmpty()) st.putFile(str(v, "video_url_original").replace("{base}", ""), video("vip " + str(v, "video_id")));
        }
        s.on("/teach_channel", "01291", this::list);
        s.on("/teach_channel", "01292", this::channel);
        s.on("/teach_channel", "01293", this::comments);
        s.on("/teach_channel_on", "01294", this::mine);
        s.open("/live_push", "", this::push);
        s.on("/teach_video", "01603", this::series);
        s.on("/teach_video", "01605", this::seriesDetail);
        s.on("/teach_video", "01607", this::videos);
        s.on("/teach_video", "01609", this::seriesComments);
        s.on("/teach_video_on", "01611", this::addComment);
    }

    /** A tiny MP4 (an ftyp box, and a free box naming the clip): what the players open. */
    static byte[] video(String name) {
        byte[] label = name.getBytes(StandardCharsets.UTF_8);
        // The clip has only an ftyp box and a free box, with no moov box, so it holds no tracks,
        // unlike a real MP4 video that a player can decode and show.
        byte[] b = new byte[24 + 8 + label.length];
        int[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        for (int i = 0; i < 24; i++) b[i] = (byte) ftyp[i];
        int size = 8 + label.length;
        b[24] = (byte) (size >> 24);
        b[25] = (byte) (size >> 16);
        b[26] = (byte) (size >> 8);
        b[27] = (byte) size;
        b[28] = 'f';
        b[29] = 'r';
        b[30] = 'e';
        b[31] = 'e';
        System.arraycopy(label, 0, b, 32, label.length);
        return b;
    }

    static List<JsonObject> classes(Store st) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.rows("orders")) if (str(o, "live").equals("1")) l.add(o);
        return l;
    }

    /** cf_begin_time/cf_end_time from the seed's day and minutes (kept within that day) or times. */
    static void setTimes(JsonObject o) {
        if (!str(o, "cf_begin_time").isEmpty()) return;
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, (int) OrderApi.num(str(o, "day")));
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        String begin = str(o, "begin"), end = str(o, "end");
        if (!str(o, "min").isEmpty()) {
            Calendar now = Calendar.getInstance();
            int from = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + (int) OrderApi.num(str(o, "min"));
            int length = (int) OrderApi.num(str(o, "length"));
            from = Math.max(0, Math.min(from, 24 * 60 - 1 - length));
            begin = String.format("%02d:%02d", from / 60, from % 60);
            end = String.format("%02d:%02d", (from + length) / 60, (from + length) % 60);
        }
        o.addProperty("cf_begin_time", date + " " + begin + ":00");
        o.addProperty("cf_end_time", date + " " + end + ":00");
    }

    static Date time(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
        } catch (Exception e) {
            return new Date(0);
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String hm(String time) {
        return time.length() >= 16 ? time.substring(11, 16) : time;
    }

    static boolean ended(JsonObject o) {
        return time(str(o, "cf_end_time")).getTime() < System.currentTimeMillis();
    }

    static boolean free(JsonObject o) {
        return OrderApi.num(str(o, "cf_money")) == 0;
    }

    /** The viewer's enrolment: null, or its row (paid "1" when paid or free). */
    static JsonObject enrolment(Store st, JsonObject o, String userId) {
        return OrderApi.rtOf(st, str(o, "cf_id"), userId);
    }

    static boolean paid(Store st, JsonObject o, String userId) {
        JsonObject rt = enrolment(st, o, userId);
        return rt != null && (str(rt, "paid").equals("1") || free(o));
    }

    /** Whether the viewer may enter the class's room or replay: its teacher, or a paid (or free) enrolment. */
    static boolean admitted(Store st, JsonObject o, String userId) {
        return str(o, "create_user_id").equals(userId) || paid(st, o, userId);
    }

    /** Sorted by start time, then cf_id; the page after the row whose cf_id is the cursor ("0"/"" = first). */
    static List<JsonObject> page(List<JsonObject> rows, String after) {
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "cf_begin_time")).thenComparingDouble(o -> OrderApi.num(str(o, "cf_id"))));
        List<JsonObject> out = new ArrayList<>();
        boolean take = after.isEmpty() || after.equals("0");
        for (JsonObject o : rows) {
            if (take && out.size() < PAGE) out.add(o);
            if (str(o, "cf_id").equals(after)) take = true;
        }
        return out;
    }

    // ---- /teach_channel 01291: today's (and the public tab's), upcoming, replays ----

    Object list(StubServer.Req req) {
        Store st = req.store();
        String type = req.param("type"), userId = OrderApi.uid(req);
        boolean publicTab = req.params.containsKey("class_id_one");
        String today = today();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : classes(st)) {
            String day = str(o, "cf_begin_time").substring(0, 10);
            boolean fits;
            if (type.equals("1")) fits = publicTab ? day.compareTo(today) >= 0 && !ended(o) : day.equals(today);
            else if (type.equals("2")) fits = day.compareTo(today) > 0;
            else if (type.equals("3")) fits = ended(o) && !str(o, "video_url").isEmpty();
            else return StubServer.reply("0001", "参数错误");
            for (String lv : new String[]{"one", "two", "three"}) {
                String want = req.param("class_id_" + lv);
                if (!want.isEmpty() && !str(o, "class_id_" + lv).equals(want)) fits = false;
            }
            if (fits) found.add(o);
        }
        List<JsonObject> page = page(found, req.param("page_no"));
        List<Object> data = new ArrayList<>();
        if (type.equals("2")) {
            Map<String, Map<String, Object>> months = new LinkedHashMap<>();
            for (JsonObject o : page) {
                Date begin = time(str(o, "cf_begin_time"));
                String month = new SimpleDateFormat("yyyy年M月").format(begin);
                if (!months.containsKey(month)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("month_str", month);
                    m.put("da", new ArrayList<Object>());
                    months.put(month, m);
                }
                Map<String, String> r = row(st, o, userId);
                r.put("begin_day", new SimpleDateFormat("d").format(begin));
                r.put("time", hm(str(o, "cf_begin_time")) + "-" + hm(str(o, "cf_end_time")));
                JsonObject rt = enrolment(st, o, userId);
                r.put("cf_state", rt == null ? "未预约" : paid(st, o, userId) ? "已预约" : "待付款");
                r.put("cf_state_name", r.get("cf_state"));
                ((List<Object>) months.get(month).get("da")).add(r);
            }
            data.addAll(months.values());
        } else {
            for (JsonObject o : page) {
                Map<String, String> r = row(st, o, userId);
                if (type.equals("3")) {
                    r.put("user_name", str(st.row("users", "user_id", str(o, "create_user_id")), "user_name"));
                    r.put("user_img_url", str(st.row("users", "user_id", str(o, "create_user_id")), "user_img_url"));
                    r.put("of_user_id", str(o, "create_user_id"));
                    r.put("video_duration_time", str(o, "video_duration_time"));
                    boolean open = free(o) || admitted(st, o, userId);
                    r.put("cf_state", open ? "看回放" : "4");
                    r.put("cf_state_name", open ? "看回放" : "付费回放");
                } else if (publicTab && !str(o, "cf_begin_time").startsWith(today)) {
                    r.put("cf_begin_time", str(o, "cf_begin_time").substring(5, 16));
                }
                data.add(r);
            }
        }
        return StubServer.okData("成功", data);
    }

    /** A live-class row as a viewer sees it; cf_state is the viewer's code ("0".."5"), cf_state_name its label. */
    static Map<String, String> row(Store st, JsonObject o, String userId) {
        JsonObject teacher = st.row("users", "user_id", str(o, "create_user_id"));
        Map<String, String> r = new LinkedHashMap<>();
        r.put("cf_id", str(o, "cf_id"));
        r.put("cf_title", str(o, "cf_title"));
        r.put("cf_begin_time", hm(str(o, "cf_begin_time")));
        r.put("cf_end_time", hm(str(o, "cf_end_time")));
        r.put("user_id_teacher", str(o, "create_user_id"));
        r.put("user_name_teacher", str(teacher, "user_name"));
        r.put("user_img_url_teacher", str(teacher, "user_img_url"));
        r.put("class_num", String.valueOf(OrderApi.rts(st, str(o, "cf_id")).size()));
        r.put("cf_money", OrderApi.money(OrderApi.num(str(o, "cf_money"))));
        r.put("channel_state", str(o, "channel_state").isEmpty() ? "0" : str(o, "channel_state"));
        r.put("cname", str(o, "class_id_three_name"));
        JsonObject rt = enrolment(st, o, userId);
        String code, name;
        if (ended(o)) {
            code = "5";
            name = "已结束";
        } else if (r.get("channel_state").equals("1") && paid(st, o, userId)) {
            code = "0";
            name = "直播中";
        } else if (rt == null) {
            code = free(o) ? "1" : "4";
            name = free(o) ? "未预约" : "未报名";
        } else if (paid(st, o, userId)) {
            code = "2";
            name = "已预约";
        } else {
            code = "3";
            name = "待付款";
        }
        r.put("cf_state", code);
        r.put("cf_state_name", name);
        return r;
    }

    // ---- 01292: a class's room, stream addresses and handout ----

    Object channel(StubServer.Req req) {
        Store st = req.store();
        JsonObject o = st.row("orders", "cf_id", req.param("cf_id"));
        if (o == null || !str(o, "live").equals("1")) return StubServer.reply("0010", "直播不存在");
        boolean replay = req.param("type").equals("2");
        if (!(replay && free(o)) && !admitted(st, o, OrderApi.uid(req)))
            return StubServer.reply("0001", replay ? "请先购买该回放" : "请先预约该直播");
        JsonObject teacher = st.row("users", "user_id", str(o, "create_user_id"));
        String room = str(o, "roomid");
        // The RTMP, HLS and HTTP pull addresses are all this one served MP4 path, unlike real
        // stream addresses, where an RTMP address uses the rtmp scheme and an HLS address points
        // to a playlist.
        String pull = replay ? str(o, "video_url") : "{base}/file/live/" + room + ".mp4";
        Map<String, String> d = new LinkedHashMap<>();
        d.put("roomid", room);
        d.put("channel_id", "ch" + room);
        d.put("cid", "ch" + room);
        d.put("channel_type", replay ? "2" : "1");
        d.put("channel_push_url", str(o, "create_user_id").equals(OrderApi.uid(req)) ? "{base}/live_push?room=" + room : "");
        d.put("channel_rtmppull_url", pull);
        d.put("channel_hlspull_url", pull);
        d.put("channel_httppull_url", pull);
        d.put("cf_id", str(o, "cf_id"));
        d.put("cf_title", str(o, "cf_title"));
        d.put("cf_text", str(o, "cf_text"));
        d.put("cf_state", str(o, "cf_state"));
        d.put("cf_right", "");
        d.put("cf_order", "");
        d.put("creater", str(o, "create_user_id"));
        d.put("aut_teacher_type", str(teacher, "class_id_three_name_t").isEmpty() ? "讲师" : str(teacher, "class_id_three_name_t") + "老师");
        d.put("user_name", str(teacher, "user_name"));
        d.put("user_img_url", str(teacher, "user_img_url"));
        d.put("teacher_context", str(teacher, "teacher_context"));
        d.put("teach_age", str(teacher, "teacher_year"));
        d.put("wy_im_token", "");
        return StubServer.okData("成功", OrderApi.one(d));
    }

    // ---- 01293: a class's comments (its ratings, newest first, paged by ass_id) ----

    Object comments(StubServer.Req req) {
        Store st = req.store();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject e : st.rows("evaluations")) if (str(e, "cf_id").equals(req.param("cf_id"))) all.add(e);
        all.sort(Comparator.comparingDouble((JsonObject e) -> -OrderApi.num(str(e, "ass_id"))));
        String after = req.param("ass_id");
        boolean take = after.isEmpty() || after.equals("0");
        List<Object> data = new ArrayList<>();
        for (JsonObject e : all) {
            if (take && data.size() < 10) {
                JsonObject u = st.row("users", "user_id", str(e, "user_id"));
                Map<String, String> c = new LinkedHashMap<>();
                c.put("ass_id", str(e, "ass_id"));
                c.put("user_name", str(u, "user_name"));
                c.put("user_img_url", str(u, "user_img_url"));
                c.put("cf_score", str(e, "cf_score"));
                c.put("cf_text", str(e, "cf_text"));
                c.put("create_time", str(e, "create_time"));
                data.add(c);
            }
            if (str(e, "ass_id").equals(after)) take = true;
        }
        return StubServer.okData("成功", data);
    }

    // ---- /teach_channel_on 01294: the teacher's own live classes ----

    Object mine(StubServer.Req req) {
        Store st = req.store();
        String userId = OrderApi.uid(req), type = req.param("type"), today = today();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : classes(st)) {
            if (!str(o, "create_user_id").equals(userId)) continue;
            String day = str(o, "cf_begin_time").substring(0, 10);
            if (type.equals("1") ? day.equals(today) : type.equals("2") ? day.compareTo(today) > 0 : type.equals("3") ? day.compareTo(today) < 0 : type.equals("4"))
                found.add(o);
        }
        found.sort(Comparator.comparing((JsonObject o) -> str(o, "cf_begin_time")));
        int page = (int) OrderApi.num(req.param("page_no"));
        List<Object> data = new ArrayList<>();
        for (int i = page * PAGE; i < Math.min(found.size(), (page + 1) * PAGE); i++) {
            JsonObject o = found.get(i);
            double got = 0;
            for (JsonObject rt : OrderApi.rts(st, str(o, "cf_id"))) if (str(rt, "paid").equals("1")) got += OrderApi.num(str(o, "cf_money"));
            Map<String, String> r = new LinkedHashMap<>();
            r.put("cf_id", str(o, "cf_id"));
            r.put("cf_title", str(o, "cf_title"));
            r.put("time_text", str(o, "cf_begin_time").substring(5, 16) + "-" + hm(str(o, "cf_end_time")));
            r.put("class_num", String.valueOf(OrderApi.rts(st, str(o, "cf_id")).size()));
            r.put("class_num_begin", str(o, "class_num_end"));
            r.put("cf_money_go", OrderApi.money(got));
            r.put("cf_money", OrderApi.money(OrderApi.num(str(o, "cf_money"))));
            r.put("cf_begin_time", str(o, "cf_begin_time"));
            boolean live = str(o, "channel_state").equals("1");
            r.put("state_code", ended(o) ? "3" : live ? "2" : "1");
            r.put("state_name", ended(o) ? "已结束" : live ? "直播中" : "未开始");
            data.add(r);
        }
        return StubServer.okData("成功", data);
    }

    // ---- /live_push: the pusher starts (state "1") or stops ("0") the stream of a room ----

    Object push(StubServer.Req req) {
        for (JsonObject o : classes(req.store())) {
            if (str(o, "roomid").equals(req.param("room"))) {
                o.addProperty("channel_state", req.param("state").equals("1") ? "1" : "0");
                return StubServer.ok("成功");
            }
        }
        return StubServer.reply("0010", "直播间不存在");
    }

    // ---- VIP college ----

    Object series(StubServer.Req req) {
        Store st = req.store();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : st.rows("vip_series")) {
            boolean fits = true;
            for (String lv : new String[]{"one", "two", "three"}) {
                String want = req.param("class_id_" + lv);
                if (!want.isEmpty() && !str(s, "class_id_" + lv).equals(want)) fits = false;
            }
            if (fits) found.add(s);
        }
        // sort (jy_super_text): "2" most viewed first, else newest first.
        if (req.param("sort").equals("2")) found.sort(Comparator.comparingDouble((JsonObject s) -> -OrderApi.num(str(s, "series_view_count")))
                .thenComparingDouble(s -> -OrderApi.num(str(s, "series_id"))));
        else found.sort(Comparator.comparingDouble((JsonObject s) -> -OrderApi.num(str(s, "series_id"))));
        String after = req.param("series_id");
        boolean take = after.isEmpty();
        List<Object> data = new ArrayList<>();
        for (JsonObject s : found) {
            if (take && data.size() < PAGE) data.add(seriesRow(st, s));
            if (str(s, "series_id").equals(after)) take = true;
        }
        return StubServer.okData("成功", data);
    }

    static List<JsonObject> videosOf(Store st, String seriesId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : st.rows("vip_videos")) if (str(v, "series_id").equals(seriesId)) l.add(v);
        return l;
    }

    static Map<String, String> seriesRow(Store st, JsonObject s) {
        Map<String, String> r = new LinkedHashMap<>();
        for (String k : new String[]{"series_id", "series_title", "series_label", "series_img_url", "series_teacher_name", "series_now_price",
                "series_old_price", "series_view_count", "class_id_one", "class_id_one_name", "class_id_two", "class_id_two_name", "class_id_three",
                "class_id_three_name", "series_text"}) r.put(k, str(s, k));
        r.put("video_count", String.valueOf(videosOf(st, str(s, "series_id")).size()));
        return r;
    }

    Object seriesDetail(StubServer.Req req) {
        Store st = req.store();
        JsonObject s = st.row("vip_series", "series_id", req.param("series_id"));
        if (s == null) return StubServer.reply("0010", "课程不存在");
        s.addProperty("series_view_count", String.valueOf((long) OrderApi.num(str(s, "series_view_count")) + 1));
        Map<String, String> r = seriesRow(st, s);
        r.put("series_video_count", r.get("video_count"));
        List<JsonObject> videos = videosOf(st, str(s, "series_id"));
        JsonObject first = videos.isEmpty() ? null : videos.get(0);
        Map<String, String> v = first == null ? null : videoRow(st, first, OrderApi.uid(req));
        for (String k : new String[]{"video_state", "video_url_original", "video_url_one", "video_url_two", "video_url_three"}) r.put(k, v == null ? "" : v.get(k));
        return StubServer.okData("成功", OrderApi.one(r));
    }

    /** Whether a user bought a VIP lesson (type "4", its video_id) or series ("3", its series_id): a paid payment of it (/pay 00102). */
    static boolean bought(Store st, String userId, String type, String id) {
        for (JsonObject p : st.rows("payments"))
            if (str(p, "user_id").equals(userId) && str(p, "operate_type").equals(type) && str(p, "operate_id").equals(id) && str(p, "state").equals("1")) return true;
        return false;
    }

    /** A video as the playlist shows it to a user: "1" playable (free, or bought with its series), "2" to buy; a video to buy has no address. */
    static Map<String, String> videoRow(Store st, JsonObject v, String userId) {
        Map<String, String> r = new LinkedHashMap<>();
        for (String k : new String[]{"video_id", "series_id", "video_title", "video_text", "video_now_price", "video_old_price"}) r.put(k, str(v, k));
        boolean open = OrderApi.num(str(v, "video_now_price")) == 0 || bought(st, userId, "4", str(v, "video_id")) || bought(st, userId, "3", str(v, "series_id"));
        r.put("video_state", open ? "1" : "2");
        String url = open ? str(v, "video_url_original") : "";
        r.put("video_url_original", url);
        r.put("video_url_one", url);
        r.put("video_url_two", url);
        r.put("video_url_three", url);
        return r;
    }

    Object videos(StubServer.Req req) {
        Store st = req.store();
        String after = req.param("video_id");
        boolean take = after.isEmpty();
        List<Object> data = new ArrayList<>();
        for (JsonObject v : videosOf(st, req.param("series_id"))) {
            if (take && data.size() < PAGE) data.add(videoRow(st, v, OrderApi.uid(req)));
            if (str(v, "video_id").equals(after)) take = true;
        }
        return StubServer.okData("成功", data);
    }

    Object seriesComments(StubServer.Req req) {
        Store st = req.store();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : st.rows("vip_comments")) if (str(c, "series_id").equals(req.param("series_id"))) all.add(c);
        all.sort(Comparator.comparingDouble((JsonObject c) -> -OrderApi.num(str(c, "comment_id"))));
        String after = req.param("comment_id");
        boolean take = after.isEmpty();
        List<Object> data = new ArrayList<>();
        for (JsonObject c : all) {
            if (take && data.size() < PAGE) {
                JsonObject u = st.row("users", "user_id", str(c, "user_id"));
                Map<String, String> r = new LinkedHashMap<>();
                r.put("comment_id", str(c, "comment_id"));
                r.put("user_name", str(u, "user_name"));
                r.put("user_img_url", str(u, "user_img_url"));
                r.put("comment_grade", str(c, "comment_grade"));
                r.put("comment_text", str(c, "comment_text"));
                r.put("create_time", str(c, "create_time"));
                data.add(r);
            }
            if (str(c, "comment_id").equals(after)) take = true;
        }
        return StubServer.okData("成功", data);
    }

    Object addComment(StubServer.Req req) {
        Store st = req.store();
        if (st.row("vip_series", "series_id", req.param("series_id")) == null) return StubServer.reply("0010", "课程不存在");
        String grade = req.param("comment_grade");
        if (!grade.matches("[1-5]")) return StubServer.reply("0001", "请选择评分");
        if (req.param("comment_text").trim().isEmpty()) return StubServer.reply("0001", "请输入评论内容");
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", st.nextId("vip_comments", "comment_id"));
        c.addProperty("series_id", req.param("series_id"));
        c.addProperty("user_id", OrderApi.uid(req));
        c.addProperty("comment_grade", grade);
        c.addProperty("comment_text", req.param("comment_text").trim());
        c.addProperty("create_time", OrderApi.now());
        st.table("vip_comments").add(c);
        return StubServer.ok("评论成功");
    }
}
