/*
 * Shows the user's available balance, frozen amount and coin count, fetched from the server each
 * time the screen resumes, and routes taps to a detail page, the rlCash flow or the coin screen.
 * onResume calls postString, whose callback stores the returned fields and writes them into the
 * text views. onClick then reads those stored fields (aut_code_state, pay_num, payUrl, the coin
 * counts), so its choices depend on the last successful response. The rlCash flow may open
 * PayProvingActivity with request code 0, and onActivityResult turns a returned result into
 * opening ReplenishmentActivity.
 */
package com.cyvaza.education.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.PersonDataBackBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalanceActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageButton ib_reback;
    private RelativeLayout rlCash;
    private RelativeLayout rlReplenishment;
    private RelativeLayout rl_gold;
    private TextView tvBalance,tv_goldnum;
    private Button btnBreakdown;
    private String pay_num;
    SharedPreferenceutils sharedPreferenceutils;
    private String balance;  //可用余额
    private String gold_num;//金币数
    private String gold_num_lock;//冻结的金币数
    private String money_lock;//冻结金额
    private String payUrl;
    private TextView tvmoney_lock;
    /**
     * Starts as "" so the equals calls in onClick cannot throw before data arrives; with ""
     * neither rlCash branch matches, so that tap does nothing.
     */
    private String aut_code_state="";
    private Dialog mWeiboDialog;
    private ImageView imgBreakdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.activity_balance);
        // Must follow setContentView, because initTitleBar reads the first child of the content
        // view, which exists only once the layout is inflated.
        initTitleBar();

        // Backs the "account" preferences; postString reads jy_type from it for the request.
        sharedPreferenceutils = new SharedPreferenceutils(BalanceActivity.this, "account");

        rlReplenishment= (RelativeLayout) findViewById(R.id.rlReplenishment);
        rlCash= (RelativeLayout) findViewById(R.id.rlCash);
        rl_gold= (RelativeLayout) findViewById(R.id.rl_gold);
        tvBalance= (TextView) findViewById(R.id.tvBalance);
        tvmoney_lock= (TextView) findViewById(R.id.tvmoney_lock);
        tv_goldnum= (TextView) findViewById(R.id.tv_goldnum);
        ib_reback= (ImageButton) findViewById(R.id.ib_reback);
        imgBreakdown= (ImageView) findViewById(R.id.img_Breakdown);
        rlReplenishment.setOnClickListener(this);
        rlCash.setOnClickListener(this);
        rl_gold.setOnClickListener(this);
        ib_reback.setOnClickListener(this);
        imgBreakdown.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate re-reads the figures whenever the user comes back
        // from a screen opened here.
        postString();
    }

    /**
     * 请求网络
     */
    public void postString(){
        // The loading dialog is closed in both retrunData and onError, so each response path
        // removes it.
        mWeiboDialog=  WeiboDialogUtils.createLoadingDialog(BalanceActivity.this,"加载中...");
        String type=sharedPreferenceutils.getJy_type();
        Map<String, String> param = new HashMap<String, String>();
        param.put("jy_type",type);
        new OkgoUtils().contentWeb(BalanceActivity.this,"00204","https://app.example/teach_user", param,new UrlDataCallBack() {

            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Log.i("MineFragment", "onResponse: " + data);
                final PersonDataBackBean smsBackInfo= GsonUtil.parseJsonWithGson(data,PersonDataBackBean.class);
                List<PersonDataBackBean.DataBean> dataBeans = smsBackInfo.getData();
                // Each item overwrites the same fields and views, so with several items the last
                // one's values remain, while aut_code_state is always taken from item 0.
                for(int i=0;i<dataBeans.size();i++){
                    pay_num=dataBeans.get(i).getPay_num();
                    balance = dataBeans.get(i).getMoney();
                    money_lock=dataBeans.get(i).getMoney_lock();
                    payUrl=dataBeans.get(i).getPay_user_url();
                    gold_num=dataBeans.get(i).getGold_num();
                    gold_num_lock=dataBeans.get(i).getGold_num_lock();
                    tvBalance.setText("¥"+balance);
                    // Enlarges the currency sign and integer part: balance "123.45" gives text
                    // "¥123.45" and ss[0] "123", so the span covers 0 to 4, that is "¥123" at 70
                    // pixels, and ".45" keeps the default size; a balance without a dot enlarges
                    // the whole text.
                    String [] ss=balance.split("\\.");
                    Spannable span=new SpannableString(tvBalance.getText());
                    span.setSpan(new AbsoluteSizeSpan(70),0,ss[0].length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvBalance.setText(span);
                    tvmoney_lock.setText("冻结金额 ¥ "+money_lock);
                    tv_goldnum.setText(gold_num);

                    aut_code_state=smsBackInfo.getData().get(0).getAut_code_state();
                }

            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(BalanceActivity.this, "网络异常");
            }
        });
    }



    @Override
    public void onClick(View v) {

        // Created up front for the img_Breakdown case; rl_gold replaces it with its own intent.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.ib_reback:
                finish();
                break;
            case R.id.img_Breakdown:
                intent.setClass(BalanceActivity.this,PayWebActivity.class);
                // payUrl is null until a response has arrived.
                intent.putExtra("payUrl",payUrl);
                startActivity(intent);
                break;
            case R.id.rlCash:
                // States "1" and "2" prompt for verification, "3" continues to the payment-account
                // check, and any other value does nothing.
                if(aut_code_state.equals("1")||aut_code_state.equals("2")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示").setMessage("您还未实名认证，无法修改提现账号");
                    builder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            startActivity(new Intent(BalanceActivity.this, VerifyingPassportsActivity.class));
                        }
                    }).setNegativeButton("不了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
                }else if(aut_code_state.equals("3")){
                    // "未设置" marks an unset payment account; the dialog then offers
                    // PayProvingActivity, launched for a result so the flow can continue
                    // afterwards.
                    if(pay_num.equals("未设置")){
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                        builder1.setTitle("提示").setMessage("您还未设置支付宝账号");
                        builder1.setPositiveButton("马上设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent intent = new Intent(BalanceActivity.this, PayProvingActivity.class);
                                // Request code 0 is the one onActivityResult checks.
                                startActivityForResult(intent, 0);
                            }
                        }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
                    }else{
                        Intent intent1 = new Intent(this, ReplenishmentActivity.class);
                        startActivity(intent1);
                    }
                }


                break;
            case R.id.rl_gold:
                intent = new Intent(this, GoldDetailActivity.class);
                // The extras are sent only when both counts are present; otherwise
                // GoldDetailActivity receives neither.
                if(gold_num!=null&&gold_num_lock!=null){
                    intent.putExtra("gold_num", gold_num);
                    intent.putExtra("gold_num_lock", gold_num_lock);
                }
                startActivity(intent);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0://设置支付宝账号返回后进入提现页面
                // Only a non-null result intent opens ReplenishmentActivity, and resultCode is not
                // checked; leaving the setup screen without returning data opens nothing.
                if (data != null) {
                    Intent intent = new Intent(this, ReplenishmentActivity.class);
                    startActivity(intent);
                }
        }
    }
    /**
     * On API 21 and above the status bar becomes transparent and the content is laid out beneath
     * it. On API 19 both bars are made translucent. Below 19 nothing changes. In both handled
     * cases the layout's root child fits system windows, so it gets padding and is not hidden
     * under the bars.
     */
    private void initTitleBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // LAYOUT_FULLSCREEN lets content extend under the status bar; the setFitsSystemWindows
            // call below then pads it back out.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色为透明色
            ViewGroup mContentView = (ViewGroup) findViewById(android.R.id.content);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                mChildView.setFitsSystemWindows(true);//保证控件不会被系统栏侵占
                mContentView.setClipToPadding(false);
            }
        } else if (Build.VERSION.SDK_INT == 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            ViewGroup mContentView = (ViewGroup) findViewById(android.R.id.content);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                mChildView.setFitsSystemWindows(true);//保证控件不会被系统栏侵占
                mContentView.setClipToPadding(false);
            }
        }
    }
}
