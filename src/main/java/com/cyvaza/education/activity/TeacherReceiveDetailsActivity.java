/*
 * Shows one order's details from the teach_cf endpoint and turns the submit button into whatever
 * next step the server's action code names. onCreate reads the order id, type and selection flags
 * from the launching intent, binds the views, and calls dataResponse with request type "01003".
 * The reply fills the status, money, title, text, time, name, header photo and first attached
 * image, then wires the button for the action. Several actions send a further request and, on a
 * "0000" reply, either call dataResponse again so the screen shows the new state, or finish the
 * activity.
 */
package com.cyvaza.education.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.TeacherListviewAdapter;
import com.cyvaza.education.fragment.AllDetailFragment;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.NoStartDetatilsBaseBean;
import com.cyvaza.education.jsonbean.StudentDetailsBaseBean;
import com.cyvaza.education.jsonbean.TeacherListview;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;
import com.cyvaza.education.view.CircleImageView;
import com.lzy.imagepicker.ImagePicker;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a single order's detail screen. It is also its own click listener for the photo thumbnail,
 * the full-size photo overlay and the back label; the submit button and list rows get separate
 * anonymous listeners.
 */
public class TeacherReceiveDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Account preferences opened under the "account" name. The load callback compares getJy_type()
     * on it with "1" to decide whether the button is hidden and whether the "01006" list request
     * is sent.
     */
    SharedPreferenceutils sharedPreferenceutils;
    /**
     * Both this and ftransaction are assigned fresh in gotoDownloadFragment on every call and are
     * read nowhere else in this class.
     */
    private FragmentManager fmanager;
    private FragmentTransaction ftransaction;
    /**
     * Order id from the "cf_id" intent extra. It goes into the load request, the action 2, 3, 8
     * and 10 requests, and the intent that opens the payment screen.
     */
    private String cf_id;
    private CircleImageView iv_header;
    private String cf_state;
    /**
     * Order type from the intent. "1" shows the student's name and photo and can trigger the
     * "01006" list request; "2" shows the teacher's name and photo instead.
     */
    private String cf_type;
    private TextView tv_status,tv_time,tv_money,tv_title,tv_content,tv_name;
    private Button btn_submit;
    private String cf_text;
    private String cf_title;
    private Map<String, String> param;
    /**
     * Last parsed load reply. It is a field so that the action 6 and 7 tap handlers read the order
     * id from it at tap time, which may come after a later reload has replaced it.
     */
    private StudentDetailsBaseBean studentDetailsBaseBean;
    private String cf_hour_text;
    private TextView reback;
    private RecyclerView mRecyclerView;
    /**
     * Adapter for the list built by the action 3 and action 5 paths. Each such load replaces it
     * with a new one over the newly parsed rows.
     */
    private TeacherListviewAdapter teacherListviewAdapter;
    /**
     * ivphoto_one shows the first attached image as a thumbnail. ivphoto_one_full gets the same
     * bitmap, and onClick toggles it between visible and gone.
     */
    private ImageView ivphoto_one,ivphoto_one_full;
    /**
     * Of these constants, only REQUEST_CODE_PREVIEW is compared against in this class, in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;
    private String show_name;
    private String cf_money;
    /**
     * Loading dialog made by each dataResponse call and closed by its reply or error. The field
     * holds only the most recent one, so handlers that close it close whichever dialog was created
     * last.
     */
    private Dialog mWeiboDialog;
    /**
     * Selection flag from the intent. It is sent with the load request, and together with cf_type
     * "1" it decides whether action 5 attaches a list to the RecyclerView.
     */
    private String sel_type;
    private String dataClass;
    /**
     * onCreate overwrites this empty default with the "show_url" extra, which is null when the
     * intent does not carry it.
     */
    private String show_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.activity_teacher_details);
        // These preferences are read later, inside the load callback, not during onCreate itself.
        sharedPreferenceutils = new SharedPreferenceutils(this,"account");
        // The launching intent must carry cf_type, and also sel_type whenever action 5 can occur,
        // because later code calls equals directly on these values.
        cf_id = getIntent().getStringExtra("cf_id");
        dataClass = getIntent().getStringExtra("dataClass");
        cf_type = getIntent().getStringExtra("cf_type");
        sel_type = getIntent().getStringExtra("sel_type");
        show_url  = getIntent().getStringExtra("show_url");
        iv_header = (CircleImageView) findViewById(R.id.iv_header);
        reback = (TextView) findViewById(R.id.reback);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_content = (TextView) findViewById(R.id.tv_content);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ivphoto_one = (ImageView) findViewById(R.id.ivphoto_one);
        ivphoto_one_full = (ImageView) findViewById(R.id.ivphoto_one_full);
        ivphoto_one.setOnClickListener(this);
        ivphoto_one_full.setOnClickListener(this);
        tv_name.setText(show_name);
        // Request type "01003" fetches the order details. The same call is repeated after several
        // successful actions to refresh the whole screen.
        dataResponse("01003");
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Vertical linear layout for the list of rows. No adapter is set here; one is set later by
        // the "01006" reply or by the action 3 or action 5 path.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        reback.setOnClickListener(this);
        tv_time.setText(cf_hour_text);
    }

    /**
     * Sends a teach_cf request of the given type with sel_type, cf_id and cf_type, showing a
     * loading dialog until the reply or error arrives. A "0000" reply fills the screen and rewires
     * the submit button. Any other code shows the server's message as a toast, and an error shows
     * a network-failure toast.
     */
    private void dataResponse(String type) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        Map<String, String> param = new HashMap<>();
        param.put("sel_type", sel_type);
        param.put("cf_id", cf_id);
        param.put("cf_type", cf_type);
        new OkgoUtils().contentWeb(this, type, "https://edu-api.example/teach_cf", param, new UrlDataCallBack() {
            // Index shared by the nested handlers. It starts at 0 in each new callback, so
            // dataBean1 is the first data entry. The data loop then leaves it at the last index,
            // which the action 6 and 7 handlers read. With two entries, for example, dataBean1 is
            // entry 0 and a tap reads entry 1.
            private int position;

            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                studentDetailsBaseBean = GsonUtil.parseJsonWithGson(data, StudentDetailsBaseBean.class);
                // Only "0000" counts as success. Every other code falls through to the toast in
                // the else branch, and the views keep their previous contents.
                if (studentDetailsBaseBean.getMsg_code().equals("0000")) {
                    StudentDetailsBaseBean.DataBean dataBean1 = studentDetailsBaseBean.getData().get(position);
                    String cf_state = dataBean1.getCf_state();
                    // Shown again on every load; the cases below that hide it do so afterwards.
                    btn_submit.setVisibility(View.VISIBLE);
                    // When the order type is "1" and the account's jy_type is "1", the button is
                    // hidden once the first entry's state is "1".
                    if (sharedPreferenceutils.getJy_type().equals("1")&&cf_type.equals("1")){
                        if (cf_state.equals("1")){
                            btn_submit.setVisibility(View.GONE);
                        }
                    }
                    // For that same account and order type, request "01006" fetches
                    // TeacherListview rows for the first data entry's cf_id, sending an empty
                    // cf_rt_id.
                    if (cf_type.equals("1")&&sharedPreferenceutils.getJy_type().equals("1")){
                        Map<String, String> param = new HashMap<String, String>();
                        param.put("cf_id", dataBean1.getCf_id());
                        param.put("cf_rt_id", "");
                        new OkgoUtils().contentWeb(TeacherReceiveDetailsActivity.this, "01006", "https://edu-api.example/teach_cf", param, new UrlDataCallBack() {
                            @Override
                            public void retrunData(String data) {
                                final TeacherListview teacherListview = GsonUtil.parseJsonWithGson(data, TeacherListview.class);
                                // The list is shown only when it has rows, but the adapter is set
                                // either way.
                                if (teacherListview.getData().size()>0){
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }else {
                                    mRecyclerView.setVisibility(View.GONE);
                                }
                                final TeacherListviewAdapter studentListviewAdapter = new TeacherListviewAdapter(TeacherReceiveDetailsActivity.this, teacherListview.getData());
                                mRecyclerView.setAdapter(studentListviewAdapter);
                                // Tapping a row sends request "01008" with that row's cf_rt_id.
                                // Success toasts and closes this screen; failure toasts the
                                // server's message.
                                studentListviewAdapter.setOnItemClickLitener(TeacherReceiveDetailsActivity.this, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Map<String, String> param = new HashMap<String, String>();
                                        param.put("cf_rt_id", teacherListview.getData().get(position).getCf_rt_id());
                                        new OkgoUtils().contentWeb(TeacherReceiveDetailsActivity.this, "01008", "https://edu-api.example/teach_cf", param, new UrlDataCallBack() {
                                            @Override
                                            public void retrunData(String data) {
                                                NoStartDetatilsBaseBean noStartDetatilsBaseBean = GsonUtil.parseJsonWithGson(data, NoStartDetatilsBaseBean.class);
                                                if (noStartDetatilsBaseBean.getMsg_code().equals("0000")) {
                                                    ToastUtil.getShortToastByString(TeacherReceiveDetailsActivity.this, "选择成功");
                                                    finish();
                                                } else {
                                                    ToastUtil.getShortToastByString(TeacherReceiveDetailsActivity.this, noStartDetatilsBaseBean.getMsg());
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
                    // Each teacher entry writes to the same views, so with several entries only
                    // the last one's year survives. For cf_type "2", its name and photo request
                    // also come from the last entry.
                    for (int i = 0; i < studentDetailsBaseBean.getTeacher().size(); i++) {
                        tv_time.setText(studentDetailsBaseBean.getTeacher().get(i).getTeacher_year());
                        if (cf_type.equals("2")) {
                            tv_name.setText(studentDetailsBaseBean.getTeacher().get(i).getUser_name());
                            // The photo is fetched only when a URL is present; otherwise the
                            // header keeps whatever image it had before.
                            if (studentDetailsBaseBean.getTeacher().get(i).getUser_img_url() != null) {
                                new OkgoUtils().contentBitmapWeb(TeacherReceiveDetailsActivity.this, studentDetailsBaseBean.getTeacher().get(i).getUser_img_url(), new UrlDataCallBack() {
                                    @Override
                                    public void retrunData(String data) {

                                    }

                                    @Override
                                    public void retrunBitmap(Bitmap bitmap) {
                                        iv_header.setImageBitmap(bitmap);
                                    }

                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });
                            }
                        }

                    }
                    // Each data entry overwrites the same fields and rewires the button, so only
                    // the last entry's values and action survive. position ends at that entry's
                    // index.
                    for (int i = 0; i < studentDetailsBaseBean.getData().size(); i++) {
                        position = i;
                        StudentDetailsBaseBean.DataBean dataBean = studentDetailsBaseBean.getData().get(i);
                        tv_status.setText(dataBean.getCf_state_name());
                        btn_submit.setText(dataBean.getAction_name());
                        // The raw money string gets the yuan suffix appended, so "50" is shown as
                        // "50元". No number formatting is applied.
                        tv_money.setText(dataBean.getCf_money() + "元");
                        tv_title.setText(dataBean.getCf_title());
                        tv_content.setText(dataBean.getCf_text());
                        // This overrides both the teacher year written by the loop above and the
                        // time text set in onCreate.
                        tv_time.setText(dataBean.getCf_hour_text());
                        if (cf_type.equals("1")) {
                            tv_name.setText(dataBean.getStudent_name());
                            // Checks entry i's photo URL, then loads the first entry's photo
                            // (dataBean1) into the header.
                            if (studentDetailsBaseBean.getData().get(i).getStudent_photo_url() != null) {
                                new OkgoUtils().contentBitmapWeb(TeacherReceiveDetailsActivity.this, dataBean1.getStudent_photo_url(), new UrlDataCallBack() {
                                    @Override
                                    public void retrunData(String data) {

                                    }

                                    @Override
                                    public void retrunBitmap(Bitmap bitmap) {
                                        iv_header.setImageBitmap(bitmap);
                                    }

                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });
                            }
                        }
                        // The server's action code decides what the submit button does
                        String action = studentDetailsBaseBean.getData().get(i).getAction();
                        // Action "1" only greys the button and removes any listener of an
                        // earlier load of this screen.
                        if (action.equals("1")) {
                            btn_submit.setOnClickListener(null);
                            btn_submit.setBackgroundResource(R.color.mine_text_color);
                            btn_submit.setText(studentDetailsBaseBean.getData().get(i).getAction_name());
                        } else {
                            // Every action other than "1" restores the green background. The
                            // listener from a previous load stays on the button unless the
                            // matching branch below replaces it, as actions 3, 5 and 9 do not.
                            btn_submit.setBackgroundResource(R.color.system_green);
                            if (action.equals("2")) {
                                // Action "2" sends request "01004" on tap with cf_type fixed to
                                // "2", not the screen's cf_type. Success swaps AllDetailFragment
                                // into the layout and reloads the details.
                                btn_submit.setOnClickListener(new View.OnClickListener() {
                                    private Map<String, String> param;

                                    @Override
                                    public void onClick(View v) {
                                        Map<String, String> param = new HashMap<String, String>();
                                        param.put("cf_id", cf_id);
                                        param.put("cf_type", "2");
                                        new OkgoUtils().contentWeb(TeacherReceiveDetailsActivity.this, "01004", "https://edu-api.example/teach_cf", param, new UrlDataCallBack() {
                                            @Override
                                            public void retrunData(String data) {
                                                NoStartDetatilsBaseBean noStartDetatilsBaseBean = GsonUtil.parseJsonWithGson(data, NoStartDetatilsBaseBean.class);
                                                if (noStartDetatilsBaseBean.getMsg_code().equals("0000")) {
                                                    ToastUtil.getShortToastByString(TeacherReceiveDetailsActivity.this, "已竞选，请等待学生确认!");
                                                    // Runs from a network callback, which may come
                                                    // after the activity has saved its state.
                                                    gotoDownloadFragment();
                                                    dataResponse("01003");
                                                } else {
                                                    ToastUtil.getShortToastByString(TeacherReceiveDetailsActivity.this, noStartDetatilsBaseBean.getMsg());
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
                            } else if (action.equals("3")) {
                                // Action "3" needs no tap. It sends request "01007" as soon as the
                                // details load, with cf_id as both cf_id and cf_rs_id, and its
                                // reply replaces the button with a list of rows.
                                Map<String, String> param = new HashMap<String, String>();
                                param.put("cf_id", cf_id);
                                param.put("cf_rs_id", cf_id);
                                new OkgoUtils().contentWeb(TeacherReceiveDetailsActivity.this, "01007", "https://edu-api.example/teach_cf", param, new UrlDataCallBack() {
                                    @Override
                                    public void retrunData(String data) {
                                        // Closes whatever dialog mWeiboDialog holds now. The outer
                                        // reply has already closed it unless another load has
                                        // started since.
                                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                                        btn_submit.setVisibility(View.GONE);
                                        final TeacherListview teacherListview = GsonUtil.parseJsonWithGson(data, TeacherListview.class);
                                        // Unlike the "01006" path, this path shows the list even
                                        // when it has no rows.
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                        teacherListviewAdapter = new TeacherListviewAdapter(TeacherReceiveDetailsActivity.this, teacherListview.getData());
                                        mRecyclerView.setAdapter(teacherListviewAdapter);
                                        // Row taps send "01008" with the row's cf_rt_id. Success
                                        // toasts and finishes the screen; failure toasts the
                                        // server's message.
                                        teacherListviewAdapter.setOnItemClickLitener(TeacherReceiveDetailsActivity.this, new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                Map<String, String> param = new HashMap<String, String>();
                                                param.put("cf_rt_id", teacherListview.getData().get(position).getCf_rt_id());
                                                new OkgoUtils().contentWeb(TeacherReceiveDetailsActivity.this, "01008", "https://edu-api.example/teach_cf", param, new UrlDataCallBack() {
                                                    @Override
                                                    public void retrunData(String data) {
                                                        NoStartDetatilsBaseBean noStartDetatilsBaseBean = GsonUtil.parseJsonWithGson(data, NoStartDetatilsBaseBean.class);
                                                        if (noStartDetatilsBaseBean.getMsg_code().equals("0000")) {
                                                            ToastUtil.getShortToastByString(TeacherReceiveDetailsActivity.this, "选择成功");
                                                            finish();
                                                        } else {
                                                            ToastUtil.getShortToastByString(TeacherReceiveDetailsActivity.this, noStartDetatilsBaseBean.getMsg());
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
                            } else if (action.equals("4")) {
                                // Action "4" opens StudentPayActivity for this order and finishes
                                // this screen, so leaving the payment screen does not return here.
                                btn_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(TeacherReceiveDetailsActivity.this, StudentPayActivity.class);
                                        intent.putExtra("cf_id", cf_id);
                                        startActivity(intent);
                                        finish();
                                    }
                                });

                            } else if (action.equals("5")) {
                                // Action "5" hides the button as soon as the details load. Only
                                // when cf_type and sel_type are both "1" does it attach a row
                                // list.
                                btn_submit.setVisibility(View.GONE);
                                Map<String, String> param = new HashMap<String, String>();
                                param.put("cf_id", cf_id);
                                param.put("cf_type", cf_type);
                                param.put("update_money",dataBean.getCf_money());
                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                                btn_submit.setVisibility(View.GONE);
                                final TeacherListview teacherListview = GsonUtil.parseJsonWithGson(data, TeacherListview.class);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // In this list a successful row choice reloads the details with
                                // "01003" instead of finishing, unlike the other row lists in this
                                // class.
                                if (cf_type.equals("1")&&sel_type.equals("1")) {
                                    teacherListviewAdapter = new TeacherListviewAdapter(TeacherReceiveDetailsActivity.this, teacherListview.getData());
                                    mRecyclerView.setAdapter(teacherListviewAdapter);
                                    teacherListviewAdapter.setOnItemClickLitener(TeacherReceiveDetailsActivity.this, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            Map<String, String> param = new HashMap<String, String>();
                                            param.put("cf_rt_id", teacherListview.getData().get(position).getCf_rt_id());
                                            new OkgoUtils().contentWeb(TeacherReceiveDetailsActivity.this, "01008", "https://edu-api.example/teach_cf", param, new UrlDataCallBack() {
                                                @Override
                                                public void retrunData(String data) {
                                                    NoStartDetatilsBaseBean noStartDetatilsBaseBean = GsonUtil.parseJsonWithGson(data, NoStartDetatilsBaseBean.class);
                                                    if (noStartDetatilsBaseBean.getMsg_code().equals("0000")) {
                                                        ToastUtil.getShortToastByString(TeacherReceiveDetailsActivity.this, "选择成功");
                                                        dataResponse("01003");
                                                    } else {
                                                        ToastUtil.getShortToastByString(TeacherReceiveDetailsActivity.this, noStartDetatilsBaseBean.getMsg());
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
                            } else if (action.equals("6")) {
                                // Opens StudentEvaluationActivity for the entry at position, which
                                // is the last data entry after the loop. It reloads right after
                                // starting the activity and does not wait for the evaluation to
                                // come back.
                                btn_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(TeacherReceiveDetailsActivity.this,StudentEvaluationActivity.class);
                                        intent.putExtra("cf_id",studentDetailsBaseBean.getData().get(position).getCf_id());
                                        intent.putExtra("cf_type",cf_type);
                                        startActivity(intent);
                                        dataResponse("01003");
                                    }
                                });
                            }else if (action.equals("7")){
                                // Action "7" is handled exactly like action "6".
                                btn_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(TeacherReceiveDetailsActivity.this,StudentEvaluationActivity.class);
                                        intent.putExtra("cf_id",studentDetailsBaseBean.getData().get(position).getCf_id());
                                        intent.putExtra("cf_type",cf_type);
                                        startActivity(intent);
                                        dataResponse("01003");
                                    }
                                });
                            }else if (action.equals("8")){
                                // Action "8" sends request "01010" on tap. Success toasts and
                                // reloads so the server's next action replaces this one.
                                btn_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        HashMap<String, String> param = new HashMap<String, String>();
                                        {
                                            param.put("cf_id", cf_id);
                                        }
                                        new OkgoUtils().contentWeb(TeacherReceiveDetailsActivity.this, "01010", "https://edu-api.example/teach_cf", param, new UrlDataCallBack() {
                                            @Override
                                            public void retrunData(String data) {
                                                // Closes the dialog left by the latest load, since
                                                // this request creates no dialog of its own.
                                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                                                NoStartDetatilsBaseBean noStartDetatilsBaseBean = GsonUtil.parseJsonWithGson(data, NoStartDetatilsBaseBean.class);
                                                if (noStartDetatilsBaseBean.getMsg_code().equals("0000")){
                                                    ToastUtil.getShortToastByString(TeacherReceiveDetailsActivity.this,"课程已完成");
                                                    dataResponse("01003");
                                                }else {
                                                    ToastUtil.getShortToastByString(TeacherReceiveDetailsActivity.this,noStartDetatilsBaseBean.getMsg());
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
                            }else if (action.equals("9")){
                                // Action "9" shows its toast when the details load, not on tap,
                                // and leaves any earlier listener on the button.
                                ToastUtil.getShortToastByString(TeacherReceiveDetailsActivity.this,"暂未开放该功能");
                            }else if (action.equals("10")){
                                // Action "10" sends request "01014" on tap. Success toasts and
                                // reloads the details; failure toasts the server's message.
                                btn_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        HashMap<String, String> param = new HashMap<String, String>();
                                        param.put("cf_id", cf_id);
                                        new OkgoUtils().contentWeb(TeacherReceiveDetailsActivity.this, "01014", "https://edu-api.example/teach_cf", param, new UrlDataCallBack() {
                                            @Override
                                            public void retrunData(String data) {
                                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                                                NoStartDetatilsBaseBean noStartDetatilsBaseBean = GsonUtil.parseJsonWithGson(data, NoStartDetatilsBaseBean.class);
                                                if (noStartDetatilsBaseBean.getMsg_code().equals("0000")){
                                                    ToastUtil.getShortToastByString(TeacherReceiveDetailsActivity.this,"订单接受成功");
                                                    dataResponse("01003");
                                                }else {
                                                    ToastUtil.getShortToastByString(TeacherReceiveDetailsActivity.this,noStartDetatilsBaseBean.getMsg());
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
                        }
                    }
                    // With no images the thumbnail is hidden. Nothing in this class makes it
                    // visible again, even if a later load returns images.
                    if (studentDetailsBaseBean.getImgs().size()==0){
                        ivphoto_one.setVisibility(View.GONE);
                    }
                    // Only index 0 is loaded, so at most one image is shown however many the reply
                    // lists.
                    for (int j = 0; j < studentDetailsBaseBean.getImgs().size(); j++) {
                        if (j==0){
                            loadPhoto(studentDetailsBaseBean.getImgs().get(j).getImg_url(),ivphoto_one);
                        }
                    }
                } else {
                    ToastUtil.getShortToastByString(TeacherReceiveDetailsActivity.this, studentDetailsBaseBean.getMsg());
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(TeacherReceiveDetailsActivity.this, "网络异常");
            }
        });
    }

    /**
     * Fetches a bitmap and puts it into the passed view, the full-size overlay and the ivphoto_one
     * field. The parameter shadows that field, and from the load callback both refer to the same
     * view. On error only the passed view gets the default header image, and the overlay keeps its
     * previous bitmap.
     */
    private void loadPhoto(String imgPath, final ImageView ivphoto_one) {
        new OkgoUtils().contentBitmapWeb(this, imgPath, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {
                ivphoto_one.setImageBitmap(bitmap);
                ivphoto_one_full.setImageBitmap(bitmap);
                TeacherReceiveDetailsActivity.this.ivphoto_one.setImageBitmap(bitmap);
            }

            @Override
            public void onError(Exception e) {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.defaultheader);
                ivphoto_one.setImageBitmap(bmp);
            }
        });
    }

    /**
     * A tap on the thumbnail shows the full-size overlay, a tap on the overlay hides it again, and
     * reback closes the screen. Views with their own listeners, such as btn_submit, never reach
     * this method.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivphoto_one:
                ivphoto_one_full.setVisibility(View.VISIBLE);
                break;
            case R.id.ivphoto_one_full:
                ivphoto_one_full.setVisibility(View.GONE);
                break;
            case R.id.reback:
                finish();
                break;
        }
    }

    /**
     * Replaces the content of ll_root with a new AllDetailFragment on each call.
     * commitAllowingStateLoss lets the commit go through after the state has been saved, at the
     * risk of the change being lost if that state is restored.
     */
    public void gotoDownloadFragment() {
        fmanager = getSupportFragmentManager();
        ftransaction = fmanager.beginTransaction();
        AllDetailFragment allDetailFragment = new AllDetailFragment();
        ftransaction.replace(R.id.ll_root, allDetailFragment);
        ftransaction.commitAllowingStateLoss();
    }

    /**
     * Handles only the case where ImagePicker reports RESULT_CODE_BACK for a REQUEST_CODE_PREVIEW
     * request with non-null data, and even then it only logs the returned intent.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                Log.i("TeacherReceiveDetailsActivity", "onActivityResult: " + data);
            }
        }
    }

}
