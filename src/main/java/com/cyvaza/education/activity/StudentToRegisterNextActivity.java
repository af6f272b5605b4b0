/*
 * Runs the second step of student registration: it takes the SMS id, code, name and avatar URL
 * passed in the starting intent, shows the avatar and name, and lets the user pick a school
 * location and then a school and class before registering. The location tree is fetched once and
 * kept in data1, while the school tree is fetched again on each open, filtered by the most
 * specific location id chosen. Both trees are shown in three-column linkage pickers whose picks
 * store names, indices and ids in shared fields. Registration needs a location pick followed by a
 * school pick; it then reads both trees by the saved indices, posts the form, and on success opens
 * the login screen and closes this one.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.Toast;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.AreaBaseBean;
import com.cyvaza.education.jsonbean.RegisterBackBean;
import com.cyvaza.education.jsonbean.SubjectBaseBean;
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
 * Serves as the click listener for the area box, the school box and the register button,
 * dispatched by view id in onClick.
 */
public class StudentToRegisterNextActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag taken from RegisterActivity's class name, so this screen's log lines appear under
     * that tag.
     */
    private static final String TAG = RegisterActivity.class.getSimpleName();

    private CircleImageView civHead;
    private TextView tvName;
    private ImageInputBox iibClass,iibArea;
    private Button btnRegister;

    /**
     * SMS verification id and code from the starting intent, forwarded unchanged in the
     * registration request.
     */
    private String smsId;
    private String smsCode;
    /**
     * Display name and avatar URL from the intent; a null URL leaves the layout's default avatar
     * in place.
     */
    private String name;
    private String imageUrl;
    /**
     * Preferences store named account; registration reads jy_type from it and writes the same
     * value back on success.
     */
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Location tree from the first successful area fetch; it stays null until then, which makes
     * the area box fetch again instead of just reopening the picker.
     */
    private List<AreaBaseBean.DataBean> data1=null;
    /**
     * School tree from the latest successful school fetch, read by the saved school indices when
     * registering.
     */
    private List<SubjectBaseBean.DataBean> data2 = null;
    private LinkagePicker pickerArea,pickerSubject;
    /**
     * Location ids from the last area pick, all empty at start; an empty string means that level
     * was not chosen.
     */
    private String province_id="",city_id="",area_id="";
    /**
     * Column lists rebuilt by whichever picker's provider ran last; the two pickers share these
     * fields.
     */
    private ArrayList<String> firstList;
    private ArrayList<String> secondList;
    private ArrayList<String> thirdList;
    /**
     * Indices of the last area pick, used to read names and ids out of data1 when registering.
     */
    private int selectedFirstIndex,selectedSecondIndex,selectedThirdIndex;
    /**
     * Names from the last pick of either picker. Because an area pick also clears the school box,
     * a non-empty school box means these hold the school pick.
     */
    private String firstSubject,secondSubject,thirdSubject;
    /**
     * Indices of the last school pick into data2.
     */
    private int selectedSchoolFirstIndex,selectedSchoolSecondIndex,selectedSchoolThirdIndex;
    /**
     * Loading dialog shown while a location or school list is fetched; each fetch replaces it.
     */
    private Dialog mWeiboDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds this screen to the app-wide activity container.
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.activity_student_to_register_next);
        //解析接收到的意图
        parseIntent();
        //初始化控件
        civHead = (CircleImageView) findViewById(R.id.civ_register_header);
        //设置头像
        setIamge(civHead,imageUrl);
        // Shows the name passed in the intent, so parseIntent must have run before this point.
        tvName = (TextView) findViewById(R.id.tv_register_name);
        tvName.setText(name);
        iibClass = (ImageInputBox) findViewById(R.id.inputbox_register_grade);
        iibArea = (ImageInputBox) findViewById(R.id.inputbox_register_area);
        btnRegister = (Button) findViewById(R.id.btn_register);
        //获取sp对象
        sharedPreferenceutils = new SharedPreferenceutils(this,"account");
        // Tapping the background hides the soft keyboard, using the tapped view's window token.
        findViewById(R.id.toregister_next_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //使得键盘可以隐藏
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        //给控件添加点击事件
        iibArea.setOnClickListener(this);
        // All three controls route to this activity's onClick.
        iibClass.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }
    //解析意图
    private void parseIntent() {
        // The starting intent must carry extras with these keys; any absent key leaves its field
        // null.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        smsId = bundle.getString("smsId");
        smsCode = bundle.getString("smsCode");
        name = bundle.getString("userName");
        imageUrl = bundle.getString("userImageUrl");
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the id of the clicked control.
        switch (v.getId()){
            case R.id.btn_register: //注册方法
                // The checks run in order: a location id, then a non-empty school box, then all
                // three school names; the first that fails shows its toast and nothing is sent.
                if(province_id.equals("") && city_id.equals("") && area_id.equals("")){
                    Toast.makeText(StudentToRegisterNextActivity.this,"请选择学校所在城市",Toast.LENGTH_SHORT).show();
                } else if (iibClass.getMessageText().toString().equals("")){
                    Toast.makeText(StudentToRegisterNextActivity.this,"请选择学校",Toast.LENGTH_SHORT).show();
                } else if(firstSubject.equals("") || secondSubject.equals("") || thirdSubject.equals("")){
                    Toast.makeText(StudentToRegisterNextActivity.this,"未选择学校，无法注册",Toast.LENGTH_SHORT).show();
                } else{
                    toRegisterStudent();
                }

                break;
            case R.id.inputbox_register_area: //选择城市
                // The location tree is fetched only until one fetch succeeds; after that the same
                // picker is reopened with its tree kept.
                if(data1==null) //数据为空的时候，请求接口获取数据
                    chooseArea();
                else{ //数据不为空，直接show出
                    pickerArea.show();
                }
                break;
            case R.id.inputbox_register_grade:  //选择班级
                // Schools are filtered by location, so a location must be chosen first; the school
                // list is fetched again on every open.
                if(province_id.equals("") && city_id.equals("") && area_id.equals("")){
                    Toast.makeText(StudentToRegisterNextActivity.this,"请选择学校所在城市",Toast.LENGTH_SHORT).show();
                } else{
                    chooseClass();
                }
                break;
        }

    }



    //选择城市
    private void chooseArea(){
        // Shows a loading dialog that both the data and error callbacks close.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        Map<String,String> map = new HashMap<>();
        // Asks the shared list endpoint for the province-city tree.
        map.put("type_id","province_city_ch");
        new OkgoUtils().contentWeb(this, "00005", "https://api.example/msg", map, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Log.i("ModifySchoolActivity", "retrunData: " + data);
                AreaBaseBean areaBaseBean = GsonUtil.parseJsonWithGson(data, AreaBaseBean.class);
                // Only msg_code 0000 builds the picker; any other code shows the server message
                // and leaves data1 null, so the next tap fetches again.
                if (areaBaseBean.getMsg_code().equals("0000")) {
                    data1 = areaBaseBean.getData();
                    LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

                        @Override
                        public boolean isOnlyTwo() {
                            // Always three columns.
                            return false;
                        }

                        @Override
                        @NonNull
                        public List<String> provideFirstData() {
                            // Province names in data1 order, so a first-column index equals a
                            // data1 index.
                            firstList = new ArrayList<>();
                            for(int i=0;i<data1.size();i++){
                                firstList.add(data1.get(i).getCode_name());
                            }
                            return firstList;
                        }

                        @Override
                        @NonNull
                        public List<String> provideSecondData(int firstIndex) {
                            secondList = new ArrayList<>();
                            // A province with no cities gets one empty entry so the column is
                            // never empty; the pick listener then receives an empty second value.
                            if(data1.get(firstIndex).getCl().size()==0){
                                secondList.add("");
                            }else{
                                for(int i=0;i<data1.get(firstIndex).getCl().size();i++){
                                    secondList.add(data1.get(firstIndex).getCl().get(i).getCode_name());
                                }
                            }
                            return secondList;
                        }

                        @Override
                        @Nullable
                        public List<String> provideThirdData(int firstIndex, int secondIndex) {
                            thirdList = new ArrayList<>();
                            // Third column: one empty entry when the province has no cities or the
                            // chosen city has no areas, else that city's area names.
                            if(data1.get(firstIndex).getCl().size()==0){
                                thirdList.add("");
                            }else if(data1.get(firstIndex).getCl().get(secondIndex).getCl().size()==0){
                                thirdList.add("");
                            }else{
                                for(int i=0;i<data1.get(firstIndex).getCl().get(secondIndex).getCl().size();i++){
                                    thirdList.add(data1.get(firstIndex).getCl().get(secondIndex).getCl().get(i).getCode_name());
                                }
                            }
                            return thirdList;
                        }
                    };
                    pickerArea = new LinkagePicker<>(StudentToRegisterNextActivity.this, provider);
                    // Columns stop at their ends instead of wrapping around.
                    pickerArea.setCycleDisable(true);
                    pickerArea.setUseWeight(true);
                    pickerArea.setContentPadding(10, 0);
                    pickerArea.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
                        @Override
                        public void onPicked(String first, String second, String third) {
                            firstSubject = first;
                            secondSubject =second;
                            thirdSubject = third;
                            // Indices are saved so toRegisterStudent can read codes and names from
                            // data1 later.
                            selectedFirstIndex = pickerArea.getSelectedFirstIndex();
                            selectedSecondIndex = pickerArea.getSelectedSecondIndex();
                            selectedThirdIndex = pickerArea.getSelectedThirdIndex();
                            // Clears the school box because the previous school belonged to the
                            // old location; this also forces a new school pick before registering.
                            iibClass.setMessageText("");
                            // Each pick clears the city and area ids and then writes one of the
                            // three ids, so the checks that test the ids pass as soon as any one of
                            // them is non-empty.
                            city_id = "";
                            area_id = "";
                            if(second.equals("")){  //判断三级联动 到底是否有下级数据，有就保存第三级的id，没有就第二级的id
                                    // province_id is written only in this branch, so after a city
                                    // or area pick it keeps any earlier value; chooseClass ignores
                                    // it whenever city_id or area_id is set.
                                    province_id = data1.get(selectedFirstIndex).getCode_id();
                            }else if(third.equals("")){
                                city_id = data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCode_id();
                            } else{
                                area_id = data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().get(selectedThirdIndex).getCode_id();
                            }
                            // Example: picks A, B and C show A-B-C; A and B with an empty third
                            // show A-B; A alone shows A.
                            if(second.equals("")){  //判断现实格式
                                iibArea.setMessageText(first);
                            } else if(third.equals("")){
                                iibArea.setMessageText(first+"-"+second);
                            } else {
                                iibArea.setMessageText(first+"-"+second+"-"+third);
                            }
                        }
                    });
                    pickerArea.show();

                } else {
                    //提示错误信息
                    ToastUtil.getShortToastByString(StudentToRegisterNextActivity.this, areaBaseBean.getMsg());
                }
            }

            // Text-only request, so no bitmap arrives here.
            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                // On network failure the dialog closes and data1 stays as it was, so a failed
                // first fetch lets the next tap retry.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(StudentToRegisterNextActivity.this, "网络异常");
            }
        });
    }

    //选择学校
    private void chooseClass(){
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        Map<String,String> map = new HashMap<>();
        // Same endpoint, asking for the school tree under the chosen location.
        map.put("type_id","jy_school");
        // Only one id key is sent: area_id when it is set, else city_id when set, else province_id.
        if(city_id.equals("") && area_id.equals("")){
            map.put("province_id",province_id); //省
        } else if(area_id.equals("")){
            map.put("city_id",city_id); //市
        } else{
            map.put("area_id",area_id); //区
        }
        new OkgoUtils().contentWeb(this, "00005", "https://api.example/msg", map, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Log.i("ModifySchoolActivity", "retrunData: " + data);
                SubjectBaseBean subjectBaseBean = GsonUtil.parseJsonWithGson(data, SubjectBaseBean.class);
                // On success the tree replaces data2 and a new picker is built on every fetch; on
                // failure data2 keeps its previous tree and no picker opens.
                if (subjectBaseBean.getMsg_code().equals("0000")) {
                    data2 = subjectBaseBean.getData();
                    LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

                        @Override
                        public boolean isOnlyTwo() {
                            return false;
                        }

                        @Override
                        @NonNull
                        public List<String> provideFirstData() {
                            firstList = new ArrayList<>();
                            // Top level of the school tree, in data2 order, so column and data2
                            // indices match.
                            for(int i=0;i<data2.size();i++){
                                firstList.add(data2.get(i).getC_name());
                            }
                            return firstList;
                        }

                        @Override
                        @NonNull
                        public List<String> provideSecondData(int firstIndex) {
                            secondList = new ArrayList<>();
                            // Same empty-entry rule as the area picker, keeping every column
                            // non-empty.
                            if(data2.get(firstIndex).getCl().size()==0){
                                secondList.add("");
                            }else{
                                for(int i=0;i<data2.get(firstIndex).getCl().size();i++){
                                    secondList.add(data2.get(firstIndex).getCl().get(i).getC_name());
                                }
                            }
                            return secondList;
                        }

                        @Override
                        @Nullable
                        public List<String> provideThirdData(int firstIndex, int secondIndex) {
                            thirdList = new ArrayList<>();
                            if(data2.get(firstIndex).getCl().size()==0){
                                thirdList.add("");
                            }else if(data2.get(firstIndex).getCl().get(secondIndex).getCl().size()==0){
                                thirdList.add("");
                            }else{
                                for(int i=0;i<data2.get(firstIndex).getCl().get(secondIndex).getCl().size();i++){
                                    thirdList.add(data2.get(firstIndex).getCl().get(secondIndex).getCl().get(i).getC_name());
                                }
                            }
                            return thirdList;
                        }
                    };
                    pickerSubject = new LinkagePicker<>(StudentToRegisterNextActivity.this, provider);
                    pickerSubject.setCycleDisable(true);
                    pickerSubject.setUseWeight(true);
                    pickerSubject.setContentPadding(10, 0);
                    pickerSubject.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
                        @Override
                        public void onPicked(String first, String second, String third) {
                            // Overwrites the names the area picker left in these shared fields;
                            // the register check needs all three non-empty, so only a pick
                            // reaching a third level can register.
                            firstSubject = first;
                            secondSubject =second;
                            thirdSubject = third;
                            // The saved indices are how toRegisterStudent later finds ids in
                            // data2.
                            selectedSchoolFirstIndex = pickerSubject.getSelectedFirstIndex();
                            selectedSchoolSecondIndex = pickerSubject.getSelectedSecondIndex();
                            selectedSchoolThirdIndex = pickerSubject.getSelectedThirdIndex();
                            // Same display format as the area box, joining the levels with a
                            // hyphen.
                            if(second.equals("")){  //判断现实格式
                                iibClass.setMessageText(first);
                            } else if(third.equals("")){
                                iibClass.setMessageText(first+"-"+second);
                            } else {
                                iibClass.setMessageText(first+"-"+second+"-"+third);
                            }
                        }
                    });
                    pickerSubject.show();
                } else {
                    //提示错误信息
                    ToastUtil.getShortToastByString(StudentToRegisterNextActivity.this, subjectBaseBean.getMsg());
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                // On failure the dialog closes and the school box keeps its previous text.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(StudentToRegisterNextActivity.this, "网络异常");
            }
        });

    }



    /**
     * Builds and posts the registration form from intent values, the stored jy_type and both
     * picks. It relies on the rule onClick keeps: a filled school box means a school pick came
     * after the last area pick, so the saved school indices reach three levels into the current
     * data2.
     */
    private void toRegisterStudent() {
        Log.d(TAG,"============register()===========");
        // An empty school box stops here with a toast and nothing is sent.
        if(TextUtils.isEmpty(iibClass.getMessageText())){
            ToastUtil.getShortToastByString(this,"请先选择年级");
        }else{
            // Final so the success callback can store the same value back.
            final String jyType = sharedPreferenceutils.getJy_type();
            String sms_id = smsId;
            String sms_code = smsCode;
            Map<String,String> map = new HashMap<>();
            map.put("jy_type",jyType);
            map.put("sms_id",sms_id);
            map.put("sms_code",sms_code);
            // Fixed form values sent with every registration.
            map.put("update_type","6");
            map.put("country_id","0");
            map.put("country_name","中国");
            // Province and city are read by saved index. A province without cities sends empty
            // city and area values.
            map.put("province_id",data1.get(selectedFirstIndex).getCode_id());
            map.put("province_name",data1.get(selectedFirstIndex).getCode_name());
            boolean noCity = data1.get(selectedFirstIndex).getCl().isEmpty();
            map.put("city_id",noCity ? "" : data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCode_id());
            map.put("city_name",noCity ? "" : data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCode_name());
            if(noCity || data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().isEmpty()){
                map.put("area_id","");
                map.put("area_name","");
            }else {
                map.put("area_id", data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().get(selectedThirdIndex).getCode_id());
                map.put("area_name", data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().get(selectedThirdIndex).getCode_name());
            }
            // School fields: level one, the school at level two and the class at level three of
            // the last school pick; all three levels must exist for these reads to succeed.
            map.put("class_id_one",data2.get(selectedSchoolFirstIndex).getC_id());
            map.put("class_id_one_name",data2.get(selectedSchoolFirstIndex).getC_name());
            map.put("school_id",data2.get(selectedSchoolFirstIndex).getCl().get(selectedSchoolSecondIndex).getC_id());
            map.put("school_name",data2.get(selectedSchoolFirstIndex).getCl().get(selectedSchoolSecondIndex).getC_name());
            map.put("class_id_two",data2.get(selectedSchoolFirstIndex).getCl().get(selectedSchoolSecondIndex).getCl().get(selectedSchoolThirdIndex).getC_id());
            map.put("class_id_two_name",data2.get(selectedSchoolFirstIndex).getCl().get(selectedSchoolSecondIndex).getCl().get(selectedSchoolThirdIndex).getC_name());
            // Posts to the registration endpoint with request code 00201; no loading dialog is
            // shown for this request.
            new OkgoUtils().contentWeb(this, "00201", "https://api.example/teach_us", map, new UrlDataCallBack() {
                @Override
                public void retrunData(String data) {
                    Log.d(TAG,"==========onResponse===========");
                    //json解析
                    RegisterBackBean registerBackBean = GsonUtil.parseJsonWithGson(data, RegisterBackBean.class);
                    Log.d(TAG, "list 数据="+registerBackBean.toString());
                    // On success the stored jy_type is written back, the login screen opens and
                    // this screen finishes; any other code shows the server message and stays
                    // here.
                    if(registerBackBean.getMsg_code().equals("0000")){
                        //注册成功
                        sharedPreferenceutils.setJy_type(jyType);
                        //跳转登陆页面
                        Intent intent = new Intent(StudentToRegisterNextActivity.this,LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        ToastUtil.getShortToastByString(StudentToRegisterNextActivity.this,registerBackBean.getMsg());
                    }
                }

                @Override
                public void retrunBitmap(Bitmap bitmap) {

                }

                @Override
                public void onError(Exception e) {
                    // A network failure only shows a toast; both picks stay in place for another
                    // try.
                    ToastUtil.getShortToastByString(StudentToRegisterNextActivity.this,"网络异常");
                }
            });
        }
    }


    //给imageview设置图片
    private void setIamge(final ImageView view, String url) {
        // A null URL skips the request, leaving whatever image the layout sets.
        if(url!= null){
            new OkgoUtils().contentBitmapWeb(this, url, new UrlDataCallBack() {
                @Override
                public void retrunData(String data) {

                }

                @Override
                public void retrunBitmap(Bitmap bitmap) {
                    // Shows the downloaded avatar in the given view.
                    view.setImageBitmap(bitmap);
                }

                @Override
                public void onError(Exception e) {
                    // A failed download shows the ic_error mipmap instead.
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_error);
                    view.setImageBitmap(bmp);
                }
            });
        }
    }
}
