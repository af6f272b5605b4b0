/*
 * Wraps one private SharedPreferences file, named when the object is built, as typed getters and
 * setters over fixed string keys. Each setter puts a value through the single shared editor and
 * commits at once. Each getter reads straight from the file with a default, so the private fields
 * with matching names play no part in what is returned. The password setter differs from the rest:
 * it stores a hex SHA-256 digest instead of the value passed in.
 */
package com.cyvaza.education.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigInteger;
import java.security.MessageDigest;

public class SharedPreferenceutils {
    /**
     * Set once in the constructor; every getter reads through it, so instances built with the same
     * file name see each other's writes.
     */
    private SharedPreferences sp;
    /**
     * A single editor is reused by every setter, so each put is committed on its own before the
     * next setter runs.
     */
    private SharedPreferences.Editor editor;

    public int getTabDataLayoutId() {
        // Returns 0 until the setter has been called once.
        return sp.getInt("tabDataLayoutId", 0);
    }

    public void setTtabDataLayoutId(int tabDataLayoutId) {
        this.editor.putInt("tabDataLayoutId", tabDataLayoutId);
        // commit writes to disk on the calling thread, and its boolean result is dropped here and
        // in every other setter.
        this.editor.commit();
    }


    private String token;

    public String getAccid() {
        // Returns an empty string when nothing was stored; most string getters below share this
        // default.
        return sp.getString("accid", "");
    }

    public void setAccid(String accid) {
        this.editor.putString("accid", accid);
        this.editor.commit();
    }

    private String accid;
    private String cityName;
    private String districtName;

    public String getChannel_push_url() {
        return sp.getString("channel_push_url", "");
    }

    public void setChannel_push_url(String channel_push_url) {
        this.editor.putString("channel_push_url", channel_push_url);
        this.editor.commit();
    }

    public String getChannel_httppull_url() {
        return sp.getString("channel_httppull_url", "");
    }

    public void setChannel_httppull_url(String channel_httppull_url) {
        this.editor.putString("channel_httppull_url", channel_httppull_url);
        this.editor.commit();
    }

    public String getChannel_hlspull_url() {
        return sp.getString("channel_hlspull_url", "");
    }

    public void setChannel_hlspull_url(String channel_hlspull_url) {
        this.editor.putString("channel_hlspull_url", channel_hlspull_url);
        this.editor.commit();
    }

    private String channel_httppull_url;//http视频pull流
    private String channel_rtmppull_url;//rtmp视频pull流
    private String channel_hlspull_url;//hls视频pull流
    private String channel_push_url;//视频推流地址


    public String getUserPwd() {
        // Returns the stored digest or an empty string, never the password itself, so it can only
        // show whether a value was saved.
        return sp.getString("userPwd", "");
    }

