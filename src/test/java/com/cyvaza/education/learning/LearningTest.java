package com.cyvaza.education.learning;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.cyvaza.education.adapter.HomeNotesAdapter;
import com.cyvaza.education.adapter.HomeQuestionsAdapter;
import com.cyvaza.education.view.SlidingUpPanelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import stub.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Learning content (学霸笔记, 名师押题, 模拟考试), from the start as a student who logged in through the login
 * screen, reached through the student home tab's function grid, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LearningTest {
    private Device d;

    @Before
    public void logIn() throws Exception {
        d = new Device();
        d.boot(new HashMap<>());
        d.waitMs(3500);
        ok(d.tap("btn_glide_enter"));
        ok(d.tap("btn_welcome_student_login"));
        d.type("et_login_phone", "13800000001");
        d.type("et_login_pwd", "123456");
        ok(d.tap("btn_login"));
        assertEquals("MainFragmentManager", d.top().getClass().getSimpleName());
    }

    @After
    public void close() {
        d.close();
    }

    /** Taps an entry of the home tab's function grid; it opens that screen. */
    private void open(String entry, String activity) {
        ok(d.tap(entry));
        assertEquals(activity, d.top().getClass().getSimpleName());
    }

    /** A step the app took without an error. */
    private static void ok(String said) {
        assertTrue(said, !said.contains("error:"));
    }

    /** The titles the notes or papers list holds, in order. */
    private List<String> titles() {
        Object a = ((HeaderViewListAdapter) ((ListView) d.view("xListView")).getAdapter()).getWrappedAdapter();
        List<String> out = new ArrayList<>();
        if (a instanceof HomeNotesAdapter) {
            for (Object r : ((HomeNotesAdapter) a).datas) out.add(((com.cyvaza.education.jsonbean.HomeNotesBaseBean.DataBean) r).getSuper_title());
        } else {
            for (Object r : ((HomeQuestionsAdapter) a).datas) out.add(((com.cyvaza.education.jsonbean.HomeQuestionBaseBean.DataBean) r).getGuess_title());
        }
        return out;
    }

    private String shownUrl() {
        return shadowOf((WebView) d.view("webView")).getLastLoadedUrl();
    }

    /** Notes: newest first, page on, a row of an earlier page opens its own page, pull to refresh, sort, subject tab, 学籍 menu. */
    @Test
    public void notesPageFilterSortAndOpen() {
        open("学霸笔记", "HomeNotesActivity");
        assertEquals(Arrays.asList("高一数学函数专题笔记", "初二英语语法要点", "初一语文古诗词默写", "初一数学有理数笔记", "二年级英语单词整理"), titles());
        ok(d.tap("查看更多"));
        assertEquals(7, titles().size());

        ok(d.tap("高一数学函数专题笔记"));
        assertEquals("HomeNotesWebviewActivity", d.top().getClass().getSimpleName());
        assertEquals(d.server().url() + "/page/note_7", shownUrl());
        ok(d.tap("ib_reback"));

        ok(d.drag("xListView", 0, 600));
        assertEquals(5, titles().size());

        ok(d.tap("智能排序"));
        ok(d.tap("最热"));
        assertEquals(Arrays.asList("高一数学函数专题笔记", "初一数学有理数笔记", "初一语文古诗词默写", "小学数学口算技巧总结", "初二英语语法要点"), titles());

        ok(d.tap("初中"));
        assertEquals(Arrays.asList("初二英语语法要点", "初一语文古诗词默写", "初一数学有理数笔记"), titles());
        ok(d.tap("ll_subject"));
        ok(d.pick("listView1", 0));
        ok(d.pick("listView2", 1));
        assertEquals(Arrays.asList("初一数学有理数笔记"), titles());
        ok(d.tap("初一数学有理数笔记"));
        assertEquals(d.server().url() + "/page/note_4", shownUrl());
    }

    /** Predicted papers: the same list on 01251; page on, pull to refresh, a subject tab, a row opens its page. */
    @Test
    public void papersPageFilterAndOpen() {
        open("名师押题", "HomeQuestionsActivity");
        assertEquals(5, titles().size());
        assertEquals("高二语文期末押题卷", titles().get(0));
        ok(d.tap("查看更多"));
        assertEquals(6, titles().size());
        ok(d.drag("xListView", 0, 600));
        assertEquals(5, titles().size());
        ok(d.tap("初中"));
        assertEquals(Arrays.asList("初二英语期末押题卷", "初一语文期中押题卷", "初一数学期中押题卷"), titles());
        ok(d.tap("初一数学期中押题卷"));
        assertEquals("HomeNotesWebviewActivity", d.top().getClass().getSimpleName());
        assertEquals(d.server().url() + "/page/paper_2", shownUrl());
    }

    private int page() {
        return ((ViewPager) d.view("readerViewPager")).getCurrentItem();
    }

    /** Mock exam: a class's tab, a subject opens its questions; swipe, pull up the number grid and jump. */
    @Test
    public void examOpensPagesAndJumps() {
        open("模拟考试", "SimulationOptionActivity");
        assertEquals("小学", d.text("tv_classes"));
        ok(d.tap("初中"));
        assertEquals("初中", d.text("tv_classes"));
        ok(d.tap("小学"));
        ok(d.tap("数学"));
        assertEquals("SimulationTestActivity", d.top().getClass().getSimpleName());
        assertEquals("11", d.lastIntent().getStringExtra("class_id_two"));
        assertEquals("102", d.lastIntent().getStringExtra("class_id_three"));
        assertEquals("1/3", d.text("tv_option_index"));
        assertEquals("单选题", d.text("prefix"));

        ok(d.drag("readerViewPager", -400, 0));
        d.waitMs(500);
        assertEquals(1, page());
        assertEquals("2/3", d.text("tv_option_index"));

        SlidingUpPanelLayout panel = (SlidingUpPanelLayout) d.view("sliding_layout");
        ok(d.drag("tv_panel_handle", 0, -700));
        d.waitMs(300);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());
        ok(d.pick("list", 2));
        d.waitMs(300);
        assertEquals(2, page());
        assertEquals("3/3", d.text("tv_option_index"));
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
    }

    /** Answering: a right option is marked and the next question follows; a wrong one shows the answer, and the question is locked. */
    @Test
    public void rightAnswerMovesOnWrongOneShowsTheAnswer() {
        open("模拟考试", "SimulationOptionActivity");
        ok(d.tap("数学"));
        ok(d.tap("7"));
        d.waitMs(600);
        assertEquals(1, page());
        assertEquals("2/3", d.text("tv_option_index"));

        ok(d.tap("4"));
        assertEquals("答案是：C", d.text("real_option"));
        assertEquals("数一数，一共 5 个。", d.text("answer_text"));
        ok(d.tap("5"));
        d.waitMs(600);
        assertEquals(1, page());
    }
}
