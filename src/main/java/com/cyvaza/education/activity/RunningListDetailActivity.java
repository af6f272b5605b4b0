/*
 * Shows one tutoring order (its status, title, time, price, text and the teacher's profile) and
 * drives the next step for it: paying, partly with gold; rating; finishing the lesson or chatting;
 * choosing among teachers; or cancelling a gold deduction. onCreate reads the order id and the two
 * type extras and binds the views. Each onResume sends the detail request for sel_type "1" or "3"
 * and then, on its own, the user's balance request (postString). Both answer asynchronously and
 * only fill fields. The submit button reads action, orderPrice and gold_num when tapped, so it
 * does nothing until the detail has answered with at least one data row.
 */
package com.cyvaza.education.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.adapter.TeacherListviewAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.NoStartDetatilsBaseBean;
import com.cyvaza.education.jsonbean.PayStatusBaseBean;
import com.cyvaza.education.jsonbean.PersonDataBackBean;
import com.cyvaza.education.jsonbean.RunningListDetailBean;
import com.cyvaza.education.jsonbean.TeacherListview;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.SingleChoiceDialog;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;
import com.cyvaza.education.view.CircleImageView;

import demo.session.SessionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener only for the back view and the submit button. The cancel button,
 * the list rows and the dialog views get their own anonymous listeners.
 */
