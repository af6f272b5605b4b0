/*
 * Chooses, on every resume, between the role-picking screen and a main screen. If the stored token
 * or password is null or empty, it shows a fullscreen welcome layout with student and teacher
 * buttons. Both buttons save Jy_type "1" or "2" and open LoginActivity. If both are stored,
 * Jy_type "1" opens MainFragmentManager and "2" opens MainFragmentTeacherManager, and this
 * activity finishes.
 */
package com.cyvaza.education;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.cyvaza.education.activity.LoginActivity;
import com.cyvaza.education.fragment.MainFragmentManager;
import com.cyvaza.education.fragment.MainFragmentTeacherManager;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.SharedPreferenceutils;

public class WelcomeActivity extends AppCompatActivity {

    private static final String TAG = WelcomeActivity.class.getSimpleName();
    private Button btnStudentLogin, btnTeacherLogin;
    private SharedPreferenceutils sharedPreferenceutils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);

        // Android only accepts requestWindowFeature before content is set, so it is called here,
        // ahead of setContentView in onResume.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preferences are re-read on every resume, so the check sees values stored while
        // another screen was in front.
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");
        // Both values must be non-null and non-empty. The null tests come first so equals is never
        // called on null.
        if (sharedPreferenceutils.getToken() == null || sharedPreferenceutils.getUserPwd() == null || sharedPreferenceutils.getToken().equals("") || sharedPreferenceutils.getUserPwd().equals("")) {
            // The fullscreen flag is set before the layout is inflated.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_welcome);
            initView();

        } else {
            // For any Jy_type other than "1" or "2" neither branch runs and no screen is opened.
            if (sharedPreferenceutils.getJy_type().equals("1")) {
                Intent intent = new Intent(WelcomeActivity.this, MainFragmentManager.class);
                this.startActivity(intent);
                this.finish();
            } else if (sharedPreferenceutils.getJy_type().equals("2")) {
                Intent intent = new Intent(WelcomeActivity.this, MainFragmentTeacherManager.class);
                this.startActivity(intent);
                this.finish();
            }
        }
    }

    private void initView() {
        btnStudentLogin = (Button) findViewById(R.id.btn_welcome_student_login);
        btnTeacherLogin = (Button) findViewById(R.id.btn_welcome_teacher_login);

        // One listener serves both buttons and tells them apart by view id.
        WelcomeClickListener listener = new WelcomeClickListener();
        btnStudentLogin.setOnClickListener(listener);
        btnTeacherLogin.setOnClickListener(listener);
    }

    private class WelcomeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both buttons start the same Intent with no extras. The chosen role reaches
            // LoginActivity only through the Jy_type saved just before starting it.
            Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);

            switch (v.getId()) {

                case R.id.btn_welcome_student_login:
                    sharedPreferenceutils.setJy_type("1");
                    Log.d(TAG, "点击了学生登录的按钮" + sharedPreferenceutils.getJy_type());
                    WelcomeActivity.this.startActivity(intent);
                    break;
                case R.id.btn_welcome_teacher_login:
                    sharedPreferenceutils.setJy_type("2");
                    Log.d(TAG, "点击了教师登录的按钮" + sharedPreferenceutils.getJy_type());
                    WelcomeActivity.this.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
