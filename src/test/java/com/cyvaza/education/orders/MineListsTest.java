package com.cyvaza.education.orders;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Mine order lists of a student and a teacher, by state, their rows, and an expired login. */
public class MineListsTest extends OrdersBase {

    @Test
    public void listsShowOrdersByStateAndRowsOpenTheirDetail() throws Exception {
        logIn("1");
        postByForm("分数加减法");
        mine("rl_all_order");
        assertTrue(d.screen().contains("待接单"));
        d.tap("分数加减法");
        assertEquals("RunningListDetailActivity", top());
        mine("tvnopay");
        assertTrue(d.view("tv_nodata").isShown());
        mine("tvnoevaluation");
        assertTrue(d.view("tv_nodata").isShown());
        // A teacher's orders are his courses (and requests he took): a course row opens the course detail.
        switchTo("2");
        mine("rl_all_order");
        d.pick("xListView", 1);
        assertEquals("StudentDetailsActivity", top());
        // A login the server no longer knows (the list as the 我的 tab's row opens it): back to the login screen,
        // the stored login dropped.
        home();
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("token", "expired").commit();
        d.tap("rl_all_order");
        assertEquals("LoginActivity", top());
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).getString("token", ""));
    }
}
