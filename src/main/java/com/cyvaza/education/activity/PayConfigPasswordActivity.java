/*
 * Confirms a new payment password: the user's second entry is compared with the password passed in
 * the Intent, and on a match it is sent with the SMS id and code from the Intent. A "0000" reply
 * shows a success toast and closes the screen; any other reply shows the server's message.
 */
package com.cyvaza.education.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.RegisterBackBean;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.PasswordView;
import com.cyvaza.education.util.ToastUtil;

import java.util.HashMap;

public class PayConfigPasswordActivity extends AppCompatActivity {

    private PasswordView pwdView;
    private TextView tvTip;
    private String passwords, sms_id, sms_code;
    private RelativeLayout rl_return;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_config_password);

        pwdView = (PasswordView) findViewById(R.id.pwd_view);
        tvTip = (TextView) findViewById(R.id.tvTip);

        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The three extras come from the screen that opened this one; passwords must be present,
        // because inputFinish calls equals on it.
        passwords = getIntent().getStringExtra("passwords");
        sms_id = getIntent().getStringExtra("sms_id");
        sms_code = getIntent().getStringExtra("sms_code");

        // 设置输入完毕后监听事件
        pwdView.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // A mismatch only shows the tip and sends nothing.
                if (!passwords.equals(pwdView.getStrPassword())) {
                    tvTip.setVisibility(View.VISIBLE);
                } else {
                    tvTip.setVisibility(View.GONE);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("sms_id", sms_id);
                    map.put("sms_code", sms_code);
                    map.put("pwd", pwdView.getStrPassword());

                    // The request carries the code "00211" with the SMS pair and the entered
                    // password, which equals passwords at this point.
                    new OkgoUtils().contentWeb(PayConfigPasswordActivity.this, "00211",
                            "https://education-service.example/teach_user", map, new UrlDataCallBack() {
                                @Override
                                public void retrunData(String data) {
                                    // The reply is parsed with Gson into RegisterBackBean;
                                    // msg_code must be present, as equals is called on it.
                                    RegisterBackBean registerBackBean = GsonUtil.parseJsonWithGson(data, RegisterBackBean.class);
                                    if (registerBackBean.getMsg_code().equals("0000")) {
                                        ToastUtil.getShortToastByString(PayConfigPasswordActivity.this, "修改支付密码成功");
                                        finish();
                                    } else {
                                        ToastUtil.getShortToastByString(PayConfigPasswordActivity.this, registerBackBean.getMsg());
                                    }
                                }

                                @Override
                                public void retrunBitmap(Bitmap bitmap) {

                                }

                                // Network errors are ignored: no toast is shown and the screen
                                // stays open for another attempt.
                                @Override
                                public void onError(Exception e) {

                                }
                            });
                }
            }
        });
    }

}
