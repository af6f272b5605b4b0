/*
 * Drives the student's Mine area end to end: before each test a fresh Device boots the app, passes
 * the opening screens, logs in phone 13800000001 and opens the Mine tab, and after each test the
 * device is closed. Tests act only by tapping, typing and picking on view ids or visible texts.
 * They then check the top activity, shown text, toasts and rows of the server's store, mostly
 * users row 1. Some tests restart the device to see what persists, and two read the account
 * preferences directly.
 */
package com.cyvaza.education.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import stub.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.server.Store.str;

/** Area 9, student Mine: a student who has logged in, from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StudentMineTest {
    /**
     * Set in start before every test and closed in stop; every helper below reads screens or the
     * store through it.
     */
    private Device d;

    @Before
    public void start() throws Exception {
        d = new Device();
        d.boot(new HashMap<>());
        // The wait lets the opening screens' timers run before the first tap.
        d.waitMs(2500);
        d.tap("btn_glide_enter");
        d.tap("btn_welcome_student_login");
        d.type("et_login_phone", "13800000001");
        d.type("et_login_pwd", "123456");
        d.tap("btn_login");
        // openMine asserts MainFragmentManager is on top, so a failed login fails here rather than
        // inside a test.
        openMine();
    }

    /** Stops the app and starts it again past the splash screen. */
    private void restart() {
        d.restart();
        // Longer than boot's wait; callers check the top screen themselves, since a restart can
        // land on login or welcome, as the last two tests show.
        d.waitMs(3500);
    }

    /** The Mine tab of the student main screen. */
    private void openMine() {
        assertTop("MainFragmentManager");
        d.tap("btnMineID");
    }

    @After
    public void stop() {
        d.close();
    }

    @Test
    public void mineShowsProfileAndWallet() {
        assertEquals("张小明", d.text("tv_name"));
        // Built from today's date so the expected age stays right whatever day the test runs.
        assertEquals(age("2012-05-01") + "岁", d.text("tv_old"));
        assertEquals("小学", d.text("tv_grade"));
        d.tap("rl_money");
        assertTop("GoldMoneyActivity");
        assertEquals("¥0.00", d.text("tvMoney"));
        assertEquals("20.0", d.text("tv_goldnum"));
        d.tap("rl_gold");
        assertTop("GoldDetailActivity");
        // getChildAt counts visible children, header views included, so index 2 depends on the
        // list's headers and scroll position.
        assertEquals("注册赠送", text(list("xListView").getChildAt(2), "tv_gold_text"));
        d.back();
        d.tap("img_Breakdown");
        assertTop("PayWebActivity");
        assertEquals(d.server().url() + "/page/money_log", ((WebView) d.view("webView")).getUrl());
    }

    @Test
    public void profileEditsStayAfterRestart() throws Exception {
        d.tap("rl_userinfo");
        d.tap("rl_nick");
        Activity nickScreen = d.top();
        // An empty nickname must be refused with a toast while the edit screen stays on top.
        d.type("et_nick", "");
        d.tap("tv_save");
        assertEquals("请输入昵称", d.toast());
        assertTop("ModifyNickActivity");
        d.type("et_nick", "小明同学");
        d.tap("tv_save");
        assertTop("PersonalStudentDataActivity");
        // nickScreen was kept before saving because the result code and returned nickname are read
        // from that finished screen.
        assertEquals(Activity.RESULT_OK, shadowOf(nickScreen).getResultCode());
        assertEquals("小明同学", shadowOf(nickScreen).getResultIntent().getStringExtra("return"));
        d.tap("rl_sex");
        d.tap("女");
        d.tap("rl_brithday");
        // The picker ends today: no year after the current one.
        AdapterView<?> years = list("picker_year");
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), years.getItemAtPosition(years.getCount() - 1));
        // The offset 2013 − 1899 = 114 picks the entry that the check after restart expects to
        // begin with 2013-.
        d.pick("picker_year", 2013 - 1899);
        d.tap("picker_submit");
        d.tap("rl_subject");
        d.pick("picker_second", 0);
        d.tap("picker_submit");
        // Checked before tv_save: the grade reaches the store as soon as the picker is submitted.
        assertEquals("一年级", str(student(), "class_id_two_name"));
        d.tap("rl_school");
        d.tap("rl_area");
        d.pick("picker_second", 1);
        d.pick("picker_third", 0);
        d.tap("picker_submit");
        // Second wheel index 1 and third index 0 give this area; after restart its area_id must be
        // 330203.
        assertEquals("浙江省-宁波市-海曙区", d.text("tv_area"));
        d.tap("rl_subject");
        d.pick("picker_third", 1);
        d.tap("picker_submit");
        d.tap("tv_save");
        assertEquals("修改成功", d.toast());
        d.tap("rl_header");
        d.tap("选择本地照片");
        d.putPicture(picture());
        // The stored address keeps the literal {base} prefix, not the server's url.
        assertTrue(str(student(), "user_img_url").startsWith("{base}/img/u"));

        restart();
        openMine();
        assertEquals("小明同学", d.text("tv_name"));
        d.tap("rl_userinfo");
        assertEquals("女", d.text("tv_sex"));
        assertTrue(d.text("tv_brithday").startsWith("2013-"));
        assertEquals("宁波市海曙中学", d.text("tv_school"));
        assertEquals("初中-初二", d.text("tv_subject"));
        assertEquals("330203", str(student(), "area_id"));
    }

    @Test
    public void signsInOnceADay() {
        d.tap("rl_sign");
        // Calendar cells are tagged with the date as yyyy.M.d, without leading zeros, so the tag
        // must be built with the same pattern.
        String today = new SimpleDateFormat("yyyy.M.d").format(new Date());
        View cell = d.view("calendar").findViewWithTag(today);
        assertTrue(cell.isEnabled());
        assertFalse(cell.isSelected());
        int days = Integer.parseInt(d.text("tvSignDay"));
        d.tap("iv_sign");
        assertEquals("5", d.text("tvGetGoldCount"));
        assertTrue(d.view("calendar").findViewWithTag(today).isSelected());
        assertEquals(String.valueOf(days + 1), d.text("tvSignDay"));
        // The starting 20.0 gold (see the wallet test) plus the 5 just granted gives 25.0.
        assertEquals("25.0", str(student(), "gold_num"));
        d.tap("iv_sign_close");
        d.back();
        d.tap("rl_sign");
        // The button is not clickable any more: a finger's tap does nothing.
        assertFalse(d.view("iv_sign").isClickable());
        assertFalse(d.tap("iv_sign").contains("toast"));
        // Gold still 25.0: the second visit credits nothing.
        assertEquals("25.0", str(student(), "gold_num"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void payPasswordIsSetWithSmsCodeAndAcceptedByAGoldPayment() {
        // Student 2 (seed): a request that teacher 陈老师 applied for, and 500 gold.
        d.tap("rl_exit");
        // Student 2 is needed for the seeded request and 500 gold.
        d.tap("确定");
        d.type("et_login_phone", "13800000002");
        d.type("et_login_pwd", "123456");
        d.tap("btn_login");
        openMine();
        d.tap("rl_userinfo");
        d.tap("rl_gold_password");
        assertEquals("13800000002", d.text("phone_number"));
        d.tap("bt_code");
        // The code is read from the store for this phone, as the app sent it.
        d.type("et_code", d.server().store.smsCode("13800000002"));
        d.tap("bt_ok");
        // The field as its screen draws it (the screen scrolls it by gravity center): a dot in the first box.
        d.type("pwd_view", "2");
        View field = d.view("pwd_view"), screen = (View) field.getParent();
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The parent is drawn, not the field alone, so the parent's scrolling of the field shows
        // in the pixels.
        screen.draw(new android.graphics.Canvas(drawn));
        // width / 12 is the centre of the first of six equal boxes, e.g. x = 30 for a 360-px
        // field; a black pixel there means the dot was drawn.
        assertEquals(Color.BLACK, drawn.getPixel(field.getLeft() + field.getWidth() / 12, field.getTop() + field.getHeight() / 2));
        d.type("pwd_view", "246810");
        d.type("pwd_view", "246811");
        // The second entry does not match the first, so the tip shows; the third matches and the
        // password is saved.
        assertEquals(View.VISIBLE, d.view("tvTip").getVisibility());
        d.type("pwd_view", "246810");
        assertEquals("修改支付密码成功", d.toast());
        d.back();
        d.tap("tvnoprocessed");
        d.tap("二年级数学应用题辅导");
        // Choosing 陈老师 moves the request to the unpaid list used next.
        d.tap("陈老师");
        d.back();
        d.tap("tvnopay");
        d.tap("二年级数学应用题辅导");
        d.tap("btn_submit");
        // Tick: the balance covers the price (100); gold alone pays it, the order goes to 进行中.
        d.tap("iv_gold_select");
        d.tap("tv_sure");
        assertTop("VerifyPasswordActivity");
        d.type("pwd_view", "246810");
        assertEquals("2", str(d.server().store.row("orders", "cf_id", "1"), "cf_state"));
        // 500 − 100 = 400: gold alone paid the whole price.
        assertEquals("400.0", str(d.server().store.row("users", "user_id", "2"), "gold_num"));
    }

    @Test
    public void aboutShowsTheVersion() {
        d.tap("rl_about");
        assertEquals("版本号：V1.5.9", d.text("tv_version"));
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "old.bin"))) {
            // A 4096-byte file makes the cache non-empty before cleaning.
            out.write(new byte[4096]);
        }
        d.tap("rl_cleancache");
        assertEquals("0B", d.text("tv_cleancache"));
        assertEquals(0, app.getCacheDir().list().length);
    }

    @Test
    public void loggingOutReturnsToLoginAndRestartShowsWelcome() {
        d.tap("rl_exit");
        d.tap("确定");
        assertTop("LoginActivity");
        // Logging out leaves the token as an empty string; a removed key would return the default
        // null and fail this check.
        assertEquals("", prefs().getString("token", null));
        restart();
        assertTop("WelcomeActivity");
    }

    @Test
    public void aTokenTheServerDroppedLogsOut() {
        // A token the server does not know; after restart the app must fall back to login and
        // empty the saved password.
        prefs().edit().putString("token", "dropped").commit();
        restart();
        assertTop("LoginActivity");
        assertEquals("", prefs().getString("userPwd", null));
    }

    // ---- helpers

    private void assertTop(String simpleName) {
        // Only simple class names are compared, so packages do not matter.
        assertEquals(simpleName, d.top().getClass().getSimpleName());
    }

    private AdapterView<?> list(String id) {
        View v = d.view(id);
        return (AdapterView<?>) v;
    }

    private static String text(View row, String id) {
        // The id name is resolved in the app's package at run time, as the test refers to views by
        // name.
        int res = row.getResources().getIdentifier(id, "id", row.getContext().getPackageName());
        return ((android.widget.TextView) row.findViewById(res)).getText().toString();
    }

    private JsonObject student() {
        // User 1 is the student logged in by start.
        return d.server().store.row("users", "user_id", "1");
    }

    private static android.content.SharedPreferences prefs() {
        // The app keeps its token and password in the account preferences file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    private static int age(String birthday) {
        Calendar now = Calendar.getInstance();
        int a = now.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
        // The zero-padded MM-dd compares as strings in date order, e.g. with birthday 2012-05-01
        // on a day whose MM-dd is 03-15, 03-15 sorts before 05-01, so this year's birthday is
        // still ahead and one is taken off.
        return String.format("%02d-%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)).compareTo(birthday.substring(5)) < 0 ? a - 1 : a;
    }

    private static String picture() throws Exception {
        File f = File.createTempFile("avatar", ".png");
        // A 32×32 blue PNG in a temp file is enough for the picture picker to upload.
        Bitmap b = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }
}
