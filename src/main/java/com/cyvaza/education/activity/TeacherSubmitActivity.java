/*
 * Shows the recognised ID card fields for editing and uploads them with both card photos. onCreate
 * copies the nine intent extras into the matching EditTexts through the parallel KEYS and IDS
 * arrays, then decodes both photos into previews. submit checks the name and ID number, maps each
 * field to its server name through PARAMS and posts the values with the two files. The server's
 * message is always toasted, and only a "0000" reply finishes this screen and the one held in
 * TeacherIdFragment.InstanceState.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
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
 * The ID card's fields as recognised from the two photos (TeacherIdFragment hands on the two paths and nine
 * fields), shown for the teacher to check or fill in, then submitted with both photos for real-name
 * verification: /msg_upload with up_type "2" (file0 front, file1 back). On success the verification screen
 * closes too.
 */
public class TeacherSubmitActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * KEYS, IDS and PARAMS are parallel: index i links the intent extra, the EditText and the
     * server parameter. A field that is added or moved must change all three at the same index.
     */
    private static final String[] KEYS = {"name", "gender", "ethnic", "birthday", "address", "idNumber", "signDate", "expiryDate", "issueAuthority"};
    private static final int[] IDS = {R.id.et_name, R.id.et_gender, R.id.et_ethnic, R.id.et_birthday, R.id.et_address, R.id.et_id_number,
            R.id.et_sign_date, R.id.et_expiry_date, R.id.et_issue_authority};
    /** The server's names for the fields, in KEYS order. */
    private static final String[] PARAMS = {"real_name", "user_sex_text", "ethnic", "birthday", "address", "id_num", "sign_date", "expiry_date", "issue_authority"};

    /**
     * Filled in onCreate in KEYS order; submit relies on index 0 being the name and index 5 the ID
     * number.
     */
    private final EditText[] fields = new EditText[KEYS.length];
    private String positivePath, oppositePath;
    private Dialog mWeiboDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.activity_teacher_submit);
        positivePath = getIntent().getStringExtra("positivePath");
        oppositePath = getIntent().getStringExtra("oppositePath");
        for (int i = 0; i < KEYS.length; i++) {
            fields[i] = (EditText) findViewById(IDS[i]);
            String value = getIntent().getStringExtra(KEYS[i]);
            // A missing extra becomes an empty string, so every field gets a non-null text.
            fields[i].setText(value == null ? "" : value);
        }
        show(positivePath, (ImageView) findViewById(R.id.img_card_positive));
        show(oppositePath, (ImageView) findViewById(R.id.img_card_opposite));
        findViewById(R.id.ib_reback).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    /**
     * Decodes the photo at path into view. A null bitmap or an IOException leaves the layout's
     * image in place, and the exception is only printed.
     */
    private void show(String path, ImageView view) {
        try {
            Bitmap bitmap = TeacherIdFragment.decodeFile(path);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_reback:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Only the name and the ID number are required; the other seven fields may go up empty.
        if (fields[0].getText().toString().trim().isEmpty()) {
            ToastUtil.getShortToastByString(this, "请填写姓名");
            return;
        }
        if (fields[5].getText().toString().trim().isEmpty()) {
            ToastUtil.getShortToastByString(this, "请填写身份证号码");
            return;
        }
        Map<String, String> param = new HashMap<>();
        // All nine values are sent trimmed, empty ones included.
        param.put("up_type", "2");
        for (int i = 0; i < PARAMS.length; i++) {
            param.put(PARAMS[i], fields[i].getText().toString().trim());
        }
        // The list order is the file order the upload carries: front photo first, back photo
        // second.
        List<File> files = new ArrayList<>();
        files.add(new File(positivePath));
        files.add(new File(oppositePath));
        // The dialog opens just before the request, and either callback closes it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "提交中...");
        new OkgoUtils().contentFileWeb(this, "", "https://edu.example/msg_upload", param, files, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                PicDataBackBean bean = GsonUtil.parseJsonWithGson(data, PicDataBackBean.class);
                ToastUtil.getShortToastByString(TeacherSubmitActivity.this, bean.getMsg());
                // The verification screen is finished through the static
                // TeacherIdFragment.InstanceState, checked for null first, and then this screen
                // closes. On any other code both screens stay open, so the teacher can correct the
                // fields and send again.
                if ("0000".equals(bean.getMsg_code())) {
                    if (TeacherIdFragment.InstanceState != null) {
                        TeacherIdFragment.InstanceState.finish();
                    }
                    finish();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {
            }

            @Override
            public void onError(Exception e) {
                // On a network error the form keeps its contents, so submitting again resends the
                // same data.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(TeacherSubmitActivity.this, "网络异常");
            }
        });
    }
}
