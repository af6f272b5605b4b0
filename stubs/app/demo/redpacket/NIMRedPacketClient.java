/*
 * Stand-in for the NetEase IM demo's demo.redpacket.NIMRedPacketClient, which registers the red-packet
 * message type. No red-packet service is reachable here; it only keeps the context.
 */
package demo.redpacket;

import android.content.Context;

public class NIMRedPacketClient {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
