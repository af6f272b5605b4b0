/*
 * Stand-in for the NetEase IM demo's demo.event.DemoOnlineStateContentProvider: the UI kit's online-state
 * text provider.
 */
package demo.event;

import com.netease.nim.uikit.api.NimUIKit;

public class DemoOnlineStateContentProvider implements NimUIKit.OnlineStateContentProvider {
}
