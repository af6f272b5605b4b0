/*
 * Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.mixpush.NIMPushClient: keeps the Xiaomi and
 * Huawei push registrations and the handler for their messages. There is no vendor push service here,
 * so no message ever reaches the handler.
 */
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class NIMPushClient {

    /** Handles a message that came through a vendor push service. */
    public interface MixPushMessageHandler {
    }

    private static final Map<String, String> certificates = new LinkedHashMap<>();
    private static MixPushMessageHandler handler;

    public static void registerMiPush(Context context, String certificateName, String appId, String appKey) {
        certificates.put("mi", certificateName);
    }

    public static void registerHWPush(Context context, String certificateName) {
        certificates.put("hw", certificateName);
    }

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
