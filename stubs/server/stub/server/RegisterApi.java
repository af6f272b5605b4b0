/*
 * Part of the stand-in backend (stubs/server): sign-up and password reset (/teach_us 00201, 00206), the calls the
 * account screens make before login. Accounts go into the "users" table that the login call (AccountApi) reads;
 * SMS codes are the ones MsgApi issued (00001) and keeps.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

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
        JsonObject sms = MsgApi.checkCode(req.store(), req.param("sms_id"), req.param("sms_code"), jyType.equals("1") ? "0101" : "0121");
        if (sms == null) return StubServer.reply("0004", "验证码错误");
        String phone = sms.get("user_phone").getAsString();
        JsonObject other = null;
        for (JsonObject u : req.store().rows("users")) {
            if (!u.get("user_phone").getAsString().equals(phone)) continue;
            if (u.get("jy_type").getAsString().equals(jyType)) return StubServer.reply("0007", "该手机号已注册");
            other = u;
        }
        String pwd = req.param("user_pwd");
        if (pwd.isEmpty() && other == null) return StubServer.reply("0001", "请设置密码");
        JsonObject user = new JsonObject();
        String id = req.store().nextId("users", "user_id");
        user.addProperty("user_id", id);
        user.addProperty("user_phone", phone);
        user.addProperty("user_pwd", pwd.isEmpty() ? other.get("user_pwd").getAsString() : pwd);
        user.addProperty("jy_type", jyType);
        String name = req.param("user_name");
        user.addProperty("user_name", !name.isEmpty() ? name : other != null ? other.get("user_name").getAsString() : phone);
        user.addProperty("user_img_url", other != null && other.has("user_img_url") ? other.get("user_img_url").getAsString() : "");
        user.addProperty("accid", other != null ? other.get("accid").getAsString() : "u" + phone);
        user.addProperty("wy_im_token", other != null && other.has("wy_im_token") ? other.get("wy_im_token").getAsString() : Long.toHexString(phone.hashCode() * 31L + id.hashCode()));
        for (String f : jyType.equals("1") ? STUDENT_FIELDS : TEACHER_FIELDS) user.addProperty(f, req.param(f));
        req.store().table("users").add(user);
        sms.addProperty("used", "1");
        return StubServer.ok("注册成功");
    }

    /** Sets a new password on every role of the phone the reset code was sent to. */
    private Object resetPassword(StubServer.Req req) {
        JsonObject sms = MsgApi.checkCode(req.store(), req.param("sms_id"), req.param("sms_code"), "0001");
        if (sms == null) return StubServer.reply("0004", "验证码错误");
        String pwd = req.param("pwd");
        if (pwd.isEmpty()) return StubServer.reply("0001", "密码不能为空");
        int n = 0;
        for (JsonObject u : req.store().rows("users")) {
            if (u.get("user_phone").getAsString().equals(sms.get("user_phone").getAsString())) {
                u.addProperty("user_pwd", pwd);
                n++;
            }
        }
        if (n == 0) return StubServer.reply("0010", "该手机号未注册");
        sms.addProperty("used", "1");
        return StubServer.ok("修改成功");
    }
}
