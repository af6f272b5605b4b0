package com.cyvaza.education.live;

import android.view.View;
import android.widget.ListView;

import com.cyvaza.education.R;
import com.cyvaza.education.util.UniversalVideoView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;

import stub.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live classes (public tab, today / recent / replay lists, a class's detail, its room, the teacher's live
 * room), from the start through the login screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveTest {
    private Device d;

    /** Logs in through the start screens; the student or teacher main screen opens. */
    static Device logIn(String role, String phone) throws Exception {
        Device d = new Device();
        d.boot(new HashMap<>());
        ok(d.waitMs(3500));
        ok(d.tap("btn_glide_enter"));
        ok(d.tap(role.equals("teacher") ? "btn_welcome_teacher_login" : "btn_welcome_student_login"));
        ok(d.type("et_login_phone", phone));
        ok(d.type("et_login_pwd", "123456"));
        ok(d.tap("btn_login"));
        return d;
    }

    /** 首页 → 直播公开课 → a course row: the live classes screen (today / recent / replays). */
    static void openLiveClasses(Device d) {
        ok(d.tap("直播公开课"));
        homePageShown(d);
        ok(d.tap("一年级数学趣味课"));
        assertEquals("PublicBroadcastFragment", top(d));
    }

    /** A step's report must hold no error (a missing view, an exception in the app). */
    static void ok(String report) {
        assertTrue(report, !report.contains("error:"));
    }

    static String top(Device d) {
        return d.top() == null ? "" : d.top().getClass().getSimpleName();
    }

    /** The text of a row's view: row n (from 0, headers not counted) of the list. */
    static String rowText(Device d, String list, int n, int id) {
        ListView lv = (ListView) d.view(list);
        View row = lv.getChildAt(lv.getHeaderViewsCount() + n - lv.getFirstVisiblePosition());
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** The row (from 0, headers left out) whose tv_title is this title. */
    static int rowTitled(Device d, String list, String title) {
        int n = 0;
        while (!rowText(d, list, n, R.id.tv_title).equals(title)) n++;
        return n;
    }

    /** The list of the shown fragment of this class (the pages of a pager share their ids). */
    static ListView listOf(Device d, Class<? extends android.support.v4.app.Fragment> page) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) d.top()).getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment in : f.isAdded() ? f.getChildFragmentManager().getFragments() : new java.util.ArrayList<android.support.v4.app.Fragment>()) {
                if (page.isInstance(in)) return (ListView) in.getView().findViewById(R.id.xListView);
            }
            if (page.isInstance(f)) return (ListView) f.getView().findViewById(R.id.xListView);
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Ends the home pager's smooth scroll to the page the strip chose (no animation frames run here), so drags land on it. */
    static void homePageShown(Device d) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) d.view("viewpager");
        pager.scrollTo(pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin()), 0);
        ok(d.waitMs(50));
    }

    /** Scrolls to the list's footer and taps it: the next page. */
    static void nextPage(Device d, ListView list) {
        list.setSelection(list.getCount() - 1);
        ok(d.waitMs(50));
        list.getChildAt(list.getChildCount() - 1).performClick();
        ok(d.waitMs(1200));
    }

    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static JsonObject liveClass(Device d, String cfId) {
        return d.server().store.row("orders", "cf_id", cfId);
    }

    @After
    public void close() {
        if (d != null) d.close();
    }

    /** Today's tab: a free class is booked, then its detail opens the room, the handout and the chat. */
    @Test
    public void bookFreeClassThenWatchWithHandoutAndChat() throws Exception {
        d = logIn("student", "13800000001");
        openLiveClasses(d);
        assertEquals("一年级数学趣味课", rowText(d, "xListView", 0, R.id.tv_title));
        // Not booked: the room stays shut.
        ok(d.tap("一年级数学趣味课"));
        assertEquals("PublicBroadcastFragment", top(d));
        ok(d.tap("未预约"));
        assertTrue(d.screen().contains("您还未预约直播，是否现在预约"));
        ok(d.tap("预约"));
        assertEquals("报名成功", d.toast());
        assertEquals("已预约", rowText(d, "xListView", 0, R.id.tv_state));
        ok(d.tap("已预约"));
        assertEquals("AudienceActivity", top(d));
        assertEquals("直播间 r101", d.text("tv_room"));
        assertEquals(d.server().url() + "/file/live/r101.mp4", shadowOf((UniversalVideoView) d.view("videoView")).getVideoPath());
        ok(d.back());
        assertEquals("TodayBradcastDetailActivity", top(d));
        assertEquals("王老师", d.text("user_name"));
        assertEquals("认识10以内的加减法,用小游戏练口算。", d.text("handout_content"));
        ok(d.tap("btn_chat"));
        ok(d.type("et_chat", "老师好"));
        ok(d.tap("btn_send"));
        ListView chat = (ListView) d.view("lv_chat");
        assertEquals("13800000001：老师好", chat.getAdapter().getItem(chat.getCount() - 1));
        ok(d.tap("ib_reback"));
        assertEquals("PublicBroadcastFragment", top(d));
    }

    /** Today's tab: a booked class's title opens its room; a paid class is booked and paid on the payment screen. */
    @Test
    public void watchBookedRoomAndBookPaidClass() throws Exception {
        d = logIn("student", "13800000001");
        openLiveClasses(d);
        ok(d.tap("二年级阅读理解"));
        assertEquals("AudienceActivity", top(d));
        assertEquals("直播间 r104", d.text("tv_room"));
        assertTrue(((UniversalVideoView) d.view("videoView")).isPlaying());
        ok(d.back());
        ok(d.tap("20"));
        assertTrue(d.screen().contains("您还未预约并付款，是否现在预约并付款"));
        ok(d.tap("预约并付款"));
        assertEquals("报名成功", d.toast());
        assertEquals("StudentPayActivity", top(d));
        assertEquals("102", d.lastIntent().getStringExtra("cf_id"));
        assertEquals("1", d.lastIntent().getStringExtra("operate_type"));
        ok(d.back());
        ok(d.tap("btn_todaybroadcast"));
        ok(d.drag("xListView", 0, 400));
        // Late in the day the seed's classes start at the same clamped time, so the row is found by its title.
        assertEquals("待付款", rowText(d, "xListView", rowTitled(d, "xListView", "初一英语语法精讲"), R.id.tv_state));
    }

    /** Recent and replay tabs: months, a paid replay goes to payment, a replay plays, its comments show and a rating is added. */
    @Test
    public void recentMonthsAndReplayWithRating() throws Exception {
        d = logIn("student", "13800000001");
        openLiveClasses(d);
        ok(d.tap("btn_recentbradcast"));
        assertTrue(d.text("tv_month").matches("\\d{4}年\\d+月"));
        ok(d.tap("一年级英语启蒙"));
        assertEquals("RecentBroadcasrDetailActivity", top(d));
        ok(d.tap("ib_reback"));
        ok(d.tap("btn_broadcastplayback"));
        ok(d.tap("高一英语阅读回放"));
        assertTrue(d.screen().contains("直播需要付费，是否付费"));
        ok(d.tap("付费"));
        assertEquals("StudentPayActivity", top(d));
        assertEquals("110", d.lastIntent().getStringExtra("cf_id"));
        assertEquals("12", d.lastIntent().getStringExtra("user_id_teacher"));
        assertEquals("1", d.lastIntent().getStringExtra("operate_type"));
        ok(d.back());
        // The row's state block (it shows the teacher) does what its title does.
        int row = rowTitled(d, "xListView", "高一英语阅读回放");
        assertEquals("陈老师", rowText(d, "xListView", row, R.id.tv_state));
        ok(d.tap("tv_state", row));
        assertTrue(d.screen().contains("直播需要付费，是否付费"));
        ok(d.tap("不了"));
        ok(d.tap("一年级数学回放:认识图形"));
        assertEquals("PlaybackBradcastDetailActivity", top(d));
        assertEquals(d.server().url() + "/file/video/replay_109.mp4", shadowOf((UniversalVideoView) d.view("videoView")).getVideoPath());
        ok(d.tap("btn_comment"));
        assertTrue(d.screen().contains("图形讲得很直观。"));
        ok(d.tap("rl_comment"));
        ok(d.drag("baseratingbar_main", -600, 0));
        assertEquals("1分", d.text("tv_score"));
        ok(d.type("et_comment", "回放很清楚"));
        ok(d.tap("tv_submit"));
        assertEquals("评价成功", d.toast());
        assertNull(d.dialog());
        assertTrue(d.screen().contains("回放很清楚"));
        assertTrue(d.screen().contains("1分"));
    }

    /** Replay tab: a paid replay never booked is paid on the payment screen, and then it plays. */
    @Test
    public void unbookedReplayPaidThenPlays() throws Exception {
        d = logIn("student", "13800000001");
        openLiveClasses(d);
        ok(d.tap("btn_broadcastplayback"));
        ok(d.tap("高一英语阅读回放"));
        ok(d.tap("付费"));
        com.cyvaza.education.orders.OrdersBase.alipayPays(d);
        ok(d.tap("支付宝"));
        assertEquals("支付成功", d.toast());
        ok(d.drag("xListView", 0, 400));
        ok(d.tap("高一英语阅读回放"));
        assertEquals("PlaybackBradcastDetailActivity", top(d));
        assertEquals(d.server().url() + "/file/video/replay_110.mp4", shadowOf((UniversalVideoView) d.view("videoView")).getVideoPath());
    }

    /** The public-class tab (teacher 首页 → 直播公开课): first page, next page, and the class filters replace the list. */
    @Test
    public void publicTabPagesAndFilters() throws Exception {
        d = logIn("teacher", "13900000001");
        ok(d.tap("直播公开课"));
        homePageShown(d);
        assertEquals("小学", d.text("tv_menuview"));
        ListView list = listOf(d, com.cyvaza.education.fragment.PublicBroadcastScreenFragment.class);
        assertEquals(4, rows(list));
        nextPage(d, list);
        assertEquals(8, rows(list));
        list.setSelection(0);
        ok(d.waitMs(50));
        ok(d.drag("一年级数学趣味课", 0, 400));
        assertEquals(4, rows(list));
        ok(d.tap("tv_menuview"));
        ok(d.tap("初中"));
        assertEquals("初中", d.text("tv_menuview"));
        assertEquals(3, rows(list));
        ok(d.tap("初一"));
        assertEquals("初一", d.text("tv_menuview"));
        assertEquals(2, rows(list));
        ok(d.tap("数学"));
        assertEquals(1, rows(list));
        assertTrue(d.screen().contains("初一数学有理数"));
        ok(d.tap("初一数学有理数"));
        assertEquals("PublicBroadcastFragment", top(d));
    }

    /** The teacher's live classes (我的 → 我的直播): today's class opens the live room, which streams to the class's push address; the lists page. */
    @Test
    public void teacherGoesLive() throws Exception {
        d = logIn("teacher", "13900000001");
        ok(d.tap("btnMineID"));
        ok(d.tap("rlLive"));
        assertEquals("MineLiveActivity", top(d));
        assertEquals("一年级数学趣味课", rowText(d, "xListView", 0, R.id.tvTitle));
        assertEquals("0/100人 | 总收款:0", rowText(d, "xListView", 0, R.id.tvTotalPayment));
        ok(d.tap("ivLive"));
        assertEquals("LiveActivity", top(d));
        assertEquals("直播间 r101", d.text("tv_room"));
        assertEquals("直播中", d.text("tv_state"));
        assertEquals("1", liveClass(d, "101").get("channel_state").getAsString());
        ok(d.tap("btn_live"));
        assertEquals("未开播", d.text("tv_state"));
        assertEquals("0", liveClass(d, "101").get("channel_state").getAsString());
        ok(d.tap("ib_reback"));
        ok(d.tap("btnRecentLive"));
        assertEquals(2, rows(listOf(d, com.cyvaza.education.fragment.MineNearLiveFragment.class)));
        ok(d.tap("btnPastLive"));
        assertEquals(1, rows(listOf(d, com.cyvaza.education.fragment.MinePastLiveFragment.class)));
        // The all-classes page: a thumbnail tap does nothing (and no longer crashes).
        ok(d.tap("btnAllLive"));
        android.support.v4.app.FragmentActivity a = (android.support.v4.app.FragmentActivity) d.top();
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cyvaza.education.fragment.MineAllLiveFragment) f.getView().findViewById(R.id.ivLive).performClick();
        }
        ok(d.waitMs(50));
        assertEquals("MineLiveActivity", top(d));
        // Its six classes come a page of four at a time: 查看更多 brings the rest.
        ListView all = listOf(d, com.cyvaza.education.fragment.MineAllLiveFragment.class);
        assertEquals(4, rows(all));
        nextPage(d, all);
        assertEquals(6, rows(all));
    }
}
