/*
 * Wraps the system image-capture intent. onCreate reads the target path and content type, exposes
 * the file through a FileProvider URI and launches the camera app. onActivityResult checks that
 * the file received bytes and then echoes both extras back. The two fields carry the intent's
 * values from one callback to the other.
 */
package com.cyvaza.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

/**
 * Takes the picture a certification page asks for. In: "outputFilePath" (where the picture goes) and
 * "contentType" ("IDCardFront", "IDCardBack" or "general"). The phone's camera app takes it into that file; on
 * success the result is RESULT_OK with the same two extras, otherwise RESULT_CANCELED.
 */
public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    /**
     * onActivityResult acts only on this request code and ignores every other.
     */
    private static final int TAKE_PICTURE = 1;

    private String outputFilePath;
    private String contentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputFilePath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        contentType = getIntent().getStringExtra(KEY_CONTENT_TYPE);
        // A saved state means the activity was recreated while the camera app was already open.
        // Launching again here would start a second capture.
        if (savedInstanceState != null) {
            return;
        }
        Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no target path, or no app able to handle ACTION_IMAGE_CAPTURE, the caller gets
        // RESULT_CANCELED at once.
        if (outputFilePath == null || take.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File file = new File(outputFilePath);
        // The camera app writes straight into this file, so its directory must exist first. mkdirs
        // does nothing if it already exists.
        file.getParentFile().mkdirs();
        // The authority must match a FileProvider declared for the app, and that provider must
        // cover this path; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.cyvaza.education.fileprovider", file);
        // The grant flags let the camera app write through the content URI without storage
        // permissions of its own.
        take.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        take.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(take, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PICTURE) {
            return;
        }
        // RESULT_OK alone is not enough. A missing or empty file (length 0) is also reported as
        // RESULT_CANCELED.
        if (resultCode == RESULT_OK && new File(outputFilePath).length() > 0) {
            Intent result = new Intent();
            result.putExtra(KEY_OUTPUT_FILE_PATH, outputFilePath);
            result.putExtra(KEY_CONTENT_TYPE, contentType);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
