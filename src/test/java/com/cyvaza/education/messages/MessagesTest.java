package com.cyvaza.education.messages;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvaza.education.orders.OrdersBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Messages and people nearby, from the start as student 13800000001 (杭州, a few hundred metres from the seed
 * teachers): the messages tab and a chat opened from an order's teacher row, contacts and adding a friend, the
 * around list and the radar.
 */
public class MessagesTest extends OrdersBase {

    /** The messages tab's contacts icon (the bottom bar's radio button has the same id). */
    private void tapContactsIcon() {
        View icon = icon(d.top().getWindow().getDecorView());
        assertTrue("contacts icon shown", icon != null);
        d.waitMs(0);
        icon.performClick();
        d.waitMs(0);
    }

    private static View icon(View v) {
        if (v instanceof ImageView && v.getId() == com.cyvaza.education.R.id.btnMessageID && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = icon(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** An entry of the messages tab's header: tv_message_around (附近的人) or tv_message_radar (雷达). */
    private String messagesHeader(String entry) {
        d.tap("btnMessageID");
        return d.tap(entry);
    }

    @Test
    public void chatFromAnOrderShowsInTheMessagesTabAndPays() throws Exception {
        logIn("1");
        d.tap("btnMessageID");
        assertTrue(d.screen(), d.screen().contains("暂无会话"));
        // The find-teacher page's contact button opens the chat with that teacher.
        String id = postPhotoOrder("3/4+1/6=?");
        d.tap("tvLink");
        assertEquals("P2PMessageActivity", top());
        assertTrue(d.screen().contains("jy_tea_11"));
        d.type("im_input", "老师好，这题怎么做？");
        d.tap("im_send");
        assertTrue(d.screen().contains("我：老师好，这题怎么做？"));
        // Kept on the phone: the teacher, logged in here, has it in his messages tab.
        switchTo("2");
        d.tap("btnMessageID");
        assertTrue(d.screen(), d.screen().contains("jy_stu_1：老师好，这题怎么做？"));
        applyAsTeacher("求解题思路");
        switchTo("1");
        d.tap("btnMessageID");
        d.tap("jy_tea_11：老师好，这题怎么做？");
        assertEquals("P2PMessageActivity", top());
        d.back();
        // The select page's teacher row opens the chat; its pay action pays that order.
        mine("tvnoprocessed");
        d.tap("求解题思路");
        d.tap("btnSelect");
        d.tap("王老师");
        assertEquals("P2PMessageActivity", top());
        d.tap("im_pay");
        assertEquals("StudentPayActivity", top());
        Intent pay = d.lastIntent();
        assertEquals(id, pay.getStringExtra("cf_id"));
        assertEquals("2", pay.getStringExtra("operate_type"));
        assertEquals("11", pay.getStringExtra("user_id_teacher"));
    }

    @Test
    public void contactsListAndAddAFriend() throws Exception {
        logIn("1");
        d.tap("btnMessageID");
        tapContactsIcon();
        assertEquals("CallBookActivity", top());
        d.tap("welcome_menu");
        assertEquals("AddFriendActivity", top());
        d.type("im_friend_account", "jy_tea_12");
        d.tap("im_friend_add");
        assertEquals("添加好友成功", d.toast());
        assertEquals("CallBookActivity", top());
        d.tap("jy_tea_12");
        assertEquals("UserProfileActivity", top());
        d.back();
        d.tap("ib_reback");
        assertEquals("MainFragmentManager", top());
    }

    @Test
    public void aroundListsTeachersNearbyAndPullsToRefresh() throws Exception {
        logIn("1");
        messagesHeader("tv_message_around");
        d.location(30.2700, 120.1300);
        String screen = d.screen();
        assertTrue(screen, screen.contains("王老师") && screen.contains("老师") && screen.contains("111m"));
        d.pick("activity_neighbour_entrance_lv", 0);
        assertEquals("UserProfileActivity", top());
        assertTrue(d.screen().contains("jy_tea_11"));
        d.back();
        // The phone moves next to 刘老师; a pull down locates again and the list is rebuilt.
        d.location(30.2720, 120.1290);
        d.drag("activity_neighbour_entrance_lv", 0, 600);
        assertEquals("刘老师", ((android.widget.TextView) d.view("listitem_nearby_name_tv")).getText().toString());
        d.tap("activity_neighbour_entrance_backpress_iv");
        assertEquals("MainFragmentManager", top());
    }

    @Test
    public void aroundTellsWhenNobodyIsNearOrLocationIsRefused() throws Exception {
        logIn("1");
        messagesHeader("tv_message_around");
        assertTrue(d.location(39.9042, 116.4074).contains("没有搜索到附近的人员数据，请稍后再试"));
        d.tap("返回");
        d.deny("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        assertTrue(d.tap("tv_message_around").contains("未授权定位服务"));
        d.tap("返回");
        assertEquals("MainFragmentManager", top());
    }

    @Test
    public void aroundAndRadarLeftBeforeALocation() throws Exception {
        logIn("1");
        messagesHeader("tv_message_around");
        d.back();
        d.tap("tv_message_radar");
        d.back();
        // The closed screens' listeners are gone: the fix goes to the main screen alone, and the list comes as before.
        assertFalse(d.location(30.2700, 120.1300).contains("error"));
        d.tap("tv_message_around");
        assertTrue(d.screen(), d.screen().contains("王老师"));
    }

    @Test
    public void radarShowsHeadsAndATapShowsTheAccount() throws Exception {
        logIn("1");
        messagesHeader("tv_message_radar");
        // The first fix comes after a 5-s tick has asked again: one request, and no listener left to fail later.
        d.waitMs(5200);
        assertFalse(d.location(30.2700, 120.1300).contains("error"));
        assertTrue(d.screen(), d.screen().contains("李小红") && d.screen().contains("王老师"));
        d.tap("王老师");
        assertEquals("tag = jy_tea_11", d.toast());
        assertFalse(d.location(30.2705, 120.1305).contains("error"));
        assertEquals("NeighbourRadarActivity", top());
        d.tap("activity_neighbour_radar_back_tv");
        assertEquals("MainFragmentManager", top());
    }
}
