/*
 * Runs the account flows end to end from the welcome screen: registering in each role, adding a
 * second role to a known phone, the input checks and their toasts, password reset, a kept login
 * and one that lapses, and the city picker opened from the teacher home screen. Every test gets a
 * fresh Device that is booted with no settings, waited past the splash and tapped through the
 * guide. The helpers type into views by id, read SMS codes and user rows straight from the
 * server's store, and compare the simple name of the top activity. The qualifiers fix the screen
 * size and density, so view sizes such as the side bar's height are the same on every run.
 */
package com.cyvaza.education.account;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvaza.education.R;
import com.cyvaza.education.jsonbean.CitySortModel;
import com.cyvaza.education.util.ConstantsUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import stub.device.Device;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Area 2, Account: register, log in, reset the password and pick a city, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {
    private Device d;

    @Before
    public void start() throws Exception {
        d = new Device();
        d.boot(new HashMap<>());
        // 2500 ms is past the splash's switch (StartTest sees the guide by 2300 ms), so the
        // guide's enter button is there to tap.
        d.waitMs(2500);
        d.tap("btn_glide_enter");
    }

    @After
    public void stop() {
        d.close();
    }

    @Test
    public void newStudentRegistersAndLogsIn() throws Exception {
        // signUp ends on the next registration screen. For a phone the store doesn't know, that is
        // the plain student screen.
        signUp("btn_welcome_student_login", "13700000001");
        assertTop("StudentRegisterNextActivity");
        // Index 0 in each column picks the first entry. The box then shows the three chosen names
        // joined by "-".
        pick3("inputbox_register_area", 0, 0, 0);
        assertEquals("浙江省-杭州市-西湖区", box("inputbox_register_area").getText().toString());
        pick3("inputbox_register_grade", 0, 0, 0);
        assertEquals("小学-杭州市西湖小学-一年级", box("inputbox_register_grade").getText().toString());
        d.type("inputbox_register_password", "pw1111");
        d.type("inputbox_register_conform_password", "pw1111");
        d.tap("btn_register");
        assertTop("LoginActivity");
        // user() finds the row by phone and role, and the area and school picked above must be
        // stored in it.
        JsonObject u = user("13700000001", "1");
        assertEquals("330106", Store.str(u, "area_id"));
        assertEquals("1", Store.str(u, "school_id"));

        assertMain(login("13700000001", "pw1111"), "MainFragmentManager");
    }

    @Test
    public void newTeacherRegistersAndLogsIn() throws Exception {
        signUp("btn_welcome_teacher_login", "13700000002");
        assertTop("TeacherRegisterNextActivity");
        // The subject text is read back from the box and compared with the three stored class
        // names joined the same way, so the test doesn't rely on the names behind indexes 1, 0, 1.
        pick3("inputbox_register_grade", 1, 0, 1);
        String subject = box("inputbox_register_grade").getText().toString();
        d.type("inputbox_register_password", "pw2222");
        d.type("inputbox_register_conform_password", "pw2222");
        d.tap("btn_register");
        assertTop("LoginActivity");
        JsonObject u = user("13700000002", "2");
        assertEquals(subject, Store.str(u, "class_id_one_name_t") + "-" + Store.str(u, "class_id_two_name_t") + "-" + Store.str(u, "class_id_three_name_t"));

        assertMain(login("13700000002", "pw2222"), "MainFragmentTeacherManager");
    }

    @Test
    public void inputChecksShowTheCodesMessages() throws Exception {
        d.tap("btn_welcome_student_login");
        // An empty phone is reported before the password. Each tap's returned text carries the
        // toast it raised.
        assertTrue(d.tap("btn_login").contains("toast: 手机号不能为空"));
        d.type("et_login_phone", "13800000001");
        assertTrue(d.tap("btn_login").contains("toast: 密码不能为空"));
        // A wrong password leaves the user on the login screen.
        assertTrue(login("13800000001", "wrong1").contains("toast: 账号或密码错误"));
        assertTop("LoginActivity");

        d.tap("tv_login_register");
        d.type("inputbox_register_number", "13700000003");
        d.tap("btn_register_getcode");
        // A 3-digit code is flagged with an error on the code box once another field has been
        // typed into.
        d.type("inputbox_register_vercode", "123");
        d.type("inputbox_register_number", "13700000003");
        assertEquals("请输入6位验证码", box("inputbox_register_vercode").getError());
        // Chooses a code that can't match the one sent: "111111" if the sent code is "000000",
        // otherwise "000000".
        d.type("inputbox_register_vercode", "000000".equals(code("13700000003")) ? "111111" : "000000");
        assertTrue(d.tap("btn_register_next").contains("toast: 验证码错误"));
        d.type("inputbox_register_vercode", code("13700000003"));
        d.tap("btn_register_next");
        // Registering and opening the grade picker are both refused until an area is chosen.
        assertTrue(d.tap("btn_register").contains("toast: 请选择学校所在城市"));
        assertTrue(d.tap("inputbox_register_grade").contains("toast: 请选择学校所在城市"));
        pick3("inputbox_register_area", 1, 0, 0);
        pick3("inputbox_register_grade", 0, 0, 0);
        // Area index 1 changes the schools offered by the grade picker, which shows that the grade
        // list follows the chosen area.
        assertEquals("小学-南京市玄武小学-一年级", box("inputbox_register_grade").getText().toString());
        d.type("inputbox_register_password", "pw3333");
        d.type("inputbox_register_conform_password", "pw3334");
        assertTrue(d.tap("btn_register").contains("toast: 两次输入的密码不一致"));
        // None of the refused attempts may write a user row.
        assertNull(d.server().store.row("users", "user_phone", "13700000003"));
    }

    @Test
    public void knownTeacherAddsTheStudentRole() throws Exception {
        signUp("btn_welcome_student_login", "13900000001");
        // The phone already exists in the other role, so the role-adding screen opens with the
        // existing name filled in. No password is typed, and the login below uses the account's
        // existing one.
        assertTop("StudentToRegisterNextActivity");
        assertEquals("王老师", d.text("tv_register_name"));
        pick3("inputbox_register_area", 0, 1, 0);
        pick3("inputbox_register_grade", 0, 0, 0);
        assertEquals("初中-宁波市海曙中学-初一", box("inputbox_register_grade").getText().toString());
        d.tap("btn_register");
        assertTop("LoginActivity");
        assertEquals("330203", Store.str(user("13900000001", "1"), "area_id"));
        assertMain(login("13900000001", "123456"), "MainFragmentManager");
    }

    @Test
    public void knownStudentAddsTheTeacherRole() throws Exception {
        signUp("btn_welcome_teacher_login", "13800000001");
        assertTop("TeacherToRegisterNextActivity");
        assertEquals("张小明", d.text("tv_register_name"));
        // A grade must be chosen before this role can be added.
        assertTrue(d.tap("btn_register").contains("toast: 请先选择年级"));
        pick3("inputbox_register_grade", 0, 0, 0);
        d.tap("btn_register");
        assertTop("LoginActivity");
        // The new teacher row keeps the existing student's accid, so both roles share one account
        // id.
        assertEquals("jy_stu_1", Store.str(user("13800000001", "2"), "accid"));
        assertMain(login("13800000001", "123456"), "MainFragmentTeacherManager");
    }

    @Test
    public void passwordResetReplacesTheOldPassword() throws Exception {
        d.tap("btn_welcome_student_login");
        d.tap("tv_login_forget");
        assertTop("ForgetPasswordActivity");
        // Going on with an empty code is refused before a phone is even typed.
        assertTrue(d.tap("btn_next").contains("toast: 验证码不可以为空"));
        d.type("inputbox_login_number", "13800000002");
        assertTrue(d.tap("btn_register_getcode").contains("toast: 发送成功,请稍后"));
        d.type("inputbox_register_vercode", code("13800000002"));
        d.tap("btn_next");
        assertTop("ForgetPasswordNextActivity");
        d.type("et_new_pwd", "new222");
        assertTrue(d.tap("btn_sure").contains("toast: 密码和确认密码不能为空"));
        d.type("et_new_configpwd", "new223");
        assertTrue(d.tap("btn_sure").contains("toast: 密码和确认密码不一致"));
        d.type("et_new_configpwd", "new222");
        assertTrue(d.tap("btn_sure").contains("toast: 修改密码成功"));
        assertTop("LoginActivity");

        // After the reset the old password is refused and only the new one logs in.
        assertTrue(login("13800000002", "123456").contains("toast: 账号或密码错误"));
        assertMain(login("13800000002", "new222"), "MainFragmentManager");
    }

    @Test
    public void aSecondCodeTapSendsNothing() throws Exception {
        d.tap("btn_welcome_student_login");
        d.tap("tv_login_register");
        d.type("inputbox_register_number", "13700000003");
        d.tap("btn_register_getcode");
        // While a code is pending, a second tap sends nothing, so no toast appears.
        assertFalse(d.tap("btn_register_getcode").contains("toast"));
    }

    @Test
    public void restartAfterLoginSkipsWelcome() throws Exception {
        d.tap("btn_welcome_teacher_login");
        assertMain(login("13900000002", "123456"), "MainFragmentTeacherManager");
        // What is kept to skip the welcome is not the password itself.
        String kept = new SharedPreferenceutils(d.top(), "account").getUserPwd();
        assertFalse(kept.isEmpty() || kept.contains("123456"));
        // Only the intents started after the restart are checked: the teacher main screen must be
        // among them and the login screen must not.
        int before = d.started.size();
        d.restart();
        d.waitMs(2500);
        boolean main = false, login = false;
        for (Intent i : d.started.subList(before, d.started.size())) {
            main |= i.getComponent().getClassName().endsWith("MainFragmentTeacherManager");
            login |= i.getComponent().getClassName().endsWith("LoginActivity");
        }
        assertTrue(main);
        assertFalse(login);
    }

    // ---- the city picker, from the teacher home screen

    @Test
    public void cityByListRowAndHotCell() throws Exception {
        openCity();
        // The picker opens showing the city currently held in ConstantsUtils.LOCALITY.
        assertEquals(ConstantsUtils.LOCALITY, d.text("btn_city_name_stored"));
        ListView list = (ListView) d.view("country_lvcountry");
        // Position 0 is the list's header row, so position 1 is the first city, under "A".
        assertEquals("A", ((CitySortModel) list.getItemAtPosition(1)).getSortLetters());
        // A city outside the server's regions is refused: only 取消.
        assertTrue(d.tap("北京市").contains("该城市不在服务范围内"));
        assertFalse(d.screen().contains("确定"));
        d.tap("取消");
        assertTop("CityActivity");
        int row = 1;
        while (!((CitySortModel) list.getItemAtPosition(row)).getName().equals("宁波市")) row++;
        d.pick("country_lvcountry", row);
        d.tap("确定");
        // Confirming must close the picker and hand the name and id to the home screen.
        assertResult("宁波市", "330200");
    }

    @Test
    public void cityBySearch() throws Exception {
        openCity();
        // Pinyin initials find the city. While a filter is typed the header row is removed (count
        // 0), so position 0 is the first match.
        d.type("et_search", "nj");
        ListView list = (ListView) d.view("country_lvcountry");
        assertEquals(0, list.getHeaderViewsCount());
        assertEquals("南京市", ((CitySortModel) list.getItemAtPosition(0)).getName());
        d.type("et_search", "hz");
        boolean hangzhou = false;
        for (int i = 0; i < list.getCount(); i++) hangzhou |= ((CitySortModel) list.getItemAtPosition(i)).getName().equals("杭州市");
        assertTrue(hangzhou);
        d.type("et_search", "");
        // Clearing the search brings back the single header row.
        assertEquals(1, list.getHeaderViewsCount());
        // A tap on the header row, outside its buttons, picks nothing.
        assertFalse(d.pick("country_lvcountry", 0).contains("error"));
        d.type("et_search", "南京");
        d.pick("country_lvcountry", 0);
        d.tap("确定");
        assertResult("南京市", "320100");
    }

    @Test
    public void cityByLetter() throws Exception {
        openCity();
        ListView list = (ListView) d.view("country_lvcountry");
        // the side bar's letters share its height; a finger moved to the last one jumps to that section
        android.view.View bar = d.view("sidrbar");
        // Dragging to near the bottom of the side bar jumps the list to the "Z" section. Picking
        // the first visible row then reports that row's name.
        d.drag("sidrbar", 0, bar.getHeight() / 2 - 2);
        CitySortModel top = (CitySortModel) list.getItemAtPosition(list.getFirstVisiblePosition());
        assertEquals("Z", top.getSortLetters());
        assertTrue(d.pick("country_lvcountry", list.getFirstVisiblePosition()).contains("您选择的城市为" + top.getName()));
    }

    @Test
    public void cityByLocation() throws Exception {
        openCity();
        // Before any location fix the label shows its placeholder, and a fix in Hangzhou replaces
        // it with 杭州市.
        assertEquals("尚未取得定位信息", d.text("btn_city_name"));
        d.location(30.26, 120.13);
        assertEquals("杭州市", d.text("btn_city_name"));
        d.tap("btn_city_name");
        d.tap("确定");
        assertResult("杭州市", "330100");
    }

    @Test
    public void cityByLocationOnASecondVisit() throws Exception {
        openCity();
        // Leaving and reopening the picker, a location fix on the second visit must not raise an
        // error.
        d.back();
        d.tap("tvLocation");
        assertFalse(d.location(30.26, 120.13).contains("error"));
        assertEquals("杭州市", d.text("btn_city_name"));
    }

    @Test
    public void cityPickerGetsTheLocationSetBefore() throws Exception {
        d.tap("btn_welcome_teacher_login");
        login("13900000001", "123456");
        // A location set on the home screen before the picker opens is shown as soon as the picker
        // appears.
        d.location(30.26, 120.13);
        d.tap("tvLocation");
        assertEquals("杭州市", d.text("btn_city_name"));
    }

    @Test
    public void allAreasReturnsNoCity() throws Exception {
        openCity();
        // Choosing all areas returns an empty name and an empty id.
        assertTrue(d.tap("tv_select_null").contains("您选择全部地区"));
        d.tap("确定");
        assertResult("", "");
    }

    @Test
    public void cityTapsWorkAgainAfterANetworkError() throws Exception {
        openCity();
        String server = System.getProperty("stub.server");
        System.setProperty("stub.server", "http://127.0.0.1:1");
        // While the server is unreachable a city tap toasts a network error. Once the address is
        // put back, the same tap must work again.
        assertTrue(d.tap("上海市").contains("toast: 网络异常"));
        System.setProperty("stub.server", server);
        assertTrue(d.tap("上海市").contains("您选择的城市为上海市"));
    }

    /** A login lapses after the server's token_seconds: the next call answers "0003" and the app goes back to the login. */
    @Test
    public void lapsedLoginLogsOut() throws Exception {
        // token_seconds is lowered to 2, so after 2100 ms the next server call is refused and the
        // app returns to the login.
        d.server().store.db.getAsJsonObject("settings").addProperty("token_seconds", "2");
        d.tap("btn_welcome_student_login");
        assertMain(login("13800000001", "123456"), "MainFragmentManager");
        d.waitMs(2100);
        d.tap("btnMineID");
        d.tap("rl_all_order");
        assertTop("LoginActivity");
    }

    // ---- helpers

    /** Welcome → role → login → 注册账号 → phone → 获取验证码 → the code the server sent → 下一步. */
    private void signUp(String roleButton, String phone) throws Exception {
        d.tap(roleButton);
        d.tap("tv_login_register");
        d.type("inputbox_register_number", phone);
        String out = d.tap("btn_register_getcode");
        // out is used as the failure message, so a failed send shows everything the tap produced.
        assertTrue(out, out.contains("toast: 发送成功,请稍后"));
        d.type("inputbox_register_vercode", code(phone));
        d.tap("btn_register_next");
    }

    private String login(String phone, String pwd) {
        d.type("et_login_phone", phone);
        d.type("et_login_pwd", pwd);
        // Returns the login tap's output so callers can look for a toast or the started main
        // screen.
        return d.tap("btn_login");
    }

    private void assertMain(String loginOutput, String mainScreen) {
        // A start is recognised in the output as "started: " followed by the full class name under
        // the fragment package.
        assertTrue(loginOutput, loginOutput.contains("started: com.cyvaza.education.fragment." + mainScreen));
    }

    /** Teacher main screen → 首页 → the city label: the picker, started for its result with the current city. */
    private void openCity() {
        d.tap("btn_welcome_teacher_login");
        login("13900000001", "123456");
        assertTop("MainFragmentTeacherManager");
        d.tap("tvLocation");
        assertTop("CityActivity");
    }

    /** The picker closed with result 1, and the home screen took the city (label, LOCALITY_ID). */
    private void assertResult(String name, String id) {
        assertTop("MainFragmentTeacherManager");
        assertEquals(name, d.text("tvLocation"));
        assertEquals(name, ConstantsUtils.LOCALITY);
        // A null id checks only that some id was set; the callers here all pass an id.
        if (id != null) assertEquals(id, ConstantsUtils.LOCALITY_ID);
        else assertFalse(ConstantsUtils.LOCALITY_ID.isEmpty());
    }

    private void pick3(String box, int first, int second, int third) {
        // Opens the box's three-column picker, selects one row in each column and submits.
        d.tap(box);
        d.pick("picker_first", first);
        d.pick("picker_second", second);
        d.pick("picker_third", third);
        d.tap("picker_submit");
    }

    /** The text field of an input box (view.ImageInputBox). */
    private EditText box(String id) {
        // The input box wraps its EditText under the id et_input_message.
        return (EditText) d.view(id).findViewById(R.id.et_input_message);
    }

    private String code(String phone) {
        return d.server().store.smsCode(phone);
    }

    private JsonObject user(String phone, String jyType) {
        for (JsonObject u : d.server().store.rows("users")) {
            if (Store.str(u, "user_phone").equals(phone) && Store.str(u, "jy_type").equals(jyType)) return u;
        }
        // If no row matches, the test fails with the phone and role it looked for.
        throw new AssertionError("no user " + phone + " in role " + jyType);
    }

    private void assertTop(String screen) {
        assertEquals(screen, d.top().getClass().getSimpleName());
    }
}
