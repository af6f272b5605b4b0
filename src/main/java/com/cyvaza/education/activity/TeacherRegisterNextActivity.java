/*
 * Collects a teacher's password, its confirmation and a one- to three-level class choice, then
 * sends them with the SMS id and code from the previous screen to the registration endpoint.
 * onCreate reads the launching intent's extras through parseIntent and wires the click handlers.
 * The first tap on the class box calls chooseClass, which fetches the class tree into datasList
 * and builds a LinkagePicker that reads from it; later taps reuse that picker. The picker's
 * callback stores the chosen indices, and registerTeacher uses them to look up class ids in
 * datasList before posting.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.ClassSetTypeBean;
import com.cyvaza.education.jsonbean.EditorSubjectDataBaseBean;
import com.cyvaza.education.jsonbean.RegisterBackBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;
import com.cyvaza.education.view.ImageInputBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherRegisterNextActivity extends AppCompatActivity implements View.OnClickListener {
    public static ClassSetTypeBean classSetBean = null;
    private static final String TAG = TeacherRegisterNextActivity.class.getSimpleName();
    private ImageInputBox iibPassword;
    private ImageInputBox iibConfrimPassword;
    private ImageInputBox iibClass;
    private Button btnRegister;
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * smsId and smsCode are filled by parseIntent and sent with the registration; the other three
     * are only filled there.
     */
    private String smsId, smsCode, userImageUrl, userName, userPhone;
    /**
     * Null until the first class list loads; it is then reused for every later tap on the class
     * box.
     */
    private LinkagePicker pickerSubject;
    /**
     * These three lists are rebuilt on every call into the picker's data provider, so each holds
     * only the most recent column.
     */
    private ArrayList<String> firstList;
    private ArrayList<String> secondList;
    private ArrayList<String> thirdList;
    private Dialog mWeiboDialog;
    private String firstSubject;
    private String secondSubject;
    private String thirdSubject;
    /**
     * Set only in onPicked and 0 until then; registerTeacher uses them to index into datasList.
     */
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private int selectedThirdIndex;
    /**
     * Null means the class tree has not loaded yet; onClick uses that to choose between fetching
     * and showing the existing picker.
     */
    private List<EditorSubjectDataBaseBean.DataBean> datasList = null;
    private Map<String, String> map;
    private ImageButton iv_return;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.activity_teacher_register_next);

        // Runs before the views are bound; it needs an extras bundle on the launching intent,
        // because getExtras returns null without one and the reads would then throw.
        parseIntent();
        iibPassword = (ImageInputBox) findViewById(R.id.inputbox_register_password);
        iibConfrimPassword = (ImageInputBox) findViewById(R.id.inputbox_register_conform_password);
        iibClass = (ImageInputBox) findViewById(R.id.inputbox_register_grade);
        btnRegister = (Button) findViewById(R.id.btn_register);
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");
        // A tap on the background hides the soft keyboard.
        findViewById(R.id.register_next_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        iv_return = (ImageButton)findViewById(R.id.iv_return);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iibClass.setOnClickListener(this);
        btnRegister.setOnClickListener(this);

    }


    /**
     * intent，获取从前一个界面传过来的数据
     */
    private void parseIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        smsId = bundle.getString("smsId");
        smsCode = bundle.getString("smsCode");
        userName = bundle.getString("userName");
        userImageUrl = bundle.getString("userImageUrl");
        userPhone = bundle.getString("userPhone");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.inputbox_register_grade:
                // Fetches only while nothing is loaded; a failed request leaves datasList null, so
                // the next tap tries again.
                if (datasList == null) {
                    chooseClass();
                } else {
                    pickerSubject.show();
                }
                break;
            case R.id.btn_register:
                registerTeacher();
                break;
        }

    }

    private void chooseClass() {
        // The loading dialog is closed in both retrunData and onError, so it goes away on success
        // and on failure.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        Log.d(TAG, "wwwwwww" + sharedPreferenceutils.getJy_type());
        Map<String, String> map = new HashMap<>();
        map.put("sel_type", "3");
        new OkgoUtils().contentWeb(this, "00004", "https://api.example/msg", map, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Log.i(TAG, "retrunData: " + data);
                EditorSubjectDataBaseBean editorSubjectDataBaseBean = GsonUtil.parseJsonWithGson(data, EditorSubjectDataBaseBean.class);
                // datasList is assigned before the picker is built because every provider method
                // below reads it when the picker asks for a column.
                datasList = editorSubjectDataBaseBean.getData();

                // Maps the three-level tree: top entries give the first column, each entry's cl
                // children the second, and their cl children the third, all shown by class_name.
                LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {
                    /**
                     * 是否只显示两级联动，默认显示三级联动
                     *
                     * @return true为两级，false视为三级
                     */
                    @Override
                    public boolean isOnlyTwo() {
                        return false;
                    }

                    /**
                     * @return 第一级的所有选项
                     */
                    @NonNull
                    @Override
                    public List<String> provideFirstData() {

                        firstList = new ArrayList<>();
                        for (int i = 0; i < datasList.size(); i++) {

                            firstList.add(datasList.get(i).getClass_name());
                        }

                        return firstList;
                    }

                    /**
                     * @return 根据第一级已选项的索引 => 第一级中已选项的第二级
                     */
                    @NonNull
                    @Override
                    public List<String> provideSecondData(int firstIndex) {

                        secondList = new ArrayList<>();

                        // An entry with no children still gets one empty-string item so the column
                        // is never empty; onPicked treats that "" as "no second level".
                        if (datasList.get(firstIndex).getCl().size() == 0) {
                            secondList.add("");
                        } else {
                            for (int i = 0; i < datasList.get(firstIndex).getCl().size(); i++) {
                                secondList.add(datasList.get(firstIndex).getCl().get(i).getClass_name());
                            }
                        }




                        return secondList;

                    }

                    /**
                     * @param firstIndex  第一级已选项的索引
                     * @param secondIndex 第二级已选项的索引
                     * @return 根据第一、二级已选项的索引 => 第二级中已选项的第三级
                     */
                    @Nullable
                    @Override
                    public List<String> provideThirdData(int firstIndex, int secondIndex) {
                        thirdList = new ArrayList<>();

                        // The third column falls back to a single "" in two cases: when the
                        // first-level entry has no children, and when the chosen second-level
                        // entry has none.
                        if (datasList.get(firstIndex).getCl().size() == 0) {
                            thirdList.add("");
                        } else if (datasList.get(firstIndex).getCl().get(secondIndex).getCl().size() == 0) {
                            thirdList.add("");
                        } else {
                            for (int i = 0; i < datasList.get(firstIndex).getCl().get(secondIndex).getCl().size(); i++) {
                                thirdList.add(datasList.get(firstIndex).getCl().get(secondIndex).getCl().get(i).getClass_name());
                            }
                        }


                        return thirdList;
                    }
                };

                pickerSubject = new LinkagePicker<>(TeacherRegisterNextActivity.this, provider);
                // Wheels do not wrap around, columns share the width by weight, and the content
                // gets padding of 10 horizontally and 0 vertically.
                pickerSubject.setCycleDisable(true);
                pickerSubject.setUseWeight(true);
                pickerSubject.setContentPadding(10, 0);
                pickerSubject.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
                    @Override
                    public void onPicked(String first, String second, String third) {
                        firstSubject = first;
                        secondSubject = second;
                        thirdSubject = third;
                        // The listener only receives names, so the indices are read back from the
                        // picker; registerTeacher needs them to find the class ids.
                        selectedFirstIndex = pickerSubject.getSelectedFirstIndex();
                        selectedSecondIndex = pickerSubject.getSelectedSecondIndex();
                        selectedThirdIndex = pickerSubject.getSelectedThirdIndex();
                        // The label drops empty levels: with first "A", second "B" and third "",
                        // the box shows "A-B"; with second "", it shows just "A".
                        if (second.equals("")){
                            iibClass.setMessageText(first);
                        }else if (third.equals("")){
                            iibClass.setMessageText(first + "-" + second);
                        }else {
                            iibClass.setMessageText(first + "-" + second + "-" + third);
                        }

                    }
                });
                pickerSubject.show();

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }
        });
    }

    // 调用接口注册老师
    private void registerTeacher() {
        Log.d(TAG, "============register()===========");
        boolean cancel = false;
        View focusView = null;
        String userPwd;
        String confrimPwd;
        userPwd = iibPassword.getMessageText();
        confrimPwd = iibConfrimPassword.getMessageText();
        // Set to true when the confirmation is empty or differs from the password; it selects the
        // mismatch toast below.
        boolean isConsistency = false; // 两次密码是否不一致
        // 验证密码（是否为空，长度 ，是否和确认密码一致）
        if (TextUtils.isEmpty(userPwd) || !iibPassword.charVerification()) {
            iibPassword.setError();
            focusView = iibPassword;
            cancel = true;
        }
        // The confirmation is compared to the password's text; on failure, focus still goes to the
        // password box, not the confirmation box.
        if (TextUtils.isEmpty(confrimPwd) || !iibConfrimPassword.getMessageText().equals(iibPassword.getMessageText())) {
            focusView = iibPassword;
            cancel = true;
            isConsistency = true;
        }
        // The class check comes first: with no class chosen, only this toast appears, and the
        // password focus and mismatch toast are skipped, although setError above has already run.
        if (TextUtils.isEmpty(iibClass.getMessageText())) {
            ToastUtil.getShortToastByString(this, "请先选择年级");
        } else {

            // focusView is non-null here because both checks that set cancel also set it.
            if (cancel) {
                focusView.requestFocus();
                if (isConsistency) {
                    ToastUtil.getShortToastByString(this, "两次输入的密码不一致");
                }

            } else {
                // Read from preferences at submit time and kept final so the callback can save the
                // same value back on success.
                final String jyType = sharedPreferenceutils.getJy_type();
                String sms_id = smsId;
                String sms_code = smsCode;
                String user_pwd = userPwd;
                String user_name = "";
                String user_sex = "";

                Map<String, String> map = new HashMap<>();
                map.put("jy_type", jyType);
                map.put("sms_id", sms_id);
                map.put("sms_code", sms_code);
                map.put("user_pwd", user_pwd);
                map.put("user_name", user_name);
                map.put("user_sex", user_sex);
                // These indices are valid because the class box text is set only by onPicked, and
                // that runs only after datasList has loaded.
                map.put("class_id_one_t",datasList.get(selectedFirstIndex).getClass_id());
                map.put("class_id_one_name_t",datasList.get(selectedFirstIndex).getClass_name());
                // These flags mirror the provider's "" placeholders: if the first entry has no
                // children, hasSecond is false and the && stops hasThird from calling
                // get(selectedSecondIndex) on an empty list. Missing levels are sent as empty
                // strings.
                boolean hasSecond = datasList.get(selectedFirstIndex).getCl().size() != 0;
                boolean hasThird = hasSecond && datasList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().size() != 0;
                map.put("class_id_two_t",hasSecond ? datasList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getClass_id() : "");
                map.put("class_id_two_name_t",hasSecond ? datasList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getClass_name() : "");
                map.put("class_id_three_t",hasThird ? datasList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().get(selectedThirdIndex).getClass_id() : "");
                map.put("class_id_three_name_t",hasThird ? datasList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().get(selectedThirdIndex).getClass_name() : "");


                // Posts the form; the reply is parsed into RegisterBackBean in retrunData.
                new OkgoUtils().contentWeb(this, "00201", "https://api.example/teach_us", map, new UrlDataCallBack() {
                    @Override
                    public void retrunData(String data) {
                        RegisterBackBean registerBackBean = GsonUtil.parseJsonWithGson(data, RegisterBackBean.class);

                        Log.d("22222222222222", "list 数据=" + registerBackBean.toString());
                        // 注册成功
                        if (registerBackBean.getMsg_code().equals("0000")) {
                            sharedPreferenceutils.setJy_type(jyType);

                            Intent intent = new Intent(TeacherRegisterNextActivity.this, LoginActivity.class);
                            startActivity(intent);
                            TeacherRegisterNextActivity.this.finish();


                        } else {
                            // On any other code, the server's msg text is shown and the form stays
                            // as it is.
                            ToastUtil.getShortToastByString(TeacherRegisterNextActivity.this, registerBackBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed request only shows a network error toast; the entered values
                        // stay so the user can submit again.
                        ToastUtil.getShortToastByString(TeacherRegisterNextActivity.this, "网络异常");
                    }

                    @Override
                    public void retrunBitmap(Bitmap bitmap) {

                    }
                });


            }
        }


    }
}
