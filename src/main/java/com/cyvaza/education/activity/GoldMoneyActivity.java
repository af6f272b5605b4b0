/*
 * Shows an account balance screen built only from intent extras: the cash balance, the frozen
 * amount, the coin count and a payment URL. Nothing is fetched here. The screen only displays what
 * the caller passed and forwards some of it to the next screen. Tapping the coin row sends the
 * coin counts to GoldDetailActivity. Tapping the breakdown image sends the URL to PayWebActivity.
 */
package com.cyvaza.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.util.AtyContainer;

/**
 * 书币余额方法
 */
public class GoldMoneyActivity extends AppCompatActivity {
    private RelativeLayout rl_gold;
    private ImageView img_Breakdown;

    private TextView tvMoney,tvLockGold,tv_goldnum;

    private String gold_num;
    private String gold_num_lock;
    private String money;
    private String money_lock;

    /**
     * Overwritten in onCreate by the "payUrl" extra, so it becomes null if the caller did not
     * supply that key.
     */
    private String payUrl = "";//支付地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_money);

        findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvMoney = (TextView)findViewById(R.id.tvMoney);
        tvLockGold = (TextView)findViewById(R.id.tvLockGold);
        tv_goldnum = (TextView)findViewById(R.id.tv_goldnum);

        img_Breakdown = (ImageView)findViewById(R.id.img_Breakdown);
        gold_num = getIntent().getStringExtra("gold_num");
        gold_num_lock = getIntent().getStringExtra("gold_num_lock");
        money = getIntent().getStringExtra("money");
        money_lock = getIntent().getStringExtra("money_lock");
        payUrl = getIntent().getStringExtra("payUrl");

        // A missing extra leaves the layout's default text. For example, "12.50" is shown as
        // "¥12.50".
        if(money!=null)
        tvMoney.setText("¥"+money); //现金余额

        if(money_lock!=null)
        tvLockGold.setText("冻结金额:"+money_lock); //冻结金额

        // Unlike the two fields above, this one is set without a null check.
        tv_goldnum.setText(gold_num);     //书币持有数

        rl_gold = (RelativeLayout) findViewById(R.id.rl_gold);
        rl_gold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoldMoneyActivity.this, GoldDetailActivity.class);
                // The values are forwarded exactly as received, including null when the extra was
                // absent.
                intent.putExtra("gold_num", gold_num);
                intent.putExtra("gold_num_lock", gold_num_lock);
                startActivity(intent);
            }
        });


        img_Breakdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoldMoneyActivity.this, PayWebActivity.class);
                intent.putExtra("payUrl", payUrl);
                startActivity(intent);
            }
        });

    }
}
