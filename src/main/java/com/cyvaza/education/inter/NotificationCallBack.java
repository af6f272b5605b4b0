package com.cyvaza.education.inter;

/**
 * Hands a value (a lesson's video address) from a list row to the screen that hosts the list; the screen
 * answers with the value it used.
 */
public interface NotificationCallBack {
    String retrunData(String data);
}
