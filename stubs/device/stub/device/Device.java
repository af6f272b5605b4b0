/*
 * The device's stand-in: runs the app as a phone would, inside Robolectric (call it from a Robolectric test).
 * It starts the stand-in server, starts the launcher activity from the manifest and from then on every activity
 * the app starts (extras, results back, back stack), runs the main looper alongside real time (the app's
 * java.util.Timer threads are real), draws the shown windows at each step of it, answers permission requests, and
 * plays the phone's own apps the code calls on: the camera (capture), the crop screen, the gallery (pick / get
 * content), MediaStore and location.
 * Commands: see DeviceMain.
 */
package stub.device;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

public class Device {

    /** An activity on the back stack: how it was started and where its result goes. */
    static final class Entry {
        Activity activity;
        ActivityController<? extends Activity> controller;
        Intent intent;
        Activity caller;
        int requestCode;
        boolean resumed = true, stopped;
    }

    /** An intent no activity of the app takes (camera, gallery, installer, a class not built): another app's screen. */
    static final class Outside {
        Intent intent, real;
        Activity caller;
        int requestCode;
    }

    static final String CROP = "com.android.camera.action.CROP";
    static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    static final String PERMISSIONS_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    static final Set<String> DANGEROUS = new java.util.HashSet<>(Arrays.asList("CAMERA", "RECORD_AUDIO", "READ_PHONE_STATE",
            "CALL_PHONE", "ACCESS_FINE_LOCATION", "ACCESS_COARSE_LOCATION", "READ_EXTERNAL_STORAGE", "WRITE_EXTERNAL_STORAGE",
            "READ_CONTACTS", "WRITE_CONTACTS", "READ_SMS", "SEND_SMS", "RECEIVE_SMS", "READ_CALENDAR", "WRITE_CALENDAR"));
    static {
        for (String p : new ArrayList<>(DANGEROUS)) DANGEROUS.add("android.permission." + p);
    }

    private final List<Entry> stack = new ArrayList<>();
    /** Finished activities off the stack, destroyed when the app is idle. */
    private final List<Entry> finishing = new ArrayList<>();
    private Outside outside;
    /** Every intent the app started, in order. */
    public final List<Intent> started = new ArrayList<>();
    /** Permissions the user refuses when asked (the others are allowed). */
    private final Set<String> denied = new java.util.HashSet<>();
    private StubServer server;
    private Application app;
    private String camera;
    private Uri lastPicture;
    private Media media;
    private final StringBuilder log = new StringBuilder();
    /** Running a text command: errors are printed; a method called by a test throws them (the test fails). */
    private boolean text;
    /** When the main looper's clock last caught up with real time. */
    private long clock = System.currentTimeMillis();
    /** The phone's location (lat, lng) once set, and the location listeners that have been given it. */
    private double[] fix;
    private final Set<Object> told = new java.util.HashSet<>();
    /** What frame() draws into. */
    private Bitmap display;

    // ---------------------------------------------------------------- start

    /** Starts the stand-in server with these settings, points the app at it and starts the launcher activity. */
    public String boot(Map<String, String> serverSettings) throws Exception {
        server = StubServer.start(0, serverSettings);
        System.setProperty("stub.server", server.url());
        app = RuntimeEnvironment.getApplication();
        clock = System.currentTimeMillis();
        ShadowView.setUseRealViewAnimations(true); // run by frame(), as a phone's display runs them
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // its root writable: WRITE_EXTERNAL_STORAGE, target SDK 26
        // FileProvider keeps the folders of its first phone for good; each boot is a new phone with new folders.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(android.support.v4.content.FileProvider.class, "sCache")).clear();
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Install grants the normal permissions; the dangerous ones wait for the app to ask.
        for (String p : asked == null ? new String[0] : asked) if (!DANGEROUS.contains(p)) shadowOf(app).grantPermissions(p);
        media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        phoneApp("com.android.camera", "com.android.camera.Camera", MediaStore.ACTION_IMAGE_CAPTURE, null);
        phoneApp("com.android.camera", "com.android.camera.CropImage", CROP, "image/*");
        phoneApp("com.android.gallery3d", "com.android.gallery3d.Pick", Intent.ACTION_PICK, "image/*");
        phoneApp("com.android.gallery3d", "com.android.gallery3d.Get", Intent.ACTION_GET_CONTENT, "image/*");
        return act(this::launchLauncher);
    }

