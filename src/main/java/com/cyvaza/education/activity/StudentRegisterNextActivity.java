/*
 * Collects the second step of a student sign-up: a password typed twice, the school's region and a
 * school with its grade, then posts them together with the SMS verification data passed in from
 * the launching screen. Tapping the region box fetches a province/city/area tree and shows a
 * three-column linked picker over it. Tapping the grade box needs a region first, then fetches a
 * school tree filtered by the deepest region id that was picked. Both pickers write shared label
 * fields and save their selected indices, and registerStudent uses those indices to look up ids
 * and names in the cached trees data1 and data2. A successful reply saves the account type and
 * opens the login screen.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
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
import android.widget.Toast;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.AreaBaseBean;
import com.cyvaza.education.jsonbean.ClassSetTypeBean;
import com.cyvaza.education.jsonbean.EditorSubjectDataBaseBean;
import com.cyvaza.education.jsonbean.RegisterBackBean;
import com.cyvaza.education.jsonbean.SubjectBaseBean;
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

/**
 * The activity is its own click listener for the area box, the grade box and the register button,
 * and onClick dispatches on the view id.
 */
public class StudentRegisterNextActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = TeacherRegisterNextActivity.class.getSimpleName();

    private List<EditorSubjectDataBaseBean.DataBean> datasList;
    /**
     * Indices of the last area pick into data1: province, then city within it, then area within
     * that city. registerStudent reads them to rebuild ids and names.
     */
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private int selectedThirdIndex;
    /**
     * Indices of the last school pick into data2, one per level. registerStudent reads all three
     * to fill the class and school fields.
     */
    private int selectedSchoolFirstIndex;
    private int selectedSchoolSecondIndex;
    private int selectedSchoolThirdIndex;
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Filled by parseIntent from the launching intent's extras. The SMS id and code are forwarded
     * unchanged in the register request.
     */
    private String smsId;
    private String smsCode;
    private String userName;
    private String userImageUrl;
    private String userPhone;
    private ImageButton iv_return;
    /**
     * After an area pick at most one of these three ids is non-empty. They start empty, so all
     * three empty means no region has been chosen yet, which is the test onClick uses.
     */
    private String province_id = "";
    private String city_id = "";
    private String area_id = "";
    private Map<String, String> map;
    /**
     * Labels from the most recent pick. An empty string means that level had only the ""
     * placeholder the providers insert for a missing level.
     */
    private String firstSubject;
    private String secondSubject;
    private String thirdSubject;
    private ArrayList<String> firstList;
    private ArrayList<String> secondList;
    private ArrayList<String> thirdList;
    private LinkagePicker pickerArea;
    /**
     * Region tree cached from the first successful area request. While it is null, tapping the
     * area box fetches it; afterwards the existing pickerArea is reopened.
     */
    private List<AreaBaseBean.DataBean> data1;
    private ImageInputBox iibArea;
    private ImageInputBox iibClass;
    private ImageInputBox iibPassword;
    private ImageInputBox iibConfrimPassword;
    private Dialog mWeiboDialog;
    /**
     * School tree from the latest successful chooseClass call. It is fetched again on every grade
     * tap, because the region may have changed.
     */
    private List<SubjectBaseBean.DataBean> data2;
    private LinkagePicker pickerSubject;
    public static ClassSetTypeBean classSetBean=null;
    private Button btnRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.activity_student_register_next);

        parseIntent();

        iibPassword = (ImageInputBox)findViewById(R.id.inputbox_register_password);
        iibConfrimPassword = (ImageInputBox)findViewById(R.id.inputbox_register_conform_password);
        iibArea = (ImageInputBox)findViewById(R.id.inputbox_register_area);
        iibClass = (ImageInputBox)findViewById(R.id.inputbox_register_grade);
        btnRegister = (Button)findViewById(R.id.btn_register);

        // Preferences file "account". Its jy_type is sent as the registration type and written
        // back after a successful registration.
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");

        /**为空白背景添加了一个单击监听事件，以隐藏软键盘**/
        findViewById(R.id.register_next_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the tapped background view's window token to close the soft keyboard.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        iv_return = (ImageButton) findViewById(R.id.iv_return);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iibArea.setOnClickListener(this);
        iibClass.setOnClickListener(this);
        btnRegister.setOnClickListener(this);

    }

    /**
     * 解析Intend中传递过来的数据
     */
    private void parseIntent() {
        Intent intent = getIntent();
        // getExtras returns null when the launching intent has no extras, so this screen must be
        // started with a bundle holding these keys.
        Bundle bundle = intent.getExtras();
        smsId = bundle.getString("smsId");
        smsCode = bundle.getString("smsCode");
        userName = bundle.getString("userName");
        userImageUrl = bundle.getString("userImageUrl");
        userPhone = bundle.getString("userPhone");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_register:
                // The checks run in order: no region id, then an empty grade box, then any empty
                // label from the last pick. Only when all pass does registerStudent run, and it
                // repeats its own password and box checks.
                if ((province_id.equals(""))&&(city_id.equals(""))&&(area_id.equals(""))){
                    Toast.makeText(this, "请选择学校所在城市", Toast.LENGTH_SHORT).show();
                }else if (iibClass.getMessageText().toString().equals("")){
                    Toast.makeText(this, "请选择学校", Toast.LENGTH_SHORT).show();
                }else if((firstSubject.equals(""))||(secondSubject.equals(""))||(thirdSubject.equals(""))){
                    Toast.makeText(this, "未选择学校，无法注册", Toast.LENGTH_SHORT).show();
                }else {
                    registerStudent();
                }
                break;
            case R.id.inputbox_register_area:
                // The first tap fetches the region tree and shows the picker when the reply
                // arrives. Later taps reopen the same picker, which keeps its previous wheel
                // positions.
                if (data1 == null) {
                    chooseArea();
                } else {
                    pickerArea.show();
                }
                break;
            case R.id.inputbox_register_grade:
                // Schools are looked up by region, so the grade picker refuses to open until an
                // area pick has set one of the three ids.
                if ((province_id.equals(""))&&(city_id.equals(""))&&(area_id.equals(""))) {
                    Toast.makeText(this, "请选择学校所在城市", Toast.LENGTH_SHORT).show();
                }else {
                    chooseClass();
                }
                break;
            default:
                break;
        }
    }


    private void chooseArea() {
        // The loading dialog is closed in both the data and the error callbacks.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(StudentRegisterNextActivity.this, "加载中...");
        Map<String, String> param = new HashMap<>();
        // type_id selects the province/city tree on the shared "00005" service. chooseClass calls
        // the same service with "jy_school".
        param.put("type_id", "province_city_ch");
        new OkgoUtils().contentWeb(StudentRegisterNextActivity.this, "00005", "https://api.edu-service.example/msg", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Log.i("ModifySchoolActivity", "retrunData: " + data);
                AreaBaseBean areaBaseBean = GsonUtil.parseJsonWithGson(data, AreaBaseBean.class);
                // A msg_code of "0000" marks success. Any other code shows the server message and
                // leaves data1 null, so the next tap tries the request again.
                if (areaBaseBean.getMsg_code().equals("0000")) {
                    data1 = areaBaseBean.getData();

                    // Maps data1 onto three wheel columns. The picker calls the second and third
                    // providers again with the current upper indices whenever an upper wheel
                    // moves.
                    LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

                        @Override
                        public boolean isOnlyTwo() {
                            // Returning false keeps the third column, so the area level is shown.
                            return false;
                        }

                        @NonNull
                        @Override
                        public List<String> provideFirstData() {
                            firstList = new ArrayList<String>();
                            for (int i = 0; i < data1.size(); i++) {
                                firstList.add(data1.get(i).getCode_name());
                            }
                            return firstList;
                        }

                        @NonNull
                        @Override
                        public List<String> provideSecondData(int firstIndex) {
                            secondList = new ArrayList<String>();
                            // A province without cities gets a single "" entry, so the column is
                            // never empty and onPicked receives second as "".
                            if (data1.get(firstIndex).getCl().size() == 0) {
                                secondList.add("");
                            } else {
                                for (int i = 0; i < data1.get(firstIndex).getCl().size(); i++) {
                                    secondList.add(data1.get(firstIndex).getCl().get(i).getCode_name());
                                }
                            }
                            return secondList;
                        }

                        @Nullable
                        @Override
                        public List<String> provideThirdData(int firstIndex, int secondIndex) {
                            thirdList = new ArrayList<String>();
                            // The same placeholder is used when the province has no cities or the
                            // chosen city has no areas. For example, for a province whose city at
                            // index 1 has no areas, choosing that city gives a third column of
                            // [""].
                            if (data1.get(firstIndex).getCl().size() == 0) {
                                thirdList.add("");
                            } else {
                                if (data1.get(firstIndex).getCl().get(secondIndex).getCl().size() == 0) {
                                    thirdList.add("");
                                } else {
                                    for (int i = 0; i < data1.get(firstIndex).getCl().get(secondIndex).getCl().size(); i++) {
                                        thirdList.add(data1.get(firstIndex).getCl().get(secondIndex).getCl().get(i).getCode_name());
                                    }
                                }
                            }

                            return thirdList;
                        }
                    };

                    pickerArea = new LinkagePicker<>(StudentRegisterNextActivity.this, provider);
                    // The wheels stop at both ends instead of wrapping, and the columns share the
                    // width by weight.
                    pickerArea.setCycleDisable(true);
                    pickerArea.setUseWeight(true);
                    pickerArea.setContentPadding(10, 0);
                    pickerArea.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
                        @Override
                        public void onPicked(String first, String second, String third) {
                            // These three labels are shared with the school picker, so they always
                            // hold whichever picker fired last. The register checks read them
                            // after that overwrite.
                            firstSubject = first;
                            secondSubject = second;
                            thirdSubject = third;

                            // Saved so registerStudent can index back into data1 for the province,
                            // city and area ids and names.
                            selectedFirstIndex = pickerArea.getSelectedFirstIndex();
                            selectedSecondIndex = pickerArea.getSelectedSecondIndex();
                            selectedThirdIndex = pickerArea.getSelectedThirdIndex();

                            // A new region makes any earlier school choice stale. Clearing the
                            // grade box makes the register check ask for a new school.
                            iibClass.setMessageText("");

                            // The depth of the pick decides which single id is written. A
                            // province-only pick sets province_id, a two-level pick sets city_id,
                            // and a full pick sets area_id. The other two ids are cleared first.
                            province_id = "";
                            city_id = "";
                            area_id = "";
                            if (second.equals("")&&third.equals("")){
                                province_id = data1.get(selectedFirstIndex).getCode_id();
                            }else if (third.equals("")){
                                // For example, first index 2 and second index 0 with an empty
                                // third label set city_id to the code_id of data1[2].cl[0].
                                city_id = data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCode_id();
                            }else {
                                area_id = data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().get(selectedThirdIndex).getCode_id();
                            }

                            // The box shows the non-empty labels joined with "-", for example
                            // "A-B-C" for a full pick, or just "A" for a province with no cities.
                            if (second.equals("")) {
                                iibArea.setMessageText(first);
                            } else if (third.equals("")){
                                iibArea.setMessageText(first + "-" + second);
                            } else {
                                iibArea.setMessageText(first + "-" + second + "-" + third);
                            }
                        }
                    });
                    pickerArea.show();
                } else {
                    ToastUtil.getShortToastByString(StudentRegisterNextActivity.this, areaBaseBean.getMsg());
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(StudentRegisterNextActivity.this, "网络异常");
            }
        });
    }

    //选择学校
    private void chooseClass() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(StudentRegisterNextActivity.this, "加载中...");
        Map<String, String> param = new HashMap<>();
        param.put("type_id", "jy_school");
        // Only one filter id is sent: area_id if set, else city_id, else province_id. This matches
        // the single id an area pick leaves set.
        if ((city_id.equals(""))&&(area_id.equals(""))){
            param.put("province_id",province_id);
        }else if (area_id.equals("")){
            param.put("city_id",city_id);
        }else {
            param.put("area_id",area_id);
        }
        new OkgoUtils().contentWeb(StudentRegisterNextActivity.this, "00005", "https://api.edu-service.example/msg", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Log.i("ModifySchoolActivity", "retrunData: " + data);
                SubjectBaseBean subjectBaseBean = GsonUtil.parseJsonWithGson(data, SubjectBaseBean.class);
                // Each success replaces data2 and builds a new pickerSubject, so the picker always
                // reflects the latest region.
                if (subjectBaseBean.getMsg_code().equals("0000")) {
                    data2 = subjectBaseBean.getData();

                    // Same placeholder rules as the region provider, but over data2, labelling
                    // entries with getC_name.
                    LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

                        @Override
                        public boolean isOnlyTwo() {
                            return false;
                        }

                        @NonNull
                        @Override
                        public List<String> provideFirstData() {
                            firstList = new ArrayList<String>();
                            for (int i = 0; i < data2.size(); i++) {
                                firstList.add(data2.get(i).getC_name());
                            }
                            return firstList;
                        }

                        @NonNull
                        @Override
                        public List<String> provideSecondData(int firstIndex) {
                            secondList = new ArrayList<String>();
                            if (data2.get(firstIndex).getCl().size() == 0) {
                                secondList.add("");
                            } else {
                                for (int i = 0; i < data2.get(firstIndex).getCl().size(); i++) {
                                    secondList.add(data2.get(firstIndex).getCl().get(i).getC_name());
                                }
                            }
                            return secondList;
                        }

                        @Nullable
                        @Override
                        public List<String> provideThirdData(int firstIndex, int secondIndex) {
                            thirdList = new ArrayList<String>();
                            if (data2.get(firstIndex).getCl().size() == 0) {
                                thirdList.add("");
                            } else {
                                if (data2.get(firstIndex).getCl().get(secondIndex).getCl().size() == 0) {
                                    thirdList.add("");
                                } else {
                                    for (int i = 0; i < data2.get(firstIndex).getCl().get(secondIndex).getCl().size(); i++) {
                                        thirdList.add(data2.get(firstIndex).getCl().get(secondIndex).getCl().get(i).getC_name());
                                    }
                                }
                            }

                            return thirdList;
                        }
                    };

                    pickerSubject = new LinkagePicker<>(StudentRegisterNextActivity.this, provider);
                    pickerSubject.setCycleDisable(true);
                    pickerSubject.setUseWeight(true);
                    pickerSubject.setContentPadding(10, 0);

                    pickerSubject.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
                        @Override
                        public void onPicked(String first, String second, String third) {
                            // Overwrites the labels the area pick wrote, so the register button's
                            // label check then tests this school pick.
                            firstSubject = first;
                            secondSubject = second;
                            thirdSubject = third;

                            // Saved so registerStudent can take the first-level, school and
                            // third-level ids and names from data2.
                            selectedSchoolFirstIndex = pickerSubject.getSelectedFirstIndex();
                            selectedSchoolSecondIndex = pickerSubject.getSelectedSecondIndex();
                            selectedSchoolThirdIndex = pickerSubject.getSelectedThirdIndex();
                            // Same "-" joining as the region box, so a full pick reads
                            // "first-second-third".
                            if (second.equals("")) {
                                iibClass.setMessageText(first);
                            } else if (third.equals("")){
                                iibClass.setMessageText(first + "-" + second);
                            } else {
                                iibClass.setMessageText(first + "-" + second + "-" + third);
                            }
                        }
                    });
                    pickerSubject.show();
                } else {
                    ToastUtil.getShortToastByString(StudentRegisterNextActivity.this, subjectBaseBean.getMsg());
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(StudentRegisterNextActivity.this, "网络异常");
            }
        });
    }

    /**
     * 提交注册
     */
    private void registerStudent() {
        Log.d(TAG, "============register()===========");

        // cancel and focusView collect password problems. They are acted on only after the region
        // and grade boxes pass their checks.
        boolean cancel = false;
        View focusView = null;

        String password = iibPassword.getMessageText();
        String confirmPassword = iibConfrimPassword.getMessageText();

        //检测两次输入的密码是否一致，若一致继续检测可用性
        boolean isConsistency = false;
        // Check for a valid password, if the user entered one.
        if (TextUtils.isEmpty(password) || !iibPassword.charVerification()) {
            // Marks the first password box when it is empty or fails the box's own character
            // check.
            iibPassword.setError();
            focusView = iibPassword;
            cancel = true;
        }
        //检测两次输入的密码是否一致，若一致继续检测可用性
        if (TextUtils.isEmpty(confirmPassword) || !iibConfrimPassword.getMessageText().equals(iibPassword.getMessageText())) {
            focusView = iibPassword;
            cancel = true;
            isConsistency = true;
        }

        // Only one message is shown per tap, checked in this order: region box, grade box,
        // password problems. Otherwise the request is sent.
        if (TextUtils.isEmpty(iibArea.getMessageText())) {
            ToastUtil.getShortToastByString(this, "请选择学校所在城市");
        } else if (TextUtils.isEmpty(iibClass.getMessageText())) {
            ToastUtil.getShortToastByString(this, "请先选择年级");
        } else if (cancel) {
            // There was an error; don't attempt registration and focus the
            // form field with an error.
            focusView.requestFocus();
            if (isConsistency) {
                ToastUtil.getShortToastByString(this, "两次输入的密码不一致");
            }
        } else {
            // Read once here and kept in a local variable, so the success callback writes back the
            // same value that was sent.
            String jyType = sharedPreferenceutils.getJy_type();
            String sms_id = smsId;
            String sms_code = smsCode;
            String user_pwd = password;
            Map<String, String> param = new HashMap<>();
            param.put("jy_type", jyType);
            param.put("sms_id", sms_id);
            param.put("sms_code", sms_code);
            param.put("user_pwd", user_pwd);
            param.put("user_name", userName);
            // Fixed values sent with every student registration from this screen.
            param.put("user_sex", "1");
            param.put("update_type", "6");
            param.put("country_id", "0");
            param.put("country_name", "中国");
            // Province is always taken from the stored area indices, and the city only when the
            // province has cities. An area is added
            // only when the picked city has areas (the picker's third label is then non-empty).
            param.put("province_id", data1.get(selectedFirstIndex).getCode_id());
            param.put("province_name", data1.get(selectedFirstIndex).getCode_name());
            boolean noCity = data1.get(selectedFirstIndex).getCl().isEmpty();
            param.put("city_id", noCity ? "" : data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCode_id());
            param.put("city_name", noCity ? "" : data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCode_name());
            if (noCity || data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().isEmpty()) {
                param.put("area_id", "");
                param.put("area_name", "");
            } else {
                param.put("area_id", data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().get(selectedThirdIndex).getCode_id());
                param.put("area_name", data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().get(selectedThirdIndex).getCode_name());
            }
            // The school fields read all three levels of data2 at the saved indices. Unlike the
            // region fields there is no fallback for an empty level, so the chosen entry needs a
            // child at each level.
            param.put("class_id_one", data2.get(selectedSchoolFirstIndex).getC_id());
            param.put("class_id_one_name", data2.get(selectedSchoolFirstIndex).getC_name());
            param.put("school_id", data2.get(selectedSchoolFirstIndex).getCl().get(selectedSchoolSecondIndex).getC_id());
            param.put("school_name", data2.get(selectedSchoolFirstIndex).getCl().get(selectedSchoolSecondIndex).getC_name());
            param.put("class_id_two", data2.get(selectedSchoolFirstIndex).getCl().get(selectedSchoolSecondIndex).getCl().get(selectedSchoolThirdIndex).getC_id());
            param.put("class_id_two_name", data2.get(selectedSchoolFirstIndex).getCl().get(selectedSchoolSecondIndex).getCl().get(selectedSchoolThirdIndex).getC_name());
            // Sent to the "00201" service. No loading dialog is shown, so the form stays usable
            // while the request runs.
            new OkgoUtils().contentWeb(StudentRegisterNextActivity.this, "00201", "https://api.edu-service.example/teach_us", param, new UrlDataCallBack() {
                @Override
                public void retrunData(String data) {
                    RegisterBackBean registerBackBean = GsonUtil.parseJsonWithGson(data,RegisterBackBean.class);
                    Log.d(TAG, "list 数据=" + registerBackBean.toString());
                    // On "0000" the account type is saved, the login screen opens and this screen
                    // finishes. Any other code shows the server message and keeps the entered
                    // data.
                    if (registerBackBean.getMsg_code().equals("0000")) {
                        sharedPreferenceutils.setJy_type(jyType);
                        Intent intent = new Intent(StudentRegisterNextActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.getShortToastByString(StudentRegisterNextActivity.this, registerBackBean.getMsg());
                    }
                }

                @Override
                public void retrunBitmap(Bitmap bitmap) {

                }

                // A network failure only shows a toast. The form and both pickers stay as they
                // were, so the user can tap register again.
                @Override
                public void onError(Exception e) {
                    //网络异常
                    ToastUtil.getShortToastByString(StudentRegisterNextActivity.this, "网络异常");
                }
            });

        }
    }


}
