package com.cyvaza.education.orders;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The teacher's class tab lists open requests, posts by "+", applies from a row. */
public class ClassTabTest extends OrdersBase {

    @Test
    public void teacherSeesOpenRequestsPostsAndApplies() throws Exception {
        logIn("2");
        d.tap("btnCallID");
        // The open request of the seed student (李小红) waits to be taken.
        assertTrue(d.screen().contains("二年级数学应用题辅导"));
        d.tap("tv_add_order");
        d.tap("直播课");
        assertEquals("EditOrderActivity", top());
        assertTrue(d.view("rl_more_person").isShown());
        d.back();
        d.tap("二年级数学应用题辅导");
        assertEquals("TeacherReceiveDetailsActivity", top());
        assertEquals("竞选", d.text("btn_submit"));
        d.tap("btn_submit");
        assertEquals("已竞选，请等待学生确认!", d.toast());
        // The teacher's orders replace the detail: the request he applied for is among them.
        assertTrue(d.screen().contains("二年级数学应用题辅导"));
        assertEquals("11", field(d.server().store.rows("cf_rt").get(d.server().store.rows("cf_rt").size() - 1), "user_id"));
        // A row of that list opens the order's detail for the teacher (sel_type "4").
        d.pick("xListView", 1);
        assertEquals("TeacherReceiveDetailsActivity", top());
        assertEquals("4", d.lastIntent().getStringExtra("sel_type"));
    }
}
