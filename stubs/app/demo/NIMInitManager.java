/*
 * Stand-in for the NetEase IM demo's demo.NIMInitManager, which hooks the app's observers into the IM SDK.
 * The stand-in SDK sends no events, so it only records whether the app registered.
 */
package demo;

public class NIMInitManager {

    private static final NIMInitManager instance = new NIMInitManager();
    private boolean registered;

    public static NIMInitManager getInstance() {
        return instance;
    }

    public void init(boolean register) {
        registered = register;
    }
}
