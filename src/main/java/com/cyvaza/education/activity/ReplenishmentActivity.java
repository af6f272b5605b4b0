/*
 * Shows a withdrawal form. Each time the screen resumes, it loads the user's payout account,
 * minimum amount, deduction ratio and balance into the labels and the amount hint. The submit
 * button posts the typed amount once it is at least 0.01. A loading dialog is kept in mWeiboDialog
 * for each request and closed in both the reply and error callbacks. Tapping the account row opens
 * PayProvingActivity, and a "0000" submit reply shows a confirmation whose button closes the
 * screen.
 */
package com.cyvaza.education.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.PersonDataBackBean;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplenishmentActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Display views filled from the profile reply in postString.
     */
    private TextView pay_name,pay_num,tv_score_zd,tv_score_tx;
    private EditText pay_money;
    private Button btn_tx;
    private RelativeLayout rl_payNum;
    private String name;
    SharedPreferenceutils sharedPreferenceutils;//用户保存
    /**
     * Shared by postString and postTX: each call stores its new loading dialog here, and its
     * callbacks close whatever this field holds at that time.
     */
    private Dialog mWeiboDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replenishment);
        sharedPreferenceutils=new SharedPreferenceutils(this,"account");
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the account details whenever the user
        // comes back, for example from PayProvingActivity.
        postString();
    }

    private void init() {
        findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pay_name=(TextView)findViewById(R.id.pay_name);
        pay_num=(TextView)findViewById(R.id.pay_num);
        tv_score_zd=(TextView)findViewById(R.id.tv_score_zd);
        tv_score_tx=(TextView)findViewById(R.id.tv_score_tx);
        rl_payNum=(RelativeLayout) findViewById(R.id.rl_payNum);
        pay_money=(EditText)findViewById(R.id.pay_money);
        btn_tx=(Button)findViewById(R.id.btn_tx);


        rl_payNum.setOnClickListener(this);
        btn_tx.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_payNum:
                Intent intent = new Intent(ReplenishmentActivity.this, PayProvingActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_tx:

                double money;
                try {
                    // Parses the box text only to check it; postTX later sends the original text.
                    money = Double.parseDouble(pay_money.getText().toString());
                } catch (NumberFormatException e) {
                    //空或非数字输入按0处理
                    money = 0;
                }
                // Uses the fixed 0.01 threshold, not the minimum shown from the profile. Examples:
                // "0.005" is rejected, "abc" becomes 0 and is rejected, and "12.5" passes.
                if (money>=0.01){
                    postTX();
                }else {
                    Toast.makeText(this, "最低提现金额为0.01元",Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 获取用户信息
     */
    public void postString(){
        //加载动画
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        // The saved jy_type is the only parameter of request code "00204".
        String type = sharedPreferenceutils.getJy_type();
        Map<String,String> param=new HashMap<String, String>();
        param.put("jy_type", type);

        new OkgoUtils().contentWeb(this, "00204", "https://api.example/teach_user",param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Log.i("MineFragment", "onResponse: "+data);
                PersonDataBackBean smsBackInfo = GsonUtil.parseJsonWithGson(data, PersonDataBackBean.class);
                List<PersonDataBackBean.DataBean> dataBeans = smsBackInfo.getData();

                // Each entry overwrites the same views, so with several entries the last one is
                // shown; an empty list leaves the labels unchanged.
                for (int i=0;i<dataBeans.size();i++){
                    pay_name.setText(dataBeans.get(i).getPay_name());
                    pay_num.setText(dataBeans.get(i).getPay_num());
                    tv_score_zd.setText("最低提现金额： "+dataBeans.get(i).getScore_zd()+"元");
                    tv_score_tx.setText("提现扣除比例： "+dataBeans.get(i).getScore_tx());
                    pay_money.setHint("余额"+dataBeans.get(i).getMoney()+"元");
                    name=dataBeans.get(i).getUser_name();
                }
            }


            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception exception) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(ReplenishmentActivity.this, "网络异常");
            }

        });
    }

    /**
     * 提现申请提交
     */
    public void postTX(){
        //加载动画
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        String type = sharedPreferenceutils.getJy_type();
        Map<String,String> param=new HashMap<String, String>();
        param.put("of_user_type", type);
        // Sends the box text exactly as typed, so an input of "12.50" reaches the server as
        // "12.50" rather than as the parsed double.
        param.put("deposit_money", pay_money.getText().toString());

        new OkgoUtils().contentWeb(this, "00125", "https://api.example/pay",param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Log.i("MineFragment", "onResponse: "+data);

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // "0000" shows the accepted dialog, other codes the server's msg. Unparsable
                    // replies show nothing once the loading dialog closes.
                    if (jsonObject.get("msg_code").equals("0000")){
                        AlertDialog.Builder builder = new AlertDialog.Builder(ReplenishmentActivity.this);
                        builder.setTitle("提示").setMessage( "提现申请已受理，请耐心等待");
                        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Acknowledging the accepted dialog closes the withdrawal screen.
                                finish();
                            }
                        }).create().show();
                    } else {
                        Toast.makeText(ReplenishmentActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception exception) {
                // On error the dialog closes and a toast appears, while the typed amount stays for
                // a retry.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(ReplenishmentActivity.this, "网络异常");
            }

        });
    }
}
