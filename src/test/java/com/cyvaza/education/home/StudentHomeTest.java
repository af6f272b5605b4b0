package com.cyvaza.education.home;

import android.content.Intent;
import android.webkit.WebView;

import com.cyvaza.education.jsonbean.TeachersBoxBean;
import com.cyvaza.education.util.MyDataCenter;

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
import java.util.Map;

import stub.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The student home's jobs, from the start as a student who logged in through the login screen, against the
 * stand-in server. Screens the student main screen opens are started as it starts them, with its extras, while
 * the main screen itself waits for the other tabs' issues.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StudentHomeTest {
    private Device d;

    @Before
    public void logIn() throws Exception {
        d = new Device();
        d.boot(new HashMap<>());
        d.waitMs(3500);
        d.tap("btn_glide_enter");
        d.tap("btn_welcome_student_login");
        d.type("et_login_phone", "13800000001");
        d.type("et_login_pwd", "123456");
        d.tap("btn_login");
        // The student main screen is not built yet (its other tabs come with their issues): leave it, and the
        // welcome screen that opens it again for the saved login.
        d.back();
        d.back();
    }

    @After
    public void close() {
        d.close();
    }

    private String start(String activity, String... keyValues) {
        Map<String, String> extras = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) extras.put(keyValues[i], keyValues[i + 1]);
        return d.start("com.cyvaza.education.activity." + activity, extras);
    }

    /** A teacher card opens the teacher's page, filled from the server's teacher detail call. */
    @Test
    public void teacherPageShowsTheTeacher() {
        start("TeacherHomePageActivity", "user_id", "12");
        assertEquals("陈老师", d.text("tv_username"));
        assertEquals("学校杭州市上城实验学校", d.text("tv_shool"));
        assertEquals("订单6", d.text("tv_order_num"));
        assertEquals("学时14", d.text("tv_class_time"));
        d.tap("ib_reback");
        assertTrue(d.top() == null || !d.top().getClass().getSimpleName().equals("TeacherHomePageActivity"));
    }

    /** 免费试听 in the function grid opens its web page under its title. */
    @Test
    public void functionEntryShowsItsWebPage() {
        String page = d.server().url() + "/page/free_trial";
        start("HomeWebPagerActivity", "title", "免费试听", "text7", page);
        assertEquals("免费试听", d.text("tv_title"));
        assertEquals(page, shadowOf((WebView) d.view("webView")).getLastLoadedUrl());
    }

    /** The last intent the app started for this activity; fails when there is none. */
    private Intent started(String activity) {
        for (int i = d.started.size() - 1; i >= 0; i--) {
            Intent in = d.started.get(i);
            if (in.getComponent() != null && in.getComponent().getClassName().equals(activity)) return in;
        }
        throw new AssertionError(activity + " not started");
    }

    /** The teachers the find-a-teacher list shows. */
    private List<String> teachers() {
        List<String> names = new ArrayList<>();
        for (TeachersBoxBean t : MyDataCenter.getInstance().getmTeachersBoxList()) names.add(t.getUser_name());
        return names;
    }

    /** 找老师 lists the teachers; a stage tab, the 学科 panel, years, sex and the city each narrow the list. */
    @Test
    public void teacherSearchFilters() {
        start("TeachersActivity");
        assertEquals(Arrays.asList("王老师", "陈老师", "刘老师", "赵老师"), teachers());
        d.tap("初中");
        assertEquals(Arrays.asList("王老师", "赵老师"), teachers());
        d.tap("ll_subject");
        d.pick("listView1", 1);
        d.pick("listView2", 0);
        assertEquals("初中-初二-语文", d.text("tv_item"));
        assertEquals(Arrays.asList("赵老师"), teachers());
        d.tap("ib_close");
        assertEquals(null, d.text("tv_item"));

        start("TeachersActivity");
        d.tap("ll_3");
        d.tap("5-10年");
        assertEquals(Arrays.asList("王老师", "陈老师"), teachers());
        d.tap("ll_4");
        d.tap("女");
        assertEquals(Arrays.asList("陈老师"), teachers());

        start("TeachersActivity");
        d.tap("tv_activity_teachers_loc");
        d.type("et_search", "南京");
        d.pick("country_lvcountry", 0);
        d.tap("确定");
        assertEquals("南京市", d.text("tv_activity_teachers_loc"));
        assertEquals(Arrays.asList("赵老师"), teachers());
    }

    /** The topic tab lists each stage's grades with their subjects; a subject offers the ways to ask. */
    @Test
    public void topicsOfferTheWaysToAsk() {
        start("SearchTopicActivity");
        d.tap("初中");
        assertEquals("初二", d.text("tv_recyclerviewitem_costumdialog_title"));
        d.tap("英语");
        d.tap("直接创建订单");
        Intent order = started("com.cyvaza.education.activity.EditOrderActivity");
        assertEquals("one", order.getStringExtra("type"));
        assertEquals("初中", order.getStringExtra("class_name"));
        assertEquals("初一", order.getStringExtra("gradle_name"));
        assertEquals("英语", order.getStringExtra("subject_name"));
    }

    /** A class picked in the home grade/subject dialog goes on to the ways to post the question. */
    @Test
    public void pickedClassGoesOnToPhotoSearch() {
        start("MainIssueWayActivity", "class_id", "2", "class_name", "初中", "gradle_id", "21", "gradle_name", "初一",
                "subject_id", "102", "subject_name", "数学");
        assertEquals("初中-初一-数学", d.text("tv_title"));
        d.tap("tv_take_photo");
        Intent photo = started("com.cyvaza.education.camare.TakePhoteActivity");
        assertEquals("21", photo.getStringExtra("gradle_id"));
        assertEquals("102", photo.getStringExtra("subject_id"));
    }
}
