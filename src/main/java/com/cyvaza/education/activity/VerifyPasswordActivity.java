/*
 * Confirms the user's payment password and then either pays with gold or hands off to a payment
 * screen. Amounts and identifiers arrive as intent extras in onCreate, and the three amounts are
 * parsed into doubles once. When the PasswordView reports a finished entry, the password is posted
 * for checking. On a success code, the gold amount plus the earlier gold is compared with the
 * order price to choose between opening StudentPayActivity and posting a gold payment directly.
 * Both success branches close this screen right after starting their action, while a refused
 * password keeps it open with the server's message.
 */
package com.cyvaza.education.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.RegisterBackBean;
import com.cyvaza.education.jsonbean.WxPayOrderBaseBean;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.PasswordView;
import com.cyvaza.education.util.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;

public class VerifyPasswordActivity extends AppCompatActivity {
    private PasswordView pwdView;
    private RelativeLayout rl_return;//返回键
    private String cf_id;
    private String sms_id;//短信验id
    private String sms_code;//短信验证码
    /**
     * Amounts parsed from the gold_num, beforeGold and orderPrice extras. A missing beforeGold or
     * orderPrice becomes 0, and the three together decide which branch a checked password takes.
     */
    private double beforeGold_current;
    private double gold_num_current;
    private double orderPrice_current;
    /**
     * Only whether this is null is read: a non-null value turns on the amount comparison before
     * paying.
     */
    private String isOpenPay;//判断是否是从支付好友支付或代替好友支付或支付订单进来
    /**
     * Also only tested for null. Whatever text arrives, the outgoing operate_type is rewritten to
     * "2" when present and "1" when absent.
     */
    private String operate_type;//1为支付自己的支付 2为代替好友支付或支付订单支付
    private String user_id_teacher;//获取页面传过来的user_id_teacher
    private Intent intent;//页面跳转


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_password);

        //控件声明
        pwdView=(PasswordView)findViewById(R.id.pwd_view);
        rl_return=(RelativeLayout)findViewById(R.id.rl_return);

        //声明从前台页面传到当前页面的参数
        cf_id=getIntent().getStringExtra("cf_id");//获取页面传过来的cf_id
        final String gold_num = getIntent().getStringExtra("gold_num");//获取页面传过来的gold_num
        String beforeGold = getIntent().getStringExtra("beforeGold");//获取上次域内输入框金币
        String orderPrice = getIntent().getStringExtra("orderPrice");//获取订单实际金额
        //判断beforeGold、orderPrice是否为null，如果为null则为0，如果不为null则转换double
        if(orderPrice!=null){
            orderPrice_current=Double.parseDouble(orderPrice);
        }else {
            orderPrice_current=0;
        }
        if(beforeGold!=null){
            beforeGold_current=Double.parseDouble(beforeGold);
        }else {
            beforeGold_current=0;
        }
        // gold_num has no null fallback, so the extra must be present, because
        // Double.parseDouble(null) throws NullPointerException. The raw string, not this double,
        // is what both payment branches forward.
        gold_num_current=Double.parseDouble(gold_num);

        //返回按钮点击事件
        rl_return.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sms_id=getIntent().getStringExtra("sms_id");//获取页面传过来的sms_id
        sms_code=getIntent().getStringExtra("sms_code");//获取页面传过来的sms_code
        //如果isOpenPay为不为null则代表从推荐好友页面的支付好友点击进来
        isOpenPay=getIntent().getStringExtra("isOpenPay");
        //如果operate_type不为null,有值则说明是替代好友支付或支付订单过来
        operate_type = getIntent().getStringExtra("operate_type");
        user_id_teacher = getIntent().getStringExtra("user_id_teacher");
        //密码输入完成后进行处理
        pwdView.setOnFinishInput(new PasswordView.OnPasswordInputFinish(){
            @Override
            public void inputFinish() {
                //调接口校验密码是否正确
                HashMap<String, String> param = new HashMap<>();
                param.put("pwd",pwdView.getStrPassword());
                OkgoUtils okgoUtils = new OkgoUtils();
                // The second argument is a request code passed on to OkgoUtils, and the reply
                // comes back through the UrlDataCallBack given here as a raw JSON string.
                okgoUtils.contentWeb(VerifyPasswordActivity.this,
                        "00212", "https://edu.example/teach_user", param, new UrlDataCallBack() {
                            @Override
                            public void retrunData(String data) {
                                RegisterBackBean registerBackBean = GsonUtil.parseJsonWithGson(data, RegisterBackBean.class);
                                // Only the literal code "0000" counts as a correct password. Any
                                // other code leaves this screen open for another try and shows the
                                // server's msg.
                                if (registerBackBean.getMsg_code().equals("0000")){
                                    //说明密码正确
                                    if(isOpenPay != null && BigDecimal.valueOf(gold_num_current).add(BigDecimal.valueOf(beforeGold_current)).compareTo(BigDecimal.valueOf(orderPrice_current))!=0){
                                        //从支付好友页面或支付订单点击进来，且金币额度与订单金额不符
                                        //跳转到支付页面
                                        Intent intent=new Intent(VerifyPasswordActivity.this,StudentPayActivity.class);
                                        // The checked password is forwarded as user_pwd_pay,
                                        // together with cf_id and the raw gold_num string.
                                        intent.putExtra("cf_id",cf_id);
                                        intent.putExtra("gold_num",gold_num);
                                        intent.putExtra("user_pwd_pay",pwdView.getStrPassword());
                                        //判断user_id_teacher是否为null如果不为null则传入user_id_teacher
                                        if(user_id_teacher != null){
                                            intent.putExtra("user_id_teacher",user_id_teacher);
                                        }
                                        //判断operate_type是否为null，不为null的话给operate_type传2，为null的话给传1
                                        if(operate_type != null){
                                            intent.putExtra("operate_type","2");
                                        }else{
                                            intent.putExtra("operate_type","1");
                                        }
                                        startActivity(intent);
                                    }else{
                                        //请求后台支付接口
                                        HashMap<String, String> params = new HashMap<>();
                                        // Direct payment request. cf_id is sent as operate_id, and
                                        // pay_id and pay_type are fixed at "3" and "99" for every
                                        // request from this screen.
                                        params.put("operate_id", cf_id);
                                        params.put("pay_id", "3");
                                        String payType = "99";
                                        params.put("pay_type", payType);
                                        params.put("gold_count", gold_num);
                                        //判断user_id_teacher是否为null如果不为null则传入user_id_teacher
                                        if(user_id_teacher != null){
                                            params.put("user_id_teacher",user_id_teacher);
                                        }
                                        //判断operate_type是否为null，不为null的话给operate_type传2，为null的话给传1
                                        if(operate_type != null){
                                            params.put("operate_type","2");
                                        }else{
                                            params.put("operate_type","1");
                                        }
                                        // The password goes out a second time with the payment
                                        // itself, not only in the earlier check.
                                        params.put("user_pwd_pay", pwdView.getStrPassword());
                                        OkgoUtils okgoUtils = new OkgoUtils();
                                        // This callback only reports failures: a "0000" reply
                                        // shows nothing and opens no further screen.
                                        okgoUtils.contentWeb(VerifyPasswordActivity.this,
                                                "00102", "https://edu.example/pay", params, new UrlDataCallBack() {
                                                    // Keeps the last parsed response so onError can show
                                                    // its message. It stays null if the error comes
                                                    // before any data, and then a general message is shown.
                                                    private WxPayOrderBaseBean wxPayOrderBaseBean;

                                                    @Override
                                                    public void retrunData(String data) {
                                                        //页面转换返回json数据
                                                        wxPayOrderBaseBean = GsonUtil.parseJsonWithGson(data, WxPayOrderBaseBean.class);
                                                        // This screen has closed by now, so a refused payment is told here.
                                                        if (!wxPayOrderBaseBean.getMsg_code().equals("0000")) {
                                                            ToastUtil.getShortToastByString(VerifyPasswordActivity.this, wxPayOrderBaseBean.getMsg());
                                                        }
                                                    }
                                                    @Override
                                                    public void retrunBitmap(Bitmap bitmap) {
                                                    }
                                                    @Override
                                                    public void onError(Exception e) {
                                                        //请求失败时可能还没有返回数据
                                                        if (wxPayOrderBaseBean != null) {
                                                            ToastUtil.getShortToastByString(VerifyPasswordActivity.this, wxPayOrderBaseBean.getMsg());
                                                        } else {
                                                            ToastUtil.getShortToastByString(VerifyPasswordActivity.this, "网络异常");
                                                        }
                                                    }
                                                });
                                    }
                                    // Reached on both success branches, right after startActivity
                                    // or right after the payment request is handed to contentWeb.
                                    // The screen therefore closes without waiting for the payment
                                    // reply, and that reply's callback still uses this activity as
                                    // its toast context.
                                    finish();
                                }else {
                                    ToastUtil.getShortToastByString(VerifyPasswordActivity.this, registerBackBean.getMsg());
                                }
                            }
                            @Override
                            public void retrunBitmap(Bitmap bitmap) {
                            }
                            // A failed verification request shows a general message to the user.
                            @Override
                            public void onError(Exception e) {
                                ToastUtil.getShortToastByString(VerifyPasswordActivity.this, "网络异常");
                            }
                        });
            }
        });
    }

}
