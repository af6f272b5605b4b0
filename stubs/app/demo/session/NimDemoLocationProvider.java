/*
 * Stand-in for the NetEase IM demo's demo.session.NimDemoLocationProvider: the UI kit's location provider.
 */
package demo.session;

import com.netease.nim.uikit.api.NimUIKit;

public class NimDemoLocationProvider implements NimUIKit.LocationProvider {
}