    /**
     * Keeps only a SHA-256 digest of the password, never the password itself: WelcomeActivity only
     * checks that one is stored. An empty value (a logout) is stored as it is.
     */
    public void setUserPwd(String userPwd) {
        String stored = userPwd;
        // A null or empty value skips hashing and goes to putString unchanged.
        if (userPwd != null && !userPwd.isEmpty()) {
            try {
                // BigInteger(1, ...) reads the 32 digest bytes as a positive number, and %064x
                // pads it back to 64 hex digits. A digest that starts with a zero byte would
                // otherwise print fewer than 64 characters.
                stored = String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(userPwd.getBytes("UTF-8"))));
            } catch (Exception e) {
                // SHA-256 and UTF-8 are standard on the Java platform, so reaching this point
                // means the runtime is broken; the exception propagates and nothing is saved.
                throw new IllegalStateException(e);
            }
        }
        this.editor.putString("userPwd", stored);
        this.editor.commit();
    }

    private String userName;
    private String userPwd;

    public String getToken() {
        return sp.getString("token", "");
    }

    public void setToken(String token) {
        this.editor.putString("token", token);
        this.editor.commit();
    }

    private String jy_type;

    public String getJy_type() {
        return sp.getString("jy_type", "");
    }

    public void setJy_type(String jy_type) {
        this.editor.putString("jy_type", jy_type);
        this.editor.commit();
    }

    public SharedPreferenceutils(Context context, String fileName) {
        // MODE_PRIVATE keeps the file to this app; fileName chooses which preference file all keys
        // below live in.
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = sp.edit();

    }

    public void setIsFirstType(boolean isFirst) {
        editor.putBoolean("isFirst", isFirst);
        editor.commit();
    }

    public boolean getisFirstType() {
        // Defaults to true, so before any call to setIsFirstType this reports a first run.
        return sp.getBoolean("isFirst", true);
    }

    public void setIsFirstTypenew(boolean isFirstnew) {
        editor.putBoolean("isFirstnew", isFirstnew);
        editor.commit();
    }

    public boolean getisFirstTypenew() {
        // Separate key from isFirst with the same true default; the two flags are set and read
        // independently.
        return sp.getBoolean("isFirstnew", true);
    }

    public void setKey(String key) {
        editor.putString("key", key);
        editor.commit();
    }

    public String getKey() {
        return sp.getString("key", "");
    }

    public void setStore_id(String store_id) {
        editor.putString("store_id", store_id);
        editor.commit();
    }

    public String getStore_id() {
        return sp.getString("store_id", "");
    }

    public void setRenameStr(String renameStr) {
        editor.putString("renameStr", renameStr);
        editor.commit();
    }

    public String getRenameStr() {
        return sp.getString("renameStr", "");
    }

    public void setMemberTruename(String membertruename) {
        editor.putString("membertruename", membertruename);
        editor.commit();
    }

    public String getMemberTruename() {
        return sp.getString("membertruename", "");
    }

    public String getProvinceName() {
        return sp.getString("provinceName", "");
    }

    public void setProvinceName(String provinceName) {
        editor.putString("provinceName", provinceName);
        editor.commit();
    }

    public String getCityName() {
        return sp.getString("cityName", "");
    }

    public void setCityName(String cityName) {
        editor.putString("cityName", cityName);
        editor.commit();
    }

    public String getDistrictName() {
        return sp.getString("districtName", "");
    }

    public void setDistrictName(String districtName) {
        editor.putString("districtName", districtName);
        editor.commit();
    }

    public String getUserName() {
        return sp.getString("userName", "");
    }

    public void setUserName(String userName) {
        editor.putString("userName", userName);
        editor.commit();
    }
    public String getJpushState() {
        return sp.getString("jpushState", "");
    }

    public void setJpushState(String jpushState) {
        editor.putString("jpushState", jpushState);
        editor.commit();
    }
    private String jpushState;

    public String getOcr_token() {
        return sp.getString("ocr_token", "");
    }

    public void setOcr_token(String ocr_token) {
        editor.putString("ocr_token", ocr_token);
        editor.commit();
    }

    private String ocr_token;

    public String getReady_hour() {
        return sp.getString("ready_hour", "");
    }

    public void setReady_hour(String ready_hour) {
        editor.putString("ready_hour", ready_hour);
        editor.commit();
    }

    private String ready_hour;

    public String getChannel_id() {
        return sp.getString("channel_id", "");
    }

    public void setChannel_id(String channel_id) {
        editor.putString("channel_id", channel_id);
        editor.commit();
    }
    private String channel_id;

    public String getChannel_rtmppull_url() {
        return sp.getString("channel_rtmppull_url", "");
    }

    public void setChannel_rtmppull_url(String channel_rtmppull_url) {
        editor.putString("channel_rtmppull_url", channel_rtmppull_url);
        editor.commit();
    }

    public String getRoomid() {
        return sp.getString("roomid", "");
    }

    public void setRoomid(String roomid) {
        editor.putString("roomid", roomid);
        editor.commit();
    }
}