public class RunningListDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private CircleImageView iv_header;
    private TextView reback, tv_status, tv_time, tv_money, tv_content, tv_name, tv_school, tv_total_order, tv_gold, tv_real_payment, tv_age,
            tv_title,tv_work_time,tv_header_name,cancel_btn;
    private Button btn_submit;
    /**
     * All three come from intent extras. sel_type picks the detail request onResume sends: "1" is
     * the full view with actions, "3" is a read-only view. cf_type "1" shows the gold block.
     */
    private String cf_id, cf_type, sel_type;
    private RecyclerView mRecyclerView;
    private LinearLayout llGold,llSureTeacher;
    /**
     * Replaced by each detail response, so it always holds the latest parse, which is refetched on
     * every resume.
     */
    private RunningListDetailBean runningOrederBaseBean;
    /**
     * After the row loop this holds the last data row, not the first one that action is read from.
     */
    private RunningListDetailBean.DataBean dataBean;
    /**
     * Tick state of the gold checkbox in the pay dialog; true means the amount field is filled
     * automatically and locked.
     */
    boolean goldFalg = false;
    /**
     * Gold already shown on the order (tv_gold), parsed when the checkbox is ticked; the tick
     * handler adds it to the balance when capping the amount.
     */
    private double beforeGold = 0;
    /**
     * The gold pay dialog. It is kept in a field so onPause can dismiss it when another screen
     * opens from it.
     */
    private Dialog dialog;
    /**
     * orderPrice is the last data row's cf_money. gold_num is the user's balance from postString
     * and stays null until that request answers with a row. The detail callback sets orderPrice
     * before action, so a non-null action means orderPrice is already filled.
     */
    private String orderPrice, gold_num;
    /**
     * action comes from the first data row and is null until a detail response with data arrives.
     * gold_num_balance is only read from the intent.
     */
    private String action,gold_num_balance;
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * The last entry of the teacher list. The "go to chat" choice uses its accid as the peer, so
     * it must be set by a detail response before that choice works.
     */
    private RunningListDetailBean.TeacherBean teacherBean;
    private Dialog mWeiboDialog;


    private RelativeLayout rl_gold;

    @SuppressLint("LongLogTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers the screen in the app-wide activity container before anything else runs.
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);//改变状态栏颜色-绿色
        setContentView(R.layout.running_order_item);
        // The "account" preferences supply jy_type, which both the candidate-teacher check and
        // postString send or compare.
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");
        iv_header = findViewById(R.id.iv_header);
        reback = findViewById(R.id.reback);
        tv_status = findViewById(R.id.tv_status);
        tv_time = findViewById(R.id.tv_time);
        tv_money = findViewById(R.id.tv_money);
        tv_content = findViewById(R.id.tv_content);
        btn_submit = findViewById(R.id.btn_submit);
        tv_title = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        tv_school = findViewById(R.id.tv_school);
        // Balance passed by the caller (the lists send none). The gold dialog fills in the balance
        // from postString (gold_num) when the gold does not cover the order.
        gold_num_balance = getIntent().getStringExtra("gold_num");
        tv_age = findViewById(R.id.tv_age);
        tv_total_order = findViewById(R.id.tv_total_order);
        tv_gold = findViewById(R.id.tv_gold);
        tv_real_payment = findViewById(R.id.tv_real_payment);
        cancel_btn = findViewById(R.id.cancel_btn);
        rl_gold = findViewById(R.id.rl_gold);
        llGold = findViewById(R.id.llGold);
        llSureTeacher = findViewById(R.id.llSureTeacher);
        tv_work_time = findViewById(R.id.tv_work_time);
        tv_header_name = findViewById(R.id.tv_header_name);
        // The RecyclerView lists candidate teachers and gets its adapter only when the candidate
        // request answers.
        mRecyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // cf_id is sent with every request and passed to every screen this one opens.
        cf_id = getIntent().getStringExtra("cf_id");
        sel_type = getIntent().getStringExtra("sel_type");
        cf_type = getIntent().getStringExtra("cf_type");
        // cf_type and sel_type must be present in the intent, because equals is called on them
        // directly here and in onResume.
        if (cf_type.equals("1")) {
            llGold.setVisibility(View.VISIBLE);
        } else {
            llGold.setVisibility(View.GONE);
        }
        reback.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }
    private List<String> dialogDatas;
    SharedPreferences sharedPreferences;
    @Override
    protected void onResume() {
        super.onResume();

        // The listener is set on every resume, not in onCreate. It asks the server to cancel the
        // gold deduction for this order, and only a "0000" reply hides the cancel button and the
        // gold row; any other reply changes nothing.
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> param = new HashMap<>();
                param.put("cf_id", cf_id);
                new OkgoUtils().contentWeb(RunningListDetailActivity.this, "01023", "https://edu-app.example/pay", param, new UrlDataCallBack() {
                    @Override
                    public void retrunData(String data) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Log.i("WeiboDialogUtils", "retrunData: " + data);
                        PayStatusBaseBean payStatusBaseBean = GsonUtil.parseJsonWithGson(data, PayStatusBaseBean.class);
                        if (payStatusBaseBean.getMsg_code().equals("0000")) {
                            ToastUtil.getShortToastByString(RunningListDetailActivity.this, "取消抵扣成功");
                            cancel_btn.setVisibility(View.GONE);
                            rl_gold.setVisibility(View.GONE);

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
        });
        // Rebuilt on each resume. The order matters: the action-"8" dialog maps position 0 to
        // finishing the lesson and position 1 to chat.
        dialogDatas = new ArrayList<>();
        dialogDatas.add("完成授课");
        dialogDatas.add("去聊天");
        sharedPreferences = getSharedPreferences("chatType", Context.MODE_PRIVATE);
        // Full view. The submit button is shown here but may be hidden again below when the order
        // is waiting for a teacher choice.
        if (sel_type.equals("1")){
            btn_submit.setVisibility(View.VISIBLE);
            Map<String, String> param = new HashMap<>();
            param.put("sel_type", sel_type);
            param.put("cf_id", cf_id);
            param.put("cf_type", cf_type);
            // Detail request "01003"; the reply carries a teacher list and a data list that fill
            // the screen.
            new OkgoUtils().contentWeb(this, "01003", "https://edu-app.example/teach_cf", param, new UrlDataCallBack() {
                @Override
                public void retrunData(String data) {
                    runningOrederBaseBean = GsonUtil.parseJsonWithGson(data, RunningListDetailBean.class);
                    // Each teacher overwrites the same views, so with several teachers the last
                    // one is shown, and teacherBean ends as that last one.
                    if (runningOrederBaseBean.getTeacher().size()>0){
                        for (int i = 0; i < runningOrederBaseBean.getTeacher().size(); i++) {
                            teacherBean = runningOrederBaseBean.getTeacher().get(i);
                            tv_header_name.setText(teacherBean.getUser_name());

                            tv_name.setText("姓名:" + teacherBean.getUser_name());
                            tv_age.setText("年龄:" + teacherBean.getTeacher_birthday_year());
                            tv_school.setText("学校:" + teacherBean.getSchool_name());
                            tv_work_time.setText("从业时间:" + teacherBean.getTeacher_year());
                        }
                    }else {
                        // With no teacher yet, the confirmed-teacher block and the gold block are
                        // both hidden.
                        llSureTeacher.setVisibility(View.GONE);
                        llGold.setVisibility(View.GONE);
                    }
                    if (runningOrederBaseBean.getData().size()>0){
                        // Each row overwrites the shared views and fields, so the last row's
                        // values win.
                        for (int i = 0; i < runningOrederBaseBean.getData().size(); i++) {
                            dataBean = runningOrederBaseBean.getData().get(i);
                            String cf_state = dataBean.getCf_state();
                            // A user whose jy_type is "1", on a cf_type "1" order in cf_state "1",
                            // sees a list of candidate teachers in place of the submit button. If
                            // any one of the three is something else, for example cf_state "2",
                            // the button stays.
                            if (sharedPreferenceutils.getJy_type().equals("1")&&cf_type.equals("1")&&cf_state.equals("1")){
                                btn_submit.setVisibility(View.GONE);
                                Map<String, String> param = new HashMap<>();
                                param.put("cf_id", dataBean.getCf_id());
                                param.put("cf_rt_id", "");
                                // Candidate request "01006" for this row's cf_id; its reply fills
                                // the RecyclerView.
                                new OkgoUtils().contentWeb(RunningListDetailActivity.this, "01006", "https://edu-app.example/teach_cf", param, new UrlDataCallBack() {
                                    @Override
                                    public void retrunData(String data) {

                                        TeacherListview teacherListview = GsonUtil.parseJsonWithGson(data, TeacherListview.class);
                                        // An empty candidate list still gets an adapter; only the
                                        // list is hidden.
                                        if (teacherListview.getData().size() > 0) {
                                            mRecyclerView.setVisibility(View.VISIBLE);
                                        } else {
                                            mRecyclerView.setVisibility(View.GONE);
                                        }
                                        final TeacherListviewAdapter studentListviewAdapter = new TeacherListviewAdapter(RunningListDetailActivity.this, teacherListview.getData());
                                        mRecyclerView.setAdapter(studentListviewAdapter);
                                        // Tapping a candidate sends "01008" with that row's
                                        // cf_rt_id. On "0000" the screen closes; otherwise the
                                        // server's message is shown and the screen stays.
                                        studentListviewAdapter.setOnItemClickLitener(RunningListDetailActivity.this, new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                Map<String, String> param = new HashMap<>();
                                                param.put("cf_rt_id", teacherListview.getData().get(position).getCf_rt_id());
                                                new OkgoUtils().contentWeb(RunningListDetailActivity.this, "01008", "https://edu-app.example/teach_cf", param, new UrlDataCallBack() {
                                                    @Override
                                                    public void retrunData(String data) {
                                                        NoStartDetatilsBaseBean noStartDetatilsBaseBean = GsonUtil.parseJsonWithGson(data, NoStartDetatilsBaseBean.class);
                                                        if (noStartDetatilsBaseBean.getMsg_code().equals("0000")) {
                                                            ToastUtil.getShortToastByString(RunningListDetailActivity.this, "选择成功");
                                                            RunningListDetailActivity.this.finish();
                                                        } else {
                                                            ToastUtil.getShortToastByString(RunningListDetailActivity.this, noStartDetatilsBaseBean.getMsg());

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

                                        });


                                    }

                                    @Override
                                    public void retrunBitmap(Bitmap bitmap) {

                                    }

                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });

                            }

                            String student_photo_url = dataBean.getStudent_photo_url();
                            // The header shows the student's name and, when the URL is non-null,
                            // the student's photo through Glide. A null URL leaves whatever image
                            // the view already had.
                            if (sel_type.equals("1")){
                                tv_header_name.setText(dataBean.getStudent_name());
                                if (dataBean.getStudent_photo_url()!=null){
                                    Glide.with(RunningListDetailActivity.this).load(dataBean.getStudent_photo_url()).into(iv_header);
                                }
                            }else if (sel_type.equals("2")){
                                tv_header_name.setText(dataBean.getTeacher_name());
                                if (dataBean.getTeacher_photo_url()!=null){
                                    Glide.with(RunningListDetailActivity.this).load(dataBean.getTeacher_photo_url()).into(iv_header);
                                }
                            }
                            tv_status.setText(dataBean.getCf_state_name());

                            tv_title.setText(dataBean.getCf_title());
                            tv_time.setText(dataBean.getCreate_time());
                            tv_money.setText(dataBean.getCf_money());
                            tv_content.setText(dataBean.getCf_text());
                            tv_total_order.setText("￥" + dataBean.getCf_money());
                            // This value is later parsed as a double by the pay dialog, which
                            // compares it with the gold amounts.
                            orderPrice = dataBean.getCf_money();
                            String gold_num = dataBean.getGold_num();
                            // A missing value or any string that parses to zero, such as "0" or
                            // "0.00", hides the gold row and the cancel-deduction button. A
                            // non-numeric string would throw from parseDouble.
                            if (gold_num==null||Double.parseDouble(gold_num)==0){
                                rl_gold.setVisibility(View.GONE);
                                cancel_btn.setVisibility(View.GONE);


                            }else{
                                tv_gold.setText(gold_num);
                            }
                            String cf_money = dataBean.getCf_money();
                            // The amount is shown as a parsed double, so "120" appears as
                            // "￥120.0", while the total above keeps the raw "￥120".
                            tv_real_payment.setText("￥" + Double.parseDouble(dataBean.getCf_money()));
                        }
                    }


                    // The button's action and label always come from the first data row, but the
                    // fields filled above end with the last row's values. An empty data list leaves
                    // action unset.
                    if (runningOrederBaseBean.getData().size() == 0) {
                        return;
                    }
                    // Only "4", "6" and "8" have handlers in onClick. For any other action, the
                    // button shows action_name and a tap does nothing.
                    action = runningOrederBaseBean.getData().get(0).getAction();
                     // Action "8" gives the combined finish/chat label and hides the
                     // cancel-deduction button.
                     if (action.equals("8")){//完成授课/开始授课
                        btn_submit.setText("完成授课|去聊天");
                         cancel_btn.setVisibility(View.GONE);

                    }else {
                        btn_submit.setText(runningOrederBaseBean.getData().get(0).getAction_name());
                    }

                }

                @Override
                public void retrunBitmap(Bitmap bitmap) {

                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else if (sel_type.equals("3")){
            // Read-only view: the submit button is hidden and action is never set, so onClick
            // would ignore the button anyway.
            btn_submit.setVisibility(View.GONE);
            Map<String, String> param = new HashMap<>();
            param.put("sel_type",sel_type);
            param.put("cf_id",cf_id);
            // cf_type is always sent as "1" here, whatever the extra says.
            param.put("cf_type","1");
            new OkgoUtils().contentWeb(this, "01003", "https://edu-app.example/teach_cf", param, new UrlDataCallBack() {
                @Override
                public void retrunData(String data) {
                    runningOrederBaseBean = GsonUtil.parseJsonWithGson(data, RunningListDetailBean.class);
                    // Unlike the sel_type "1" path, an empty teacher list leaves the blocks'
                    // visibility as onCreate set it.
                    if (runningOrederBaseBean.getTeacher().size()>0){
                        for (int i = 0; i < runningOrederBaseBean.getTeacher().size(); i++) {
                            teacherBean = runningOrederBaseBean.getTeacher().get(i);
                            tv_header_name.setText(teacherBean.getUser_name());

                            tv_name.setText("姓名:" + teacherBean.getUser_name());
                            tv_age.setText("年龄:" + teacherBean.getTeacher_birthday_year());
                            tv_school.setText("学校:" + teacherBean.getSchool_name());
                            tv_work_time.setText("从业时间:" + teacherBean.getTeacher_year());
                        }
                    }

                    if (runningOrederBaseBean.getData().size()>0){
                        for (int i = 0; i < runningOrederBaseBean.getData().size(); i++) {
                            dataBean = runningOrederBaseBean.getData().get(i);
                            tv_status.setText(dataBean.getCf_state_name());

                            tv_title.setText(dataBean.getCf_title());
                            tv_time.setText(dataBean.getCreate_time());
                            tv_money.setText(dataBean.getCf_money());
                            tv_content.setText(dataBean.getCf_text());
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
        }
        // The balance request is sent on every resume next to the detail request. The two can
        // answer in either order.
        postString();
    }

    //post请求--json请求后台
    public void postString() {
        // The stored jy_type is sent as the only parameter of request "00204".
        String type = sharedPreferenceutils.getJy_type();
        Map<String, String> param = new HashMap<>();
        param.put("jy_type", type);
        new OkgoUtils().contentWeb(RunningListDetailActivity.this, "00204", "https://edu-app.example/teach_user", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                PersonDataBackBean smsBackInfo = GsonUtil.parseJsonWithGson(data, PersonDataBackBean.class);
                List<PersonDataBackBean.DataBean> dataBeans = smsBackInfo.getData();
                // A reply with no rows leaves gold_num as it was, which is null on first load.
                if (dataBeans.size() > 0) {
                    gold_num = dataBeans.get(0).getGold_num();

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
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.reback:
                RunningListDetailActivity.this.finish();
                break;

            case R.id.btn_submit:
                // A tap before the detail has loaded, or in the sel_type "3" view, does nothing.
                if (action == null) {
                    break;
                }
                if (action.equals("4")) {//支付
                    // The gold dialog opens only when a balance has arrived and is not the string
                    // "0.0". Otherwise the flow goes straight to the pay screen.
                    if (gold_num != null && !"0.0".equals(gold_num)) {
                        // Both values are parsed once when the dialog opens and captured by the
                        // listeners. A balance or order price that changes later is not seen by
                        // this dialog.
                        final double goldNum = Double.parseDouble(gold_num);
                        final double orderTotolPrice = Double.parseDouble(orderPrice);
                        dialog = new Dialog(this);
                        // Each new dialog starts unticked, whatever the last dialog was left at.
                        goldFalg = false;
                        View view = View.inflate(this, R.layout.gold_dialog, null);
                        final EditText et_gold = view.findViewById(R.id.et_gold);
                        TextView tv_gold_num = view.findViewById(R.id.tv_gold_num);
                        final ImageView iv_gold_select = view.findViewById(R.id.iv_gold_select);
                        ImageView iv_gold_close = view.findViewById(R.id.iv_gold_close);
                        TextView tv_cancel =  view.findViewById(R.id.tv_cancel);
                        TextView tv_sure =  view.findViewById(R.id.tv_sure);
                        // The dialog shows the raw balance string from postString.
                        tv_gold_num.setText(gold_num);
                        iv_gold_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        iv_gold_select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // goldFalg is reset when the dialog opens, so each dialog starts
                                // unticked. Unticking resets the amount to "0" and
                                // makes it editable, and ticking locks it.
                                if (goldFalg) {
                                    iv_gold_select.setBackgroundResource(R.mipmap.gold_weixuan);
                                    goldFalg = false;
                                    et_gold.setText("0");
                                    et_gold.setFocusable(true);
                                    et_gold.setFocusableInTouchMode(true);
                                    et_gold.setClickable(true);
                                    et_gold.requestFocus();
                                } else {
                                    iv_gold_select.setBackgroundResource(R.mipmap.gold_xuanzhong);
                                    // Reads the gold already shown on the order screen (tv_gold),
                                    // not the dialog's own field.
                                    String beforeGoldStr = tv_gold.getText().toString().trim();
                                    et_gold.setFocusable(false);
                                    et_gold.setClickable(false);
                                    et_gold.setFocusableInTouchMode(false);
                                    goldFalg = true;
                                    if (beforeGoldStr.equals("") || beforeGoldStr == null || beforeGoldStr.equals("0")) {
                                        // With no gold on the order, the amount is the smaller of
                                        // balance and price. For example, balance 50 and price 120
                                        // fill in "50", and balance 200 fills in "120" (the raw
                                        // orderPrice string).
                                        if (goldNum >= orderTotolPrice) {
                                            et_gold.setText(orderPrice);
                                        } else {
                                            et_gold.setText(gold_num);
                                        }

                                    } else {
                                        beforeGold = Double.parseDouble(beforeGoldStr);
                                        // With gold already on the order, the sum is compared. For
                                        // example, 30 shown plus a balance of 100 against 120
                                        // fills "120.0", and 30 plus 50 fills "50", the balance
                                        // alone.
                                        if (beforeGold + goldNum >= orderTotolPrice) {
                                            et_gold.setText(orderTotolPrice + "");
                                        } else if (beforeGold + goldNum < orderTotolPrice) {
                                            et_gold.setText(gold_num);
                                        }
                                    }


                                }
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel still goes on to the pay screen and hands over whatever
                                // amount is in the field, even an empty one, then closes this
                                // screen.
                                String inputGold = et_gold.getText().toString().trim();
                                Intent intent = new Intent(RunningListDetailActivity.this, StudentPayActivity.class);
                                intent.putExtra("cf_id", cf_id);
                                intent.putExtra("gold_num", inputGold);
                                startActivity(intent);
                                RunningListDetailActivity.this.finish();
                            }
                        });
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                String inputGold = et_gold.getText().toString().trim();
                                // Empty input is ignored; non-numeric input throws here. The test is written as
                                // !(x <= 0), so only amounts above zero, or NaN, go on.
                                if (inputGold.isEmpty()) {
                                    return;
                                }
                                double inputGoldDouble = Double.parseDouble(inputGold);
                                //如果支 金币大于订单金额，直接跳转到输入密码，提交，跳转到支付界面
                                if (!(inputGoldDouble <= 0)) {
                                    // An amount at or above the price sends the full orderPrice as
                                    // gold, for example input 150 on 120 sends "120". A smaller
                                    // amount, for example 50, sends "50" and adds isOpenPay "is"
                                    // so the password screen knows the rest must be paid another
                                    // way.
                                    if (inputGoldDouble >= orderTotolPrice) {
                                        Intent intent = new Intent(RunningListDetailActivity.this, VerifyPasswordActivity.class);
                                        intent.putExtra("cf_id", cf_id);
                                        intent.putExtra("gold_num", orderPrice);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(RunningListDetailActivity.this, VerifyPasswordActivity.class);
                                        intent.putExtra("cf_id", cf_id);
                                        intent.putExtra("gold_num", inputGold);
                                        intent.putExtra("isOpenPay", "is");
                                        startActivity(intent);
                                    }
                                }
                            }
                        });

                        // The view tree is attached only after all listeners are wired. Nothing
                        // closes the dialog on the sure path; onPause dismisses it when the
                        // password screen opens.
                        dialog.setContentView(view);
                        dialog.show();
                    } else {
                        // With no balance, or the balance not loaded yet (null), the pay screen
                        // opens directly with that value and this screen closes.
                        Intent intent = new Intent(RunningListDetailActivity.this,  StudentPayActivity.class);
                        intent.putExtra("cf_id", cf_id);
                        intent.putExtra("gold_num", gold_num);
                        startActivity(intent);
                        RunningListDetailActivity.this.finish();
                    }
                }else if (action.equals("6")){//申请评价
                    // The rating screen gets cf_type "1" whatever this order's cf_type is, and
                    // this screen closes.
                    Intent intent = new Intent(RunningListDetailActivity.this,StudentEvaluationActivity.class);
                    intent.putExtra("cf_id", cf_id);
                    intent.putExtra("cf_type", "1");
                    startActivity(intent);
                    RunningListDetailActivity.this.finish();
                }else if (action.equals("8")){//完成授课/开始授课



                    // The choice list is the one rebuilt in onResume, so the positions below match
                    // its two entries.
                    new SingleChoiceDialog.Builder(this)
                            .addList(dialogDatas)
                            .setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(String title, int position) {
                                    // Position 0 sends "01010" to mark the lesson finished and
                                    // closes the screen on "0000"; otherwise it shows the server
                                    // message. Position 1 opens a one-to-one chat with
                                    // teacherBean's accid and keeps this screen open.
                                    if (position == 0) {
                                        final Map<String, String> param = new HashMap<>();
                                        param.put("cf_id", cf_id);
                                        new OkgoUtils().contentWeb(RunningListDetailActivity.this, "01010", "https://edu-app.example/teach_cf", param, new UrlDataCallBack() {
                                            @Override
                                            public void retrunData(String data) {
                                                NoStartDetatilsBaseBean noStartDetatilsBaseBean = GsonUtil.parseJsonWithGson(data, NoStartDetatilsBaseBean.class);
                                                if (noStartDetatilsBaseBean.getMsg_code().equals("0000")) {
                                                    ToastUtil.getShortToastByString(RunningListDetailActivity.this, "课程已完成");
                                                    RunningListDetailActivity.this.finish();
                                                } else {
                                                    ToastUtil.getShortToastByString(RunningListDetailActivity.this, noStartDetatilsBaseBean.getMsg());

                                                }

                                            }

                                            @Override
                                            public void retrunBitmap(Bitmap bitmap) {

                                            }

                                            @Override
                                            public void onError(Exception e) {

                                            }
                                        });
                                    } else if (position == 1) {
                                        //进入会话界面
                                        SessionHelper.startP2PSession(RunningListDetailActivity.this, teacherBean.getAccid());
                                    }
                                }
                            })
                            .show();



                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed whenever the screen pauses, for example when the password screen
        // opens on top. On return, onResume reloads the order, and a later tap builds a new
        // dialog.
        if (dialog!=null){
            dialog.dismiss();
        }

    }
}
