/*
 * Drives the order form through the app's screens, once as a student posting a request and once as
 * a teacher posting a live course. Each test then checks the newest row of the server's orders
 * table through lastOrder. The checks therefore assume the post appended exactly that row. Both
 * tests first submit an incomplete form to see the form's own refusal toast.
 */
package com.cyvaza.education.orders;

import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Posting an order by the form, as a student (request) and as a teacher (live course). */
public class OrderFormTest extends OrdersBase {

    @Test
    public void studentPostsARequest() throws Exception {
        logIn("1");
        topic("直接创建订单");
        // Nothing is filled yet, so the refusal must come from the title check.
        d.tap("btn_sure");
        assertEquals("标题不能为空", d.toast());
        // fillForm picks the first fee, class, and duration and then posts. It returns the cf_id
        // of the last stored order, so the id checks below compare against that same row.
        String id = fillForm("分数加减法");
        assertEquals("发单成功", d.toast());
        assertNotEquals("EditOrderActivity", top());
        JsonObject order = lastOrder();
        assertEquals(id, field(order, "cf_id"));
        assertEquals("分数加减法", field(order, "cf_title"));
        // A student's request is stored with type 1 and instruction type 1. The teacher's live
        // course below is stored with 2 and 2.
        assertEquals("1", field(order, "cf_type"));
        assertEquals("1", field(order, "cf_instruction_type"));
        assertEquals("100", field(order, "cf_money"));
        // The class ids of the picked tree path 小学 - 一年级 - 语文.
        assertEquals("1", field(order, "class_id_one"));
        assertEquals("11", field(order, "class_id_two"));
        assertEquals("101", field(order, "class_id_three"));
        assertEquals("1", field(order, "cf_state"));
    }

    @Test
    public void teacherPostsALiveCourse() throws Exception {
        logIn("2");
        // The picture goes into the device's gallery before the form opens, so the gallery grid
        // shown later has an entry to pick.
        d.putPicture(picture());
        d.tap("btnCallID");
        d.tap("tv_add_order");
        d.tap("直播课");
        d.tap("tv_class_money");
        d.tap("确定");
        d.tap("tv_subject");
        d.tap("确定");
        d.type("et_title", "初一数学直播课");
        d.type("et_content", "一元一次方程");
        d.tap("tv_class_time");
        d.tap("确定");
        d.tap("tv_long_time");
        d.tap("确定");
        d.tap("btn_sure");
        // Every other field is filled by this point, so only the empty maximum head count can
        // block the post.
        assertEquals("最高人数不能为空", d.toast());
        d.type("tv_more_person", "20");
        // A picture from the phone's gallery goes with the course.
        d.tap("image_add");
        d.tap("选择本地照片");
        d.pick("image_grid", 1);
        d.tap("确定");
        d.tap("btn_sure");
        assertEquals("发单成功", d.toast());
        JsonObject order = lastOrder();
        assertEquals("初一数学直播课", field(order, "cf_title"));
        assertEquals("2", field(order, "cf_type"));
        assertEquals("2", field(order, "cf_instruction_type"));
        assertEquals("20", field(order, "class_num_end"));
        // One image is expected because exactly one gallery picture was picked and confirmed.
        assertEquals(1, order.getAsJsonArray("imgs").size());
    }
}
