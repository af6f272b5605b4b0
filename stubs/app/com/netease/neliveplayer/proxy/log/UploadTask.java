/*
 * Stand-in for the NetEase live player SDK's log upload task: posts the fields and files as a multipart
 * form to the address, keeping the errors it meets.
 */
package com.netease.neliveplayer.proxy.log;

import java.io.DataOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UploadTask {
    public final List<String> errors = new ArrayList<>();
    private final String url;
    private final Map<String, String> params;
    private final Map<String, String> files;

    public UploadTask(String url, Map<String, String> params, Map<String, String> files) {
        this.url = url;
        this.params = params;
        this.files = files;
    }

    /** True when the server took the upload (HTTP 200). */
    public boolean send() {
        String boundary = "----nelp" + System.currentTimeMillis();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (DataOutputStream out = new DataOutputStream(c.getOutputStream())) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
                }
                for (Map.Entry<String, String> e : files.entrySet()) {
                    File f = new File(e.getValue());
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\"" + f.getName() + "\"\r\n\r\n").getBytes("UTF-8"));
                    out.write(Files.readAllBytes(f.toPath()));
                    out.write("\r\n".getBytes("UTF-8"));
                }
                out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            }
            int code = c.getResponseCode();
            c.disconnect();
            if (code != 200) errors.add("HTTP " + code);
            return code == 200;
        } catch (Exception e) {
            errors.add(String.valueOf(e));
            return false;
        }
    }

    /** Whether the log can be dropped: it was taken without errors. */
    public boolean handleResult(boolean isError, boolean success) {
        return success && !isError;
    }
}
