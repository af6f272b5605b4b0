/*
 * Stand-in for the NetEase IM demo's demo.config.preference.UserPreferences: the user's IM settings,
 * kept in SharedPreferences.
 */
package demo.config.preference;

public class UserPreferences {

    /** Whether new messages raise a notification; on until the user turns it off. */
    public static boolean getNotificationToggle() {
        return Preferences.prefs().getBoolean("notification_toggle", true);
    }
}
