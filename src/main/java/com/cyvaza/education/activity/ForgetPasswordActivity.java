/*
 * First step of password recovery. It asks the server to send a verification code to the entered
 * phone number, then passes the code the user types on to ForgetPasswordNextActivity. getCode
 * posts the phone number through OkgoUtils. On a "0000" msg_code it stores the sms_id from the
 * first data entry, disables the get-code button and calls setComponentUse on the code box. The
 * next button checks only that the code is non-empty and forwards it together with smsId. If no
 * send has succeeded, smsId is still an empty string. Tapping the background hides the keyboard.
 */
package com.cyvaza.education.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.SmsBackBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.view.ImageInputBox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForgetPasswordActivity extends AppCompatActivity implements View.OnClickListener{

	private ImageInputBox iibNumber;//手机号
	private ImageInputBox iibCode;//验证码

	private Button btnGetCode;
	private SharedPreferenceutils sharedPreferenceutils;
	private String phoneCheck = "";//验证码
	private Button btn_next;//下一步
	/**
	 * Stays empty until a send succeeds; it is forwarded to the next step as the "smsId" extra.
	 */
	private String smsId = "";//验证码请求标示
	private String userName = "";
	private String userImageUrl = "";
	private static final String TAG = ForgetPasswordActivity.class.getSimpleName();//日志输出

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AtyContainer.getInstance().addActivity(this);
		setContentView(R.layout.activity_forget_password);
		findViewById(R.id.forgetpwd_bg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
			}
		});
		sharedPreferenceutils = new SharedPreferenceutils(this, "account");
		iibNumber = (ImageInputBox) findViewById(R.id.inputbox_login_number);
		iibCode = (ImageInputBox) findViewById(R.id.inputbox_register_vercode);
		btnGetCode = (Button) findViewById(R.id.btn_register_getcode);
		btn_next = (Button) findViewById(R.id.btn_next);
		btn_next.setOnClickListener(this);
		btnGetCode.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_next://下一步
				// Trimming means a code made only of spaces counts as empty and is rejected.
				String iibCodeStr = iibCode.getMessageText().trim().toString();
				//非空判断
				if (iibCodeStr.equals("")) {
					ToastUtil.getShortToastByString(this,"验证码不可以为空");
					return;
				}
				Intent intent = new Intent(this, ForgetPasswordNextActivity.class);
				intent.putExtra("iibCodeStr", iibCodeStr);
				intent.putExtra("smsId", smsId);
				startActivity(intent);
				// Finishing here removes this screen from the back stack, so going back from the
				// next step skips it.
				finish();
				break;
			case R.id.btn_register_getcode:
				getCode();
				break;
			default:
				break;
		}
	}
	/**
	 * 获取验证码
	 */
	private void getCode() {
		Log.d(TAG, "=====getCode()=====");
		boolean cancel = false;
		View focusView = null;
		if (cancel) {
			focusView.requestFocus();
		} else {
			String code = "00001";
			// The phone number is sent exactly as typed, with no local format check.
			String phone = iibNumber.getMessageText();
			Map<String, String> param = new HashMap<>();
			param.put("user_phone", phone);
			param.put("mod_id", "0001");
			new OkgoUtils().contentWeb(ForgetPasswordActivity.this, code, "https://api.example/msg", param, new UrlDataCallBack() {
				@Override
				public void retrunData(String userInfo) {
					Log.d(TAG, "==========onResponse===========" + userInfo);
					SmsBackBean smsBackBean = GsonUtil.parseJsonWithGson(userInfo, SmsBackBean.class);
					// A msg_code of "0000" is treated as success; any other code shows the
					// server's own msg text.
					if (smsBackBean.getMsg_code().equals("0000")) {
						ToastUtil.getShortToastByString(ForgetPasswordActivity.this, "发送成功,请稍后");
						// Once disabled, the button is never re-enabled anywhere in this class, so
						// each screen instance can request only one successful send.
						btnGetCode.setClickable(false);
						btnGetCode.setBackgroundResource(R.drawable.selector_register_getcode);
						List<SmsBackBean.Data> userInfos = smsBackBean.getData();
						// Only the first data entry is read, so a success reply must carry at
						// least one entry.
						smsId = userInfos.get(0).getSms_id();
						phoneCheck = userInfos.get(0).getPhone_check();
						userName = userInfos.get(0).getUser_name();
						userImageUrl = userInfos.get(0).getUser_img_url();
						iibCode.setComponentUse();
					} else {
						ToastUtil.getShortToastByString(ForgetPasswordActivity.this, smsBackBean.getMsg());
					}
				}

				@Override
				public void retrunBitmap(Bitmap bitmap) {

				}

				@Override
				public void onError(Exception e) {
					Log.d(TAG, "==========onError===========");
					// An error only shows a toast; the get-code button stays clickable, so the
					// user can try again.
					ToastUtil.getShortToastByString(ForgetPasswordActivity.this, "网络异常");
				}
			});
		}
	}
}
