package com.cyvaza.education.orders;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A teacher applies for a student's request, the student sees the applicant and picks him. */
public class ApplyAndChooseTest extends OrdersBase {

    @Test
    public void teacherAppliesAndStudentPicksHim() throws Exception {
        logIn("1");
        String id = postByForm("分数加减法");
        switchTo("2");
        assertEquals("已竞选，请等待学生确认!", applyAsTeacher("分数加减法"));
        assertEquals("1", d.server().store.rows("cf_rt").stream().filter(r -> field(r, "cf_id").equals(id)).count() + "");
        switchTo("1");
        // Mine → 待处理 → the row of the request (cf_type "1") opens its detail with the applicants.
        mine("tvnoprocessed");
        d.tap("分数加减法");
        assertEquals("RunningListDetailActivity", top());
        assertTrue(d.screen().contains("王老师"));
        d.tap("王老师");
        assertEquals("选择成功", d.toast());
        assertEquals("3", field(d.server().store.row("orders", "cf_id", id), "cf_state"));
        assertEquals("11", field(d.server().store.row("orders", "cf_id", id), "user_id_teacher"));
    }
}
