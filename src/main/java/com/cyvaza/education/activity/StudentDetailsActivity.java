/*
 * Shows one class order and its teacher, and lets the user act on that order. On each resume,
 * onResume reads the order keys from the launching Intent and jy_type from the "account"
 * preferences. requestMethod then sends two requests: one fills gold_num_balance from the user
 * record, and the other fills the teacher and order views and sets up the submit bar. The order's
 * action field decides what the submit bar does: post a status change and reload, open payMent,
 * open an evaluation screen, or confirm completion. Fields such as cf_id, orderPrice and gold_num
 * are shared across these callbacks and are overwritten by each response, so a click always uses
 * the latest values.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.adapter.StudentClassListviewAdapter;
import com.cyvaza.education.adapter.StudentListviewAdapter;
import com.cyvaza.education.fragment.AllDetailFragment;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.NoStartDetatilsBaseBean;
import com.cyvaza.education.jsonbean.PayStatusBaseBean;
import com.cyvaza.education.jsonbean.PersonDataBackBean;
import com.cyvaza.education.jsonbean.StudentClassListBean;
import com.cyvaza.education.jsonbean.StudentDetailsBaseBean;
import com.cyvaza.education.jsonbean.StudentListview;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;
import com.cyvaza.education.view.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener only for the back button. Every other click handler is an anonymous
 * listener, set in onCreate, in the detail response or in payMent.
 */
