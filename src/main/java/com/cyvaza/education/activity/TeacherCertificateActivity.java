/*
 * Collects a certificate photo and two text fields and uploads them together. A tap on the image
 * asks CameraActivity to write a photo to a new timestamped file in the app's external pictures
 * directory. onActivityResult stores the returned path in photoPath and shows the decoded image.
 * submit requires a photo and a certificate number, sends both fields as parameters with the photo
 * as the only file, and closes the screen only when the server answers "0000".
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvaza.education.R;
import com.cyvaza.education.fragment.TeacherIdFragment;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.PicDataBackBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The teaching certificate form: a photo of the certificate (taken in CameraActivity), its number and the
 * level it is for, submitted for verification through /msg_upload with up_type "3" (file0 the photo).
 */
public class TeacherCertificateActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * onActivityResult matches the CameraActivity result against this request code.
     */
    private static final int TAKE_CERTIFICATE = 1;

    private ImageView img_certificate;
    private EditText et_certificate_num, et_certificate_level;
    /**
     * Starts empty, and submit treats the empty string as no photo yet. It changes only when the
     * camera returns RESULT_OK with data.
     */
    private String photoPath = "";
    private Dialog mWeiboDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.activity_teacher_certificate);
        img_certificate = (ImageView) findViewById(R.id.img_certificate);
        et_certificate_num = (EditText) findViewById(R.id.et_certificate_num);
        et_certificate_level = (EditText) findViewById(R.id.et_certificate_level);
        img_certificate.setOnClickListener(this);
        findViewById(R.id.ib_reback).setOnClickListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_reback:
                finish();
                break;
            case R.id.img_certificate:
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
                // CameraActivity returns this content type unchanged alongside the path.
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "general");
                startActivityForResult(intent, TAKE_CERTIFICATE);
                break;
            case R.id.bt_ok:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture keeps the previous photoPath and image, so a failed retake does not
        // lose an earlier photo.
        if (requestCode == TAKE_CERTIFICATE && resultCode == RESULT_OK && data != null) {
            photoPath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            try {
                // photoPath is set before decoding. If decodeFile throws IOException, the new path
                // is kept while the image view keeps its old picture.
                img_certificate.setImageBitmap(TeacherIdFragment.decodeFile(photoPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void submit() {
        if (photoPath.equals("")) {
            ToastUtil.getShortToastByString(this, "请拍摄教师资格证");
            return;
        }
        // Only an empty number blocks the submit. The level is optional and is sent as "" when
        // left blank.
        if (et_certificate_num.getText().toString().trim().isEmpty()) {
            ToastUtil.getShortToastByString(this, "请填写证书编号");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("up_type", "3");
        param.put("aut_teacher_num", et_certificate_num.getText().toString().trim());
        param.put("aut_teacher_level", et_certificate_level.getText().toString().trim());
        List<File> files = new ArrayList<>();
        files.add(new File(photoPath));
        // The dialog closes in both callbacks. On any answer other than "0000", the form stays
        // open with its data for another try.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "提交中...");
        new OkgoUtils().contentFileWeb(this, "", "https://edu.example/msg_upload", param, files, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                PicDataBackBean bean = GsonUtil.parseJsonWithGson(data, PicDataBackBean.class);
                ToastUtil.getShortToastByString(TeacherCertificateActivity.this, bean.getMsg());
                if ("0000".equals(bean.getMsg_code())) {
                    finish();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {
            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(TeacherCertificateActivity.this, "网络异常");
            }
        });
    }
}
