/*
 * Runs a two-step phone registration screen. The first button sends the typed phone number to the
 * message endpoint, with a mode chosen from the saved jy_type. On a "0000" reply it stores the sms
 * id, phone check flag, user name and image URL from the first data entry, then unlocks the code
 * box and the next button. The next button posts that sms id with the typed code. On "0000" it
 * picks one of four follow-up screens from phone check and jy_type, forwards the stored values
 * plus the phone in a Bundle, and closes itself.
 */
package com.cyvaza.education.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.ConfirmSmsBackBean;
import com.cyvaza.education.jsonbean.SmsBackBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.view.ImageInputBox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends AppCompatActivity {

    private static final String TAG = RegisterActivity.class.getSimpleName();
    private ImageInputBox iibNumber;
    private ImageInputBox iibCode;
    private Button btnGetCode;
    private Button btnRegister;

    /**
     * These four strings start empty and are set only by a successful getCode reply; goToNextStep
     * reads them for its request, its branch choice and the Bundle it forwards.
     */
    private String phoneCheck = "";
    private String smsId = "";
    private String userName = "";
    private String userImageUrl = "";
    private ImageButton iv_return;
    /**
     * Opened on the "account" preferences; its getJy_type value decides both the sms mode in
     * getCode and which next screen goToNextStep opens.
     */
    private SharedPreferenceutils sharedPreferenceutils;//用户保存

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers this activity with the shared AtyContainer instance before the superclass
        // setup runs.
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);

        sharedPreferenceutils=new SharedPreferenceutils(this,"account");
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);

        setContentView(R.layout.activity_register);

        initView();

        //点击输入组件以外的地方隐藏键盘
        findViewById(R.id.register_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping the background hides the soft keyboard, using the tapped view's window
                // token.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(arg0.getWindowToken(), 0);
            }
        });

        iv_return = findViewById(R.id.iv_return);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void initView() {

        iibNumber = findViewById(R.id.inputbox_register_number);
        iibCode = findViewById(R.id.inputbox_register_vercode);
        btnGetCode = findViewById(R.id.btn_register_getcode);
        // Each button gets its own RegisterListener, which routes the click by view id to getCode
        // or goToNextStep.
        btnGetCode.setOnClickListener(new RegisterListener());
        btnRegister = findViewById(R.id.btn_register_next);
        btnRegister.setOnClickListener(new RegisterListener());

    }


    private void getCode() {
        boolean cancel = false;
        View focusView = null;
        if (cancel) {
            focusView.requestFocus();
        } else {
            String mode = "";
            String role=sharedPreferenceutils.getJy_type();
            // Only the exact role "1" selects mode "0101"; any other value, including an empty
            // one, sends "0121". getJy_type must return non-null for equals to run.
            if(role.equals("1")){
                mode = "0101";
            }else{
                mode = "0121";
            }
            String code = "00001";
            final String phone = iibNumber.getMessageText();
            Log.d(TAG, "请输出请求信息：code=" + code + ",phone=" + phone + ",mode=" + mode);
            Map<String,String> param=new HashMap<String, String>();
            param.put("user_phone",phone);
            param.put("mod_id",mode);
            // Sends user_phone and mod_id under request code "00001"; the callback receives either
            // the reply body or an exception.
            new OkgoUtils().contentWeb(this, code, "https://api.example/msg", param, new UrlDataCallBack() {
                @Override
                public void retrunData(String data) {
                    Log.d(TAG, "==========onResponse===========" + data);
                    SmsBackBean smsBackBean = GsonUtil.parseJsonWithGson(data, SmsBackBean.class);
                    // Only msg_code "0000" counts as sent; any other code shows the server's msg
                    // text and leaves the screen as it was.
                    if (smsBackBean.getMsg_code().equals("0000")) {
                        ToastUtil.getShortToastByString(RegisterActivity.this, "发送成功,请稍后");
                        //获取验证码按钮不再可点
                        btnGetCode.setClickable(false);
                        btnGetCode.setBackgroundResource(R.drawable.selector_register_getcode);

                        List<SmsBackBean.Data> userInfos = smsBackBean.getData();
                        // Reads only the first data entry, so a success reply must carry at least
                        // one; these values are what the second step later depends on.
                        smsId = userInfos.get(0).getSms_id();
                        phoneCheck = userInfos.get(0).getPhone_check();
                        userName = userInfos.get(0).getUser_name();
                        userImageUrl = userInfos.get(0).getUser_img_url();
                        // Unlocks the code input and turns the next button green and enabled, so
                        // verification follows a code that was actually sent.
                        iibCode.setComponentUse();
                        btnRegister.setTextColor(getResources().getColor(R.color.system_green));
                        btnRegister.setEnabled(true);

                    } else {
                        ToastUtil.getShortToastByString(RegisterActivity.this, smsBackBean.getMsg());

                    }
                }

                @Override
                public void retrunBitmap(Bitmap bitmap) {

                }

                @Override
                public void onError(Exception exception) {
                    Log.d(TAG, "==========onError===========");
                    // A network failure changes neither the button nor the stored fields, so the
                    // user can tap again to retry.
                    ToastUtil.getShortToastByString(RegisterActivity.this, "网络异常");

                }

            });
        }
    }

    private void goToNextStep() {
        Log.d(TAG, "=====getCode()=====");
        boolean cancel = false;
        View focusView = null;
        if (cancel) {
            focusView.requestFocus();
        } else {
            // Request code "00006" checks the typed code against the smsId issued by getCode;
            // until that succeeds, smsId is still the empty string.
            String code = "00006";
            Log.d(TAG, "请输出请求信息：code=" + code + ",phoneCheck=" + phoneCheck + ",smsId=" + smsId);
            final String smsCode = iibCode.getMessageText();
            Map<String,String> param=new HashMap<String, String>();
            param.put("sms_id", smsId);
            param.put("sms_code",smsCode);

            new OkgoUtils().contentWeb(this, code, "https://api.example/msg", param, new UrlDataCallBack() {
                @Override
                public void retrunData(String data) {
                    Log.d(TAG, "==========onResponse===========");
                    ConfirmSmsBackBean conBackBean = GsonUtil.parseJsonWithGson(data, ConfirmSmsBackBean.class);
                    if (conBackBean.getMsg_code().equals("0000")) {
                        Intent intent = null;
                        // Branch table: phoneCheck "2" with jy_type "2" opens
                        // TeacherToRegisterNextActivity, "2"/"1" StudentToRegisterNextActivity,
                        // "1"/"2" TeacherRegisterNextActivity, "1"/"1"
                        // StudentRegisterNextActivity. For example, phoneCheck "1" and role "1"
                        // opens the student registration screen.
                        if (phoneCheck.equals("2") && sharedPreferenceutils.getJy_type().equals("2")) {
                            intent = new Intent(RegisterActivity.this, TeacherToRegisterNextActivity.class);
                            finish();
                        } else if (phoneCheck.equals("2") && sharedPreferenceutils.getJy_type().equals("1")) {
                            intent = new Intent(RegisterActivity.this, StudentToRegisterNextActivity.class);
                            finish();
                        } else if (phoneCheck.equals("1") && sharedPreferenceutils.getJy_type().equals("2")) {
                            intent = new Intent(RegisterActivity.this, TeacherRegisterNextActivity.class);
                        } else if (phoneCheck.equals("1") && sharedPreferenceutils.getJy_type().equals("1")) {
                            intent = new Intent(RegisterActivity.this, StudentRegisterNextActivity.class);
                        }
                        // Any other pair, such as an empty phoneCheck, starts nothing and keeps
                        // this screen open.
                        if (intent == null) {
                            return;
                        }
                        // Every chosen screen receives the same five strings. userPhone is read
                        // from the number box at this moment, so it reflects any edit made after
                        // the code was sent.
                        Bundle bundle = new Bundle();
                        bundle.putString("smsId", smsId);
                        bundle.putString("smsCode", smsCode);
                        bundle.putString("userName", userName);
                        bundle.putString("userImageUrl", userImageUrl);
                        bundle.putString("userPhone", iibNumber.getMessageText());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();

                    } else {
                        // A failed verification shows the server message as a long toast and keeps
                        // the screen open for another attempt.
                        ToastUtil.getLongToastByString(RegisterActivity.this, conBackBean.getMsg());
                    }
                }

                @Override
                public void retrunBitmap(Bitmap bitmap) {

                }

                @Override
                public void onError(Exception exception) {
                    Log.d(TAG, "==========onError===========");
                    ToastUtil.getShortToastByString(RegisterActivity.this, "网络异常");
                }

            });

        }
    }

    /**
     * Handles clicks from both buttons by view id and ignores any other id.
     */
    private class RegisterListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_register_getcode:
                    getCode();
                    break;
                case R.id.btn_register_next:
                    goToNextStep();
                    break;
                default:
                    break;
            }

        }
    }

}
