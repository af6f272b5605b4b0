/*
 * Takes a payment password in a PasswordView and, once entry finishes, starts
 * PayConfigPasswordActivity with that password plus the sms_id and sms_code this screen received.
 * It then closes itself. No network call is made here.
 */
package com.cyvaza.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyvaza.education.R;
import com.cyvaza.education.util.PasswordView;

public class PayPasswordActivity extends AppCompatActivity {
    private PasswordView pwdView;
    private RelativeLayout rl_return;
    private Intent intent;
    private String sms_id;
    private String sms_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_password);
        pwdView = (PasswordView) findViewById(R.id.pwd_view);// 密码输入框
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);//返回
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read once at creation. If the extras are missing, the forwarded values are null.
        sms_id = getIntent().getStringExtra("sms_id");
        sms_code = getIntent().getStringExtra("sms_code");
        /**
         * 设置监听
         * */
        pwdView.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                //密码输入结束
                intent = new Intent(PayPasswordActivity.this, PayConfigPasswordActivity.class);
                intent.putExtra("passwords", pwdView.getStrPassword());
                intent.putExtra("sms_id", sms_id);
                intent.putExtra("sms_code", sms_code);
                startActivity(intent);
                // Finishing takes this screen off the back stack, so going back from the next
                // screen skips it.
                finish();
            }
        });
    }
}
