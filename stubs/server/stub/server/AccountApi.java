/*
 * Part of the stand-in backend (stubs/server): the account module — the users table (one row per phone and role:
 * user_id, user_phone, user_pwd, jy_type "1" student / "2" teacher, user_name, accid, wy_im_token, ...), the login
 * (/teach_user 00202, which issues the token every other call needs) and the avatar upload (/msg_upload).
 */
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Store.str;

public final class AccountApi implements StubServer.Module {

    @Override
    public void register(StubServer s) {
        s.open("/teach_user", "00202", this::login);
        s.on("/msg_upload", "", this::upload);
    }

    /** Login: phone (usn or user_phone) + password (pwd or user_pwd) + role (jy_type); the token is bound to that role. */
    private Object login(StubServer.Req req) {
        Store st = req.store();
        String phone = (req.param("usn").isEmpty() ? req.param("user_phone") : req.param("usn")).trim();
        String pwd = req.param("pwd").isEmpty() ? req.param("user_pwd") : req.param("pwd");
        String role = req.param("jy_type");
        if (phone.isEmpty() || pwd.isEmpty()) return StubServer.reply("0001", "请输入手机号和密码");
        if (!role.equals("1") && !role.equals("2")) return StubServer.reply("0001", "请选择登录身份");
        JsonObject user = null;
        boolean known = false;
        for (JsonObject u : st.rows("users")) {
            if (!str(u, "user_phone").equals(phone)) continue;
            known = true;
            if (str(u, "jy_type").equals(role)) user = u;
        }
        if (!known) return StubServer.reply("0001", "该手机号未注册");
        if (user == null) return StubServer.reply("0001", role.equals("1") ? "该手机号未注册学生账号" : "该手机号未注册教师账号");
        if (!str(user, "user_pwd").equals(pwd)) return StubServer.reply("0001", "账号或密码错误");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", st.login(str(user, "user_id"), role));
        d.put("user_id", str(user, "user_id"));
        d.put("of_user_id", str(user, "user_id"));
        d.put("jy_type", role);
        d.put("user_name", str(user, "user_name"));
        d.put("user_phone", phone);
        d.put("phone", phone);
        d.put("user_img_url", str(user, "user_img_url"));
        d.put("accid", str(user, "accid"));
        d.put("wy_im_token", str(user, "wy_im_token"));
        d.put("jpush_state", str(user, "jpush_state").isEmpty() ? "1" : str(user, "jpush_state"));
        d.put("jy_order_ready_hour", str(user, "jy_order_ready_hour"));
        List<Object> data = new ArrayList<>();
        data.add(d);
        return StubServer.okData("登录成功", data);
    }

    /** Avatar upload (up_type "1"): keeps file0, serves it, and makes it the caller's user_img_url. Other up_types: TeacherApi.certify. */
    private Object upload(StubServer.Req req) {
        if (!req.param("up_type").isEmpty() && !req.param("up_type").equals("1")) return TeacherApi.certify(req);
        byte[] file = req.files.get("file0");
        if (file == null || file.length == 0) return StubServer.reply("0001", "请选择图片");
        String url = req.store().putImage(file);
        req.user().addProperty("user_img_url", url);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("file_all_url", url);
        List<Object> data = new ArrayList<>();
        data.add(d);
        return StubServer.okData("修改成功", data);
    }
}
