package com.cyvaza.education.orders;

import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stub.device.Device;
import stub.server.OrderApi;
import stub.server.Store;

/**
 * The orders area's tests run the app from its start against the stand-in server: log in through the
 * login screens (student 13800000001, teacher 13900000001), then reach the order screens from the main
 * screens: the 话题 tab (subject dialog), the 课堂 tab and the 我的 tab's order lists.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class OrdersBase {
    protected final Device d = new Device();

    @After
    public void close() {
        d.close();
    }

    /** Boots the app and logs in as the student ("1") or the teacher ("2"). */
    protected void logIn(String role) throws Exception {
        d.boot(new HashMap<>());
        d.waitMs(3500);
        d.tap("btn_glide_enter");
        enter(role);
    }

    /** Logs out as the app does (token and password dropped), starts again and logs in in the other role. */
    protected void switchTo(String role) {
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .remove("token").remove("userPwd").commit();
        d.restart();
        d.waitMs(3500);
        if (d.screen().contains("btn_glide_enter")) d.tap("btn_glide_enter");
        enter(role);
    }

    private void enter(String role) {
        d.tap(role.equals("1") ? "btn_welcome_student_login" : "btn_welcome_teacher_login");
        d.type("et_login_phone", role.equals("1") ? "13800000001" : "13900000001");
        d.type("et_login_pwd", "123456");
        d.tap("btn_login");
    }

    /** Back to the main screen (the student's or the teacher's). */
    protected void home() {
        for (int i = 0; i < 6 && !top().startsWith("MainFragment"); i++) d.back();
    }

    /** An order list of the 我的 tab: rl_all_order, tvnoprocessed, tvrunning, tvnopay or tvnoevaluation. */
    protected void mine(String entry) {
        home();
        d.tap("btnMineID");
        d.tap(entry);
    }

    /** The 话题 tab: 初中 → the 数学 cell of 初一 → a choice of its dialog (拍照搜题, 直接创建订单). */
    protected void topic(String choice) {
        home();
        d.tap("btnCamera");
        d.tap("初中");
        d.tap("数学");
        d.tap(choice);
    }

    /** The 课堂 tab's row (newest first) whose title holds this text. */
    protected void classTabRow(String title) {
        home();
        d.tap("btnCallID");
        d.tap(title);
    }

    protected String start(String activity, String... keyValues) {
        Map<String, String> extras = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) extras.put(keyValues[i], keyValues[i + 1]);
        return d.start("com.cyvaza.education." + activity, extras);
    }

    /** The student posts a one-to-one request through the order form (the first fee, class and duration) and gets its id. */
    protected String postByForm(String title) {
        topic("直接创建订单");
        return fillForm(title);
    }

    /** Fills the open order form (the first fee, class and duration) and posts it; gives the newest order's id. */
    protected String fillForm(String title) {
        d.tap("tv_class_money");
        d.tap("确定");
        d.tap("tv_subject");
        d.tap("确定");
        d.type("et_title", title);
        d.type("et_content", "通分总是出错");
        d.tap("tv_class_time");
        d.tap("确定");
        d.tap("tv_long_time");
        d.tap("确定");
        d.tap("btn_sure");
        return field(lastOrder(), "cf_id");
    }

    /** The teacher opens an open request from the class tab and applies for it (竞选). */
    protected String applyAsTeacher(String title) {
        classTabRow(title);
        d.tap("btn_submit");
        return d.toast();
    }

    /**
     * A request the student posted, a teacher applied for and the student picked him for (待付款): the screens of
     * ApplyAndChooseTest. Ends logged in as the student.
     */
    protected String chosenOrder() throws Exception {
        logIn("1");
        String id = postByForm("分数加减法");
        switchTo("2");
        applyAsTeacher("分数加减法");
        switchTo("1");
        mine("tvnoprocessed");
        d.tap("分数加减法");
        d.tap("王老师");
        return id;
    }

    /** The student asks by photo (初中 初一 数学, 100 yuan) from the subject dialog's 拍照搜题; gives the order's id. */
    protected String postPhotoOrder(String text) throws Exception {
        d.cameraPicture(picture());
        topic("拍照搜题");
        d.tap("tvCrop");
        d.tap("tvMoney");
        d.tap("确定");
        d.tap("tvTitle");
        d.tap("求解题思路");
        d.type("tvContent", text);
        d.tap("tvSave");
        return field(lastOrder(), "cf_id");
    }

    /** Alipay pays: the billing stand-in set to paid, and the server takes its paid report (/pay/notify); both by the tests alone. */
    public static void alipayPays(Device d) {
        PayTask.paid = true;
        d.server().open("/pay/notify", "", OrderApi::notifyPaid);
    }

    /** The student's pay password and gold balance, as the student's wallet screens (Mine area) set them. */
    protected void studentWallet(String payPassword, String gold) {
        JsonObject student = d.server().store.row("users", "user_id", "1");
        student.addProperty("user_pwd_pay", payPassword);
        student.addProperty("gold_num", gold);
    }

    /** An order's field as the server keeps it. */
    protected String order(String id, String name) {
        return field(d.server().store.row("orders", "cf_id", id), name);
    }

    /** The newest order the server keeps. */
    protected JsonObject lastOrder() {
        List<JsonObject> orders = d.server().store.rows("orders");
        return orders.get(orders.size() - 1);
    }

    protected String field(JsonObject row, String name) {
        return Store.str(row, name);
    }

    protected String top() {
        return d.top() == null ? "" : d.top().getClass().getSimpleName();
    }

    /** A picture of this machine for the phone's camera: a white page with a dark line of "text". */
    protected static String picture() throws Exception {
        BufferedImage img = new BufferedImage(480, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 480, 320);
        g.setColor(Color.DARK_GRAY);
        g.fillRect(60, 140, 360, 30);
        File f = File.createTempFile("question", ".jpg");
        ImageIO.write(img, "jpg", f);
        return f.getPath();
    }
}
