/*
 * Stand-in for the NetEase IM service's message and friend store (the IM service can't be had here): keeps the
 * one-to-one messages and the friends each account added in the app's storage (SharedPreferences), so they survive
 * a restart. Every account that logs in on this phone sees the messages sent to it here.
 */
package stub.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.sdk.NIMClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ImStore {

    /** One message between two accounts. */
    public static final class Message {
        public final String from;
        public final String to;
        public final String text;
        public final long time;

        Message(String from, String to, String text, long time) {
            this.from = from;
            this.to = to;
            this.text = text;
            this.time = time;
        }
    }

    private ImStore() {
    }

    /** The logged-in IM account, or "" when none is. */
    public static String me() {
        return NIMClient.getLoginInfo() == null || NIMClient.getLoginInfo().getAccount() == null ? "" : NIMClient.getLoginInfo().getAccount();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("nim_stand_in", Context.MODE_PRIVATE);
    }

    private static JSONArray array(Context context, String name) {
        try {
            return new JSONArray(prefs(context).getString(name, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** Stores a message from the logged-in account to another. */
    public static void send(Context context, String to, String text) {
        JSONArray all = array(context, "messages");
        try {
            all.put(new JSONObject().put("from", me()).put("to", to).put("text", text).put("time", System.currentTimeMillis()));
        } catch (JSONException ignored) {
        }
        prefs(context).edit().putString("messages", all.toString()).commit();
    }

    /** The messages between the logged-in account and another, oldest first. */
    public static List<Message> messages(Context context, String other) {
        List<Message> list = new ArrayList<>();
        JSONArray all = array(context, "messages");
        String me = me();
        for (int i = 0; i < all.length(); i++) {
            JSONObject m = all.optJSONObject(i);
            String from = m.optString("from"), to = m.optString("to");
            if ((from.equals(me) && to.equals(other)) || (from.equals(other) && to.equals(me))) {
                list.add(new Message(from, to, m.optString("text"), m.optLong("time")));
            }
        }
        return list;
    }

    /** The logged-in account's chats: the latest message of each, latest first. */
    public static List<Message> sessions(Context context) {
        List<Message> latest = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        JSONArray all = array(context, "messages");
        String me = me();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject m = all.optJSONObject(i);
            String from = m.optString("from"), to = m.optString("to");
            String other = from.equals(me) ? to : to.equals(me) ? from : null;
            if (other != null && seen.add(other)) {
                latest.add(new Message(from, to, m.optString("text"), m.optLong("time")));
            }
        }
        return latest;
    }

    /** The other side of a message for the logged-in account. */
    public static String other(Message m) {
        return m.from.equals(me()) ? m.to : m.from;
    }

    /** Adds a friend to the logged-in account's list (once). */
    public static void addFriend(Context context, String account) {
        JSONArray all = array(context, "friends");
        for (int i = 0; i < all.length(); i++) {
            JSONObject f = all.optJSONObject(i);
            if (f.optString("owner").equals(me()) && f.optString("account").equals(account)) return;
        }
        try {
            all.put(new JSONObject().put("owner", me()).put("account", account));
        } catch (JSONException ignored) {
        }
        prefs(context).edit().putString("friends", all.toString()).commit();
    }

    /** The accounts the logged-in account has added or chatted with: added ones first, then chats latest first. */
    public static List<String> contacts(Context context) {
        Set<String> accounts = new LinkedHashSet<>();
        JSONArray all = array(context, "friends");
        for (int i = 0; i < all.length(); i++) {
            JSONObject f = all.optJSONObject(i);
            if (f.optString("owner").equals(me())) accounts.add(f.optString("account"));
        }
        for (Message m : sessions(context)) accounts.add(other(m));
        return new ArrayList<>(accounts);
    }
}
