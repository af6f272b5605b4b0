/*
 * Stand-in for a live-streaming SDK's camera capture and stream pusher (a phone's camera and an RTMP
 * pusher can't be had here): opens the camera preview, and while live announces the stream to its push
 * address (an address the stand-in server handed out, whose query names the room) and ends it on stop.
 */
package stub.live;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class StreamPusher {
    private Camera camera;
    private String pushUrl;
    private volatile boolean living;

    public StreamPusher(Context context) {
    }

    /** Shows the camera in the preview; false when there is no camera. */
    public boolean startPreview(SurfaceView preview) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
            return true;
        } catch (Exception e) {
            camera = null;
            return false;
        }
    }

    public void init(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public boolean isLiving() {
        return living;
    }

    /** Starts streaming to the push address; false when there is none. */
    public boolean start() {
        if (pushUrl == null || !pushUrl.startsWith("http")) return false;
        living = true;
        announce("1");
        return true;
    }

    public void stop() {
        if (!living) return;
        living = false;
        announce("0");
    }

    public void release() {
        stop();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void announce(final String state) {
        final String url = pushUrl;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int q = url.indexOf('?');
                    HttpURLConnection c = (HttpURLConnection) new URL(q < 0 ? url : url.substring(0, q)).openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(((q < 0 ? "" : url.substring(q + 1) + "&") + "state=" + state).getBytes(StandardCharsets.UTF_8));
                    }
                    c.getResponseCode();
                    c.disconnect();
                } catch (Exception ignored) {
                }
            }
        });
        t.start();
        try {
            t.join(3000);
        } catch (InterruptedException ignored) {
        }
    }
}
