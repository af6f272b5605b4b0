package com.cyvaza.education.camare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cyvaza.education.R;
import com.cyvaza.education.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 拍照搜题: takes a picture of a question with the phone's camera, lets the user drag the crop
 * frame over the question, cuts it out and opens the photo-order form (ShowCropperedActivity) with
 * the cropped picture (path, Intent data), the crop frame on screen (cropperImage), the picture's
 * size (width, height) and the class the question belongs to (the six class extras it was
 * started with).
 */
public class TakePhoteActivity extends Activity implements View.OnClickListener {
    private static final int TAKE_PHOTO = 1;
    private static final String[] CLASS_EXTRAS = {"class_id", "class_name", "gradle_id", "gradle_name", "subject_id", "subject_name"};

    private ImageView ivPhoto;
    private View vCrop;
    private File photoFile;
    private Bitmap photo;
    private float downX, downY, startX, startY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_phote);
        ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        vCrop = findViewById(R.id.vCrop);
        findViewById(R.id.ib_reback).setOnClickListener(this);
        findViewById(R.id.tvTake).setOnClickListener(this);
        findViewById(R.id.tvCrop).setOnClickListener(this);
        vCrop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                moveFrame(event);
                return true;
            }
        });
        takePhoto();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_reback:
                finish();
                break;
            case R.id.tvTake:
                takePhoto();
                break;
            case R.id.tvCrop:
                cropAndGo();
                break;
        }
    }

    /** The phone's camera writes the picture into a file of the app (shared through the file provider). */
    private void takePhoto() {
        File dir = new File(getFilesDir(), "photos");
        dir.mkdirs();
        photoFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, "com.cyvaza.education.fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PHOTO) return;
        if (resultCode == RESULT_OK) {
            Bitmap taken = photoFile.length() > 0 ? BitmapFactory.decodeFile(photoFile.getPath()) : null;
            // A camera that ignores the output file hands back a small picture instead.
            if (taken == null && data != null && data.getExtras() != null) taken = (Bitmap) data.getExtras().get("data");
            if (taken != null) {
                photo = taken;
                ivPhoto.setImageBitmap(photo);
                return;
            }
        }
        // No picture at all: nothing to crop, the screen closes.
        if (photo == null) finish();
    }

    /** Drags the crop frame, kept inside the picture's area. */
    private void moveFrame(MotionEvent event) {
        View area = (View) vCrop.getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = vCrop.getTranslationX();
                startY = vCrop.getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = startX + event.getRawX() - downX;
                float y = startY + event.getRawY() - downY;
                vCrop.setTranslationX(Math.max(-vCrop.getLeft(), Math.min(area.getWidth() - vCrop.getRight(), x)));
                vCrop.setTranslationY(Math.max(-vCrop.getTop(), Math.min(area.getHeight() - vCrop.getBottom(), y)));
                break;
        }
    }

    /** Cuts the part of the picture under the frame, keeps it in a file and opens the form with it. */
    private void cropAndGo() {
        if (photo == null) {
            ToastUtil.getShortToastByString(this, "请先拍照");
            return;
        }
        // The picture is shown fitCenter: find its scale and where it starts in the image view.
        int viewW = ivPhoto.getWidth(), viewH = ivPhoto.getHeight();
        int bw = photo.getWidth(), bh = photo.getHeight();
        Bitmap cropped = photo;
        if (viewW > 0 && viewH > 0) {
            float scale = Math.min((float) viewW / bw, (float) viewH / bh);
            float offX = (viewW - bw * scale) / 2, offY = (viewH - bh * scale) / 2;
            float left = vCrop.getLeft() + vCrop.getTranslationX(), top = vCrop.getTop() + vCrop.getTranslationY();
            int x = clamp((left - offX) / scale, bw), y = clamp((top - offY) / scale, bh);
            int w = clamp((left + vCrop.getWidth() - offX) / scale, bw) - x;
            int h = clamp((top + vCrop.getHeight() - offY) / scale, bh) - y;
            // A frame wholly outside the picture keeps the whole picture.
            if (w > 0 && h > 0) cropped = Bitmap.createBitmap(photo, x, y, w, h);
        }
        File out = new File(photoFile.getParentFile(), "crop_" + photoFile.getName());
        try (FileOutputStream fos = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            ToastUtil.getShortToastByString(this, "图片保存失败");
            return;
        }
        int[] at = new int[2];
        vCrop.getLocationOnScreen(at);
        Intent intent = new Intent(this, ShowCropperedActivity.class);
        intent.putExtra("path", out.getPath());
        intent.putExtra("cropperImage", new CropperImage(at[0], at[1], vCrop.getWidth(), vCrop.getHeight()));
        intent.putExtra("width", cropped.getWidth());
        intent.putExtra("height", cropped.getHeight());
        intent.setData(Uri.fromFile(out));
        for (String key : CLASS_EXTRAS) intent.putExtra(key, getIntent().getStringExtra(key));
        startActivity(intent);
        finish();
    }

    private static int clamp(float v, int max) {
        return (int) Math.max(0, Math.min(max, v));
    }
}
