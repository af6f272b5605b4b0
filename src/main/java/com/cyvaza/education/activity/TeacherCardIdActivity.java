/*
 * Shows a teacher's profile header and the state of four verifications: identity, teacher
 * certificate, graduate school and current school. Each row tap opens the matching submission
 * screen. Every onResume calls postString, which posts the stored jy_type with request code
 * "00204" and fills the views from the first data entry of the reply. When the server reports
 * state "3" for a row, its marker field is set to "3", and onClick then shows an "already
 * verified" toast instead of opening the screen. initTitleBar adjusts the status bar before the
 * views are bound.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.PersonDataBackBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;
import com.cyvaza.education.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class TeacherCardIdActivity extends AppCompatActivity implements View.OnClickListener {

    private Context context;
    private BitmapUtils utils;
    private SharedPreferenceutils sharedPreferenceutils;
    private Dialog mWeiboDialog;
    private CircleImageView header;
    private TextView username;
    private TextView id_num;
    private ImageView authentication;
    private ImageView substantiated;
    private RelativeLayout rl_passport;
    private TextView tv_passport;
    private RelativeLayout rl_certificate;
    private TextView tv_certificate;
    private RelativeLayout rl_graduate_school;
    private TextView tv_graduate_school;
    private RelativeLayout rl_service_school;
    private TextView tv_service_school;
    /**
     * These markers are read by onClick. Each starts empty and becomes "3" only when the matching
     * server state is "3", and nothing here sets it back to empty.
     */
    private String passport = "";
    private String certificate = "";
    private String graduate_school = "";
    private String service_school = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        setContentView(R.layout.activity_teacher_card_id);
        context = this;
        // The "account" preferences supply the jy_type sent with every profile request.
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        utils = new BitmapUtils(context);
        // The window flags are applied after setContentView, so the content frame already has the
        // child that setFitsSystemWindows is called on.
        initTitleBar();
        initView();
    }

    private void initView() {
        findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherCardIdActivity.this.finish();
            }
        });

        header = (CircleImageView) findViewById(R.id.header);
        username = (TextView) findViewById(R.id.username);
        authentication = (ImageView) findViewById(R.id.authentication);
        id_num = (TextView) findViewById(R.id.id_num);
        substantiated = (ImageView) findViewById(R.id.substantiated);
        rl_passport = (RelativeLayout) findViewById(R.id.rl_passport);
        tv_passport = (TextView) findViewById(R.id.tv_passport);
        rl_certificate = (RelativeLayout) findViewById(R.id.rl_certificate);
        tv_certificate = (TextView) findViewById(R.id.tv_certificate);
        rl_graduate_school = (RelativeLayout) findViewById(R.id.rl_graduate_school);
        tv_graduate_school = (TextView) findViewById(R.id.tv_graduate_school);
        rl_service_school = (RelativeLayout) findViewById(R.id.rl_service_school);
        tv_service_school = (TextView) findViewById(R.id.tv_service_school);

        rl_passport.setOnClickListener(this);
        rl_certificate.setOnClickListener(this);
        rl_graduate_school.setOnClickListener(this);
        rl_service_school.setOnClickListener(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Because the refresh runs in onResume, coming back from a submission screen reloads all
        // four states.
        postString();
    }

    public void postString() {
        // The loading dialog is closed in both retrunData and onError.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "加载中...");
        String type = sharedPreferenceutils.getJy_type();

        Map<String, String> param = new HashMap<>();
        param.put("jy_type", type);
        new OkgoUtils().contentWeb(context, "00204", "https://edu-api.example/teach_user", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                PersonDataBackBean smsBackInfo = GsonUtil.parseJsonWithGson(data, PersonDataBackBean.class);
                if (smsBackInfo.getMsg_code().equals("0000")) {
                    // All profile fields and states are read from data entry 0 of the reply.
                    utils.display(header, smsBackInfo.getData().get(0).getUser_img_url());
                    username.setText(smsBackInfo.getData().get(0).getReal_name());
                    id_num.setText(smsBackInfo.getData().get(0).getId_num());
                    // The state codes are "1" for unverified, "2" for failed and "3" for verified,
                    // and any other value leaves the row unchanged. Only the identity state also
                    // switches the two badge icons, showing the plain badges for "1" and "2" and
                    // the verified badges for "3".
                    if (smsBackInfo.getData().get(0).getAut_code_state().equals("1")) {
                        authentication.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.unreal_authentication));
                        substantiated.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.unsubstantiated));
                        tv_passport.setText("未认证");
                    } else if (smsBackInfo.getData().get(0).getAut_code_state().equals("2")) {
                        authentication.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.unreal_authentication));
                        substantiated.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.unsubstantiated));
                        tv_passport.setText("认证失败");
                    } else if (smsBackInfo.getData().get(0).getAut_code_state().equals("3")) {
                        authentication.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.authentication));
                        substantiated.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.substantiated));
                        tv_passport.setText("已认证");
                        passport = "3";
                    }

                    // The teacher certificate row follows the same three-way mapping and sets the
                    // certificate marker on "3".
                    if (smsBackInfo.getData().get(0).getAut_teacher_state().equals("1")) {
                        tv_certificate.setText("未认证");
                    } else if (smsBackInfo.getData().get(0).getAut_teacher_state().equals("2")) {
                        tv_certificate.setText("认证失败");
                    } else if (smsBackInfo.getData().get(0).getAut_teacher_state().equals("3")) {
                        tv_certificate.setText("已认证");
                        certificate = "3";
                    }

                    // The graduate school row follows the same mapping and sets the
                    // graduate_school marker on "3".
                    if (smsBackInfo.getData().get(0).getAut_gr_state().equals("1")) {
                        tv_graduate_school.setText("未认证");
                    } else if (smsBackInfo.getData().get(0).getAut_gr_state().equals("2")) {
                        tv_graduate_school.setText("认证失败");
                    } else if (smsBackInfo.getData().get(0).getAut_gr_state().equals("3")) {
                        tv_graduate_school.setText("已认证");
                        graduate_school = "3";
                    }

                    // The current school row follows the same mapping and sets the service_school
                    // marker on "3".
                    if (smsBackInfo.getData().get(0).getAut_oj_state().equals("1")) {
                        tv_service_school.setText("未认证");
                    } else if (smsBackInfo.getData().get(0).getAut_oj_state().equals("2")) {
                        tv_service_school.setText("认证失败");
                    } else if (smsBackInfo.getData().get(0).getAut_oj_state().equals("3")) {
                        tv_service_school.setText("已认证");
                        service_school = "3";
                    }

                } else {
                    // Any msg_code other than "0000" leaves the previous view contents as they
                    // were and shows the server's msg.
                    ToastUtil.getShortToastByString(context, smsBackInfo.getMsg());
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {
            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(context, "网络异常");
            }
        });
    }


    /**
     * A row opens its submission screen unless its marker is "3", in which case a toast reports
     * that it is already verified. Before the first reply arrives every marker is still empty, so
     * taps made then always open the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_passport:  //实名认证
                if (passport.equals("3")){
                    Toast.makeText(context, "身份信息已认证", Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(new Intent(context, VerifyingPassportsActivity.class));
                }
                break;
            case R.id.rl_certificate: //教师资格
                if (certificate.equals("3")){
                    Toast.makeText(context, "教师资格证信息已认证", Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(new Intent(context, TeacherCertificateActivity.class));
                }
                break;
            case R.id.rl_graduate_school: //毕业学校
                if (graduate_school.equals("3")){
                    Toast.makeText(context, "毕业学校信息已认证", Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(new Intent(context, GraduatedSchoolActivity.class));
                }
                break;
            case R.id.rl_service_school: //在职学校
                if (service_school.equals("3")){
                    Toast.makeText(context, "在职学校信息已认证", Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(new Intent(context, IntheSchoolActivity.class));
                }
                break;

        }
    }

    /**
     * On API 21 and above, this clears the translucent flags, lays the content out under the
     * status bar and paints the bar transparent. On API 19 alone, it sets translucent status and
     * navigation instead. Below 19, nothing changes.
     */
    private void initTitleBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
            // In both branches, the first child of the content frame is made to fit system windows
            // so that it gets padding for the bars. If the layout has no child yet, the padding
            // step is skipped.
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                mChildView.setFitsSystemWindows(true);
                // Turning clip-to-padding off lets the content draw into the padded area behind
                // the bar.
                mContentView.setClipToPadding(false);
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                mChildView.setFitsSystemWindows(true);
                mContentView.setClipToPadding(false);
            }
        }


    }
}
