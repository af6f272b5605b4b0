/*
 * Holds the app's custom permission names as string constants for JPush messages, MiPush receiving
 * and message receiving.
 */
package com.cyvaza.education;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.cyvaza.education.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.cyvaza.education.permission.MIPUSH_RECEIVE";
        public static final String RECEIVE_MSG = "com.cyvaza.education.permission.RECEIVE_MSG";
    }
}
