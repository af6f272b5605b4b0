package com.cyvaza.education.orders;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A teacher posts a course, a student enrols in a teacher's course from its detail, pays it, and the teacher sees the enrolment. */
public class CourseTest extends OrdersBase {

    @After
    public void unpaid() {
        PayTask.paid = false;
    }

    @Test
    public void studentEnrolsAndPaysATeachersCourse() throws Exception {
        // The teacher posts a one-to-one course by the class tab's "+".
        logIn("2");
        d.tap("btnCallID");
        d.tap("tv_add_order");
        d.tap("一对一辅导");
        String id = fillForm("几何入门一对一");
        assertEquals("2", order(id, "cf_type"));
        // The student finds it in the class tab and enrols.
        switchTo("1");
        classTabRow("几何入门一对一");
        assertEquals("StudentDetailsActivity", top());
        assertEquals("我要报名", d.text("tv_submit"));
        d.tap("tv_submit");
        assertEquals("报名成功", d.toast());
        d.tap("去支付");
        // A balance (20.0): the gold box; 确定 with nothing to deduct says so, the box left empty or 0.
        assertTrue(d.tap("tv_sure").contains("toast: 请输入正确的神灯币"));
        d.type("et_gold", "0");
        d.tap("tv_sure");
        assertEquals("请输入正确的神灯币", d.toast());
        d.type("et_gold", "");
        d.tap("tv_cancel");
        assertEquals("StudentPayActivity", top());
        alipayPays(d);
        d.tap("支付宝");
        d.waitMs(500);
        assertEquals("1", field(d.server().store.rows("cf_rt").stream().filter(r -> field(r, "cf_id").equals(id)
                && field(r, "user_id").equals("1")).findFirst().get(), "paid"));
        assertEquals("2", order(id, "cf_state"));
        // The teacher's own course: 进行中 in his Mine list; its detail lists who takes part.
        switchTo("2");
        mine("tvrunning");
        d.tap("几何入门一对一");
        assertEquals("StudentDetailsActivity", top());
        assertTrue(d.screen().contains("张小明"));
        // The paid student, the course in progress (进行中): 完成授课.
        switchTo("1");
        mine("tvrunning");
        d.tap("几何入门一对一");
        assertEquals("完成授课", d.text("tv_submit"));
        d.tap("tv_submit");
        assertEquals("课程已完成", d.toast());
        assertEquals("4", order(id, "cf_state"));
    }
}
