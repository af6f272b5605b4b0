package com.cyvaza.education.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyvaza.education.jsonbean.TeachersBoxBean;
import com.cyvaza.education.util.ConstantsUtils;
import com.cyvaza.education.util.MyDataCenter;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import stub.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The student main screen and its home tab, from the start as a student who logged in through the login
 * screen, against the stand-in server.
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
        assertEquals("MainFragmentManager", d.top().getClass().getSimpleName());
    }

    @After
    public void close() {
        d.close();
    }

    /** The last intent the app started for this activity; fails when there is none. */
    private Intent started(String activity) {
        for (int i = d.started.size() - 1; i >= 0; i--) {
            Intent in = d.started.get(i);
            if (in.getComponent() != null && in.getComponent().getClassName().endsWith(activity)) return in;
        }
        throw new AssertionError(activity + " not started");
    }

    private String top() {
        return d.top() == null ? null : d.top().getClass().getSimpleName();
    }

    /** The push alias is the account's; each tab shows its page only; the centre button shows the topics and a second tap does nothing. Back twice exits. */
    @Test
    public void tabsSwitchAndBackTwiceExits() {
        assertEquals("jy_stu_1", ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        assertNotNull(d.view("content_home"));
        d.tap("btnMessageID");
        assertNotNull(d.view("content_message"));
        assertNull(d.view("content_home"));
        d.tap("btnCallID");
        assertNotNull(d.view("content_camera"));
        d.tap("btnMineID");
        assertNotNull(d.view("content_mine"));
        d.tap("btnCamera");
        assertNotNull(d.view("content_search"));
        d.tap("btnCamera");
        assertNotNull(d.view("content_search"));
        d.tap("btnHomeID");
        assertNotNull(d.view("content_home"));
        assertNull(d.view("content_search"));

        d.back();
        assertEquals("再按一次退出程序", d.toast());
        assertEquals("MainFragmentManager", top());
        d.back();
        assertNull(top());
    }

    /** The phone's location names the city and gets its id; the city label opens the picker, whose answer changes both. */
    @Test
    public void locationAndCityPicker() {
        d.location(30.2590, 120.1300);
        assertEquals("杭州市", d.text("tvLocation"));
        assertEquals("330100", ConstantsUtils.LOCALITY_ID);
        d.tap("tvLocation");
        assertEquals("杭州市", started("CityActivity").getStringExtra("city_name"));
        d.type("et_search", "南京");
        d.pick("country_lvcountry", 0);
        d.tap("确定");
        assertEquals("南京市", d.text("tvLocation"));
        assertEquals("南京市", ConstantsUtils.LOCALITY);
        assertEquals("320100", ConstantsUtils.LOCALITY_ID);
    }

    /** The first page: banners from the server, the welcome bar closes, each function entry opens its screen. */
    @Test
    public void homeBannerWelcomeBarAndFunctions() {
        ViewPager banners = (ViewPager) ((ViewGroup) d.view("roll_view_pager")).getChildAt(0);
        assertEquals(2, banners.getAdapter().getCount());
        banners.setCurrentItem(0);
        banners.getChildAt(0).performClick();
        d.waitMs(100);
        assertEquals(d.server().url() + "/page/banner_summer", started("HomeImageWebActivity").getStringExtra("text7"));
        d.back();

        d.tap("ib_notification_close");
        assertNull(d.view("llNotification"));

        d.tap("学霸笔记");
        assertEquals("HomeNotesActivity", top());
        d.back();
        d.tap("免费试听");
        assertEquals("免费试听", d.text("tv_title"));
        assertEquals(d.server().url() + "/page/free_trial", shadowOf((WebView) d.view("webView")).getLastLoadedUrl());
        d.back();
        d.tap("更多");
        assertEquals("HomeHomeWorkMoreActivity", top());
        assertEquals(3, ((android.support.v7.widget.RecyclerView) d.view("recyclerviewWork")).getAdapter().getItemCount());
    }

    /** A recommended teacher's card opens the teacher's page from the server; its button opens the IM profile. */
    @Test
    public void teacherCardOpensTheTeacherPage() {
        d.tap("陈老师");
        assertEquals("TeacherHomePageActivity", top());
        assertEquals("陈老师", d.text("tv_username"));
        assertEquals("学校杭州市上城实验学校", d.text("tv_shool"));
        assertEquals("订单6", d.text("tv_order_num"));
        d.back();
        d.tap("咨询");
        assertEquals("jy_tea_12", started("UserProfileActivity").getStringExtra("EXTRA_ACCOUNT"));
    }

    /** A grade opens its dialog and a subject in it goes on to the ways to ask; a subject cell opens its own dialog. */
    @Test
    public void gradeAndSubjectDialogs() {
        d.tap("初中");
        assertEquals("初中", d.text("tv_activity_custom_dialog_title"));
        d.tap("数学");
        assertEquals("初中-初一-数学", d.text("tv_title"));
        d.tap("tv_take_photo");
        Intent photo = started("TakePhoteActivity");
        assertEquals("21", photo.getStringExtra("gradle_id"));
        assertEquals("102", photo.getStringExtra("subject_id"));
        d.back();
        d.back();
        d.back();

        d.tap("英语");
        assertEquals("英语", d.text("tv_activity_custom_dialog_title"));
        d.tap("rl_activity_custom_dialog_bg");
        assertEquals("MainFragmentManager", top());
    }

    /** 按年级学科 lists all grades and subjects; a subject's grade offers a photo search or an order. */
    @Test
    public void moreGradesAndSubjects() {
        d.tap("tv_teacher_more");
        d.pick("recyclerview_activity_entrence_more_subjects", 1);
        assertEquals("数学", d.text("tv_activity_custom_dialog_title"));
        d.tap("初一");
        d.tap("直接创建订单");
        assertEquals("one", started("EditOrderActivity").getStringExtra("type"));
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
        d.tap("tv_teacher_more2");
        assertEquals(Arrays.asList("王老师", "陈老师", "刘老师", "赵老师"), teachers());
        d.tap("初中");
        assertEquals(Arrays.asList("王老师", "赵老师"), teachers());
        d.tap("ll_subject");
        d.pick("listView1", 1);
        d.pick("listView2", 0);
        assertEquals("初中-初二-语文", d.text("tv_item"));
        assertEquals(Arrays.asList("赵老师"), teachers());
        d.tap("ib_close");
        assertNull(d.text("tv_item"));
        d.back();

        d.tap("tv_teacher_more2");
        d.tap("ll_3");
        d.tap("5-10年");
        assertEquals(Arrays.asList("王老师", "陈老师"), teachers());
        d.tap("ll_4");
        d.tap("女");
        assertEquals(Arrays.asList("陈老师"), teachers());
        d.back();

        d.tap("tv_teacher_more2");
        d.tap("tv_activity_teachers_loc");
        d.type("et_search", "南京");
        d.pick("country_lvcountry", 0);
        d.tap("确定");
        assertEquals("南京市", d.text("tv_activity_teachers_loc"));
        assertEquals(Arrays.asList("赵老师"), teachers());
    }

    /** 找老师's 智能排序 offers the teachers' sort options (jy_brain); 好评优先 lists the best rated first. */
    @Test
    public void teacherSearchSort() {
        d.tap("tv_teacher_more2");
        d.tap("ll_sort");
        d.tap("好评优先");
        assertEquals("好评优先", d.text("comprehensive_sorting"));
        assertEquals(Arrays.asList("陈老师", "王老师", "赵老师", "刘老师"), teachers());
    }

    /** 青春期心理 lists the counsellors from the server; a card opens the teacher's page. 商城 shows its web page. */
    @Test
    public void psychologyAndShopTabs() {
        d.tap("青春期心理");
        assertNotNull(d.view("tv_username1"));
        assertEquals("赵老师", d.text("tv_username1"));
        assertEquals("陈老师", d.text("tv_username"));
        d.tap("赵老师");
        assertEquals("TeacherHomePageActivity", top());
        assertEquals("赵老师", d.text("tv_username"));
        d.back();

        d.tap("商城");
        assertEquals(d.server().url() + "/page/shop", shadowOf((WebView) d.view("webView")).getLastLoadedUrl());
    }

    /** The centre tab lists each stage's grades with their subjects; a subject offers the ways to ask. */
    @Test
    public void topicsOfferTheWaysToAsk() {
        d.tap("btnCamera");
        View topics = d.view("content_search");
        assertTrue(topics.isShown());
        d.tap("初中");
        assertEquals("初二", d.text("tv_recyclerviewitem_costumdialog_title"));
        d.tap("英语");
        d.tap("直接创建订单");
        Intent order = started("EditOrderActivity");
        assertEquals("one", order.getStringExtra("type"));
        assertEquals("初中", order.getStringExtra("class_name"));
        assertEquals("初一", order.getStringExtra("gradle_name"));
        assertEquals("英语", order.getStringExtra("subject_name"));
    }
}
