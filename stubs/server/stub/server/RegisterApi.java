/*
 * Part of the stand-in backend (stubs/server): sign-up and password reset (/teach_us 00201, 00206), the calls the
 * account screens make before login. Accounts go into the "users" table that the login call (AccountApi) reads;
 * SMS codes are the ones MsgApi issued (00001) and keeps.
 */
package stub.server;

import com.google.gson.JsonObject;

import static stub.server.Store.str;

public final class RegisterApi implements StubServer.Module {

    private static final String[] STUDENT_FIELDS = {"user_sex", "country_id", "country_name", "province_id", "province_name",
            "city_id", "city_name", "area_id", "area_name", "class_id_one", "class_id_one_name", "school_id", "school_name",
            "class_id_two", "class_id_two_name"};
    private static final String[] TEACHER_FIELDS = {"class_id_one_t", "class_id_one_name_t", "class_id_two_t",
            "class_id_two_name_t", "class_id_three_t", "class_id_three_name_t"};

    @Override
    public void register(StubServer s) {
        s.open("/teach_us", "00201", this::register);
        s.open("/teach_us", "00206", this::resetPassword);
    }

    /** Registers a student or teacher: a new account, or the other role for a phone that has one. */
    private Object register(StubServer.Req req) {
        String jyType = req.param("jy_type");
        if (!jyType.equals("1") && !jyType.equals("2")) return StubServer.reply("0001", "参数错误");
        JsonObject sms = req.store().sms(req.param("sms_id"), req.param("sms_code"));
        if (sms == null || !str(sms, "mod_id").equals(jyType.equals("1") ? "0101" : "0121")) return StubServer.reply("0004", "验证码错误");
        String phone = str(sms, "phone");
        JsonObject other = null;
        for (JsonObject u : req.store().rows("users")) {
            if (!str(u, "user_phone").equals(phone)) continue;
            if (str(u, "jy_type").equals(jyType)) return StubServer.reply("0007", "该手机号已注册");
            other = u;
        }
        String pwd = req.param("user_pwd");
        if (pwd.isEmpty() && other == null) return StubServer.reply("0001", "请设置密码");
        JsonObject user = new JsonObject();
        String id = req.store().nextId("users", "user_id");
        user.addProperty("user_id", id);
        user.addProperty("user_phone", phone);
        // The "To" screens send no password: the new role keeps the account's password, name, avatar and IM account.
        user.addProperty("user_pwd", pwd.isEmpty() ? str(other, "user_pwd") : pwd);
        user.addProperty("jy_type", jyType);
        user.addProperty("user_name", req.param("user_name").isEmpty() ? str(other, "user_name") : req.param("user_name"));
        user.addProperty("user_img_url", str(other, "user_img_url"));
        user.addProperty("accid", other != null ? str(other, "accid") : "jy_" + phone);
        user.addProperty("wy_im_token", other != null ? str(other, "wy_im_token") : "imtok_" + phone);
        user.addProperty("jpush_state", "1");
        for (String f : jyType.equals("1") ? STUDENT_FIELDS : TEACHER_FIELDS) user.addProperty(f, req.param(f));
        req.store().table("users").add(user);
        sms.addProperty("used", "1");
        return StubServer.ok("注册成功");
    }

    /** Sets a new password on every role of the phone the reset code was sent to. */
    private Object resetPassword(StubServer.Req req) {
        JsonObject sms = req.store().sms(req.param("sms_id"), req.param("sms_code"));
        if (sms == null || !str(sms, "mod_id").equals("0001")) return StubServer.reply("0004", "验证码错误");
        String pwd = req.param("pwd");
        if (pwd.isEmpty()) return StubServer.reply("0001", "密码不能为空");
        int n = 0;
        for (JsonObject u : req.store().rows("users")) {
            if (str(u, "user_phone").equals(str(sms, "phone"))) {
                u.addProperty("user_pwd", pwd);
                n++;
            }
        }
        if (n == 0) return StubServer.reply("0010", "该手机号未注册");
        sms.addProperty("used", "1");
        return StubServer.ok("修改成功");
    }
}
