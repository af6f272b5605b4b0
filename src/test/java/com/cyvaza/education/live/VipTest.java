package com.cyvaza.education.live;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyvaza.education.R;
import com.cyvaza.education.fragment.VipCommentsFragment;
import com.cyvaza.education.util.UniversalVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.device.Device;

import static com.cyvaza.education.orders.OrdersBase.alipayPays;

import static org.junit.Assert.assertEquals;
import static com.cyvaza.education.live.LiveTest.ok;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VIP college: its list with subject and sort, a series' introduction, lessons played in turn, buying a
 * lesson, full screen, and comments with stars; from the start through the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VipTest {
    private Device d;

    @After
    public void close() {
        PayTask.paid = false;
        if (d != null) d.close();
    }

    private String title(int row) {
        return rowText(row, R.id.tv_title);
    }

    private String rowText(int row, int id) {
        ListView lv = vipList();
        return ((TextView) lv.getChildAt(lv.getHeaderViewsCount() + row - lv.getFirstVisiblePosition()).findViewById(id)).getText().toString();
    }

    private int rows() {
        return LiveTest.rows(vipList());
    }

    private ListView vipList() {
        return LiveTest.listOf(d, com.cyvaza.education.fragment.VipCollegeFragment.class);
    }

    /** The list view of a tab of the detail screen. */
    private ListView tabList(Class<? extends Fragment> tab) {
        for (Fragment f : ((FragmentActivity) d.top()).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return (ListView) f.getView().findViewById(R.id.xListView);
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** A student's VIP college (首页 → Vip学院), on to a series. */
    private void openSeries(String title) throws Exception {
        d = LiveTest.logIn("student", "13800000001");
        ok(d.tap("Vip学院"));
        LiveTest.homePageShown(d);
        ok(d.waitMs(1200));
        LiveTest.nextPage(d, vipList());
        ok(d.tap(title));
    }

    /** Alipay pays on the pay screen; the series opened again, its Nth lesson plays this video. */
    private void paidLessonPlays(String series, int lesson, String video) throws Exception {
        alipayPays(d);
        ok(d.tap("支付宝"));
        ok(d.waitMs(500));
        assertEquals("支付成功", d.toast());
        ok(d.back());
        ok(d.tap(series));
        ok(d.tap("btnPlaylist"));
        ok(d.waitMs(1200));
        ok(d.tap("ivPay", lesson));
        assertEquals(d.server().url() + "/file/video/" + video, shadowOf((UniversalVideoView) d.view("videoView")).getVideoPath());
    }

    /** Series list (teacher 首页 → Vip学院): newest first, prices, a subject title, the hottest sort kept on refresh and on a subject, a series opens. */
    @Test
    public void collegeListsFiltersSortsAndOpens() throws Exception {
        d = LiveTest.logIn("teacher", "13900000001");
        ok(d.tap("Vip学院"));
        LiveTest.homePageShown(d);
        ok(d.waitMs(1200));
        assertEquals("初二数学压轴题", title(0));
        assertEquals("免费", rowText(0, R.id.tv_money));
        assertEquals("¥ 20.00", rowText(2, R.id.tv_money));
        // The next page: the list's footer (the public tab's list, a page away, has one too).
        LiveTest.nextPage(d, vipList());
        assertEquals(5, rows());
        ok(d.tap("初中"));
        assertEquals("初中", d.text("subject"));
        assertEquals(2, rows());
        ok(d.tap("智能排序"));
        ok(d.tap("最热"));
        assertEquals("初一英语音标速成", title(0));
        ok(d.drag("初一英语音标速成", 0, 400));
        ok(d.waitMs(1200));
        assertEquals("初一英语音标速成", title(0));
        ok(d.tap("subject"));
        ok(d.tap("英语"));
        assertEquals("英语", d.text("subject"));
        assertEquals(1, rows());
        ok(d.tap("初中"));
        assertEquals(2, rows());
        assertEquals("初一英语音标速成", title(0));
        ok(d.tap("初一英语音标速成"));
        assertEquals("VipDetailActivity", LiveTest.top(d));
        assertEquals("2", d.lastIntent().getStringExtra("series_id"));
    }

    /** A series (student 首页 → Vip学院 → a series): introduction, lessons play in turn (one without an address does nothing), a paid lesson goes to payment, full screen, a comment. */
    @Test
    public void seriesPlaysLessonsAndTakesComment() throws Exception {
        openSeries("一年级数学思维训练");
        ok(d.waitMs(1200));
        assertEquals("一年级数学思维训练", d.text("tv_title"));
        ok(d.tap("btnPlaylist"));
        ok(d.waitMs(1200));
        UniversalVideoView video = (UniversalVideoView) d.view("videoView");
        ok(d.tap("ivPay", 0));
        assertEquals(d.server().url() + "/file/video/v1.mp4", shadowOf(video).getVideoPath());
        ok(d.tap("ivPay", 1));
        assertEquals(d.server().url() + "/file/video/v2.mp4", shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
        ok(d.tap("ivPay", 2));
        assertEquals(d.server().url() + "/file/video/v2.mp4", shadowOf(video).getVideoPath());
        ok(d.tap("ivPay", 3));
        assertEquals("StudentPayActivity", LiveTest.top(d));
        assertEquals("4", d.lastIntent().getStringExtra("cf_id"));
        assertEquals("4", d.lastIntent().getStringExtra("operate_type"));
        ok(d.back());
        // Leaving the screen paused the lesson.
        assertTrue(!video.isPlaying());
        ok(d.tap("uvv_fullscreen"));
        assertEquals(View.GONE, d.top().findViewById(R.id.rltitle).getVisibility());
        ok(d.back());
        assertEquals(View.VISIBLE, d.top().findViewById(R.id.rltitle).getVisibility());
        assertEquals("VipDetailActivity", LiveTest.top(d));
        ok(d.tap("btnComments"));
        ok(d.waitMs(1200));
        ListView comments = tabList(VipCommentsFragment.class);
        assertEquals(2, comments.getAdapter().getCount() - comments.getHeaderViewsCount() - comments.getFooterViewsCount());
        ok(d.tap("rl_comment"));
        ok(d.tap("tv_submit"));
        assertEquals("请输入评论内容", d.toast());
        ok(d.type("et_comment", "讲得好"));
        ok(d.tap("tv_submit"));
        ok(d.waitMs(1200));
        assertEquals(3, comments.getAdapter().getCount() - comments.getHeaderViewsCount() - comments.getFooterViewsCount());
        View first = comments.getChildAt(comments.getHeaderViewsCount() - comments.getFirstVisiblePosition());
        assertEquals("讲得好", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1", d.server().store.row("vip_comments", "comment_text", "讲得好").get("comment_grade").getAsString());
    }

    /** A lesson to buy (a series' playlist → its buy icon): Alipay answers unpaid, then pays; the lesson then plays. */
    @Test
    public void boughtLessonPlays() throws Exception {
        openSeries("一年级数学思维训练");
        ok(d.tap("btnPlaylist"));
        ok(d.waitMs(1200));
        ok(d.tap("ivPay", 3));
        ok(d.tap("支付宝"));
        ok(d.waitMs(500));
        assertEquals("支付已取消", d.toast());
        ok(d.tap("ivPay", 3));
        paidLessonPlays("一年级数学思维训练", 3, "v4.mp4");
    }

    /** A series' 立即购买 (its introduction) opens the payment of the series; paid, its lessons play. */
    @Test
    public void boughtSeriesUnlocksItsLessons() throws Exception {
        openSeries("初一英语音标速成");
        ok(d.waitMs(1200));
        ok(d.tap("btn_pay"));
        assertEquals("StudentPayActivity", LiveTest.top(d));
        assertEquals("2", d.lastIntent().getStringExtra("cf_id"));
        paidLessonPlays("初一英语音标速成", 1, "v7.mp4");
    }
}
