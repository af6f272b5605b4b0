/*
 * Lists the payment methods the server returns and, when one is tapped, requests an order for it
 * and hands that order to a payment SDK. onCreate copies the order details from the launching
 * Intent into fields. loadingAlipayNativePaymentData then fetches the method list with request
 * code "00101" and installs a click handler that reads those same fields. A method whose name
 * contains the WeChat label is sent with pay_type "11", and its order goes to the WeChat open SDK
 * as a PayReq. Any other method is sent with pay_type "1", and each returned order string is
 * passed to PayDemoActivity.doPay before the screen closes.
 */
package com.cyvaza.education.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.PayStatusAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.PayOrderBaseBean;
import com.cyvaza.education.jsonbean.PayStatusBaseBean;
import com.cyvaza.education.jsonbean.WxPayOrderBaseBean;
import com.cyvaza.education.util.ConstantsUtils;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.PayDemoActivity;
import com.cyvaza.education.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class StudentPayActivity extends AppCompatActivity {

    RecyclerView payStatusRecycler;
    /**
     * Intent extras are copied once in onCreate, and each one stays null when the caller did not
     * supply it. The click handlers always send cf_id, but they add gold_count, user_pwd_pay and
     * user_id_teacher only when those are non-null.
     */
    String cf_id;
    String user_id_teacher;
    /**
     * The WeChat branch may overwrite a null value here with "1", so later taps see the stored
     * default.
     */
    String operate_type;
    String gold_num;
    String user_pwd_pay;
    private TextView tv_return;

    /**
     * Silences lint's cast check on the findViewById results below.
     */
    @SuppressLint("WrongViewCast")
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_pay);
        payStatusRecycler = (RecyclerView) findViewById(R.id.payStatusRecycler);
        // The extras must be read before loadingAlipayNativePaymentData runs, because the click
        // handlers it installs read these fields.
        cf_id = getIntent().getStringExtra("cf_id");
        user_id_teacher = getIntent().getStringExtra("user_id_teacher");
        operate_type = getIntent().getStringExtra("operate_type");
        gold_num = getIntent().getStringExtra("gold_num");
        user_pwd_pay = getIntent().getStringExtra("user_pwd_pay");

        tv_return = (TextView) findViewById(R.id.tv_return);
        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StudentPayActivity.this.finish();
            }
        });
        // The fetch starts as soon as the views are bound, and the list stays empty until the
        // response arrives.
        loadingAlipayNativePaymentData();

    }

    /**
     * Posts an empty parameter map with request code "00101". The adapter, the layout manager and
     * the row click handler are all built inside the success callback, so the list is filled only
     * from the server's reply.
     */
    public void loadingAlipayNativePaymentData() {


        Map<String, String> param = new HashMap<>();


        new OkgoUtils().contentWeb(this, "00101", "https://edu-api.example/pay", param, new UrlDataCallBack() {


            // This is callback-local state. param is created once per successful list response and
            // then shared by every later tap in both branches. Keys from an earlier tap stay in
            // the map until the next tap overwrites them.
            private PayStatusAdapter payStatusAdapter;
            Map<String, String> param;

            @Override
            public void retrunData(String data) {


                final PayStatusBaseBean payStatusBaseBean = GsonUtil.parseJsonWithGson(data, PayStatusBaseBean.class);
                // Only msg_code "0000" counts as success. Any other code shows the server's msg
                // and leaves the list without an adapter.
                if (payStatusBaseBean.getMsg_code().equals("0000")) {

                    param = new HashMap<>();
                    payStatusRecycler.setLayoutManager(new LinearLayoutManager(StudentPayActivity.this));
                    payStatusAdapter = new PayStatusAdapter(StudentPayActivity.this, payStatusBaseBean);
                    payStatusRecycler.setAdapter(payStatusAdapter);
                    payStatusAdapter.setOnItemClickLitener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Which SDK is used depends only on whether the tapped method's
                            // display name contains the WeChat label, not on its pay_id.
                            if (payStatusBaseBean.getData().get(position).getPay_name().contains("微信")) {

                                String pay_id = payStatusBaseBean.getData().get(position).getPay_id();
                                // A missing operate_type defaults to "1" and is written back to
                                // the field. For example, a null extra becomes "1" here and stays
                                // "1" for every later tap.
                                operate_type = (operate_type==null?"1":operate_type);
                                param.put("operate_id", cf_id);
                                param.put("operate_type",operate_type);
                                param.put("pay_id", pay_id);
                                // This branch sends pay_type "11", while the other branch sends
                                // "1" to the same endpoint with the same request code "00102".
                                param.put("pay_type", "11");
                                if (gold_num != null) {
                                    param.put("gold_count", gold_num);
                                }
                                if (user_pwd_pay != null) {
                                    param.put("user_pwd_pay", user_pwd_pay);
                                }
                                if (user_id_teacher != null) {
                                    param.put("user_id_teacher", user_id_teacher);
                                }
                                new OkgoUtils().contentWeb(StudentPayActivity.this, "00102", "https://edu-api.example/pay", param, new UrlDataCallBack() {
                                    @Override
                                    public void retrunData(String data) {
                                        Log.i("payStatusRecycler", "retrunData: " + data);
                                        // A reply that is exactly the string "error" is treated as
                                        // a failure and is never parsed.
                                        if (data.equals("error")) {
                                            ToastUtil.getShortToastByString(StudentPayActivity.this, "");

                                        } else {
                                            WxPayOrderBaseBean wxPayOrderBaseBean = GsonUtil.parseJsonWithGson(data, WxPayOrderBaseBean.class);

                                            if (wxPayOrderBaseBean.getMsg_code().equals("0000")) {

                                                PayReq request = new PayReq();
                                                // Only the first data entry is used. Its fields map
                                                // one-to-one onto the PayReq fields, with packageX
                                                // filling packageValue.
                                                WxPayOrderBaseBean.DataBean dataBean = wxPayOrderBaseBean.getData().get(0);
                                                String out_trade_no = wxPayOrderBaseBean.getData().get(0).getOut_trade_no();
                                                // Stored in the static ConstantsUtils.OUT_TRADE_NO,
                                                // where it outlives this activity.
                                                ConstantsUtils.OUT_TRADE_NO = out_trade_no;
                                                request.appId = dataBean.getAppid();
                                                request.partnerId = dataBean.getPartnerid();
                                                request.prepayId = dataBean.getPrepayid();
                                                request.packageValue = dataBean.getPackageX();
                                                request.nonceStr = dataBean.getNoncestr();
                                                request.timeStamp = dataBean.getTimestamp();
                                                request.sign = dataBean.getSign();

                                                // A new API object is created on each tap and
                                                // registered with the order's own app id before the
                                                // request is sent. The app id therefore comes from
                                                // the server response rather than from a constant.
                                                final IWXAPI api = WXAPIFactory.createWXAPI(StudentPayActivity.this, null);
                                                api.registerApp(dataBean.getAppid());

                                                api.sendReq(request);
                                            } else {
                                                ToastUtil.getShortToastByString(StudentPayActivity.this, wxPayOrderBaseBean.getMsg());
                                            }
                                        }

                                    }

                                    @Override
                                    public void retrunBitmap(Bitmap bitmap) {

                                    }

                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });


                            } else {
                                // This branch mirrors the WeChat one with two differences:
                                // operate_type is defaulted without being stored back, and
                                // pay_type is "1".
                                String pay_id = payStatusBaseBean.getData().get(position).getPay_id();
                                param.put("operate_id", cf_id);
                                param.put("operate_type", (operate_type==null?"1":operate_type));
                                param.put("pay_id", pay_id);
                                param.put("pay_type", "1");
                                if (gold_num != null) {
                                    param.put("gold_count", gold_num);
                                }
                                if (user_pwd_pay != null) {
                                    param.put("user_pwd_pay", user_pwd_pay);
                                }
                                if (user_id_teacher != null) {
                                    param.put("user_id_teacher", user_id_teacher);
                                }
                                // Same request code "00102" as the WeChat branch, but the reply is
                                // parsed as PayOrderBaseBean instead of WxPayOrderBaseBean.
                                new OkgoUtils().contentWeb(StudentPayActivity.this, "00102", "https://edu-api.example/pay", param, new UrlDataCallBack() {
                                            @Override
                                            public void retrunData(String data) {

                                                Log.i("StudentDetailsActivity", "retrunData: " + data);
                                                if (data.equals("error")) {
                                                    ToastUtil.getShortToastByString(StudentPayActivity.this, "");
                                                    return;
                                                }

                                                // This local shadows the outer list bean of the same
                                                // name, so from here on the name refers to the order
                                                // reply.
                                                PayOrderBaseBean payStatusBaseBean = GsonUtil.parseJsonWithGson(data, PayOrderBaseBean.class);
                                                if (payStatusBaseBean.getMsg_code().equals("0000")) {
                                                    // Each entry's pay string goes to a new
                                                    // PayDemoActivity whose doPay is called with cf_id
                                                    // and the fixed values "1" and "4". Calling finish()
                                                    // only marks the activity to close and does not
                                                    // leave the loop, so every entry is still processed.
                                                    for (int i = 0; i < payStatusBaseBean.getData().size(); i++) {
                                                        PayOrderBaseBean.DataBean result = payStatusBaseBean.getData().get(i);
                                                        PayDemoActivity payDemoActivity = new PayDemoActivity(StudentPayActivity.this, result.getPay());
                                                        payDemoActivity.doPay(cf_id,"1","4");
                                                        StudentPayActivity.this.finish();
                                                    }
                                                } else {
                                                    ToastUtil.getShortToastByString(StudentPayActivity.this, payStatusBaseBean.getMsg());
                                                }
                                            }

                                            @Override
                                            public void retrunBitmap(Bitmap bitmap) {

                                            }

                                            @Override
                                            public void onError(Exception e) {

                                            }
                                        }
                                );
                            }
                        }
                    });
                } else {
                    ToastUtil.getShortToastByString(StudentPayActivity.this, payStatusBaseBean.getMsg());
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

}
