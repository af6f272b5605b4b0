package com.cyvaza.education.orders;

import com.google.gson.JsonObject;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A student asks by photo, finds teachers, and picks and pays one who applied. */
public class PhotoOrderTest extends OrdersBase {

    @After
    public void unpaid() {
        PayTask.paid = false;
    }

    @Test
    public void studentPostsAPhotoQuestionAndContactsATeacher() throws Exception {
        logIn("1");
        d.cameraPicture(picture());
        topic("拍照搜题");
        d.drag("vCrop", 0, 30);
        d.tap("tvCrop");
        assertEquals("ShowCropperedActivity", top());
        assertEquals("初中 初一 数学", d.text("tvStuInfo"));
        // No fee yet: the form says so.
        d.tap("tvSave");
        assertEquals("请选择授课费用", d.toast());
        d.tap("tvMoney");
        d.tap("确定");
        assertEquals("我希望支付100元钱", d.text("tvMoney"));
        d.tap("tvTitle");
        assertEquals("EditCropperedTitle", top());
        d.tap("求解题思路");
        assertEquals("求解题思路", d.text("tvTitle"));
        // The OCR stand-in reads no text: the question is typed.
        d.type("tvContent", "3/4+1/6=?");
        d.tap("tvSave");
        assertEquals("发单成功", d.toast());
        assertEquals("PictureOrederInfoActivity", top());
        JsonObject order = lastOrder();
        assertEquals("4", field(order, "cf_instruction_type"));
        assertEquals("100", field(order, "cf_money"));
        assertEquals("3/4+1/6=?", field(order, "cf_text"));
        assertEquals(1, order.getAsJsonArray("imgs").size());
        // Find-teacher page: the maths teacher of the junior stage, and a chat with him.
        assertEquals("王老师(数学老师)", d.text("tvName"));
        d.tap("tvLink");
        assertTrue(d.screen().contains("jy_tea_11"));
    }

    @Test
    public void studentPicksAndPaysAnApplicantOfAPhotoQuestion() throws Exception {
        logIn("1");
        String id = postPhotoOrder("3/4+1/6=?");
        postByForm("分数加减法");
        switchTo("2");
        applyAsTeacher("求解题思路");
        switchTo("1");
        // 待处理: the photo question is the second row; its row opens the order screen (only that one) on it.
        mine("tvnoprocessed");
        d.tap("求解题思路");
        assertEquals("PictureOrederInfoActivity", top());
        assertEquals("求解题思路", d.text("tvContent"));
        d.tap("btnSelect");
        assertEquals("￥100", d.text("tv_total_order"));
        // The applicant's row (选TA) → the gold box (balance 20.0) → 取消: pay the teacher's price otherwise.
        d.tap("选TA");
        // 确定 with the amount left empty does nothing.
        assertFalse(d.tap("tv_sure").contains("error"));
        d.tap("tv_cancel");
        assertEquals("StudentPayActivity", top());
        alipayPays(d);
        d.tap("支付宝");
        d.waitMs(500);
        assertEquals("2", order(id, "cf_state"));
        assertEquals("11", order(id, "user_id_teacher"));
    }
}
