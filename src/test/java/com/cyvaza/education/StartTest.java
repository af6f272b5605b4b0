/*
 * Drives the app's start under Robolectric and checks which activity comes to the top, which
 * permissions are asked for, how the version check ends (dialog, toast or nothing) and where a
 * restart leads once a role and login are stored. Each test boots the Device with server settings
 * given as key/value strings, advances it with waitMs, and reads the result through topName,
 * dialogs, toasts and the last started intent. The Device is closed after every test by the @After
 * method.
 */
package com.cyvaza.education;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.cyvaza.education.util.SharedPreferenceutils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, from the launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own Device.
     */
    private final Device d = new Device();

    @After
    public void close() {
        d.close();
    }

    /**
     * Arguments are read in pairs: boot("version_no", "1.6.0", "version_update", "2") becomes the
     * map {version_no=1.6.0, version_update=2}, kept in that order. An odd count fails with
     * ArrayIndexOutOfBoundsException on the last key. No arguments gives an empty map.
     */
    private void boot(String... settings) throws Exception {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < settings.length; i += 2) m.put(settings[i], settings[i + 1]);
        d.boot(m);
    }

    private String topName() {
        // The simple class name lets the tests compare short screen names such as
        // "SplashActivity".
        return d.top().getClass().getSimpleName();
    }

    @Test
    public void startAsksPermissionsAndFindsVersionCurrent() throws Exception {
        // A current version number is expected to leave the start quiet: no dialog and no toast.
        boot("version_no", "1.5.9");
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("SplashActivity", topName());
        // containsAll ignores order and extra entries, so the request only has to include camera
        // and fine location. Afterwards the camera permission must be granted.
        assertTrue(Arrays.asList(shadowOf(d.top()).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)));
        assertEquals(PackageManager.PERMISSION_GRANTED, d.top().checkSelfPermission(Manifest.permission.CAMERA));
        assertNull(d.dialog());
        assertNull(d.toast());
    }

    @Test
    public void firstRunOpensGuideAfterTwoSecondsThenWelcome() throws Exception {
        boot();
        // The switch is pinned between two points: still on the splash at 1000 ms, on the guide by
        // 2300 ms.
        d.waitMs(1000);
        assertEquals("SplashActivity", topName());
        d.waitMs(1300);
        assertEquals("GlideActivity", topName());
        d.tap("btn_glide_enter");
        assertEquals("WelcomeActivity", topName());
    }

    @Test
    public void laterRunOpensWelcome() throws Exception {
        boot();
        d.waitMs(2300);
        // The first run already reached the guide, so a second start goes straight to the welcome
        // screen without tapping the guide's button.
        d.restart();
        d.waitMs(2300);
        assertEquals("WelcomeActivity", topName());
    }

    @Test
    public void outdatedVersionShowsDialogAndCloseGoesOn() throws Exception {
        boot("version_no", "1.6.0");
        assertEquals("最新:1.6.0", d.text("tv_ver"));
        // t0 is taken before the tap, so the elapsed-time check in the next assertion also covers
        // the tap itself.
        long t0 = System.currentTimeMillis();
        String closed = d.tap("btn_close");
        // The close only sets a 1 s timer: nothing starts at once (unless the tap itself took that long).
        assertTrue(closed, !closed.contains("started:") || System.currentTimeMillis() - t0 >= 1000);
        assertNull(d.dialog());
        // 1200 ms passes the 1 s timer that the close button sets.
        d.waitMs(1200);
        assertEquals("GlideActivity", topName());
    }

    @Test
    public void updateStartDownloadsAndDisablesButtons() throws Exception {
        boot("version_no", "1.6.0");
        d.tap("btn_start");
        assertEquals("application/vnd.android.package-archive", d.lastIntent().getType());
        // The package is saved under the app's files directory as apk/education_<version>.apk, and
        // its content is checked byte for byte as UTF-8.
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "apk/education_1.6.0.apk");
        assertEquals("stand-in package of version 1.6.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        d.back();
        // After the back press both dialog buttons are disabled, so a second download can't be
        // started from them.
        assertFalse(d.view("btn_start").isEnabled());
        assertFalse(d.view("btn_close").isEnabled());
    }

    @Test
    public void forcedUpdateShowsStartAlone() throws Exception {
        // version_update "2" forces the update: the close button is absent (null) and only start
        // is shown.
        boot("version_no", "1.6.0", "version_update", "2");
        assertNull(d.view("btn_close"));
        assertEquals(View.VISIBLE, d.view("btn_start").getVisibility());
    }

    @Test
    public void welcomeButtonsStoreRoleAndOpenLogin() throws Exception {
        boot();
        d.waitMs(2300);
        d.tap("btn_glide_enter");
        // The preferences are opened before the taps, so the role the welcome buttons store is
        // read from the same "account" file.
        SharedPreferenceutils prefs = new SharedPreferenceutils(d.top(), "account");
        d.tap("btn_welcome_teacher_login");
        assertEquals("2", prefs.getJy_type());
        assertEquals("LoginActivity", topName());
        // Going back from the login returns to the welcome screen, so the other role button can be
        // tapped.
        d.back();
        d.tap("btn_welcome_student_login");
        assertEquals("1", prefs.getJy_type());
        assertEquals("LoginActivity", topName());
    }

    @Test
    public void storedLoginSkipsWelcomeToRoleMainScreen() throws Exception {
        boot();
        d.waitMs(2300);
        SharedPreferenceutils prefs = new SharedPreferenceutils(d.top(), "account");
        // The token comes from the server store's login. Role "1" must start the student main
        // screen, and role "2" must start the teacher one.
        prefs.setToken(d.server().store.login("1", "1"));
        prefs.setUserPwd("123456");
        prefs.setJy_type("1");
        d.restart();
        d.waitMs(2300);
        assertEquals("com.cyvaza.education.fragment.MainFragmentManager", d.lastIntent().getComponent().getClassName());
        prefs.setToken(d.server().store.login("11", "2"));
        prefs.setJy_type("2");
        d.restart();
        d.waitMs(2300);
        assertEquals("com.cyvaza.education.fragment.MainFragmentTeacherManager", d.lastIntent().getComponent().getClassName());
    }

    @Test
    public void failedVersionCheckToastsServerMessage() throws Exception {
        // An empty version_no makes the server answer with a message, which the app toasts. The
        // start then stays on the splash, unlike the no-answer case below.
        boot("version_no", "");
        assertEquals("暂无版本信息", d.toast());
        d.waitMs(2300);
        assertEquals("SplashActivity", topName());
        // With no answer at all (no network) the start goes on after 2 s.
        String server = System.getProperty("stub.server");
        // Nothing listens on port 1 of the loopback address, so the check gets no answer. The old
        // value is put back before the assertions.
        System.setProperty("stub.server", "http://127.0.0.1:1");
        d.restart();
        System.setProperty("stub.server", server);
        assertEquals("网络异常", d.toast());
        d.waitMs(2300);
        assertEquals("GlideActivity", topName());
    }
}
