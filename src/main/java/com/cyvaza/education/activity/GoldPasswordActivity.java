/*
 * Verifies the user by SMS before letting them set a payment password. onCreate prepares an intent
 * to PayPasswordActivity, and postString loads the profile to show the phone number and attach it
 * to that intent. The code button calls getProving, which requests an SMS and keeps the returned
 * smsId. The confirm button calls getResult, which checks smsId with the typed code and, on
 * "0000", opens the prepared intent and closes this screen. The intent and the loading-dialog
 * field are shared across all three request callbacks.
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

//金币账户  设置支付密码
public class GoldPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText et_code;
    private TextView phone_number;
    private Button bt_code;
    private Button bt_ok;
    private ImageButton ib_reback;

    /**
     * Created once in onCreate and filled in step by step: postString adds phone_number, and
     * getResult adds sms_id and sms_code just before starting it.
     */
    private Intent intent;

    /**
     * Stays "" until getProving succeeds, so pressing confirm first sends an empty sms_id.
     */
    private String smsId = ""; //发送短信后返回
    /**
     * Holds only the most recent loading dialog, because each request replaces it and its callback
     * closes whatever the field refers to then.
     */
    private Dialog mWeiboDialog;
    private String sms_code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gold_password_proving);

        intent = new Intent(GoldPasswordActivity.this, PayPasswordActivity.class);
        // Must be assigned before postString runs, since postString reads jy_type from the
        // "account" preferences.
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");

        init();
        //获取用户信息
        postString();

    }

    SharedPreferenceutils sharedPreferenceutils;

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
                //获取短信验证码
                getProving();
                break;
            case R.id.bt_ok:
                // Blank input shows a prompt instead of sending a verification request.
                if (et_code.getText().toString().equals("") || et_code.getText() == null) {
                    Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
                } else {
                    getResult();
                }
                break;
        }
    }

    public void postString() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        String jy_type = sharedPreferenceutils.getJy_type();
        Map<String, String> map = new HashMap<>();
        // jy_type is the only parameter sent with request "00204".
        map.put("jy_type", jy_type);
        new OkgoUtils().contentWeb(GoldPasswordActivity.this, "00204", "https://api.example/teach_user", map, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Log.i("MineFragment", "onResponse: " + data);
                final PersonDataBackBean db = GsonUtil.parseJsonWithGson(data, PersonDataBackBean.class);
                // Every pass reads element 0, so the result matches a single assignment. An empty
                // list leaves the phone text and the extra unset.
                for (int i = 0; i < db.getData().size(); i++) {
                    phone_number.setText(db.getData().get(0).getPhone());
                    intent.putExtra("phone_number", db.getData().get(0).getPhone());
                }
            }

            @Override
            public void retrunBitmap(Bitmap data) {

            }

            @Override
            public void onError(Exception e) {
                // The dialog is closed on failure too; otherwise the loading spinner would stay
                // up.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(GoldPasswordActivity.this, "网络异常");
            }
        });

    }

    //获取支付短信验证码
    public void getProving() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        // The number sent is the stored user name from preferences, not the phone shown on screen.
        String user_phone = sharedPreferenceutils.getUserName();
        Map<String, String> map = new HashMap<>();
        map.put("user_phone", user_phone);
        map.put("mod_id", "0005");
        new OkgoUtils().contentWeb(GoldPasswordActivity.this, "00001", "https://api.example/msg", map, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Log.i("MineFragment", "onResponse: " + data);
                SmsBackBean sms_infos = GsonUtil.parseJsonWithGson(data, SmsBackBean.class);
                // Only "0000" counts as success. The first data entry's sms_id is kept, and the
                // button is disabled with no re-enable anywhere in this class.
                if (sms_infos.getMsg_code().equals("0000")) {
                    ToastUtil.getShortToastByString(GoldPasswordActivity.this, "发送成功,请稍后");
                    List<SmsBackBean.Data> userInfos = sms_infos.getData();
                    smsId = userInfos.get(0).getSms_id();
                    bt_code.setClickable(false);
                } else {
                    ToastUtil.getShortToastByString(GoldPasswordActivity.this, sms_infos.getMsg());
                }
            }

            @Override
            public void retrunBitmap(Bitmap data) {

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(GoldPasswordActivity.this, "网络异常");
            }
        });

    }

    //先校验 然后传输smsId和sms_code
    public void getResult() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        Map<String, String> map = new HashMap<>();
        // Copied into a field so the success callback forwards the same code that was verified,
        // even if the text changes while the request is running.
        sms_code = et_code.getText().toString();
        map.put("sms_id", smsId);
        map.put("sms_code", sms_code);
        new OkgoUtils().contentWeb(GoldPasswordActivity.this, "00006", "https://api.example/msg", map, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                SmsBackBean sms_infos = GsonUtil.parseJsonWithGson(data, SmsBackBean.class);
                if (sms_infos.getMsg_code().equals("0000")) {
                    intent.putExtra("sms_id", smsId);
                    intent.putExtra("sms_code", sms_code);
                    startActivity(intent);
                    // Finishing after the launch means pressing back from PayPasswordActivity
                    // skips this verification screen.
                    finish();
                } else {
                    // On rejection the user stays here and can re-enter the code, which is checked
                    // again against the same smsId.
                    Toast.makeText(GoldPasswordActivity.this, sms_infos.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void retrunBitmap(Bitmap data) {

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(GoldPasswordActivity.this, "网络异常");
            }
        });
    }
}
