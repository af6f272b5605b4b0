/*
 * The device's stand-in: the Robolectric session behind the start command (DeviceMain). Boots a Device with the
 * server settings DeviceMain was given and runs the commands of standard input.
 */
package stub.device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceSession {
    @Test
    public void session() throws Exception {
        Map<String, String> settings = new LinkedHashMap<>();
        for (String a : System.getProperty("device.settings", "").split("\n")) {
            if (a.contains("=")) settings.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        }
        Device d = new Device();
        System.out.print(d.boot(settings));
        System.out.println("server: " + d.server().url());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("quit")) break;
            System.out.println("> " + line);
            System.out.print(d.run(line));
        }
        d.close();
    }
}
