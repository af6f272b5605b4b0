/*
 * Second step of password recovery. It takes the new password twice, checks both entries, and
 * submits them with the sms code and sms id received from the first step. On a "0000" msg_code it
 * shows a success toast, opens LoginActivity and finishes. Any other code shows the server's msg,
 * and a network error shows a generic toast.
 */
package com.cyvaza.education.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.RegisterBackBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.ToastUtil;

import java.util.HashMap;

public class ForgetPasswordNextActivity extends AppCompatActivity{

	private EditText et_new_pwd;//新密码
	private EditText et_new_configpwd;//确认密码
	private Button  btn_sure;//确定
	private static final String TAG = ForgetPasswordNextActivity.class.getSimpleName();//日志输出
	private String iibCodeStr;
	private String smsId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AtyContainer.getInstance().addActivity(this);
		setContentView(R.layout.activity_forget_password_next);
		et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
		et_new_configpwd = (EditText) findViewById(R.id.et_new_configpwd);
		btn_sure = (Button) findViewById(R.id.btn_sure);
		Intent intent = getIntent();
		// Both extras are always put by ForgetPasswordActivity before it starts this screen.
		iibCodeStr = intent.getStringExtra("iibCodeStr");
		smsId = intent.getStringExtra("smsId");
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// As named, iibConfrimPasswordStr holds the first (new password) field and
				// iibPasswordStr holds the confirm field.
				final String iibConfrimPasswordStr = et_new_pwd.getText().toString();
				final String iibPasswordStr = et_new_configpwd.getText().toString();
				// The checks run in order: code, then empty passwords, then mismatch. The first
				// check that fails shows its toast and nothing is sent.
				if (iibCodeStr.equals("")) {
					ToastUtil.getShortToastByString(ForgetPasswordNextActivity.this,"验证码不能为空");
				}else if (iibConfrimPasswordStr.equals("")|| iibPasswordStr.equals("")){
					ToastUtil.getShortToastByString(ForgetPasswordNextActivity.this,"密码和确认密码不能为空");
				}else if (!iibPasswordStr.equals(iibConfrimPasswordStr)){//当密码和确认密码不一致时
					ToastUtil.getShortToastByString(ForgetPasswordNextActivity.this,"密码和确认密码不一致");
				}else {
					HashMap<String, String> param = new HashMap<>();
					param.put("sms_id",smsId);
					param.put("sms_code",iibCodeStr);
					// The confirm field's value is sent; it has just been checked as equal to the
					// first field, so either value would be the same.
					param.put("pwd",iibPasswordStr);
					new OkgoUtils().contentWeb(ForgetPasswordNextActivity.this, "00206", "https://api.example/teach_us", param, new UrlDataCallBack() {
						@Override
						public void retrunData(String data) {
							RegisterBackBean registerBackBean = GsonUtil.parseJsonWithGson(data, RegisterBackBean.class);
							Log.d(TAG, "list 数据=" + registerBackBean.toString());
							if (registerBackBean.getMsg_code().equals("0000")) {
								ToastUtil.getShortToastByString(ForgetPasswordNextActivity.this, "修改密码成功");
								// This local intent shadows the outer one that carried the extras.
								Intent intent = new Intent(ForgetPasswordNextActivity.this, LoginActivity.class);
								startActivity(intent);
								finish();
							}else {
								ToastUtil.getShortToastByString(ForgetPasswordNextActivity.this,registerBackBean.getMsg());
							}
						}
						@Override
						public void retrunBitmap(Bitmap bitmap) {

						}
						@Override
						public void onError(Exception e) {
							Log.e(TAG, "修改密码请求失败", e);
							ToastUtil.getShortToastByString(ForgetPasswordNextActivity.this, "网络异常");

						}
					});
				}
			}
		});
	}
}
