/*
 * Drives the teacher side of the app end to end through one Device per test. start boots the app
 * and passes the guide screen. login enters a phone and asserts that the teacher's main screen
 * started. Each test then taps, types, and drags, and checks shown text and rows of the server's
 * store. Some tests edit store rows before logging in, or in the middle of a flow, to set the
 * state another user's actions would leave. The phone 13900000001 is checked against user 11 and
 * 13900000002 against user 12.
 */
package com.cyvaza.education.teacher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.fragment.MainFragmentTeacherManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;

import javax.imageio.ImageIO;

import stub.device.Device;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The teacher side, from the app's start as a teacher who logs in, against the stand-in server. The
 * student's requests are in the server's state as the student's app leaves them (seed: order 21 from 张小明,
 * aimed at 王老师).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TeacherTest {
    /**
     * Created anew in start and closed in stop, so each test begins from a fresh boot.
     */
    private Device d;

    @Before
    public void start() throws Exception {
        d = new Device();
        d.boot(new HashMap<>());
        // The wait lets the launch screen move on before the guide's enter button is tapped.
        d.waitMs(2500);
        d.tap("btn_glide_enter");
    }

    @After
    public void stop() {
        d.close();
    }

    private void login(String phone) {
        d.tap("btn_welcome_teacher_login");
        d.type("et_login_phone", phone);
        d.type("et_login_pwd", "123456");
        // The text returned by a tap reports what happened. Requiring the teacher main screen here
        // makes a failed login fail at once, rather than at a later missing view.
        assertTrue(d.tap("btn_login").contains("started: com.cyvaza.education.fragment.MainFragmentTeacherManager"));
    }

    /**
     * The tests change rows returned by user and order in place with addProperty, and expect the
     * app to see those changes on its next load.
     */
    private JsonObject user(String id) {
        return d.server().store.row("users", "user_id", id);
    }

    private JsonObject order(String id) {
        return d.server().store.row("orders", "cf_id", id);
    }

    private void assertTop(String name) {
        assertEquals(name, d.top().getClass().getSimpleName());
    }

    private static String picture() throws Exception {
        File f = File.createTempFile("photo", ".jpg");
        // A new BufferedImage starts with every pixel zero, so this writes a black JPEG. The
        // camera only needs a readable image file.
        ImageIO.write(new BufferedImage(480, 320, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f.getPath();
    }

    @Test
    public void homeShowsBannersFunctionsAndRequestsAndTakesOne() throws Exception {
        login("13900000001");
        assertTrue(d.view("roll_view_pager").isShown());
        assertEquals("课程请求", d.text("tv_name"));
        // Position 5 of the home list is expected to be seed order 21, so its title shows in
        // tv_grade.
        d.pick("recycler", 5);
        assertEquals("初一数学一对一,想请王老师", d.text("tv_grade"));
        assertTrue(d.tap("接单").contains("您确认要接受订单吗?"));
        assertTrue(d.tap("确定").contains("toast: 竞选成功"));
        // Confirming the dialog records the application as a cf_rt row for order 21.
        assertNotNull(d.server().store.row("cf_rt", "cf_id", "21"));
        // The greyed button no longer acts.
        assertFalse(d.tap("btn_teach").contains("dialog"));
        // Turned, the home screen is made anew by the system, its pages too.
        ActivityController<MainFragmentTeacherManager> turned = Robolectric.buildActivity(MainFragmentTeacherManager.class).setup();
        d.waitMs(1500);
        turned.recreate();
        d.waitMs(1500);
        assertNotNull(turned.get().findViewById(R.id.recycler));
    }

    @Test
    public void orderDetailActionsFollowTheStateAndTheOrderShowsInRunningClasses() throws Exception {
        login("13900000001");
        d.pick("recycler", 5);
        d.tap("初一数学一对一,想请王老师");
        assertTop("TeacherReceiveDetailsActivity");
        assertEquals("接受订单", d.text("btn_submit"));
        // Accepting moves order 21 to state 3, which the detail shows as 待付款.
        assertTrue(d.tap("btn_submit").contains("toast: 订单接受成功"));
        assertEquals("3", Store.str(order("21"), "cf_state"));
        assertEquals("待付款", d.text("tv_status"));
        // A grey button after a reload repeats nothing.
        assertFalse(d.tap("btn_submit").contains("[server]"));
        // The student pays (the state the payment leaves); the lesson is then finished here.
        order("21").addProperty("cf_state", "2");
        d.back();
        d.tap("初一数学一对一,想请王老师");
        assertEquals("完成授课", d.text("btn_submit"));
        assertTrue(d.tap("btn_submit").contains("toast: 课程已完成"));
        assertEquals("去评价", d.text("btn_submit"));
        assertTrue(d.tap("btn_submit").contains("started: com.cyvaza.education.activity.StudentEvaluationActivity"));
        // Two backs return to the main screen, whose 课程请求 entry opens HaveMoreClassActivity.
        // rbRunning switches to its running page, where order 21 must appear.
        d.back();
        d.back();
        d.tap("课程请求");
        assertTop("HaveMoreClassActivity");
        d.tap("rbRunning");
        assertTrue(d.screen().contains("初一数学一对一,想请王老师"));
        // A pull reloads the running page, its cleared rows told to the list.
        d.drag("recycler_view", 0, 500);
        assertFalse(d.waitMs(1500).contains("error"));
        assertTrue(d.screen().contains("初一数学一对一,想请王老师"));
    }

    @Test
    public void mineTabShowsProfileAndProfileChangesStay() throws Exception {
        login("13900000001");
        d.tap("btnMineID");
        // User 11's profile header: name, stage and grade and subject, and certification.
        assertEquals("王老师", d.text("tv_name"));
        assertEquals("初中 初一 数学", d.text("tv_grade"));
        assertEquals("已认证", d.text("tv_rank"));
        d.tap("rl_userinfo");
        d.tap("rl_nick");
        d.type("et_nick", "王建国");
        d.tap("tv_save");
        assertEquals("王建国", d.text("tv_nick"));
        d.tap("rl_grade");
        // Grade picker index 2 is expected to give a 高中 grade, and fee index 2 to give 150元以上/小时,
        // as checked after reopening.
        d.pick("picker_first", 2);
        d.tap("picker_submit");
        d.tap("ll_sum_money");
        d.pick("picker_items", 2);
        d.tap("picker_submit");
        // The camera returns this picture, so 拍照 uploads it as the new header image. The stored
        // URL then holds /img/u.
        d.cameraPicture(picture());
        d.tap("rl_header");
        String shot = d.tap("拍照");
        assertTrue(shot, shot.contains("toast: 修改成功"));
        d.back();
        // Reopening the profile shows the values as read back, not the ones still on screen.
        d.tap("rl_userinfo");
        assertEquals("王建国", d.text("tv_nick"));
        assertEquals("150元以上/小时", d.text("tv_sum_money"));
        assertTrue(d.text("tv_grade").startsWith("高中-"));
        assertTrue(Store.str(user("11"), "user_img_url").contains("/img/u"));
    }

    @Test
    public void certificationAndSchoolFormsSave() throws Exception {
        login("13900000002");
        d.tap("btnMineID");
        // User 12 starts uncertified. The back of the ID card is refused until the front has been
        // photographed.
        assertEquals("未认证", d.text("tv_rank"));
        d.tap("rl_userinfo");
        d.tap("rl_cardId");
        assertTrue(d.tap("img_card_opposite").contains("toast: 请先拍摄身份证的正面"));
        d.cameraPicture(picture());
        d.tap("img_card_positive");
        d.tap("img_card_opposite");
        d.tap("bt_ok");
        assertTop("TeacherSubmitActivity");
        d.type("et_name", "陈晓");
        d.type("et_id_number", "330102199007080021");
        assertTrue(d.tap("btn_submit").contains("toast: 实名认证成功"));
        assertEquals("已认证", d.text("tv_cardId"));
        d.tap("rl_cardId");
        assertTop("TeacherCardIdActivity");
        d.tap("rl_graduate_school");
        // bt_ok with an empty school is refused. After the school, address, education (index 1,
        // stored as 本科), and entrance year are set, it saves.
        assertTrue(d.tap("bt_ok").contains("toast: 请填写毕业学校"));
        d.type("tv_graduate_school", "浙江师范大学");
        d.tap("rl_address");
        d.tap("picker_submit");
        d.tap("rl_education");
        d.pick("picker_items", 1);
        d.tap("picker_submit");
        d.tap("rl_entrance_year");
        d.tap("picker_submit");
        d.tap("bt_ok");
        d.tap("rl_service_school");
        // The service school form uses the same tv_graduate_school input id as the graduate school
        // form.
        d.type("tv_graduate_school", "杭州市上城实验学校");
        d.tap("rl_address");
        d.tap("picker_submit");
        d.tap("rl_enrolment_time");
        d.tap("picker_submit");
        assertTrue(d.tap("bt_ok").contains("toast: 验证成功"));
        assertEquals("已认证", d.text("tv_graduate_school"));
        assertEquals("已认证", d.text("tv_service_school"));
        JsonObject u = user("12");
        assertEquals("浙江师范大学", Store.str(u, "aut_gr_name"));
        assertEquals("本科", Store.str(u, "aut_gr_eb_name"));
        assertEquals("杭州市上城实验学校", Store.str(u, "aut_oj_name"));
        // No entrance date was typed, so a nonempty aut_oj_time shows the picker's default was
        // stored.
        assertFalse(Store.str(u, "aut_oj_time").isEmpty());
    }

    @Test
    public void payoutAccountIsSetWithSmsCodeThenWithdrawn() throws Exception {
        // An empty pay_num makes cash withdrawal ask for an Alipay account first.
        user("11").addProperty("pay_num", "");
        login("13900000001");
        d.tap("btnMineID");
        d.tap("rl_money");
        assertEquals("¥523.50", d.text("tvBalance"));
        assertTrue(d.tap("rlCash").contains("您还未设置支付宝账号"));
        d.tap("马上设置");
        assertTrue(d.tap("bt_ok").contains("toast: 请输入短信验证码"));
        assertTrue(d.tap("bt_code").contains("toast: 发送成功,请稍后"));
        // The code is read from the store after bt_code sent it. Before that, bt_ok without a code
        // is refused.
        d.type("et_code", d.server().store.smsCode("13900000001"));
        d.tap("bt_ok");
        d.type("et_pay_name", "王建国");
        d.type("et_paynum", "wang@example.com");
        d.tap("tv_save");
        assertTop("ReplenishmentActivity");
        assertEquals("wang@example.com", d.text("pay_num"));
        d.type("pay_money", "5");
        // The minimum is 10, so 5 is refused. 100 is accepted: 523.50 − 100 leaves 423.50, and
        // 100.00 is shown as frozen.
        assertTrue(d.tap("btn_tx").contains("toast: 最低提现金额为10元"));
        d.type("pay_money", "100");
        assertTrue(d.tap("btn_tx").contains("提现申请已受理，请耐心等待"));
        d.tap("知道了");
        assertEquals("¥423.50", d.text("tvBalance"));
        assertEquals("冻结金额 ¥ 100.00", d.text("tvmoney_lock"));
    }

    @Test
    public void requestsPageLoadsMoreBelowTheRowsItShows() throws Exception {
        // Twelve more open requests from a student, as her app posts them.
        for (int i = 0; i < 12; i++) {
            // Copies of seed order 1 get ids 100 to 111 and titles 请求0 to 请求11. Every other field
            // stays as in order 1.
            JsonObject o = order("1").deepCopy();
            o.addProperty("cf_id", String.valueOf(100 + i));
            o.addProperty("cf_title", "请求" + i);
            d.server().store.table("orders").add(o);
        }
        // Eleven of the teacher's classes under way.
        for (int i = 0; i < 11; i++) {
            // Copies of order 21 get ids 200 to 210, state 4, and teacher 11, which places them in
            // this teacher's classes.
            JsonObject o = order("21").deepCopy();
            o.addProperty("cf_id", String.valueOf(200 + i));
            o.addProperty("cf_state", "4");
            o.addProperty("user_id_teacher", "11");
            d.server().store.table("orders").add(o);
        }
        login("13900000001");
        d.tap("课程请求");
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) d.view("recycler_view");
        // The last adapter item is the load-more footer, hence the minus 1. The first page shows
        // 10 rows, one load brings the total to 14, and a further load adds none.
        assertEquals(10, list.getAdapter().getItemCount() - 1);
        d.pick("recycler_view", 9);
        assertEquals(14, loadMore());
        loadMore();
        assertEquals("没有更多数据了", footer());
        // The running page adds its second page below the first; an empty page ends the list.
        d.tap("rbRunning");
        assertEquals(11, loadMore());
        loadMore();
        assertEquals("没有更多数据了", footer());
    }

    /** Drags the list shown up to its end (load-more) and gives its rows, the footer left out. */
    private int loadMore() {
        // Dragging up by 1500 reaches the list's end and triggers load-more. The wait lets that
        // page arrive before the count is taken.
        d.drag("recycler_view", 0, -1500);
        d.waitMs(1500);
        return ((android.support.v7.widget.RecyclerView) d.view("recycler_view")).getAdapter().getItemCount() - 1;
    }

    /** The load-more footer's message, below the rows of the list shown. */
    private String footer() {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) d.view("recycler_view");
        // The footer is the adapter's last position, and its second child holds the message text.
        View f = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        return ((TextView) ((ViewGroup) f).getChildAt(1)).getText().toString();
    }

    @Test
    public void homeListReloadsOnPullDown() throws Exception {
        login("13900000001");
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) d.view("recycler");
        // One added open request must show as exactly one more row after a pull.
        int rows = list.getAdapter().getItemCount();
        JsonObject o = order("1").deepCopy();
        o.addProperty("cf_id", "100");
        d.server().store.table("orders").add(o);
        d.drag("recycler", 0, 500);
        d.waitMs(1500);
        assertEquals(rows + 1, list.getAdapter().getItemCount());
        // 课程请求 reloads on a pull too, its rows cleared and told to the list.
        d.tap("课程请求");
        list = (android.support.v7.widget.RecyclerView) d.view("recycler_view");
        rows = list.getAdapter().getItemCount();
        d.drag("recycler_view", 0, 500);
        assertFalse(d.waitMs(1500).contains("error"));
        // An equal count shows the pull cleared the rows and refilled them, instead of appending a
        // duplicate page.
        assertEquals(rows, ((android.support.v7.widget.RecyclerView) d.view("recycler_view")).getAdapter().getItemCount());
    }

    @Test
    public void logoutComesBackToLoginAndRestartShowsWelcome() throws Exception {
        login("13900000001");
        d.tap("btnMineID");
        // Exit asks for confirmation first. After 确定, the login screen is on top.
        assertTrue(d.tap("rl_exit").contains("您确定退出当前帐号吗？"));
        d.tap("确定");
        assertTop("LoginActivity");
        d.restart();
        d.waitMs(2500);
        // After a restart the app opens on the welcome screen, not the main screen, with no dialog
        // showing.
        assertTop("WelcomeActivity");
        assertNull(d.dialog());
    }
}
