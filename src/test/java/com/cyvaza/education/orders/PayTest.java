package com.cyvaza.education.orders;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Paying a picked teacher's order by WeChat, Alipay and gold. */
public class PayTest extends OrdersBase {

    @After
    public void unpaid() {
        PayTask.paid = false;
    }

    /** From 未支付 → the order → 去支付 → 取消 (no gold) → the pay methods. */
    private void openPayMethods() {
        mine("tvnopay");
        d.tap("分数加减法");
        assertEquals("去支付", d.text("btn_submit"));
        d.tap("btn_submit");
        d.tap("tv_cancel");
        assertEquals("StudentPayActivity", top());
    }

    @Test
    public void weChatAndAlipayAnswerUnpaidUntilAlipayPays() throws Exception {
        String id = chosenOrder();
        openPayMethods();
        assertTrue(d.screen().contains("微信支付"));
        // No WeChat on this phone: the payment order is made, nothing is paid.
        d.tap("微信支付");
        assertEquals("3", order(id, "cf_state"));
        d.tap("支付宝");
        d.waitMs(500);
        assertEquals("支付已取消", d.toast());
        assertEquals("3", order(id, "cf_state"));
        // Alipay (the billing stand-in, set by this test) pays and tells the server.
        alipayPays(d);
        openPayMethods();
        d.tap("支付宝");
        d.waitMs(500);
        assertEquals("支付成功", d.toast());
        assertEquals("2", order(id, "cf_state"));
    }

    @Test
    public void goldNeedsThePayPasswordAndCanBeCancelled() throws Exception {
        String id = chosenOrder();
        studentWallet("123456", "30.0");
        mine("tvnopay");
        d.tap("分数加减法");
        d.tap("btn_submit");
        // 确定 with the amount left empty does nothing.
        assertFalse(d.tap("tv_sure").contains("error"));
        // Tick: the whole balance (less than the 100 yuan price) goes in.
        d.tap("iv_gold_select");
        assertEquals("30.0", d.text("et_gold"));
        d.tap("tv_sure");
        assertEquals("VerifyPasswordActivity", top());
        d.type("pwd_view", "654321");
        assertEquals("支付密码错误", d.toast());
        assertEquals("VerifyPasswordActivity", top());
        d.type("pwd_view", "123456");
        // Part in gold: the rest is paid by a method of choice; WeChat, then Alipay with the same gold, answer unpaid, the gold
        // is taken once and stays applied.
        assertEquals("StudentPayActivity", top());
        d.tap("微信支付");
        d.tap("支付宝");
        d.waitMs(500);
        assertEquals("支付已取消", d.toast());
        assertEquals("30", order(id, "gold_num"));
        assertEquals("0.0", field(d.server().store.row("users", "user_id", "1"), "gold_num"));
        mine("tvnopay");
        d.tap("分数加减法");
        assertEquals("30", d.text("tv_gold"));
        d.tap("cancel_btn");
        assertEquals("取消抵扣成功", d.toast());
        assertEquals("0", order(id, "gold_num"));
        assertEquals("30.0", field(d.server().store.row("users", "user_id", "1"), "gold_num"));
        // The whole price in gold is paid at once; a refusal (the balance spent meanwhile) is told.
        studentWallet("123456", "100.0");
        mine("tvnopay");
        d.tap("分数加减法");
        d.tap("btn_submit");
        d.tap("iv_gold_select");
        d.tap("tv_sure");
        studentWallet("123456", "0.0");
        d.type("pwd_view", "123456");
        assertEquals("神灯币余额不足", d.toast());
        assertEquals("3", order(id, "cf_state"));
    }
}
