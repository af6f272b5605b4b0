package com.cyvaza.education.orders;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J46-J49: a student enrols in a teacher's course from its detail, pays it, and the teacher sees the enrolment. */
public class CourseTest extends OrdersBase {

    @After
    public void unpaid() {
        PayTask.paid = false;
    }

    @Test
    public void studentEnrolsAndPaysATeachersCourse() throws Exception {
        logIn("1");
        // The class tab's row of the teacher's open course (seed: 初中数学几何一对一, 50 yuan).
        start("activity.StudentDetailsActivity", "cf_id", "2", "cf_type", "2", "show_url", "", "sel_type", "2");
        assertEquals("我要报名", d.text("tv_submit"));
        d.tap("tv_submit");
        assertEquals("报名成功", d.toast());
        d.tap("去支付");
        // A balance (20.0): the gold box; 确定 with nothing to deduct says so.
        d.type("et_gold", "0");
        d.tap("tv_sure");
        assertEquals("请输入正确的神灯币", d.toast());
        d.type("et_gold", "");
        d.tap("tv_cancel");
        assertEquals("StudentPayActivity", top());
        PayTask.paid = true;
        d.tap("支付宝");
        d.waitMs(500);
        assertEquals("1", field(d.server().store.rows("cf_rt").stream().filter(r -> field(r, "cf_id").equals("2")
                && field(r, "user_id").equals("1")).findFirst().get(), "paid"));
        assertEquals("2", order("2", "cf_state"));
        // The teacher's own course: 进行中 in his Mine list; its detail lists who takes part.
        switchTo("2");
        start("activity.MineRunningOrderActivity");
        assertTrue(d.screen().contains("初中数学几何一对一"));
        start("activity.StudentDetailsActivity", "cf_id", "2", "cf_type", "2", "show_url", "", "sel_type", "3");
        assertTrue(d.screen().contains("张小明"));
    }
}
