/*
 * Shows the payment methods a server returns and starts a payment for the one the user taps.
 * onCreate reads cf_id, user_id_teacher and operate_type from the launching intent, then posts
 * request 00101 to the pay endpoint. A 0000 reply fills the recycler through a PayStatusAdapter.
 * Tapping an item posts request 00102 with those intent values, the item's pay_id and a pay_type
 * picked from its name, then hides the list. The reply either builds a WeChat PayReq and sends it
 * through IWXAPI, or passes each returned pay string to PayDemoActivity.doPay.
 */
package com.netease.nim.uikit.business.session.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.PayOrderBaseBean;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.WxPayOrderBaseBean;
import com.netease.nim.uikit.api.OkgoUtils;
import com.netease.nim.uikit.api.UrlDataCallBack;
import com.netease.nim.uikit.common.PayStatusBaseBean;
import com.netease.nim.uikit.common.adapter.PayStatusAdapter;
import com.netease.nim.uikit.common.util.GsonUtil;
import com.netease.nim.uikit.common.util.PayDemoActivity;
import com.netease.nim.uikit.impl.OnItemClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class StudentPayActivity extends AppCompatActivity {

    RecyclerView payStatusRecycler;
    /**
     * Set from the intent in onCreate before any request goes out, and read later inside the item
     * click handler when the second request is built.
     */
    String cf_id;
    String operate_type;
    String user_id_teacher;

    private TextView tv_return;


    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_pay);
        payStatusRecycler = findViewById(R.id.payStatusRecycler);

        // Any of these is null when its extra is absent. A null operate_type becomes "1" when the
        // request is built, and a null user_id_teacher is left out of the request.
        cf_id = getIntent().getStringExtra("cf_id");
        user_id_teacher = getIntent().getStringExtra("user_id_teacher");
        operate_type = getIntent().getStringExtra("operate_type");

        tv_return = findViewById(R.id.tv_return);

        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentPayActivity.this.finish();
            }
        });
        // Runs last, so the recycler field is already bound when the reply callback uses it.
        loadingAlipayNativePaymentData();
    }

    public void loadingAlipayNativePaymentData() {
        Map<String, String> param;
        param = new HashMap<>();
        // The first request sends an empty map, and its reply lists the payment options to show.
        new OkgoUtils().contentWeb(StudentPayActivity.this,"00101", "https://pay-api.example/pay", param, new UrlDataCallBack() {
            private PayStatusAdapter payStatusAdapter;
            // The map for the second request is created once per successful reply and shared by
            // every item click. Keys put on an earlier tap stay in it unless a later tap
            // overwrites them.
            Map<String, String> param;

            @Override
            public void retrunData(final String data) {
                // Expects the parse to give an object with a msg_code. Only "0000" builds the
                // list; any other code shows the server's msg as a toast.
                final PayStatusBaseBean payStatusBaseBean = GsonUtil.parseJsonWithGson(data, PayStatusBaseBean.class);
                if (payStatusBaseBean.getMsg_code().equals("0000")) {
                    param = new HashMap<>();
                    payStatusRecycler.setLayoutManager(new LinearLayoutManager(StudentPayActivity.this));
                    payStatusAdapter = new PayStatusAdapter(StudentPayActivity.this, payStatusBaseBean);
                    payStatusRecycler.setAdapter(payStatusAdapter);

                    // position is the holder's layout position and indexes the same data list the
                    // adapter displays.
                    payStatusAdapter.setOnItemClickLitener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The choice rests on the display name alone. Names containing this
                            // text take the WeChat path with pay_type "11", and every other name
                            // sends pay_type "1".
                            if (payStatusBaseBean.getData().get(position).getPay_name().contains("微信")) {
                                String pay_id = payStatusBaseBean.getData().get(position).getPay_id();
                                param.put("operate_id", cf_id);
                                param.put("operate_type", operate_type == null ? "1" : operate_type);
                                param.put("pay_id", pay_id);
                                param.put("pay_type", "11");
                                if (user_id_teacher != null)
                                    param.put("user_id_teacher", user_id_teacher);
                                // Same endpoint as the listing call, but with request code 00102
                                // and the filled parameter map.
                                new OkgoUtils().contentWeb(StudentPayActivity.this,"00102", "https://pay-api.example/pay", param, new UrlDataCallBack() {
                                    @Override
                                    public void retrunData(String data) {
                                        Log.i("StudentPayActivity", "retrunData: " + data);
                                        WxPayOrderBaseBean wxPayOrderBaseBean = GsonUtil.parseJsonWithGson(data, WxPayOrderBaseBean.class);
                                        // Only the first data entry is used, and its fields are
                                        // copied one to one onto the PayReq.
                                        if (wxPayOrderBaseBean.getMsg_code().equals("0000")) {
                                            PayReq request = new PayReq();  //调起微信支付的对象
                                            WxPayOrderBaseBean.DataBean dataBean = wxPayOrderBaseBean.getData().get(0);
                                            request.appId = dataBean.getAppid();
                                            request.partnerId = dataBean.getPartnerid();
                                            request.prepayId = dataBean.getPrepayid();
                                            request.packageValue = dataBean.getPackageX();
                                            request.nonceStr = dataBean.getNoncestr();
                                            request.timeStamp = dataBean.getTimestamp();
                                            request.sign = dataBean.getSign();
                                            Toast.makeText(StudentPayActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
                                            // The API is created with the app id taken from the
                                            // reply, not a preset one. sendReq returns whether the
                                            // request was handed to the WeChat client, and the
                                            // result is only logged.
                                            IWXAPI api = WXAPIFactory.createWXAPI(StudentPayActivity.this, dataBean.getAppid());//初始化微信api
                                            request.checkArgs();
                                            boolean b = api.sendReq(request);
                                            android.util.Log.i("StudentDetailsActivitEy", "retrunData:11 " + b);
                                        } else {
                                            Toast.makeText(StudentPayActivity.this, wxPayOrderBaseBean.getMsg(), Toast.LENGTH_SHORT).show();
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
                                String pay_id = payStatusBaseBean.getData().get(position).getPay_id();
                                param.put("operate_id", cf_id);
                                param.put("operate_type", operate_type == null ? "1" : operate_type);
                                param.put("pay_id", pay_id);
                                param.put("pay_type", "1");
                                if (user_id_teacher != null)
                                    param.put("user_id_teacher", user_id_teacher);
                                new OkgoUtils().contentWeb(StudentPayActivity.this,"00102", "https://pay-api.example/pay", param, new UrlDataCallBack() {

                                    @Override
                                    public void retrunData(final String data) {
                                        Log.i("StudentDetailsActivity", "retrunData: " + data);
                                        final PayOrderBaseBean payStatusBaseBean = GsonUtil.parseJsonWithGson(data, PayOrderBaseBean.class);
                                        if (payStatusBaseBean.getMsg_code().equals("0000")) {
                                            // Each entry in data starts its own doPay call with
                                            // cf_id and the fixed arguments "1" and "4".
                                            for (int i = 0; i < payStatusBaseBean.getData().size(); i++) {

                                                PayDemoActivity payDemoActivity = new PayDemoActivity(StudentPayActivity.this, payStatusBaseBean.getData().get(i).getPay());
                                                payDemoActivity.doPay(cf_id, "1", "4");
                                            }
                                        } else {
                                            Toast.makeText(StudentPayActivity.this, payStatusBaseBean.getMsg(), Toast.LENGTH_SHORT).show();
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
                            // Runs right after the request is queued, not when its reply arrives.
                            // The list therefore disappears on both paths, whatever the outcome.
                            payStatusRecycler.setVisibility(View.GONE);

                        }
                    });

                } else {
                    // Covers a non-"0000" reply to the listing call; the recycler is then left
                    // without an adapter.
                    Toast.makeText(StudentPayActivity.this, payStatusBaseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            // Network failures of the listing call are ignored, so the screen stays empty apart
            // from the return button.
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