public class StudentDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 我要报名
     */
    private TextView signUp;
    /**
     * 订单状态, 提交
     */
    private TextView tv_submit;
    /**
     * Bottom submit bar. The detail response sets its visibility from jy_type and the row state,
     * and its background colour from the row's action.
     */
    private LinearLayout ll_submit;
    /**
     * 返回按键
     */
    private ImageButton ib_reback;
    /**
     * 头像
     */
    private CircleImageView iv_header;
    /**
     * Order id, read from the Intent in onResume and then replaced by the id of each data row in
     * the detail response. The cancel, submit, evaluation and payment requests all read this field
     * when they run, so they send its current value.
     */
    private String cf_id;
    /**
     * 用户姓名内容
     */
    private TextView tv_name;
    /**
     * 学校名称内容
     */
    private TextView tv_school;
    /**
     * 用户年龄内容
     */
    private TextView tv_old;
    /**
     * 用户教龄内容
     */
    private TextView tv_time;
    /**
     * 教室内容
     */
    private TextView tv_class_content;
    /**
     * 上课时间内容
     */
    private TextView tv_class_time;
    /**
     * 支付费用内容
     */
    private TextView tv_class_money;
    /**
     * 订单状态
     */
    private TextView tvStatus;
    /**
     * Header image URL from the Intent. It is loaded only when the extra is present, and a teacher
     * image from the detail response may replace it afterwards.
     */
    private String show_url = "";
    private String dataClass;
    /**
     * Set from the Intent in onResume. The detail response chooses its layout from a local
     * variable of the same name, not from this field.
     */
    private String cf_state;
    private TextView tv_header_name;
    private TextView tv_title;
    private String cf_text;
    private String cf_hour_text;
    private String cf_money;
    /**
     * Gold amount, first read from the Intent in onCreate and then replaced by the first data
     * row's value in the detail response. payMent passes it on unchanged when the user has no
     * balance.
     */
    private String gold_num;
    private String cf_title;
    private RelativeLayout rl_gold;
    /**
     * Wraps the "account" preferences. onResume reads jy_type through it, and actions 3 and 5 read
     * it again when they build their requests. It is created in onCreate, which always runs before
     * onResume.
     */
    SharedPreferenceutils sharedPreferenceutils;
    /**
     * Role value read from preferences in onResume. It selects the submit-bar layout in the detail
     * response and is sent as the only parameter of the user-record request.
     */
    private String jy_type;
    private String shool_name;
    private String show_name;
    /**
     * cf_type and sel_type come from the Intent in onResume and go unchanged into the detail
     * request parameters.
     */
    private String cf_type;
    private String sel_type;
    /**
     * The user's gold balance, taken as text from the first row of the user record. payMent treats
     * null, or exactly the text "0.0", as having no balance.
     */
    private String gold_num_balance;
    /**
     * The gold dialog built by payMent. It is kept in a field so that onPause can dismiss it.
     */
    private Dialog dialog;

    private FragmentManager fmanager;
    private FragmentTransaction ftransaction;
    private LinearLayout llGold;
    private RecyclerView mRecyclerView;
    private TextView tv_total_order;
    private TextView tv_real_payment;
    private TextView cancel_btn;
    private Dialog mWeiboDialog;
    /**
     * Raw money text from the last data row of the detail response. payMent parses it as the order
     * total, so it must already be set and numeric when payMent runs.
     */
    private String orderPrice;
    /**
     * Shows gold already applied to the order. The dialog's tick handler reads this text back as
     * beforeGold, so the on-screen value feeds the deduction maths.
     */
    private TextView tv_gold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers this activity with AtyContainer's shared instance before the layout is set.
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_details);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        sharedPreferenceutils    = new SharedPreferenceutils(this,"account");//有记住用户名的偏好设置

        iv_header = findViewById(R.id.iv_header);
        ib_reback = findViewById(R.id.ib_reback);
        ib_reback.setOnClickListener(this);
        tv_name = findViewById(R.id.tv_name);
        tv_school = findViewById(R.id.tv_school);
        tv_old = findViewById(R.id.tv_old);
        tv_time = findViewById(R.id.tv_time);
        signUp = findViewById(R.id.signUp);
        Intent intent = getIntent();
        // Initial gold value supplied by the caller. The detail response may overwrite it with the
        // first row's value.
        gold_num = intent.getStringExtra("gold_num");
        rl_gold = findViewById(R.id.rl_gold);
        tv_class_content = findViewById(R.id.tv_class_content);
        tv_class_time = findViewById(R.id.tv_class_time);
        tv_class_money = findViewById(R.id.tv_class_money);
        ll_submit = findViewById(R.id.ll_submit);
        tv_header_name = findViewById(R.id.tv_header_name);
        tv_submit = findViewById(R.id.tv_submit);
        //初始化RecyclerView
       mRecyclerView = findViewById(R.id.recyclerview);
        tvStatus = findViewById(R.id.tvStatus);
        tv_total_order = findViewById(R.id.tv_total_order);
        cancel_btn = findViewById(R.id.cancel_btn);
        llGold = findViewById(R.id.llGold);

        // Cancels the gold deduction for the current cf_id with request code 01023. On message
        // code "0000" it shows a toast and hides both the cancel button and the gold row. Any
        // other code does nothing, and so does onError.
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,String> param = new HashMap<>();
                param.put("cf_id",cf_id);
                new OkgoUtils().contentWeb(StudentDetailsActivity.this, "01023", "https://api.example/pay", param, new UrlDataCallBack() {
                    @Override
                    public void retrunData(String data) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        PayStatusBaseBean payStatusBaseBean = GsonUtil.parseJsonWithGson(data, PayStatusBaseBean.class);
                        if (payStatusBaseBean.getMsg_code().equals("0000")){
                            ToastUtil.getShortToastByString(StudentDetailsActivity.this,"取消抵扣成功");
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
        tv_gold = findViewById(R.id.tv_gold);
        // Without a layout manager the RecyclerView lays out no items. LinearLayoutManager lists
        // them vertically by default.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        mRecyclerView.setLayoutManager(mLayoutManager);
    }
    /**
     * Re-reads every Intent extra and jy_type, then reloads both requests on each resume.
     * Returning from the payment, password or evaluation screens therefore shows the order's
     * current state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Looked up here rather than in onCreate. It is found before requestMethod starts, so the
        // detail callback can set its text.
        tv_real_payment = findViewById(R.id.tv_real_payment);
        // Extras are re-read on every resume, so cf_id and other values changed by an earlier
        // response go back to the caller's values before the reload.
        cf_type = getIntent().getStringExtra("cf_type");
        sel_type = getIntent().getStringExtra("sel_type");
        jy_type =  sharedPreferenceutils.getJy_type();
        cf_id = getIntent().getStringExtra("cf_id");
        cf_state = getIntent().getStringExtra("cf_state");
        show_url = getIntent().getStringExtra("show_url");
        // Glide is called only when the extra exists. The teacher image from the detail response
        // may later replace this picture.
        if (show_url != null) {
            Glide.with(this).load(show_url).into(iv_header);
        }
        dataClass = getIntent().getStringExtra("dataClass");
        //判断是否已经报名，以及报名的状态
        requestMethod();
    }

    /**
     * 请求用户数据
     */
    private void requestMethod() {
        // Starts both loads together. requestMethod is also called again after each successful
        // submit action, so the balance and the order details are always refreshed as a pair;
        // payMent relies on both gold_num_balance and orderPrice.
        postString();
        dataResponse("01003");
    }
    /**
     * Fetches the user record with request code 00204, sending jy_type, and keeps only the first
     * row's gold balance in gold_num_balance. Every other field of the record is ignored.
     */
    public void postString() {
        Map<String,String> param = new HashMap<>();
        param.put("jy_type",jy_type);
        new OkgoUtils().contentWeb(this, "00204", "https://api.example/teach_user", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                PersonDataBackBean smsBackInfo = GsonUtil.parseJsonWithGson(data, PersonDataBackBean.class);
                List<PersonDataBackBean.DataBean> dataBeans = smsBackInfo.getData();
                // An empty list leaves gold_num_balance at its previous value. That value is null
                // before any successful load, and payMent treats null as no balance.
                if (dataBeans.size() > 0){
                    gold_num_balance = dataBeans.get(0).getGold_num();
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

    /**
     * Loads the order and its teacher with the given request code, sending sel_type, cf_id and
     * cf_type, then fills the teacher views, the order views and the submit bar. Rows are applied
     * in loops, so with several rows the last row's values remain on screen and in cf_id and
     * orderPrice. A message code other than "0000" only shows the server's message.
     */
    private void dataResponse(String code) {
        Map<String,String> param = new HashMap<>();
        param.put("sel_type",sel_type);
        param.put("cf_id",cf_id);
        param.put("cf_type",cf_type);
        new OkgoUtils().contentWeb(this, code, "https://api.example/teach_cf", param, new UrlDataCallBack() {
            // Shadows the activity field of the same name. It is set from each data row and read
            // by the action 3 callback to decide whether to offer payment.
            private String cf_money;

            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Log.i("StudentDetails", "onResponse: "+ data);

                StudentDetailsBaseBean studentDetailsBaseBean = GsonUtil.parseJsonWithGson(data, StudentDetailsBaseBean.class);
                // gold_num is taken from the first data row before the message code is checked, so
                // it is updated even when the request reports an error.
                if (studentDetailsBaseBean.getData().size() > 0) {
                    gold_num = studentDetailsBaseBean.getData().get(0).getGold_num();
                }
                if (studentDetailsBaseBean.getMsg_code().equals("0000")){
                    // Each teacher row writes to the same views, so with several teachers only the
                    // last one stays visible.
                    for (int i = 0; i <studentDetailsBaseBean.getTeacher().size() ; i++) {
                        //用户信息
                        StudentDetailsBaseBean.TeacherBean teacherBean = studentDetailsBaseBean.getTeacher().get(i);
                        tv_school.setText(teacherBean.getSchool_name());
                        //用户姓名
                        tv_header_name.setText(teacherBean.getUser_name());
                        //用户姓名
                        tv_name.setText(teacherBean.getUser_name());
                        //年龄
                        tv_old.setText(teacherBean.getTeacher_birthday_year());
                        //教龄
                        tv_time.setText(teacherBean.getTeacher_year());
                        //用户头像
                        if (studentDetailsBaseBean.getTeacher().get(i).getUser_img_url() != null) {
                            // Replaces the Intent's header image whenever the teacher has an image
                            // URL.
                            Glide.with(StudentDetailsActivity.this).load(studentDetailsBaseBean.getTeacher().get(i).getUser_img_url()).into(iv_header);
                        }
                    }
                    for (int i = 0; i <studentDetailsBaseBean.getData().size() ; i++) {
                        // Captured so the evaluation listeners can re-read this row's cf_id when
                        // they are clicked.
                        final int position = i;
                        //订单详情
                        final StudentDetailsBaseBean.DataBean dataBean = studentDetailsBaseBean.getData().get(i);
                        // This row's own state. It, not the Intent's cf_state, decides the layout
                        // below.
                        String cf_state = dataBean.getCf_state();
                        cf_money = dataBean.getCf_money();

                        // Example: jy_type "1" always shows the gold row and submit bar and hides
                        // the sign-up label and class list. jy_type "2" with state "4" or "5" only
                        // makes the submit bar visible and leaves the other views as they were.
                        // Any other pair hides the gold row and submit bar and shows the sign-up
                        // label and class list.
                        if (jy_type.equals("1")){
                            llGold.setVisibility(View.VISIBLE);
                            signUp.setVisibility(View.GONE);
                            ll_submit.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else if (jy_type.equals("2") && cf_state.equals("4") || jy_type.equals("2") && cf_state.equals("5")){
                            ll_submit.setVisibility(View.VISIBLE);
                        } else {
                            llGold.setVisibility(View.GONE);
                            signUp.setVisibility(View.VISIBLE);
                            ll_submit.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }

                        // cf_id becomes the row's id. The class-list request sends this id, and
                        // the submit listeners read the field when clicked.
                        cf_id =dataBean.getCf_id();
                        //教室描述
                        tv_class_content.setText( dataBean.getCf_text());
                        //上课时间
                        tv_class_time.setText(dataBean.getCf_hour_text());

                        //费用
                        orderPrice = dataBean.getCf_money();
                        // Loads the class list for this order with request code 01007 and sends
                        // cf_rt_id empty. Each reply installs a new StudentClassListviewAdapter,
                        // replacing whatever adapter the list had.
                        Map<String, String> param = new HashMap<>();
                        param.put("cf_id", cf_id);
                        //cf_rt_id 是 string 该条报名记录的关系id，需操作人是教员才会提供
                        param.put("cf_rt_id", "");
                        new OkgoUtils().contentWeb(StudentDetailsActivity.this, "01007", "https://api.example/teach_cf", param, new UrlDataCallBack() {
                            @Override
                            public void retrunData(String data) {
                                StudentClassListBean studentClassListBean = GsonUtil.parseJsonWithGson(data, StudentClassListBean.class);
                                StudentClassListviewAdapter studentClassListviewAdapter = new StudentClassListviewAdapter(StudentDetailsActivity.this,studentClassListBean.getData());
                                mRecyclerView.setAdapter(studentClassListviewAdapter);
                            }
                            @Override
                            public void retrunBitmap(Bitmap bitmap) {
                            }

                            @Override
                            public void onError(Exception e) {
                            }
                        });
                        // The three price views all show the same raw money text; only the prefix
                        // differs.
                        tv_class_money.setText("课程费用:"+ dataBean.getCf_money());
                        tv_real_payment.setText("￥"+dataBean.getCf_money());
                        tv_total_order.setText("￥"+dataBean.getCf_money());
                        // Example: gold "12.5" is shown in tv_gold. Null, or any value that parses
                        // to zero such as "0" or "0.00", hides the gold row and the cancel button
                        // instead. Text that is not numeric makes parseDouble throw.
                        if (dataBean.getGold_num() != null && Double.parseDouble(dataBean.getGold_num()) != 0) {
                            tv_gold.setText(dataBean.getGold_num());
                        } else {
                            rl_gold.setVisibility(View.GONE);
                            cancel_btn.setVisibility(View.GONE);
                        }
                        // The action field picks what the submit bar does. Action "1" sets the
                        // mine_text_color background and shows the action name, and adds no
                        // listener. Every other value uses the system_green background and is
                        // handled in the branches below.
                        String action = studentDetailsBaseBean.getData().get(i).getAction();
                        tvStatus.setText(studentDetailsBaseBean.getData().get(i).getCf_state_name());
                        if ( action.equals("1")){
                            ll_submit.setBackgroundResource(R.color.mine_text_color);
                            tv_submit.setText(studentDetailsBaseBean.getData().get(i).getAction_name());
                        }else {
                            ll_submit.setBackgroundResource(R.color.system_green);
                            //待完成
                            tv_submit.setText(studentDetailsBaseBean.getData().get(i).getAction_name());
                            // Action "2" posts request code 01006 for the current cf_id. On "0000"
                            // it reloads both requests and shows the returned list with a
                            // StudentListviewAdapter.
                            if ( action.equals("2")){
                                tv_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Map<String, String> param = new HashMap<>();
                                        param.put("cf_id", cf_id);
                                        //cf_rt_id 是 string 该条报名记录的关系id，需操作人是教员才会提供
                                        param.put("cf_rt_id", "");
                                        new OkgoUtils().contentWeb(StudentDetailsActivity.this, "01006", "https://api.example/teach_cf", param, new UrlDataCallBack() {
                                            @Override
                                            public void retrunData(String data) {
                                                StudentListview studentListview = GsonUtil.parseJsonWithGson(data,  StudentListview.class);
                                                if (studentListview.getMsg_code().equals("0000")) {
                                                    //刷新界面
                                                    requestMethod();
                                                    StudentListviewAdapter studentListviewAdapter = new StudentListviewAdapter(StudentDetailsActivity.this, studentListview.getData());
                                                    mRecyclerView.setAdapter(studentListviewAdapter);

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
                            }else if ( action.equals("3")){
                                // Action "3" posts request code 01004 with cf_id and the stored
                                // jy_type as cf_type, and always shows the server message. On
                                // success it reloads and may offer payment.
                                tv_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Map<String, String> param = new HashMap<>();
                                        param.put("cf_id", cf_id);
                                        param.put("cf_type", "" + sharedPreferenceutils.getJy_type());
                                        new OkgoUtils().contentWeb(StudentDetailsActivity.this, "01004", "https://api.example/teach_cf", param, new UrlDataCallBack() {
                                            @Override
                                            public void retrunData(String data) {
                                                StudentListview studentListview = GsonUtil.parseJsonWithGson(data,StudentListview.class);
                                                ToastUtil.getShortToastByString(StudentDetailsActivity.this,studentListview.getMsg());
                                                if (studentListview.getMsg_code().equals("0000")) {
                                                    requestMethod();
                                                    // Example: a cf_money of "" or "0" skips the dialog,
                                                    // while "30" shows it. Only the dialog's positive
                                                    // button leads to payMent.
                                                    if (cf_money != null && !cf_money.equals("") && Double.parseDouble(cf_money) != 0) {
                                                        //去支付
                                                        AlertDialog.Builder builder=new AlertDialog.Builder(StudentDetailsActivity.this);
                                                        builder.setTitle("报名成功");
                                                        builder.setMessage("完成支付，订单才会开始哦");
                                                        // A null listener lets the negative button simply
                                                        // close the dialog.
                                                        builder.setNegativeButton("不了",null);
                                                        builder.setPositiveButton("去支付", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                payMent();
                                                            }
                                                        });
                                                        builder.show();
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
                                });
                            }else if ( action.equals("4")){
                                // Action "4" opens the payment step directly on click.
                                tv_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //支付
                                        payMent();
                                    }
                                });
                            }else if ( action.equals("5")){
                                // Unlike the other actions, action "5" sends request code 01004 at
                                // once, while the response is being handled, with no click. It
                                // reuses the param variable from the class-list request. On
                                // success it reloads, shows a toast, replaces ll_root with
                                // AllDetailFragment and finishes. Otherwise it shows the server
                                // message.
                                param = new HashMap<>();
                                param.put("cf_id",cf_id);
                                param.put("cf_type", "" + sharedPreferenceutils.getJy_type());
                                new OkgoUtils().contentWeb(StudentDetailsActivity.this, "01004",  "https://api.example/teach_cf", param, new UrlDataCallBack() {
                                    @Override
                                    public void retrunData(String data) {
                                        NoStartDetatilsBaseBean noStartDetatilsBaseBean = GsonUtil.parseJsonWithGson(data,  NoStartDetatilsBaseBean.class);
                                        if (noStartDetatilsBaseBean.getMsg_code().equals("0000")){
                                            //报名成功后，刷新界面
                                            requestMethod();
                                            ToastUtil.getShortToastByString(StudentDetailsActivity.this,"报名成功!");
                                            gotoDownloadFragment();
                                            finish();
                                        }else {
                                            ToastUtil.getShortToastByString(StudentDetailsActivity.this,noStartDetatilsBaseBean.getMsg());
                                        }
                                    }

                                    @Override
                                    public void retrunBitmap(Bitmap bitmap) {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }

                                });
                            }else if ( action.equals("6")){
                                // Action "6" opens StudentEvaluationActivity with this row's cf_id
                                // and cf_type "1". Action "7" below does the same with cf_type
                                // "2".
                                tv_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //跳转评论界面
                                        Intent intent = new Intent(StudentDetailsActivity.this, StudentEvaluationActivity.class);
                                        intent.putExtra("cf_id",  studentDetailsBaseBean.getData().get(position).getCf_id());
                                        intent.putExtra("cf_type","1");
                                        startActivity(intent);
                                    }
                                });
                            }else if ( action.equals("7")){
                                //点评
                                tv_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(StudentDetailsActivity.this, StudentEvaluationActivity.class);
                                        intent.putExtra("cf_id",  studentDetailsBaseBean.getData().get(position).getCf_id());
                                        intent.putExtra("cf_type","2");
                                        startActivity(intent);
                                    }
                                });
                            } else if (action.equals("8")){
                                //确认完成(cf_id)
                                tv_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //确认完成
                                        Map<String, String> param = new HashMap<>();
                                        param.put("cf_id", cf_id);
                                        new OkgoUtils().contentWeb(StudentDetailsActivity.this, "01010", "https://api.example/teach_cf", param, new UrlDataCallBack() {
                                            @Override
                                            public void retrunData(String data) {
                                                NoStartDetatilsBaseBean noStartDetatilsBaseBean = GsonUtil.parseJsonWithGson(data,  NoStartDetatilsBaseBean.class);
                                                if (noStartDetatilsBaseBean.getMsg_code().equals("0000")){
                                                    //完成课程后，刷新界面
                                                    requestMethod();
                                                    ToastUtil.getShortToastByString(StudentDetailsActivity.this,"课程已完成");
                                                } else {
                                                    ToastUtil.getShortToastByString(StudentDetailsActivity.this, noStartDetatilsBaseBean.getMsg());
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
                            }else if ( action.equals("9")){
                                //联系管理员
                                ToastUtil.getShortToastByString(StudentDetailsActivity.this,"暂未开放该功能");
                            }
                        }
                    }
                } else {
                    //提示错误信息
                    ToastUtil.getShortToastByString(StudentDetailsActivity.this,studentDetailsBaseBean.getMsg());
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

    /**
     * Gold already applied to the order, parsed from tv_gold when the gold option is ticked. It is
     * assigned only in that handler's non-empty branch, so otherwise it keeps its previous value,
     * starting at 0.
     */
    private double beforeGold = 0;
    /**
     * True while the dialog's gold option is ticked. payMent resets it to false each time it
     * builds a new dialog.
     */
    boolean goldFalg = false; //商品减去钻石的选择开关

    /**
     * 支付/我要报名
     */
    private void payMent() {
        // Example: a balance of null or "0.0" goes straight to StudentPayActivity. "0" or "0.00"
        // does not match this text check and still opens the gold dialog.
        if (gold_num_balance != null && !gold_num_balance.equals("0.0")){
            //有钻石
            final double goldNum = Double.parseDouble(gold_num_balance);
            final double orderTotolPrice = Double.parseDouble(orderPrice);
            // A new dialog is built on every call and stored in the field, so onPause can dismiss
            // the most recent one.
            dialog = new Dialog(StudentDetailsActivity.this);
            goldFalg = false;
            View view2 = View.inflate(StudentDetailsActivity.this, R.layout.gold_dialog, null);
            final EditText et_gold = view2.findViewById(R.id.et_gold);
            TextView tv_gold_num = view2.findViewById(R.id.tv_gold_num);
            final ImageView iv_gold_select = view2.findViewById(R.id.iv_gold_select);
            ImageView iv_gold_close = view2.findViewById(R.id.iv_gold_close);
            TextView tv_cancel = view2.findViewById(R.id.tv_cancel);
            TextView tv_sure = view2.findViewById(R.id.tv_sure);
            tv_gold_num.setText(gold_num_balance);
            iv_gold_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Unticking resets the entry to 0 and makes it editable and focused again. Ticking
            // locks the entry and fills in a suggested amount.
            iv_gold_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goldFalg){
                        iv_gold_select.setBackgroundResource(R.mipmap.gold_weixuan);
                        goldFalg = false;
                        et_gold.setText("0");
                        et_gold.setFocusable(true);
                        et_gold.setFocusableInTouchMode(true);
                        et_gold.setClickable(true);
                        et_gold.requestFocus();
                    }else {
                        iv_gold_select.setBackgroundResource(R.mipmap.gold_xuanzhong);
                        String beforeGoldStr;
                        beforeGoldStr = tv_gold.getText().toString().trim();
                        et_gold.setFocusable(false);
                        et_gold.setClickable(false);
                        et_gold.setFocusableInTouchMode(false);
                        goldFalg = true;
                        // Example with no gold applied yet: a balance of 50 and a price of 30
                        // fills in orderPrice's own text "30". A balance of 20 and a price of 30
                        // fills in the balance text "20".
                        if (beforeGoldStr.equals("") || beforeGoldStr == null || beforeGoldStr.equals("0")){
                            if (goldNum >=orderTotolPrice){
                                et_gold.setText(orderPrice);
                            } else {
                                et_gold.setText(gold_num_balance);
                            }
                        } else {
                            // Example with gold already applied: beforeGold 10, balance 25 and
                            // price 30 give 35, which is at least 30, so the entry shows "30.0",
                            // the total formatted from the double. With a balance of 15 the sum of
                            // 25 is below 30, so the entry shows the balance text.
                            beforeGold = Double.parseDouble(beforeGoldStr);
                            //支付之前有剩余的钻石
                            if (beforeGold + goldNum >= orderTotolPrice){
                                et_gold.setText(orderTotolPrice+"");
                            } else if (beforeGold + goldNum < orderTotolPrice){
                                et_gold.setText(gold_num_balance);
                            }
                        }
                    }
                }
            });
            // This button does more than close the dialog. It opens StudentPayActivity with cf_id
            // and the entered text as gold_num, then finishes this activity.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String gold_num = et_gold.getText().toString().trim();
                    Intent intent = new Intent(StudentDetailsActivity.this, StudentPayActivity.class);
                    intent.putExtra("cf_id", cf_id);
                    intent.putExtra("gold_num",gold_num);
                    startActivity(intent);
                    StudentDetailsActivity.this.finish();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String gold_num = et_gold.getText().toString().trim();
                    // An empty entry counts as 0 and is rejected with a toast. Non-numeric text
                    // makes parseDouble throw.
                    double gold = gold_num.equals("") ? 0 : Double.parseDouble(gold_num);
                    if (gold <= 0) {
                        ToastUtil.getLongToastByString(StudentDetailsActivity.this,"请输入正确的神灯币");
                        return;
                    }
                    // Example: price 30, beforeGold 10 and an entry of 30 send gold_num "20.0",
                    // the part of the price not already covered. An entry of 20 is below 30, so
                    // the entered text is sent as it is, together with isOpenPay "is".
                    if (gold >= orderTotolPrice){
                        Intent intent = new Intent(StudentDetailsActivity.this, VerifyPasswordActivity.class);
                        intent.putExtra("cf_id", cf_id);
                        intent.putExtra("beforeGold", beforeGold + "");
                        intent.putExtra("orderPrice", orderPrice);
                        intent.putExtra("gold_num", (orderTotolPrice - beforeGold) + "");
                        StudentDetailsActivity.this.startActivity(intent);
                    } else {
                        Intent intent = new Intent(StudentDetailsActivity.this, VerifyPasswordActivity.class);
                        intent.putExtra("cf_id", cf_id);
                        intent.putExtra("gold_num", gold_num);
                        intent.putExtra("beforeGold", beforeGold + "");
                        intent.putExtra("orderPrice", orderPrice);
                        intent.putExtra("isOpenPay", "is");
                        StudentDetailsActivity.this.startActivity(intent);
                    }
                }
            });
            // The dialog shows the inflated gold layout. Its listeners were all attached above,
            // before it is shown.
            dialog.setContentView(view2);
            dialog.show();
        } else {
            //无钻石
            Intent intent = new Intent(this, StudentPayActivity.class);
            intent.putExtra("cf_id", cf_id);
            intent.putExtra("gold_num", gold_num);
                      startActivity(intent);
            this.finish();
        }
    }

    /**
     * Only the back button is routed to this listener, and it finishes the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_reback:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Replaces the contents of ll_root with a new AllDetailFragment and commits at once. The
     * action 5 callback calls finish right after this.
     */
    public void gotoDownloadFragment() {
        //跳转到所有订单界面,用fragment替换掉当前页面
        fmanager = getSupportFragmentManager();
        ftransaction = fmanager.beginTransaction();
        //先示例化需要跳转到的fragment
        AllDetailFragment allDetailFragment = new AllDetailFragment();
        ftransaction.replace(R.id.ll_root, allDetailFragment);
        ftransaction.commit();

    }

    /**
     * Dismisses the last gold dialog built by payMent, if there is one, when the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
