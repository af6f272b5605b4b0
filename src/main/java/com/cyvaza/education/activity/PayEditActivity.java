/*
 * Collects a real name and a payment account, checks them, and submits them with the SMS id and
 * code from the verification step as request 00205 to the teach_user endpoint. onCreate reads
 * sms_id, sms_code and phone_number from the starting intent and keeps that same intent. The save
 * tap runs the checks and then postdata. When the server answers msg_code 0000, that intent is
 * handed back through setResult and the screen finishes. The loading dialog is opened in postdata
 * and closed in both the data and error callbacks.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PayEditActivity extends AppCompatActivity {
    /**
     * Holds the starting intent, not a new one. Because it is later returned as the result, any
     * extras and data set on it travel back to the caller.
     */
    private Intent intent;
    private EditText et_pay_name;
    private EditText et_paynum;
    private TextView tv_save;
    private Dialog mWeiboDialog;
    SharedPreferenceutils sharedPreferenceutils;
    /**
     * Filled from the starting intent and sent unchanged with the save request. If the extras are
     * absent they stay null and go into the request map as null.
     */
    private String sms_id;
    private String sms_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_edit);
        intent = getIntent();
        sms_id = intent.getStringExtra("sms_id");
        sms_code = intent.getStringExtra("sms_code");
        //把手机号作为 Uri 放入返回的 Intent
        String phone_number = intent.getStringExtra("phone_number");
        // Without the extra no data Uri is set, and the returned intent carries only what the
        // caller sent.
        if (phone_number != null) {
            intent.setData(Uri.parse(phone_number));
        }
        // Opens the "account" preferences; postdata reads jy_type from them.
        sharedPreferenceutils = new SharedPreferenceutils(PayEditActivity.this, "account");
        init();
    }

    /**
     * 赋值，监听
     */
    private void init() {
        findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_pay_name = (EditText) findViewById(R.id.et_pay_name);
        et_paynum = (EditText) findViewById(R.id.et_paynum);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed on every tap, before any check, whether or not the save
                // goes ahead.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Checks run in order: empty name, then empty account, then format. Only the first
                // failure is shown.
                if (et_pay_name.getText().toString().equals("")) {
                    Toast.makeText(PayEditActivity.this, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
                } else if (et_paynum.getText().toString().equals("")) {
                    Toast.makeText(PayEditActivity.this, "支付宝账号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // An all-digit account must be exactly 11 digits: "13800000000" is sent, while
                    // "12345" shows the format toast. A value containing any other character, such
                    // as an email address, is sent with no further check.
                    if (isNumeric(et_paynum.getText().toString())) {
                        if (et_paynum.getText().length() != 11) {
                            Toast.makeText(PayEditActivity.this, "输入格式不正确", Toast.LENGTH_SHORT).show();
                        } else {
                            postdata();
                        }
                    } else {
                        postdata();
                    }
                }
            }
        });
    }

    /**
     * 保存
     */
    private void postdata() {
        // Kept in a field so the asynchronous callbacks can close it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(PayEditActivity.this, "加载中...");
        String jy_type = sharedPreferenceutils.getJy_type();
        Map<String, String> param = new HashMap<>();
        param.put("pay_name", et_pay_name.getText().toString());
        param.put("pay_num", et_paynum.getText().toString());
        // update_type is the constant 10 on every save; jy_type comes from preferences.
        param.put("update_type", "10");
        param.put("jy_type", jy_type);
        param.put("sms_id", sms_id);
        param.put("sms_code", sms_code);
        new OkgoUtils().contentWeb(PayEditActivity.this, "00205", "https://edu.example/teach_user", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                try {
                    JSONObject object = new JSONObject(data);
                    // Only msg_code 0000 reports success and closes the screen. Any other code
                    // only closes the dialog, leaving the screen and input as they are. A body
                    // that isn't JSON or lacks msg_code throws JSONException, which is caught and
                    // printed.
                    if (object.get("msg_code").equals("0000")) {
                        ToastUtil.getShortToastByString(PayEditActivity.this, "设置成功");
                        // The intent returned is the one that started
                        // this screen, carrying the phone number as its data Uri.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                // A failed request closes the dialog and shows a network error toast. The form
                // keeps its input, so save can be tapped again.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(PayEditActivity.this, "网络异常");
            }
        });
    }

    /**
     * 判断是否是数字
     */
    public boolean isNumeric(String str) {
        // matches() requires the whole string to be digits, and the * also lets an empty string
        // match. Here the earlier empty checks mean only non-empty text reaches it.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

}
