/*
 * Second step of teacher registration. It reads the SMS id, SMS code, user name and avatar URL
 * from the launching intent, then shows the avatar and name. It lets the teacher pick a class from
 * a three-level tree fetched from the server. The tree is loaded on the first tap of the class box
 * and kept in datasList together with the picker, so later taps reuse both. The picker's chosen
 * indices are stored in fields and later resolved against datasList to build the class ids and
 * names of the registration request. On a success code the education type is saved and the login
 * screen replaces this one.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.EditorSubjectDataBaseBean;
import com.cyvaza.education.jsonbean.RegisterBackBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;
import com.cyvaza.education.view.CircleImageView;
import com.cyvaza.education.view.ImageInputBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教师注册下一步
 */
public class TeacherToRegisterNextActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = RegisterActivity.class.getSimpleName();
    private TextView tvName;
    private Button btnRegister;
    private ImageInputBox iibClass;
    /**
     * Loading dialog shown while the class tree is requested; both the success and error callbacks
     * close it.
     */
    private Dialog mWeiboDialog;
    /**
     * SMS id and code from the previous step, forwarded unchanged in the registration request.
     */
    private String smsId;
    private String smsCode;
    private String imageUrl;
    private String name;
    private SharedPreferenceutils sharedPreferenceutils;
    private Map<String, String> map;

    private CircleImageView civHead;
    /**
     * Built once, after the first successful class tree load; stays null until then.
     */
    private LinkagePicker pickerSubject;
    private String firstSubject;
    private String secondSubject;
    private String thirdSubject;
    /**
     * Picker positions saved in onPicked and read by toRegisterTeacher to look up class ids in
     * datasList, so the request does not depend on matching the displayed names.
     */
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private int selectedThirdIndex;
    /**
     * Null until the class tree has loaded; onClick uses null to decide between fetching the tree
     * and reopening the existing picker.
     */
    private List<EditorSubjectDataBaseBean.DataBean> datasList = null;
    /**
     * The three column lists are rebuilt from datasList on every provider call.
     */
    private ArrayList<String> firstList;
    private ArrayList<String> secondList;
    private ArrayList<String> thirdList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered with AtyContainer before super.onCreate.
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        //修改状态栏颜色
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.activity_teacher_to_register_next);

        // Must run before the avatar and name are set, because both read the fields filled here.
        parseIntent();  //解析传递过来的值

        //头像
        civHead = (CircleImageView) findViewById(R.id.civ_register_header);
        // With a null URL no request is made and the view keeps its layout image.
        setIamge(civHead, imageUrl);
        //姓名
        tvName = (TextView) findViewById(R.id.tv_register_name);
        tvName.setText(name);
        //班级
        iibClass = (ImageInputBox) findViewById(R.id.inputbox_register_grade);
        //注册按钮
        btnRegister = (Button) findViewById(R.id.btn_register);
        // The "account" preferences supply jy_type for the request and receive it back after a
        // successful registration.
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");

        //单击空白处隐藏软键盘
        findViewById(R.id.toregister_next_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Uses the token of the tapped background view to close the soft keyboard.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        iibClass.setOnClickListener(this);  //班级
        btnRegister.setOnClickListener(this);  //注册按钮
    }

    // 解析传递过来的值
    private void parseIntent(){
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The keys must match the extras put by the launching screen; a missing key leaves the
        // field null.
        smsId = bundle.getString("smsId");
        smsCode = bundle.getString("smsCode");
        name = bundle.getString("userName");
        imageUrl = bundle.getString("userImageUrl");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.inputbox_register_grade:    //选择班级
                // If the first request fails, datasList stays null, so the next tap requests the
                // tree again.
                if(datasList==null){
                    /*学科*/
                    chooseClass();
                }else{
                    pickerSubject.show();
                }

                break;
            case R.id.btn_register:  //注册
                toRegisterTeacher();
                break;
        }
    }

    /*学科*/
    private void chooseClass() {
        // The dialog is created before the request so the callbacks always have a dialog to close.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        Map<String, String> map = new HashMap<String, String>();
        map.put("sel_type", "3");

        //区分接口的类型
        String type_net = "00004";
        //请求的地址
        String urlAdress = "https://edu.example/msg";
        new OkgoUtils().contentWeb(this, type_net, urlAdress, map, new UrlDataCallBack() {
            @Override
            public void retrunData(String date) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Log.i(TAG, "retrunData: " + date);
                EditorSubjectDataBaseBean json = GsonUtil.parseJsonWithGson(date, EditorSubjectDataBaseBean.class);
                // Assigned before the picker is built; the provider methods below read datasList
                // lazily, each time the picker asks for a column.
                datasList = json.getData();
                LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

                    @Override
                    public boolean isOnlyTwo() {
                        // False makes the picker show three columns.
                        return false;
                    }

                    @NonNull
                    @Override
                    public List<String> provideFirstData() {

                        // One entry per top-level class, in server order, so list index i matches
                        // datasList index i.
                        firstList = new ArrayList<>();
                        for (int i = 0; i < datasList.size(); i++) {
                            firstList.add(datasList.get(i).getClass_name());
                        }
                        return firstList;
                    }

                    @NonNull
                    @Override
                    public List<String> provideSecondData(int firstIndex) {
                        secondList = new ArrayList<>();

                        // A top-level class without children still gets a single "" entry, so the
                        // column is never empty. onPicked treats "" as "no second level"; for
                        // example, a class "A" with no children makes the box read just "A".
                        if (datasList.get(firstIndex).getCl().size() == 0) {
                            secondList.add("");
                        } else {

                            for (int i = 0; i < datasList.get(firstIndex).getCl().size(); i++) {
                                secondList.add(datasList.get(firstIndex).getCl().get(i).getClass_name());
                            }
                        }
                        return secondList;
                    }

                    @Nullable
                    @Override
                    public List<String> provideThirdData(int firstIndex, int secondIndex) {
                        thirdList = new ArrayList<>();


                        // The third column falls back to "" when the first level has no children
                        // or when the chosen second-level class has none.
                        if (datasList.get(firstIndex).getCl().size() == 0) {
                            thirdList.add("");
                        } else {

                            if (datasList.get(firstIndex).getCl().get(secondIndex).getCl().size() == 0) {
                                thirdList.add("");
                            } else {
                                for (int i = 0; i < datasList.get(firstIndex).getCl().get(secondIndex).getCl().size(); i++) {
                                    thirdList.add(datasList.get(firstIndex).getCl().get(secondIndex).getCl().get(i).getClass_name());
                                }
                            }

                        }
                        return thirdList;
                    }
                };

                pickerSubject = new LinkagePicker(TeacherToRegisterNextActivity.this, provider);
                // Disabling cycling keeps each column from wrapping around from its last item to
                // its first.
                pickerSubject.setCycleDisable(true);
                pickerSubject.setUseWeight(true);
                pickerSubject.setContentPadding(10, 0);
                pickerSubject.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
                    @Override
                    public void onPicked(String first, String second, String third) {
                        firstSubject = first;
                        secondSubject = second;
                        thirdSubject = third;
                        // Indices are read from the picker rather than recomputed from the
                        // strings, because placeholder "" entries can repeat.
                        selectedFirstIndex = pickerSubject.getSelectedFirstIndex();
                        selectedSecondIndex = pickerSubject.getSelectedSecondIndex();
                        selectedThirdIndex = pickerSubject.getSelectedThirdIndex();
                        // Joins only the real levels: ("A","B","") shows "A-B", and ("A","B","C")
                        // shows "A-B-C".
                        if (secondSubject.equals("")) {
                            iibClass.setMessageText(first);
                        } else if (thirdSubject.equals("")) {
                            iibClass.setMessageText(first + "-" + second);
                        } else {
                            iibClass.setMessageText(first + "-" + second + "-" + third);
                        }

                    }
                });
                // On the first load the picker opens immediately, so one tap both fetches the tree
                // and shows it.
                pickerSubject.show();
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception ex) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(TeacherToRegisterNextActivity.this, "网络异常");
            }
        });

    }

    /*注册*/
    private void toRegisterTeacher() {
        Log.d(TAG, "============register()===========");

        //判断用户是否选择年级
        if(TextUtils.isEmpty(iibClass.getMessageText())) {
            ToastUtil.getShortToastByString(this, "请先选择年级");
        }else{

            // 网络访问
            String code = "00201";
            // Declared final so the success callback can store the same value it sent.
            final String jyType = sharedPreferenceutils.getJy_type();        // 教育类型
            final String sms_id = smsId;
            final String sms_code = smsCode;    // 验证码

            Map<String, String> map = new HashMap<String, String>();
            map.put("jy_type", jyType);
            map.put("sms_id", sms_id);
            map.put("sms_code", sms_code);
            // Password, user name and sex are sent as empty strings from this screen.
            map.put("user_pwd", "");         // 密码
            map.put("user_name", "");         // 用户名
            map.put("user_sex", "");         // 性别

            map.put("class_id_one_t", datasList.get(selectedFirstIndex).getClass_id());
            map.put("class_id_one_name_t", datasList.get(selectedFirstIndex).getClass_name());
            // These flags mirror the provider's "" placeholders. For example, a top-level class
            // with no children gives hasTwo false, so both the second-level and third-level id and
            // name fields are sent empty instead of being looked up.
            boolean hasTwo = datasList.get(selectedFirstIndex).getCl().size() > 0;
            boolean hasThree = hasTwo && datasList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().size() > 0;
            map.put("class_id_two_t", hasTwo ? datasList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getClass_id() : "");
            map.put("class_id_two_name_t", hasTwo ? datasList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getClass_name() : "");
            map.put("class_id_three_t", hasThree ? datasList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().get(selectedThirdIndex).getClass_id() : "");
            map.put("class_id_three_name_t", hasThree ? datasList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().get(selectedThirdIndex).getClass_name() : "");


            String url = "https://edu.example/teach_us";        // 网址

            new OkgoUtils().contentWeb(this, code, url, map, new UrlDataCallBack() {
                @Override
                public void retrunData(String date) {
                    // 获取data数据
                    RegisterBackBean json = GsonUtil.parseJsonWithGson(date, RegisterBackBean.class);
                    Log.d(TAG, "list 数据=" + json.toString());
                    // 判断网络请求码是否正常
                    if (json.getMsg_code().equals("0000")) {
                        //保存教育类型到本地
                        sharedPreferenceutils.setJy_type(jyType);
                        //跳转到登录页面
                        Intent intent = new Intent(TeacherToRegisterNextActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.getShortToastByString(TeacherToRegisterNextActivity.this, json.getMsg());
                    }
                }

                @Override
                public void retrunBitmap(Bitmap bitmap) {
                }

                @Override
                public void onError(Exception e) {
                    ToastUtil.getShortToastByString(TeacherToRegisterNextActivity.this, "网络异常");
                }
            });
        }
    }

    //加载头像，失败时显示错误图片
    private void setIamge(final ImageView view, String URL) {
        if (URL != null) {
            new OkgoUtils().contentBitmapWeb(this, URL, new UrlDataCallBack() {
                @Override
                public void retrunData(String date) {

                }

                @Override
                public void retrunBitmap(Bitmap bitmap) {
                    view.setImageBitmap(bitmap);
                }

                @Override
                public void onError(Exception e) {
                    // On a download error the ic_error image is decoded from resources and shown
                    // instead of the avatar.
                    Bitmap paramBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_error);
                    view.setImageBitmap(paramBitmap);
                }
            });

        }
    }

}
