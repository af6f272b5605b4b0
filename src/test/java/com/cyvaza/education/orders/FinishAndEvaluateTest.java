package com.cyvaza.education.orders;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Paid with gold, the class is finished and evaluated. */
public class FinishAndEvaluateTest extends OrdersBase {

    @Test
    public void paidByGoldFinishedAndEvaluated() throws Exception {
        String id = chosenOrder();
        studentWallet("123456", "150.0");
        mine("tvnopay");
        d.tap("分数加减法");
        d.tap("btn_submit");
        // Tick: the balance covers the price, so the price goes in; gold alone pays.
        d.tap("iv_gold_select");
        assertEquals("100", d.text("et_gold"));
        d.tap("tv_sure");
        d.type("pwd_view", "123456");
        assertEquals("2", order(id, "cf_state"));
        assertEquals("50.0", field(d.server().store.row("users", "user_id", "1"), "gold_num"));
        // 进行中 → the order → 完成授课.
        mine("tvrunning");
        d.tap("分数加减法");
        assertEquals("完成授课|去聊天", d.text("btn_submit"));
        d.tap("btn_submit");
        d.tap("完成授课");
        assertEquals("课程已完成", d.toast());
        assertEquals("4", order(id, "cf_state"));
        // 未评价 → the order → 去评价: no text sends nothing; stars and text are sent.
        mine("tvnoevaluation");
        d.tap("分数加减法");
        assertEquals("去评价", d.text("btn_submit"));
        d.tap("btn_submit");
        assertEquals("StudentEvaluationActivity", top());
        d.tap("btn_submit");
        assertEquals("StudentEvaluationActivity", top());
        d.drag("baseratingbar_main", 400, 0);
        d.type("add_content", "讲得很清楚");
        d.tap("btn_submit");
        assertEquals("评价成功", d.toast());
        assertEquals("5", order(id, "cf_state"));
        assertEquals("5", field(d.server().store.rows("evaluations").get(0), "cf_score"));
    }
}
