/*
 * Handles sign-in. The title and the jy_type request field both come from the stored role, and the
 * phone field is prefilled with the last saved user name. A tap on login checks the input,
 * disables the button and posts phone, password and role. On msg_code "0000", the session data is
 * saved in the "account" preferences, the IM client logs in with the returned account and IM
 * token, and the role picks the teacher or student main screen. Any other code shows the server
 * message. Other code reaches this screen through the static start method.
 */
package com.cyvaza.education.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvaza.education.GlideActivity;
import com.cyvaza.education.R;
import com.cyvaza.education.SplashActivity;
import com.cyvaza.education.fragment.MainFragmentManager;
import com.cyvaza.education.fragment.MainFragmentTeacherManager;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.LoginBackBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.RequestCode;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.UrlUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

import demo.DemoCache;
import demo.config.preference.Preferences;

/**
 * 登录: phone and password for the role stored in jy_type ("1" student, "2" teacher). A successful login
 * stores the session, logs in to the IM and opens the role's main screen.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Screens shown before a login exists; their requests carry no token, and a login must not cover them.
     */
    private static final Class<?>[] PRE_LOGIN_SCREENS = {
            LoginActivity.class,
            SplashActivity.class,
            GlideActivity.class,
            RegisterActivity.class,
            StudentRegisterNextActivity.class,
            StudentToRegisterNextActivity.class,
            TeacherRegisterNextActivity.class,
            TeacherToRegisterNextActivity.class,
            ForgetPasswordActivity.class,
            ForgetPasswordNextActivity.class,
    };

    private EditText etPhone, etPwd;
    private Button btnLogin;
    /**
     * Bound to the "account" preferences file, the same one LiveActivity and PersonUpVedioActivity
     * read.
     */
    private SharedPreferenceutils sharedPreferenceutils;

    /**
     * @param tokenLost true when a request found no token: then nothing opens while a login or
     *                  pre-login screen is already open.
     */
    public static void start(Context context, boolean tokenLost) {
        // Example: a request on the registration screen loses its token. RegisterActivity is in
        // the list, so if AtyContainer reports it open, start returns without stacking a login on
        // top. With tokenLost false the check is skipped.
        if (tokenLost && AtyContainer.getInstance().isOpen(PRE_LOGIN_SCREENS)) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        setContentView(R.layout.activity_login);
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");

        TextView tvTitle = (TextView) findViewById(R.id.tv_login_title);
        // Only "2" selects the teacher title; any other or missing role reads as student.
        tvTitle.setText("2".equals(sharedPreferenceutils.getJy_type()) ? "教师登录" : "学生登录");
        etPhone = (EditText) findViewById(R.id.et_login_phone);
        etPwd = (EditText) findViewById(R.id.et_login_pwd);
        btnLogin = (Button) findViewById(R.id.btn_login);
        // Prefilled with the phone saved by the last successful login.
        etPhone.setText(sharedPreferenceutils.getUserName());

        btnLogin.setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
        findViewById(R.id.tv_login_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_login_forget:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            default:
                break;
        }
    }

    private void login() {
        final String phone = etPhone.getText().toString().trim();
        final String pwd = etPwd.getText().toString().trim();
        // Both fields are trimmed first, so input that is only whitespace counts as empty. It
        // stops here with a toast naming the missing field.
        if (phone.isEmpty()) {
            ToastUtil.getToastNoNullString(this, "手机号");
            return;
        }
        if (pwd.isEmpty()) {
            ToastUtil.getToastNoNullString(this, "密码");
            return;
        }
        final String jyType = sharedPreferenceutils.getJy_type();
        Map<String, String> param = new HashMap<>();
        param.put("user_phone", phone);
        param.put("user_pwd", pwd);
        // The same stored role is used again after success to choose which main screen opens.
        param.put("jy_type", jyType);

        // The button stays disabled until a callback runs, so repeated taps cannot send a second
        // request. Both retrunData and onError re-enable it.
        btnLogin.setEnabled(false);
        new OkgoUtils().contentWeb(this, RequestCode.CODE_LOGIN, UrlUtils.TEACH_USER, param, new UrlDataCallBack() {
            @Override
            public void retrunData(String result) {
                btnLogin.setEnabled(true);
                LoginBackBean loginBackBean = GsonUtil.parseJsonWithGson(result, LoginBackBean.class);
                // Only "0000" counts as success; any other code shows the server's msg text and
                // stores nothing.
                if ("0000".equals(loginBackBean.getMsg_code())) {
                    // Only the first element of the data list is read.
                    LoginBackBean.DataBean data = loginBackBean.getData().get(0);
                    sharedPreferenceutils.setToken(data.getToken());
                    // The trimmed password and phone are stored, not the raw field text.
                    sharedPreferenceutils.setUserPwd(pwd);
                    sharedPreferenceutils.setUserName(phone);
                    sharedPreferenceutils.setAccid(data.getAccid());
                    sharedPreferenceutils.setJpushState(data.getJpush_state());

                    // 云信登录; saved so that the next start logs in again (MyApplication.getLoginInfo)
                    NIMClient.login(new LoginInfo(data.getAccid(), data.getWy_im_token()));
                    DemoCache.setAccount(data.getAccid());
                    Preferences.saveUserAccount(data.getAccid());
                    Preferences.saveUserToken(data.getWy_im_token());

                    // "2" opens the teacher's main screen and anything else the student's.
                    // finish() then takes the login off the back stack.
                    Intent intent = new Intent(LoginActivity.this, "2".equals(jyType)
                            ? MainFragmentTeacherManager.class
                            : MainFragmentManager.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.getShortToastByString(LoginActivity.this, loginBackBean.getMsg());
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                // On a network failure the button comes back so the user can retry; nothing is
                // stored.
                btnLogin.setEnabled(true);
                ToastUtil.getShortToastByString(LoginActivity.this, "网络异常");
            }
        });
    }
}