    private void phoneApp(String pkg, String cls, String action, String type) throws Exception {
        ComponentName cn = new ComponentName(pkg, cls);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
        IntentFilter f = new IntentFilter(action);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addCategory(Intent.CATEGORY_OPENABLE);
        if (type != null) f.addDataType(type);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, f);
    }

    private void launchLauncher() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setComponent(new ComponentName(app.getPackageName(), ri.activityInfo.name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch(main, -1);
    }

    public StubServer server() {
        return server;
    }

    /** Stops the server (end of a test). */
    public void close() {
        if (server != null) server.stop();
    }

    // ---------------------------------------------------------------- commands

    public String tap(String idOrText) {
        return act(() -> click(find(idOrText, true)));
    }

    /** Taps the Nth (from 0) shown view with this id name in the top window: the buttons of list rows share one id. */
    public String tap(String idName, int n) {
        return act(() -> {
            List<View> all = new ArrayList<>();
            collect(find(idName, true).getRootView(), x -> idName.equals(idName(x)), all);
            if (n >= all.size()) throw new IllegalStateException(all.size() + " shown views " + idName);
            click(all.get(n));
        });
    }

    /** Puts text into the field ID, or into the first text field inside ID (a box that holds one). */
    public String type(String idName, String text) {
        return act(() -> {
            View f = find(idName, true);
            TextView v = f instanceof TextView ? (TextView) f : fieldIn(f);
            if (v == null) throw new IllegalStateException(idName + " holds no text field");
            v.requestFocus();
            v.setText(text);
        });
    }

    /** Clicks row N (as the list counts positions, headers included) of a ListView/GridView/RecyclerView. */
    public String pick(String listIdName, int row) {
        return act(() -> {
            View list = listIn(find(listIdName, true));
            if (list instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) list;
                rv.scrollToPosition(row);
                settle();
                RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(row);
                if (vh == null) throw new IllegalStateException(listIdName + " has no row " + row);
                click(vh.itemView);
            } else {
                AdapterView<?> av = (AdapterView<?>) list;
                if (row >= av.getCount()) throw new IllegalStateException(listIdName + " has " + av.getCount() + " rows");
                av.setSelection(row);
                settle();
                View v = av.getChildAt(row - av.getFirstVisiblePosition());
                if (v == null) v = av.getAdapter().getView(row, null, av);
                if (v.getParent() == av) click(v);
                else av.performItemClick(v, row, av.getItemIdAtPosition(row));
            }
        });
    }

    /** A finger drag from the view's centre by (dx, dy) pixels, through the window's own touch dispatch. */
    public String drag(String idName, int dx, int dy) {
        return act(() -> {
            View v = find(idName, true);
            View root = v.getRootView();
            int[] at = new int[2];
            v.getLocationInWindow(at);
            float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
            long down = SystemClock.uptimeMillis();
            touch(root, down, MotionEvent.ACTION_DOWN, x, y);
            for (int i = 1; i <= 10; i++) {
                shadowMainLooper().idleFor(Duration.ofMillis(16));
                frame();
                touch(root, down, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f);
            }
            touch(root, down, MotionEvent.ACTION_UP, x + dx, y + dy);
        });
    }

    private static void touch(View root, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The back key, to the top window (dialog, popup or activity), or leaving another app's screen. */
    public String back() {
        return act(() -> {
            if (outside != null) {
                answer(Activity.RESULT_CANCELED, null);
                return;
            }
            List<View> ws = windows();
            if (ws.isEmpty()) {
                log.append("no activity: the phone's home screen\n");
                return;
            }
            View w = ws.get(ws.size() - 1);
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        });
    }

    /** Lets ms of real time pass, the main looper's clock keeping step. */
    public String waitMs(long ms) {
        return act(() -> {
            for (long end = System.currentTimeMillis() + ms, now; (now = System.currentTimeMillis()) < end; ) {
                step(Math.min(20, end - now));
                handle();
            }
        });
    }

    /** Starts an activity by class name with string extras, as the system would. */
    public String start(String className, Map<String, String> extras) {
        return act(() -> {
            Intent i = new Intent().setClassName(app, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            for (Map.Entry<String, String> e : extras.entrySet()) i.putExtra(e.getKey(), e.getValue());
            launch(i, -1);
        });
    }

    /** Stops the app (every activity finished) and starts it again from the launcher; stored data stays. */
    public String restart() {
        return act(() -> {
            outside = null;
            for (Entry e : finishing) end(e);
            finishing.clear();
            while (!stack.isEmpty()) {
                Entry e = stack.remove(stack.size() - 1);
                e.activity.finish();
                end(e);
            }
            drain();
            launchLauncher();
        });
    }

    /** Copies a file of this machine into the phone's pictures folder and registers it in MediaStore. */
    public String putPicture(String path) {
        return act(() -> {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            File f = new File(dir, new File(path).getName());
            Files.copy(new File(path).toPath(), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            ContentValues cv = new ContentValues();
            cv.put(MediaStore.MediaColumns.DATA, f.getPath());
            lastPicture = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
            answerOutside();
        });
    }

    /** The picture the camera takes from now on (answers a capture intent that is waiting). */
    public String cameraPicture(String path) {
        return act(() -> {
            camera = path;
            answerOutside();
        });
    }

    public String location(double lat, double lng) {
        return act(() -> {
            fix = new double[]{lat, lng};
            told.clear();
            report();
        });
    }

    /** The phone keeps giving its location: a listener the app registers after it was set gets it too. */
    private void report() {
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        if (fix == null || told.containsAll(shadowOf(lm).getLocationUpdateListeners())) return;
        told.addAll(shadowOf(lm).getLocationUpdateListeners());
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(p, true);
            Location l = new Location(p);
            l.setLatitude(fix[0]);
            l.setLongitude(fix[1]);
            l.setAccuracy(10);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(l);
        }
    }

    /** Allows these permissions (now and when asked); asked permissions are allowed unless denied. */
    public String grant(String... permissions) {
        return act(() -> {
            denied.removeAll(Arrays.asList(permissions));
            shadowOf(app).grantPermissions(permissions);
        });
    }

    /** Refuses these permissions (now and when asked). */
    public String deny(String... permissions) {
        return act(() -> {
            denied.addAll(Arrays.asList(permissions));
            shadowOf(app).denyPermissions(permissions);
        });
    }

    // ---------------------------------------------------------------- looking

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    /** The latest dialog if it is showing. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    public String toast() {
        return ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
    }

    /** A shown view by id name in the top activity's windows (topmost first), or null. */
    public View view(String idName) {
        List<View> ws = windows();
        for (int i = ws.size() - 1; i >= 0; i--) {
            View v = byId(ws.get(i), idName);
            if (v != null) return v;
        }
        return null;
    }

    /** The text of a view (by id name), or null. */
    public String text(String idName) {
        View v = view(idName);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** The last intent the app started, or null. */
    public Intent lastIntent() {
        return started.isEmpty() ? null : started.get(started.size() - 1);
    }

    /** A text dump: top activity, each shown view (id name, type, text) of its windows, dialog, toast. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = top();
        sb.append("top: ").append(a == null ? "-" : a.getClass().getName()).append('\n');
        if (outside != null) sb.append("outside: ").append(describe(outside.real)).append('\n');
        List<View> ws = windows();
        for (int i = 0; i < ws.size(); i++) {
            if (i > 0) sb.append("window ").append(i).append(": ").append(ws.get(i).getClass().getSimpleName()).append('\n');
            dump(ws.get(i), 1, sb);
        }
        Dialog d = dialog();
        if (d != null) sb.append("dialog: ").append(d.getClass().getName()).append('\n');
        if (toast() != null) sb.append("toast: ").append(toast()).append('\n');
        return sb.toString();
    }

    /** Draws the top activity and its windows (dialogs, popups) into a PNG (needs @GraphicsMode(NATIVE)). */
    public String screenshot(String png) throws Exception {
        List<View> ws = windows();
        if (ws.isEmpty()) return "nothing to draw";
        View base = ws.get(0);
        Bitmap b = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        base.draw(c);
        for (View w : ws.subList(1, ws.size())) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) c.drawColor(((int) (lp.dimAmount * 255) << 24));
            Rect r = new Rect();
            Gravity.apply(Gravity.getAbsoluteGravity(lp.gravity, View.LAYOUT_DIRECTION_LTR), w.getWidth(), w.getHeight(),
                    new Rect(0, 0, b.getWidth(), b.getHeight()), lp.x, lp.y, r);
            c.save();
            c.translate(r.left, r.top);
            w.draw(c);
            c.restore();
        }
        File f = new File(png).getAbsoluteFile();
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "saved " + f + " (" + b.getWidth() + "x" + b.getHeight() + ")";
    }

    // ---------------------------------------------------------------- text commands

    /** Runs one text command (syntax in DeviceMain) and gives what it printed. */
    public String run(String line) {
        String[] w = line.trim().split("\\s+");
        text = true;
        try {
            switch (w[0]) {
                case "tap": return w.length == 3 && w[2].matches("\\d+") && app.getResources().getIdentifier(w[1], "id", app.getPackageName()) != 0
                        ? tap(w[1], Integer.parseInt(w[2])) : tap(line.trim().substring(4).trim());
                case "type": return type(w[1], w.length > 2 ? line.trim().split("\\s+", 3)[2] : "");
                case "pick": return pick(w[1], Integer.parseInt(w[2]));
                case "drag": return drag(w[1], Integer.parseInt(w[2]), Integer.parseInt(w[3]));
                case "back": return back();
                case "wait": return waitMs(Long.parseLong(w[1]));
                case "start": {
                    Map<String, String> extras = new LinkedHashMap<>();
                    for (String kv : Arrays.asList(w).subList(2, w.length)) extras.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                    return start(w[1].startsWith(".") ? app.getPackageName() + w[1] : w[1], extras);
                }
                case "restart": return restart();
                case "picture": return putPicture(w[1]);
                case "camera": return cameraPicture(w[1]);
                case "location": return location(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
                case "grant": return grant(Arrays.copyOfRange(w, 1, w.length));
                case "deny": return deny(Arrays.copyOfRange(w, 1, w.length));
                case "screen": return screen() + (w.length > 1 ? screenshot(w[1]) + "\n" : "");
                default: return "unknown command: " + w[0] + "\n";
            }
        } catch (Throwable e) {
            return "error: " + e + "\n";
        } finally {
            text = false;
        }
    }

    // ---------------------------------------------------------------- running the app

    interface Action {
        void run() throws Exception;
    }

    /** Runs an action, settles, and tells what changed (started intents, top activity, dialog, toast, errors). */
    private String act(Action action) {
        Activity top0 = top();
        Object dialog0 = dialog();
        int toasts0 = ShadowToast.shownToastCount();
        int started0 = started.size();
        log.setLength(0);
        Throwable error = null;
        try {
            action.run();
            settle();
        } catch (Throwable e) {
            error = e;
            if (text) e.printStackTrace();
            Throwable c = e;
            while (c.getCause() != null && c.getCause() != c) c = c.getCause();
            log.append("error: ").append(c).append('\n');
            for (StackTraceElement s : c.getStackTrace()) {
                if (s.getClassName().startsWith("com.cyvaza") || s.getClassName().startsWith("com.")) {
                    log.append("  at ").append(s).append('\n');
                    if (log.length() > 2000) break;
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Intent i : started.subList(started0, started.size())) sb.append("started: ").append(describe(i)).append('\n');
        if (top() != top0) sb.append("top: ").append(top() == null ? "-" : top().getClass().getName()).append('\n');
        Dialog d = dialog();
        if (d != dialog0) sb.append(d == null ? "dialog closed" : "dialog: " + d.getClass().getName() + " " + texts(d.getWindow().getDecorView())).append('\n');
        if (ShadowToast.shownToastCount() != toasts0) sb.append("toast: ").append(toast()).append('\n');
        sb.append(log);
        if (error != null && !text) throw new IllegalStateException(sb.toString(), error);
        return sb.length() == 0 ? "ok\n" : sb.toString();
    }

    /** Runs the main looper until OkGo has no request in flight and no activity is pending (at most 10 s). */
    public void settle() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowMainLooper().idle();
            boolean busy = handle() || inFlight() > 0;
            quiet = busy ? 0 : quiet + 1;
            if (quiet == 3 && !finishing.isEmpty()) {
                // As Android does, finished activities are destroyed once the app is idle.
                for (Entry e : finishing) end(e);
                finishing.clear();
                quiet = 0;
            }
            step(10);
        }
    }

    /** Sleeps ms, then moves the main looper's clock on by the real time passed since it last moved. */
    private void step(long ms) throws InterruptedException {
        Thread.sleep(ms);
        long now = System.currentTimeMillis();
        shadowMainLooper().idleFor(Duration.ofMillis(Math.max(0, now - clock)));
        clock = now;
        frame();
    }

    /** Draws the shown windows as the phone's display does each frame, at the looper's time: view animations and scrolls run. */
    private void frame() {
        for (View w : windows()) {
            Object info = ReflectionHelpers.getField(w, "mAttachInfo");
            boolean drawn = ((int) ReflectionHelpers.getField(w, "mPrivateFlags") & 0x20) != 0; // PFLAG_DRAWN
            if (info == null || w.getWidth() == 0 || w.getHeight() == 0 || drawn && !w.isDirty()) continue;
            if (display == null || display.getWidth() < w.getWidth() || display.getHeight() < w.getHeight())
                display = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
            ReflectionHelpers.setField(info, "mDrawingTime", SystemClock.uptimeMillis());
            w.draw(new Canvas(display));
        }
    }

    private static int inFlight() {
        try {
            return ((Number) Class.forName("com.lzy.okgo.OkGo").getMethod("inFlight").invoke(null)).intValue();
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** Starts what the app started, ends what it finished, answers permission requests; true if anything happened. */
    private boolean handle() throws Exception {
        boolean any = false;
        report();
        for (Object r : drain()) {
            any = true;
            launch(ReflectionHelpers.getField(r, "intent"), ReflectionHelpers.getField(r, "requestCode"));
        }
        for (int k = stack.size() - 1; k >= 0; k--) {
            Entry e = stack.get(k);
            if (!e.activity.isFinishing()) continue;
            any = true;
            stack.remove(k);
            boolean wasTop = k == stack.size();
            if (e.resumed) {
                e.controller.pause();
                e.resumed = false;
            }
            Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            // An activity finishing along with the top one (finishAffinity, an app's "finish all") comes back no more.
            if (below != null && below.activity.isFinishing()) below = null;
            if (wasTop && below != null && below.stopped && outside == null) {
                below.controller.restart();
                below.stopped = false;
            }
            if (e.requestCode >= 0 && e.caller != null && !e.caller.isDestroyed()) {
                ShadowActivity sa = shadowOf(e.activity);
                shadowOf(e.caller).receiveResult(e.intent, sa.getResultCode(), sa.getResultIntent());
            }
            if (wasTop && below != null && !below.resumed && outside == null) resume(below);
            finishing.add(e);
        }
        return any;
    }

    /** The started intents not yet handled, oldest first. */
    private List<Object> drain() {
        Object si = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        List<Object> all = new ArrayList<>();
        for (Object r; (r = ReflectionHelpers.callInstanceMethod(si, "getNextStartedActivityForResult")) != null; ) all.add(0, r);
        return all;
    }

    private void resume(Entry e) {
        e.controller.resume().topActivityResumed(true);
        e.resumed = true;
    }

    private void end(Entry e) {
        View decor = e.activity.getWindow().getDecorView();
        List<IBinder> own = Arrays.asList(e.activity.getActivityToken(), decor.getWindowToken());
        if (e.resumed) e.controller.pause();
        if (!e.stopped) e.controller.stop();
        e.controller.destroy();
        e.resumed = false;
        e.stopped = true;
        // As Android does, the windows the activity leaves open (dialogs, popups) are removed with it.
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        List<View> roots = ReflectionHelpers.getField(g, "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(g, "mParams");
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (params.get(i).token == null || !own.contains(params.get(i).token)) continue;
            View w = roots.get(i);
            if (w != decor) log.append(e.activity.getClass().getName()).append(" has leaked window ").append(w.getClass().getSimpleName()).append(" ").append(texts(w)).append('\n');
            g.removeView(w, true);
        }
    }

    /** Starts an intent as the system would: an activity of the app, or another app's screen. */
    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) throws Exception {
        if (PERMISSIONS.equals(intent.getAction())) {
            answerPermissions(intent);
            return;
        }
        started.add(intent);
        Intent real = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        Entry caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        Class<? extends Activity> cls = resolve(real);
        if (caller != null && caller.resumed) {
            caller.controller.pause();
            caller.resumed = false;
        }
        if (cls == null) {
            outside = new Outside();
            outside.intent = intent;
            outside.real = real;
            outside.caller = caller == null ? null : caller.activity;
            outside.requestCode = requestCode;
            if (caller != null && !caller.stopped) {
                caller.controller.stop();
                caller.stopped = true;
            }
            answerOutside();
            return;
        }
        if ((real.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry e : stack) e.activity.finish();
        } else if ((real.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            boolean found = false;
            for (Entry e : stack) {
                found |= e.activity.getClass() == cls;
                if (found) e.activity.finish();
            }
        }
        outside = null; // an activity of the app comes over another app's screen
        Entry e = new Entry();
        e.intent = intent;
        e.requestCode = requestCode;
        e.caller = caller == null ? null : caller.activity;
        if ((real.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && caller != null) {
            // The result goes to whoever started the caller for a result, as the system does.
            e.intent = caller.intent;
            e.requestCode = caller.requestCode;
            e.caller = caller.caller;
            caller.requestCode = -1;
        }
        e.controller = Robolectric.buildActivity(cls, real).setup();
        e.activity = e.controller.get();
        stack.add(e);
        if (caller != null && !caller.stopped) {
            caller.controller.stop();
            caller.stopped = true;
        }
    }

    /** The system's permission dialog: the user allows what was asked, except what is denied. */
    private void answerPermissions(Intent intent) {
        String[] names = intent.getStringArrayExtra(PERMISSIONS_NAMES);
        int[] res = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            if (denied.contains(names[i])) shadowOf(app).denyPermissions(names[i]);
            else shadowOf(app).grantPermissions(names[i]);
            res[i] = app.checkSelfPermission(names[i]);
        }
        log.append("permissions asked: ");
        for (int i = 0; i < names.length; i++) log.append(names[i].replace("android.permission.", "")).append(res[i] == PackageManager.PERMISSION_GRANTED ? " allowed " : " denied ");
        log.append('\n');
        Intent data = new Intent().putExtra(PERMISSIONS_NAMES, names).putExtra(PERMISSIONS_NAMES.replace("NAMES", "RESULTS"), res);
        shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, data);
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> resolve(Intent i) {
        ComponentName cn = i.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(i, 0);
            if (ri == null) return null;
            cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        try {
            Class<?> c = Class.forName(cn.getClassName(), false, getClass().getClassLoader());
            return Activity.class.isAssignableFrom(c) ? (Class<? extends Activity>) c : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Hands the result of another app's screen back and returns to the app. */
    private void answer(int resultCode, Intent data) {
        Outside o = outside;
        outside = null;
        log.append("back from: ").append(describe(o.real)).append(resultCode == Activity.RESULT_OK ? " (RESULT_OK)" : " (RESULT_CANCELED)").append('\n');
        Entry t = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (t == null) return;
        if (t.stopped) {
            t.controller.restart();
            t.stopped = false;
        }
        if (o.requestCode >= 0 && o.caller != null) shadowOf(o.caller).receiveResult(o.intent, resultCode, data);
        resume(t);
    }

    /** The phone's camera, crop screen and gallery answer at once when they have a picture. */
    private void answerOutside() throws Exception {
        if (outside == null) return;
        Intent i = outside.real;
        String action = String.valueOf(i.getAction());
        Uri out = i.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent data = new Intent();
        if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE) && camera != null) {
            byte[] bytes = Files.readAllBytes(new File(camera).toPath());
            if (out != null) write(out, bytes);
            else data.putExtra("data", Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), 160, 160, true));
            answer(Activity.RESULT_OK, data);
        } else if (action.equals(CROP)) {
            Bitmap src;
            try (InputStream in = app.getContentResolver().openInputStream(i.getData())) {
                src = BitmapFactory.decodeStream(in);
            }
            int side = Math.min(src.getWidth(), src.getHeight());
            Bitmap sq = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
            int w = i.getIntExtra("outputX", side), h = i.getIntExtra("outputY", side);
            Bitmap cropped = Bitmap.createScaledBitmap(sq, w, h, true);
            if (out != null) {
                java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, bo);
                write(out, bo.toByteArray());
                data.setData(out);
            }
            if (i.getBooleanExtra("return-data", false)) data.putExtra("data", cropped);
            answer(Activity.RESULT_OK, data);
        } else if ((action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT)) && lastPicture != null) {
            answer(Activity.RESULT_OK, data.setData(lastPicture));
        }
    }

    private void write(Uri uri, byte[] bytes) throws Exception {
        if ("file".equals(uri.getScheme())) {
            new File(uri.getPath()).getParentFile().mkdirs();
            Files.write(new File(uri.getPath()).toPath(), bytes);
        } else {
            try (OutputStream o = app.getContentResolver().openOutputStream(uri)) {
                o.write(bytes);
            }
        }
    }

    // ---------------------------------------------------------------- views

    /** The top activity's window and the windows above it (dialogs, popups), bottom first. */
    private List<View> windows() {
        List<View> ws = new ArrayList<>();
        Activity a = top();
        if (a == null || outside != null) return ws;
        View decor = a.getWindow().getDecorView();
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ws.add(decor);
        for (int i = roots.indexOf(decor) + 1; i > 0 && i < roots.size(); i++) {
            if (roots.get(i).isShown()) ws.add(roots.get(i));
        }
        return ws;
    }

    /** A shown view of the topmost window (or all windows) by id name, else by its text (whole, then part). */
    private View find(String idOrText, boolean topmost) {
        if (outside != null) throw new IllegalStateException("another app's screen is open: " + describe(outside.real) + " (back leaves it)");
        List<View> ws = windows();
        if (ws.isEmpty()) throw new IllegalStateException("no activity");
        View w = ws.get(ws.size() - 1);
        View v = byId(w, idOrText);
        if (v == null) v = byText(w, idOrText, true);
        if (v == null) v = byText(w, idOrText, false);
        if (v == null && !topmost) v = view(idOrText);
        if (v == null) throw new IllegalStateException("no shown view " + idOrText + " in " + (ws.size() > 1 ? "the top window" : top().getClass().getSimpleName()));
        return v;
    }

    private View byId(View v, String name) {
        return first(v, x -> name.equals(idName(x)));
    }

    private View byText(View v, String text, boolean whole) {
        return first(v, x -> x instanceof TextView && (whole ? ((TextView) x).getText().toString().equals(text) : ((TextView) x).getText().toString().contains(text)));
    }

    /** The first shown view that matches, one on the screen before one scrolled out of it. */
    private static View first(View root, java.util.function.Predicate<View> p) {
        List<View> all = new ArrayList<>();
        collect(root, p, all);
        for (View v : all) if (onScreen(v)) return v;
        return all.isEmpty() ? null : all.get(0);
    }

    private static void collect(View v, java.util.function.Predicate<View> p, List<View> out) {
        if (!v.isShown()) return;
        if (p.test(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), p, out);
    }

    private static boolean onScreen(View v) {
        return v.getGlobalVisibleRect(new Rect());
    }

    private static android.widget.EditText fieldIn(View v) {
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText f = fieldIn(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View listIn(View v) {
        if (v instanceof AdapterView || v instanceof RecyclerView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = listIn(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A tap, as a finger's: the first clickable view from this one up takes it (clicked if enabled), or the list it is a row of. */
    private void click(View v) {
        for (View x = v; x != null; ) {
            ViewParent p = x.getParent();
            if (x.isClickable()) {
                if (x.isEnabled()) x.performClick();
                else log.append(idName(x)).append(" is disabled: nothing happens\n");
                return;
            }
            if (p instanceof AdapterView) {
                AdapterView<?> av = (AdapterView<?>) p;
                int pos = av.getPositionForView(x);
                av.performItemClick(x, pos, av.getItemIdAtPosition(pos));
                return;
            }
            x = p instanceof View ? (View) p : null;
        }
        log.append(idName(v)).append(" is not clickable: nothing happens\n");
    }

    static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace("\n", "\\n") : "";
        boolean list = v instanceof AbsListView || v instanceof RecyclerView;
        boolean show = id != null || !text.isEmpty() || list;
        if (show) {
            for (int i = 0; i < depth; i++) sb.append("  ");
            String type = v.getClass().getSimpleName().isEmpty() ? v.getClass().getName() : v.getClass().getSimpleName();
            sb.append(id == null ? "-" : id).append(' ').append(type);
            if (!text.isEmpty()) sb.append(" \"").append(text).append('"');
            if (v instanceof TextView && text.isEmpty() && ((TextView) v).getHint() != null) sb.append(" hint \"").append(((TextView) v).getHint()).append('"');
            if (v instanceof CompoundButton) sb.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
            if (list) sb.append(" (").append(v instanceof RecyclerView ? ((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount() : ((AbsListView) v).getCount()).append(" rows)");
            if (!v.isEnabled()) sb.append(" (disabled)");
            if (!onScreen(v)) sb.append(" (off screen)");
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), show ? depth + 1 : depth, sb);
        }
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append('"').append(((TextView) v).getText().toString().replace("\n", "\\n")).append("\" ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private String describe(Intent i) {
        Intent real = Intent.ACTION_CHOOSER.equals(i.getAction()) ? (Intent) i.getParcelableExtra(Intent.EXTRA_INTENT) : i;
        StringBuilder sb = new StringBuilder();
        if (real.getComponent() != null) sb.append(real.getComponent().getClassName());
        if (real.getAction() != null) sb.append(sb.length() > 0 ? " " : "").append(real.getAction());
        if (real.getData() != null) sb.append(" ").append(real.getData());
        if (real.getExtras() != null) for (String k : real.getExtras().keySet()) sb.append(" ").append(k).append('=').append(real.getExtras().get(k));
        if (resolve(real) == null) sb.append(real.getComponent() != null ? " (no such activity in the build)" : " (another app)");
        return sb.toString();
    }

    /** The phone's MediaStore for images: rows for the pictures put on the phone. */
    public static class Media extends ContentProvider {
        final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] cols = projection != null ? projection : new String[]{"_id", "_data", "_display_name", "mime_type", "_size", "date_added", "width", "height"};
            MatrixCursor c = new MatrixCursor(cols);
            String only = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+") ? uri.getLastPathSegment() : null;
            for (int k = files.size() - 1; k >= 0; k--) {
                File f = files.get(k);
                if (only != null && !only.equals(String.valueOf(k + 1))) continue;
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(f.getPath(), o);
                Object[] row = new Object[cols.length];
                for (int i = 0; i < cols.length; i++) {
                    switch (cols[i]) {
                        case "_id": row[i] = k + 1; break;
                        case "_data": row[i] = f.getPath(); break;
                        case "_display_name": case "title": row[i] = f.getName(); break;
                        case "mime_type": row[i] = o.outMimeType == null ? "image/jpeg" : o.outMimeType; break;
                        case "_size": row[i] = f.length(); break;
                        case "date_added": case "date_modified": row[i] = f.lastModified() / 1000; break;
                        case "datetaken": row[i] = f.lastModified(); break;
                        case "width": row[i] = o.outWidth; break;
                        case "height": row[i] = o.outHeight; break;
                        case "bucket_display_name": row[i] = f.getParentFile().getName(); break;
                        case "bucket_id": row[i] = f.getParent().hashCode(); break;
                        default: row[i] = null;
                    }
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            files.add(new File(values.getAsString(MediaStore.MediaColumns.DATA)));
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(files.get(Integer.parseInt(uri.getLastPathSegment()) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
