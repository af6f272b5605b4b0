/*
 * Stand-in for the NetEase IM demo's demo.mixpush.DemoMixPushMessageHandler: the handler of vendor push
 * messages (none arrive here).
 */
package demo.mixpush;

import com.netease.nimlib.sdk.mixpush.NIMPushClient;

public class DemoMixPushMessageHandler implements NIMPushClient.MixPushMessageHandler {
}
