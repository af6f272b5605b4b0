/*
 * The device's stand-in, its start command: runs the app as a phone would, with Robolectric as the host
 * (DeviceSession boots a Device), and reads commands from standard input, one a line, until EOF or "quit".
 * Started by stubs/start.sh, whose arguments are the stand-in server's settings (e.g. version_no=1.6.0).
 *
 * Commands (each prints what changed: intents started, the new top activity, dialog, toast, errors):
 *   tap ID_OR_TEXT          tap a shown view of the top window by its id name, else by its text, as a finger: the first
 *                           clickable view from it up is clicked if enabled (a list row: item click)
 *   tap ID N                tap the Nth (from 0) shown view with that id (the buttons of list rows share one id)
 *   type ID TEXT...         put TEXT into the field ID (or the text field inside the box ID)
 *   pick LIST_ID N          click row N (from 0, as the list counts, headers included) of a ListView/GridView/RecyclerView
 *   drag ID DX DY           drag a finger from the centre of ID by DX, DY pixels (pull-to-refresh: drag list 0 400)
 *   back                    the back key (closes a dialog, leaves an activity or another app's screen)
 *   wait MS                 let MS milliseconds of real time pass (the app's timers run)
 *   start CLASS key=value...  start an activity (CLASS or .ShortName) with string extras, as the system would
 *   restart                 stop the app and start it again from the launcher (prefs, files, server state stay)
 *   picture PATH            copy a picture of this machine into the phone's pictures folder (MediaStore, gallery)
 *   camera PATH             the picture the phone's camera takes (answers capture; crop answers on its own)
 *   location LAT LNG        set the phone's location (GPS and network), given also to listeners registered later
 *   grant PERM... / deny PERM...   answer the app's permission requests (all granted at the start)
 *   screen [PNG_PATH]       print the top activity, its shown views (id name, type, text), dialog, toast; save a PNG
 *   quit                    end
 * Lines starting with # are skipped.
 */
package stub.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class DeviceMain {
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("device.settings", String.join("\n", args));
        Result r = new JUnitCore().run(DeviceSession.class);
        for (Failure f : r.getFailures()) System.out.println("session failed: " + f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
