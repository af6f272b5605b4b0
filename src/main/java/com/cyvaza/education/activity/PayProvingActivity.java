/*
 * Verifies the user by SMS before payment details can be edited. On creation it loads the bound
 * phone number (request 00204) and stores it in a prepared intent for PayEditActivity. The code
 * button asks the msg endpoint to send an SMS (00001) and keeps the returned sms_id. The OK button
 * submits that id with the typed code (00006). On success the same intent, now carrying phone
 * number, sms_id and sms_code, starts PayEditActivity with result forwarding, and this screen
 * finishes. smsId, sms_code and intent are the state shared between these asynchronous steps.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.PersonDataBackBean;
import com.cyvaza.education.jsonbean.SmsBackBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayProvingActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView phone_number;
    private EditText et_code;
    private Button bt_code;
    private Button bt_ok;
    private ImageButton ib_reback;
    SharedPreferenceutils sharedPreferenceutils;
    private Dialog mWeiboDialog;
    /**
     * Built in onCreate and filled by several callbacks. The phone_number extra is present only if
     * the 00204 response arrived before verification succeeded.
     */
    private Intent intent;
    /**
     * Empty until a send request succeeds. If OK is tapped before that, the verify request carries
     * an empty sms_id.
     */
    private String smsId = "";
    private String sms_code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_proving);
        // Created before any request is made, so every callback has an intent to add extras to.
        intent = new Intent(PayProvingActivity.this, PayEditActivity.class);
        sharedPreferenceutils = new SharedPreferenceutils(PayProvingActivity.this, "account");
        init();
        // Loads the phone number at once, without waiting for a tap.
        postString();
    }

    /**
     * init
     */
    private void init() {
        phone_number = (TextView) findViewById(R.id.phone_number);
        et_code = (EditText) findViewById(R.id.et_code);
        bt_code = (Button) findViewById(R.id.bt_code);
        bt_ok = (Button) findViewById(R.id.bt_ok);
        ib_reback = (ImageButton) findViewById(R.id.ib_reback);

        ib_reback.setOnClickListener(this);
        bt_code.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_reback:
                finish();
                break;
            case R.id.bt_code:
                getProving();
                break;
            case R.id.bt_ok:
                // An empty code is stopped here with a toast and no request is sent.
                if (!et_code.getText().toString().equals("") && et_code.getText() != null) {
                    getResult();
                } else {
                    Toast.makeText(PayProvingActivity.this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 获取信息
     */
    public void postString() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(PayProvingActivity.this, "加载中...");
        String type = sharedPreferenceutils.getJy_type();
        Map<String, String> param = new HashMap<>();
        param.put("jy_type", type);
        new OkgoUtils().contentWeb(PayProvingActivity.this, "00204", "https://edu.example/teach_user", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Log.i("MineFragment", "onResponse: " + data);
                PersonDataBackBean smsBackInfo = GsonUtil.parseJsonWithGson(data, PersonDataBackBean.class);
                // Each pass reads entry 0, so the text and extra always end up with the first
                // entry's phone whatever the list length. An empty list leaves both unset.
                for (int i = 0; i < smsBackInfo.getData().size(); i++) {
                    phone_number.setText(smsBackInfo.getData().get(0).getPhone());
                    intent.putExtra("phone_number",smsBackInfo.getData().get(0).getPhone());
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 获取短信验证码
     */
    public void getProving() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(PayProvingActivity.this, "加载中...");
        // The number sent for the SMS is the stored user name from preferences, not the number
        // shown on screen. mod_id is always 0005.
        String userName = sharedPreferenceutils.getUserName();
        /** 传递数据key-value **/
        Map<String, String> param = new HashMap<>();
        param.put("user_phone", userName);
        param.put("mod_id", "0005");
        new OkgoUtils().contentWeb(PayProvingActivity.this, "00001", "https://edu.example/msg", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Log.i("MineFragment", "onResponse: " + data);
                SmsBackBean smsBackBean = GsonUtil.parseJsonWithGson(data, SmsBackBean.class);
                // On 0000 the first data entry's sms_id is kept for verification and the button is
                // made unclickable, so a second send can't replace the id. No code here makes it
                // clickable again.
                if (smsBackBean.getMsg_code().equals("0000")) {
                    ToastUtil.getShortToastByString(PayProvingActivity.this, "发送成功,请稍后");
                    List<SmsBackBean.Data> userInfos = smsBackBean.getData();
                    smsId = userInfos.get(0).getSms_id();
                    bt_code.setClickable(false);
                } else {
                    // On failure the server's message is shown, smsId keeps its previous value and
                    // the button stays clickable.
                    ToastUtil.getShortToastByString(PayProvingActivity.this, smsBackBean.getMsg());
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(PayProvingActivity.this, "网络异常");
            }
        });
    }

    /**
     * 验证
     */
    public void getResult() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(PayProvingActivity.this, "加载中...");
        /** 传递数据key-value **/
        Map<String, String> param = new HashMap<>();
        // Saved in the field so the success callback forwards exactly the code that was verified.
        sms_code = et_code.getText().toString();
        param.put("sms_id", smsId);
        param.put("sms_code", sms_code);
        new OkgoUtils().contentWeb(PayProvingActivity.this, "00006", "https://edu.example/msg", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Log.i("MineFragment", "onResponse: " + data);
                SmsBackBean smsBackBean = GsonUtil.parseJsonWithGson(data, SmsBackBean.class);
                // On 0000 the verified id and code join the phone number already on the intent
                // before PayEditActivity starts.
                if (smsBackBean.getMsg_code().equals("0000")) {
                    intent.putExtra("sms_id", smsId);
                    intent.putExtra("sms_code", sms_code);
                    // PayEditActivity's result goes on to the screen that started this one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                    finish();
                } else {
                    // On failure the server's message is shown and the screen stays open, so the
                    // code can be retyped.
                    Toast.makeText(PayProvingActivity.this, smsBackBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(PayProvingActivity.this, "网络异常");
            }
        });

    }
}
