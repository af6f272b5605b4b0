/*
 * Lets a user fill in and post a course order with a title, description, fee, class, grade and
 * subject, start time, duration, an optional maximum head count and up to maxImgCount photos.
 * onCreate reads the intent's type extra, wires the clicks, sets up the photo grid and the shared
 * ImagePicker, and calls getRespose to load the duration and fee options. onClick opens pickers
 * that store each choice in a field, and its btn_sure case checks those fields and posts them.
 * onActivityResult feeds picked photos into the grid and into files, and files decides which
 * request submit sends.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.LinkagePicker;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.EditorSubjectDataBaseBean;
import com.cyvaza.education.jsonbean.ShowCropereBaseBean;
import com.cyvaza.education.jsonbean.ShowCropperedSibmitOrderBean;
import com.cyvaza.education.util.AlertDialogUtils;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.ConstantsUtils;
import com.cyvaza.education.util.ContinuouClickUtil;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.MyDateUtils;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.SinglePicker;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;

import imageloader.GlideImageLoader;
import imageloader.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wxdemo.ImagePickerAdapter;

/**
 * Every tappable form view and the photo grid adapter report to this one object, so onClick
 * dispatches on view id and onItemClick on grid position.
 */
public class EditOrderActivity extends AppCompatActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    public static final String TAG = EditOrderActivity.class.getSimpleName();

    /**
     * Position that onItemClick treats as the add-photo cell; any other position opens the preview
     * of the photos already chosen.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes for startActivityForResult; onActivityResult takes a picker result only with
     * REQUEST_CODE_SELECT and a preview result only with REQUEST_CODE_PREVIEW.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    /**
     * Grid adapter over the chosen photos; onActivityResult calls setImages after every change so
     * the grid shows the current list.
     */
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 1;               //允许选择图片最大数
    private TextView tv_location;

    /**
     * Row and field for the maximum head count. They are hidden for the student, one and
     * targetOrder types, and for any other type the field's text is sent as class_num_end.
     */
    private RelativeLayout rl_more_person;
    private EditText tv_more_person;

    private TextView tv_return;

    private String class_name;
    private String gradle_name;
    private String subject_name;
    private TextView tv_class_time;
    private TextView tv_class_money;
    private TextView tv_long_time;
    private EditText et_title;
    private EditText et_content;
    private Button btn_sure;
    private TextView tv_subject;

    /**
     * Start time text written by the date picker callback. It stays empty until a time is picked,
     * and while it is empty submit stops at the start-time check.
     */
    private String date = "";
    /**
     * Id of the chosen duration option, sent as cf_hour. It stays empty until the duration picker
     * is used, which blocks submit.
     */
    private String longtime = "";
    private String cf_title = "";
    private String class_id_one = "";
    private String cf_text = "";
    private String cf_hour = "";
    /**
     * Intent extra that decides whether the head-count row is shown, the instruction type and the
     * teacher-targeted path. onCreate and onClick call equals on it, so the launching intent has
     * to supply it.
     */
    private String  type= "";
    /**
     * Instruction type and head-count range sent with the order. onClick assigns them per type on
     * each submit, and onCreate assigns them once for targetOrder.
     */
    private String class_num_begin = "";
    private String cf_instruction_type = "";
    private String class_num_end = "";
    private String cf_type;

    /**
     * Three-level subject picker and the indices confirmed in it; submit uses these indices to
     * walk datasList down to the three class ids.
     */
    private LinkagePicker picker;
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private int selectedThirdIndex;

    /**
     * Names the subject picker returned, sent as the *_name fields next to the ids that are looked
     * up by index.
     */
    private String thirdSubject = "";
    private String secondSubject = "";
    private String firstSubject = "";


    private SharedPreferenceutils sharedPreferenceutils;

    /**
     * Label lists that the subject picker's data provider builds again on each call.
     */
    private ArrayList<String> firstList;
    private ArrayList<String> secondList;
    private ArrayList<String> thirdList;
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    private DateTimePicker dateTimePicker;
    private SinglePicker<String> longTimePicker;
    private SinglePicker<String> moneyPicker;
    /**
     * Parallel lists that getRespose fills, where index i of an id list and index i of its name
     * list describe the same option; the fee picker relies on this to turn a picked index into an
     * id.
     */
    private List<String> longTimeStr;
    private List<String> moneyStr;
    private List<String> longTimeName;
    private List<String> moneyName;

    /**
     * Subject tree from the subject request, and the raw duration and fee options from getRespose.
     * longTimeData stays null until that request succeeds.
     */
    private List<EditorSubjectDataBaseBean.DataBean> datasList;
    private List<ShowCropereBaseBean.Data4Bean> longTimeData;
    private List<ShowCropereBaseBean.Data5Bean> moneyData;

    /**
     * accid is the teacher account from the intent for targetOrder orders. flag becomes true only
     * in that case, and it selects the submit branch that adds accid_teacher.
     */
    private String  accid= "";
    private Boolean flag= false;

    private FragmentManager fmanager;
    private FragmentTransaction ftransaction;

    private String selectMoney = "";       //上课费用的id
    /**
     * Photo files to upload, filled in onActivityResult. If it is non-empty, submit switches to
     * the multipart request.
     */
    private List<File> files;
    private File file;

    /**
     * Loading dialog opened just before a submit request and closed in each retrunData and onError
     * callback of the four submit requests.
     */
    private Dialog mWeiboDialog;

    /**
     * Request body, built anew on each submit.
     */
    private Map<String, String> map;
    /**
     * Duration labels, refilled on each tap of the duration field.
     */
    private List<String> nameData = new ArrayList<>();

    /**
     * setContentView must run before the findViewById calls. The option lists must also exist
     * before getRespose is called, because its callback appends to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        // Preferences file named "account"; its jy_type value is sent as cf_type and selects which
        // subject request runs.
        sharedPreferenceutils = new SharedPreferenceutils(this,"account");
        setContentView(R.layout.activity_edit_order);

        type = getIntent().getStringExtra("type");

        tv_class_money = (TextView) findViewById(R.id.tv_class_money);
        if(moneyPicker!=null){
            moneyPicker.dismiss();
        }
        if(picker!=null){
            picker.dismiss();
        }
        if(dateTimePicker!=null){
            dateTimePicker.dismiss();
        }
        if(longTimePicker!=null){
            longTimePicker.dismiss();
        }
        tv_subject = (TextView) findViewById(R.id.tv_subject);
        tv_class_time = (TextView) findViewById(R.id.tv_class_time);
        tv_long_time = (TextView) findViewById(R.id.tv_long_time);
        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        tv_location = (TextView) findViewById(R.id.tv_location);

        rl_more_person = (RelativeLayout)findViewById(R.id.rl_more_person);
        tv_more_person = (EditText)findViewById(R.id.tv_more_person);
        tv_return = (TextView) findViewById(R.id.tv_return);

        class_name = getIntent().getStringExtra("class_name");
        gradle_name = getIntent().getStringExtra("gradle_name");
        subject_name = getIntent().getStringExtra("subject_name");
        tv_location.setOnClickListener(this);

        // The click listeners, the image grid, the picker setup and the option fetch run on every
        // open, whatever isFastClick() returns at this moment.
        ContinuouClickUtil.isFastClick();
        {
            btn_sure.setOnClickListener(this);
            tv_class_money.setOnClickListener(this);
            tv_subject.setOnClickListener(this);
            tv_class_time.setOnClickListener(this);
            tv_long_time.setOnClickListener(this);
            tv_return.setOnClickListener(this);

            // A visible row also turns on the head-count check in submit, which runs only while
            // this row is visible.
            if(type.equals("student")||type.equals("one")||type.equals("targetOrder")){
                rl_more_person.setVisibility(View.GONE);
            }else {
                rl_more_person.setVisibility(View.VISIBLE);
            }
            // For targetOrder, flag is the value the submit handler branches on. The submit
            // handler assigns cf_instruction_type, class_num_begin and class_num_end again for
            // every other type and keeps the values set here for targetOrder.
            if(type.equals("targetOrder")){
                flag = true;
                accid = getIntent().getStringExtra("accid");
                cf_instruction_type = "3";
                cf_type = "1";
                class_num_begin = "1";
                class_num_end = "1";
            }
            // The adapter starts from the empty selImageList together with maxImgCount, and this
            // activity receives its item clicks.
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            selImageList = new ArrayList<>();
            adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
            adapter.setOnItemClickListener(this);

            longTimeStr = new ArrayList<>();
            moneyStr = new ArrayList<>();
            longTimeName = new ArrayList<>();
            moneyName = new ArrayList<>();

            // Four photo cells per row.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);

            // ImagePicker is one shared instance, so these settings last for every later launch;
            // onItemClick sets the select limit again from the remaining slots before each launch.
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
            imagePicker.setShowCamera(true);                      //显示拍照按钮
            imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
            imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
            imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
            imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
            imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
            imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
            imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
            imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
            files = new ArrayList<>();
            // Starts the option request. Until its callback has run, a tap on the duration field
            // does nothing and the fee lists are empty.
            getRespose();
        }
    }

    /**
     * Calls the msg endpoint with request code 00005 and the dictionaries named in type_id, and
     * keeps only data4 for durations and data5 for fees. The callback appends to the id and name
     * lists without clearing them, which works because onCreate calls this method once. A reply
     * whose msg_code is not "0000" leaves all four lists empty and longTimeData null.
     */
    private void getRespose() {
        final String key = "YOUR_API_KEY";
        final String code = "00005";
        final String url = "https://jy.example/msg";
        // Several dictionaries are requested, but only data4 and data5 of the reply are read
        // below.
        final String type_id = "sex,jy_teacher_year,jy_brain,jy_cf_hour,jy_cf_money";
        Map<String, String> param = new HashMap<>();
        param.put("key", key);
        param.put("type_id", type_id);

        OkgoUtils okgoUtils = new OkgoUtils();
        okgoUtils.contentWeb(EditOrderActivity.this, code, url, param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                Log.i(TAG, "retrunData: " + data);
                ShowCropereBaseBean showCropereBaseBean = GsonUtil.parseJsonWithGson(data, ShowCropereBaseBean.class);
                if (showCropereBaseBean.getMsg_code().equals("0000")) {
                    longTimeData = showCropereBaseBean.getData4();
                    moneyData = showCropereBaseBean.getData5();
                    // The ids and names are copied index by index, so, for example, the option at
                    // data5 index 2 ends up at index 2 of both moneyStr and moneyName.
                    for (int i = 0; i < longTimeData.size(); i++) {
                        longTimeStr.add(longTimeData.get(i).getId());
                        longTimeName.add(longTimeData.get(i).getName());
                    }
                    for (int i = 0; i < moneyData.size(); i++) {
                        moneyStr.add(moneyData.get(i).getId());
                        moneyName.add(moneyData.get(i).getName());
                    }
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                Log.d(TAG, "==========onError===========");
                ToastUtil.getShortToastByString(EditOrderActivity.this, "网络异常");
            }

        });
    }

    /**
     * One dispatcher for the views registered in onCreate. btn_sure checks and submits; the fee,
     * time, duration and subject fields open pickers that store their result in fields submit
     * reads; tv_return closes the screen. tv_location has no case of its own and falls to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
              /*  accid_teacher	否	string	被指定老师专属课程需添加教师账号计accid*/
                if(type.equals("student")){
                    cf_instruction_type = "1";
                    class_num_begin = "1";
                    class_num_end =  "1";
                }else if(type.equals("one")){
                    cf_instruction_type = "1";
                    class_num_begin = "1";
                    class_num_end =  "1";
                }else if(!type.equals("targetOrder")) {
                    cf_instruction_type = "2";
                    class_num_begin = "1";
                    if(tv_more_person.equals("")){
                        ToastUtil.getToastNoNullString(this,"最高人数");
                        return;
                    }
                    // The text is sent as typed; for example, "6" in the field becomes
                    // class_num_end "6".
                    class_num_end =  tv_more_person.getText().toString();
                }

                // The checks run in this order, and the first failure shows its hint and returns
                // before any dialog or request. The fee and subject checks read the labels their
                // pickers set, while the date and duration checks read fields.
                if ("".equals(et_title.getText().toString()) || et_title.getText().toString() == null) {
                    ToastUtil.getToastNoNullString(this, "标题");
                    return;
                } else {
                    cf_title = et_title.getText().toString();
                }
                if ("".equals(et_content.getText().toString()) || et_content.getText().toString() == null) {
                    ToastUtil.getToastNoNullString(this, "描述内容");
                    return;
                }else {
                    cf_text = et_content.getText().toString();
                }

                if ("".equals(tv_class_money.getText().toString()) || tv_class_money.getText().toString() == null) {
                    ToastUtil.getToastNoNullString(this, "上课费用");
                    return;
                }

                if ("".equals(tv_subject.getText().toString()) || tv_subject.getText().toString() == null) {
                    ToastUtil.getToastNoNullString(this, "学籍/年级/科目");
                    return;
                }

                if ("".equals(date) || date == null) {
                    ToastUtil.getToastNoNullString(this, "开始授课时间");
                    return;
                }

                // This applies only while the row is visible, that is, for types other than
                // student, one and targetOrder.
                if (rl_more_person.getVisibility()== View.VISIBLE&&("".equals(tv_more_person.getText().toString()) || tv_more_person.getText().toString() == null)) {
                    ToastUtil.getToastNoNullString(this, "最高人数");
                    return;
                }

                if ("".equals(longtime) || longtime == null) {
                    ToastUtil.getToastNoNullString(this, "授课时长");
                    return;
                }
                // From here on, each path ends in a request whose callbacks close this dialog.
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(EditOrderActivity.this, "加载中...");
                final String class_id_one_name = firstSubject;
                // The three class ids are looked up down the tree with the indices saved when the
                // subject picker was confirmed.
                final String class_id_two = datasList.get(selectedFirstIndex).getCl().size() == 0 ? "" : datasList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getClass_id();
                final String class_id_two_name = secondSubject;
                // The third id is empty when the second level is empty or when the chosen second
                // node has no third level. Otherwise the saved third index picks the node.
                final String class_id_three = (datasList.get(selectedFirstIndex).getCl().size() == 0 || datasList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().size() == 0) ? "" : datasList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().get(selectedThirdIndex).getClass_id();
                final String class_id_three_name = thirdSubject;
                // datasList is null until a subject request has returned, and the indices are
                // those from the last confirmed pick.
                final String class_id = datasList.get(selectedFirstIndex).getClass_id();

                map = new HashMap<>();
                // cf_type carries the account type stored in preferences.
                map.put("cf_type", sharedPreferenceutils.getJy_type());
                map.put("cf_instruction_type", cf_instruction_type);
                map.put("class_num_begin", class_num_begin);
                map.put("class_num_end", class_num_end);
                // Fee id from the same pick that set the fee label checked above.
                map.put("cf_money", selectMoney);
                map.put("class_id_one", class_id);
                map.put("class_id_one_name", class_id_one_name);
                map.put("class_id_two", class_id_two);
                map.put("class_id_two_name", class_id_two_name);
                map.put("class_id_three", class_id_three);
                map.put("class_id_three_name", class_id_three_name);
                map.put("cf_begin_time", date);
                map.put("cf_hour", longtime);
                map.put("cf_title", cf_title);
                map.put("cf_text", cf_text);
                // The city comes from values held in ConstantsUtils, not from this form.
                map.put("city_id", ConstantsUtils.LOCALITY_ID);
                map.put("city_name", ConstantsUtils.LOCALITY);


                // flag is set only when type is "targetOrder", so inside this branch both type
                // checks hold and the choice depends on files alone. accid_teacher is added on
                // both paths.
                if(flag) {
                    // With photos, the map and files go as a multipart upload to add_cf. Without
                    // photos, the map goes as a plain request with code 01001 to teach_cf. Both
                    // paths add accid_teacher.
                    if (type.equals("targetOrder")&&files.size()>0){
                        map.put("accid_teacher",accid);
                        OkgoUtils okgoUtils = new OkgoUtils();
                        String url = "https://jy.example/teach_cf/add_cf";
                        okgoUtils.contentFileWeb(EditOrderActivity.this, "", url, map, files, new UrlDataCallBack() {
                            @Override
                            public void retrunData(String data) {
                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                                ShowCropperedSibmitOrderBean showCropperedSibmitOrderBean = GsonUtil.parseJsonWithGson(data, ShowCropperedSibmitOrderBean.class);
                                // "0000" means the order was posted and the screen closes. "0032"
                                // opens a two-button notice with the server's message. Any other
                                // code shows that message as a toast. The four submit callbacks
                                // repeat this handling.
                                if (showCropperedSibmitOrderBean.getMsg_code().equals("0000")) {
                                    ToastUtil.getShortToastByString(EditOrderActivity.this, "发单成功");
                                    finish();
                                } else if (showCropperedSibmitOrderBean.getMsg_code().equals("0032")) {
                                    AlertDialogUtils dialogUtils = new AlertDialogUtils();
                                    dialogUtils.dialogShow2(EditOrderActivity.this, R.mipmap.tishi_dialog, "温馨提示", showCropperedSibmitOrderBean.getMsg(), "取消", "确认", false);
                                } else {
                                    ToastUtil.getShortToastByString(EditOrderActivity.this, showCropperedSibmitOrderBean.getMsg());
                                }
                            }

                            @Override
                            public void retrunBitmap(Bitmap bitmap) {

                            }

                            @Override
                            public void onError(Exception e) {
                                Log.i(TAG, "onError: " + e);
                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                                ToastUtil.getShortToastByString(EditOrderActivity.this, "网络异常");
                            }
                        });
                    }else if (type.equals("targetOrder")&&files.size()==0){
                        map.put("accid_teacher",accid);
                        OkgoUtils okgoUtils = new OkgoUtils();
                        String url = "https://jy.example/teach_cf";
                        okgoUtils.contentWeb(EditOrderActivity.this, "01001", url, map, new UrlDataCallBack() {
                            @Override
                            public void retrunData(String data) {
                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                                ShowCropperedSibmitOrderBean showCropperedSibmitOrderBean = GsonUtil.parseJsonWithGson(data, ShowCropperedSibmitOrderBean.class);
                                if (showCropperedSibmitOrderBean.getMsg_code().equals("0000")) {
                                    ToastUtil.getShortToastByString(EditOrderActivity.this, "发单成功");
                                    finish();
                                } else if (showCropperedSibmitOrderBean.getMsg_code().equals("0032")) {
                                    AlertDialogUtils dialogUtils = new AlertDialogUtils();
                                    dialogUtils.dialogShow2(EditOrderActivity.this, R.mipmap.tishi_dialog, "温馨提示", showCropperedSibmitOrderBean.getMsg(), "取消", "确认", false);
                                } else {
                                    ToastUtil.getShortToastByString(EditOrderActivity.this, showCropperedSibmitOrderBean.getMsg());
                                }
                            }

                            @Override
                            public void retrunBitmap(Bitmap bitmap) {

                            }

                            @Override
                            public void onError(Exception e) {
                                Log.i(TAG, "onError: " + e);
                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                                ToastUtil.getShortToastByString(EditOrderActivity.this, "网络异常");
                            }
                        });
                    }
                }
                else {
                    // The same two routes as the targetOrder branch, chosen the same way by files,
                    // but without accid_teacher.
                    if (files.size() > 0) {
                        OkgoUtils okgoUtils = new OkgoUtils();
                        String url = "https://jy.example/teach_cf/add_cf";
                        okgoUtils.contentFileWeb(EditOrderActivity.this, "", url, map, files, new UrlDataCallBack() {
                            @Override
                            public void retrunData(String data) {
                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                                ShowCropperedSibmitOrderBean showCropperedSibmitOrderBean = GsonUtil.parseJsonWithGson(data, ShowCropperedSibmitOrderBean.class);
                                if (showCropperedSibmitOrderBean.getMsg_code().equals("0000")) {
                                    ToastUtil.getShortToastByString(EditOrderActivity.this, "发单成功");
                                    finish();
                                } else if (showCropperedSibmitOrderBean.getMsg_code().equals("0032")) {
                                    AlertDialogUtils dialogUtils = new AlertDialogUtils();
                                    dialogUtils.dialogShow2(EditOrderActivity.this, R.mipmap.tishi_dialog, "温馨提示", showCropperedSibmitOrderBean.getMsg(), "取消", "确认", false);
                                } else {
                                    ToastUtil.getShortToastByString(EditOrderActivity.this, showCropperedSibmitOrderBean.getMsg());
                                }
                            }

                            @Override
                            public void retrunBitmap(Bitmap bitmap) {

                            }

                            @Override
                            public void onError(Exception e) {
                                Log.i(TAG, "onError: " + e);
                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                                ToastUtil.getShortToastByString(EditOrderActivity.this, "网络异常");
                            }
                        });

                    } else {
                        OkgoUtils okgoUtils = new OkgoUtils();
                        String url = "https://jy.example/teach_cf";
                        okgoUtils.contentWeb(EditOrderActivity.this, "01001", url, map, new UrlDataCallBack() {
                            @Override
                            public void retrunData(String data) {
                                Log.i(TAG, "retrunData: " + data);
                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                                ShowCropperedSibmitOrderBean showCropperedSibmitOrderBean = GsonUtil.parseJsonWithGson(data, ShowCropperedSibmitOrderBean.class);
                                if (showCropperedSibmitOrderBean.getMsg_code().equals("0000")) {
                                    ToastUtil.getShortToastByString(EditOrderActivity.this, "发单成功");
                                    finish();
                                } else if (showCropperedSibmitOrderBean.getMsg_code().equals("0032")) {
                                    AlertDialogUtils dialogUtils = new AlertDialogUtils();
                                    dialogUtils.dialogShow2(EditOrderActivity.this, R.mipmap.tishi_dialog, "温馨提示", showCropperedSibmitOrderBean.getMsg(), "取消", "确认", false);
                                } else {
                                    ToastUtil.getShortToastByString(EditOrderActivity.this, showCropperedSibmitOrderBean.getMsg());
                                }
                            }

                            @Override
                            public void retrunBitmap(Bitmap bitmap) {

                            }

                            @Override
                            public void onError(Exception e) {
                                Log.i(TAG, "onError: " + e);
                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                                ToastUtil.getShortToastByString(EditOrderActivity.this, "网络异常");
                            }

                        });
                    }
                }

                break;
            case R.id.tv_class_money:
                // With a single fee option the label and selectMoney are set directly and no picker
                // is shown.
                if (moneyName.size() == 1) {
                    selectMoney = moneyStr.get(0);
                    tv_class_money.setText(moneyName.get(0));
                    return;
                }
                // The picker lists moneyName, and the picked index is looked up in moneyStr for
                // the id. For example, picking index 2 sets selectMoney to moneyStr.get(2) and the
                // label to moneyName.get(2).
                moneyPicker = new SinglePicker<String>(this, moneyName);
                moneyPicker.setCanceledOnTouchOutside(false);
                // The wheel opens on the second entry.
                moneyPicker.setSelectedIndex(1);
                moneyPicker.setCycleDisable(false);
                moneyPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        selectMoney = moneyStr.get(index);
                        tv_class_money.setText(moneyName.get(index));
                    }
                });
                moneyPicker.show();
                break;
            case R.id.tv_class_time:
                // Current time in seconds, passed as text to MyDateUtils for today's date parts;
                // the range start and the past-time check below both use it.
                final long l = System.currentTimeMillis() / 1000;
                dateTimePicker = new DateTimePicker(this, 3);

                // Selectable dates start today and end at month 11, day 11 of the next year.
                dateTimePicker.setDateRangeStart(Integer.parseInt(MyDateUtils.getYear(l + "")), Integer.parseInt(MyDateUtils.getMonth(l + "")), Integer.parseInt(MyDateUtils.getDay(l + "")));
                dateTimePicker.setDateRangeEnd(Integer.parseInt(MyDateUtils.getYear(l + "")) + 1, 11, 11);

                dateTimePicker.setTimeRangeStart(0, 0);

                dateTimePicker.setTopLineColor(0x99FF0000);
                dateTimePicker.setLabelTextColor(0xFFFF0000);
                dateTimePicker.setDividerColor(0xFFFF0000);
                dateTimePicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                    @Override
                    public void onDateTimePicked(String year, String month, String day, String time,String hours) {
                        // Joins the picker's five strings as year-month-day time:hours. This
                        // string is sent as cf_begin_time unless it is before now, and a non-empty
                        // value is what the submit check at the date step requires.
                        date = year + "-" + month + "-" + day + " " + time + ":" + hours;
                        // time2 joins the current parts and time3 the picked parts in the same
                        // order, and both are parsed to numbers for the comparison below.
                        String year1 = MyDateUtils.getYear(l + "");
                        String month1 = MyDateUtils.getMonth(l + "");
                        String day1 = MyDateUtils.getDay(l + "");
                        String Hours = MyDateUtils.getHour(l + "");
                        String Branch = MyDateUtils.getBranch(l + "");
                        String time2 = year1+month1+day1+Hours+Branch;
                        String time3 = year+month+day+time+hours;

                        Long long2 = Long.parseLong(time2);
                        Long long3  =  Long.parseLong(time3);
                        // a time before now is shown and sent as the current time
                        if(long3<long2){
                            date = year1+ "-" +month1+ "-" +day1+ " " +Hours + ":" + Branch;
                            tv_class_time.setText(date);
                        }else {
                            tv_class_time.setText(date);
                        }
                    }
                });
                dateTimePicker.show();
                break;
            case R.id.tv_long_time:
                // The list is reused on every tap, so it is cleared before refilling to keep
                // labels from repeating.
                nameData.clear();
                // No options have arrived yet, so the tap does nothing.
                if (longTimeData == null) {
                    break;
                }
                for (int i = 0; i < longTimeData.size(); i++) {
                    nameData.add(longTimeData.get(i).getName());
                }
                // The wheel opens on the first entry and does not wrap around.
                longTimePicker = new SinglePicker<String>(this, nameData);
                longTimePicker.setCanceledOnTouchOutside(false);
                longTimePicker.setSelectedIndex(0);
                longTimePicker.setCycleDisable(true);
                longTimePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        // The picked index indexes longTimeData directly, because nameData was
                        // built from it in the same order. Its id becomes longtime, which is sent
                        // as cf_hour.
                        String name = longTimeData.get(index).getName();
                        longtime = longTimeData.get(index).getId();
                        tv_long_time.setText(name);

                    }
                });
                longTimePicker.show();
                break;
            case R.id.tv_return:
                finish();
                break;
            case R.id.tv_subject:
                // The account type stored under "account" decides which requests run. "2" runs the
                // block below and "1" the next one, each once with sel_type "3".
                final String jy_type = sharedPreferenceutils.getJy_type();
                if (jy_type.equals("2")){
                    // Calls the msg endpoint with code 00004 for the subject tree and opens the
                    // three-level picker on the reply.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("sel_type", "3");
                    OkgoUtils okgoUtils = new OkgoUtils();
                    String url = "https://jy.example/msg";
                    okgoUtils.contentWeb(EditOrderActivity.this, "00004", url, map, new UrlDataCallBack() {
                        @Override
                        public void retrunData(String data) {
                            Log.i("ceshiceshi", "retrunData: " + data);
                            EditorSubjectDataBaseBean editorSubjectDataBaseBean = GsonUtil.parseJsonWithGson(data, EditorSubjectDataBaseBean.class);
                            // Submit later walks this list with the indices saved in onPicked.
                            datasList = editorSubjectDataBaseBean.getData();
                            LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {
                                @Override
                                public boolean isOnlyTwo() {
                                    return false;
                                }

                                @NonNull
                                @Override
                                public List<String> provideFirstData() {
                                    firstList = new ArrayList<String>();
                                    for (int i = 0; i < datasList.size(); i++) {
                                        firstList.add(datasList.get(i).getClass_name());
                                    }
                                    return firstList;
                                }

                                @NonNull
                                @Override
                                public List<String> provideSecondData(int firstIndex) {
                                    secondList = new ArrayList<String>();
                                    // An empty child list becomes a single "" entry, so the wheel
                                    // has an item to show. Submit does the same by sending "" ids
                                    // for such levels.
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
                                    thirdList = new ArrayList<String>();
                                    // The third level is padded with "" in the same way, whether
                                    // the first node or the chosen second node has no children.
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
                            picker = new LinkagePicker(EditOrderActivity.this, provider);
                            picker.setCycleDisable(true);
                            picker.setUseWeight(true);
                            picker.setContentPadding(10, 0);
                            picker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
                                @Override
                                public void onPicked(String first, String second, String third) {
                                    firstSubject = first;
                                    secondSubject = second;
                                    thirdSubject = third;
                                    // The indices are saved next to the names because submit looks
                                    // the ids up by position, not by name.
                                    selectedFirstIndex = picker.getSelectedFirstIndex();
                                    selectedSecondIndex = picker.getSelectedSecondIndex();
                                    selectedThirdIndex = picker.getSelectedThirdIndex();
                                    tv_subject.setText(first + "-" + second + "-" + third );
                                }
                            });
                            picker.show();
                        }

                        @Override
                        public void retrunBitmap(Bitmap bitmap) {

                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtil.getShortToastByString(EditOrderActivity.this, "网络异常");
                        }
                    });

                }

                // Same request and picker as the block above. A stored type other than "1" or "2"
                // makes this tap do nothing.
                if (jy_type.equals("1")){
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("sel_type", "3");
                    OkgoUtils okgoUtils = new OkgoUtils();
                    String url = "https://jy.example/msg";
                    okgoUtils.contentWeb(EditOrderActivity.this, "00004", url, map, new UrlDataCallBack() {
                        @Override
                        public void retrunData(String data) {
                            EditorSubjectDataBaseBean editorSubjectDataBaseBean = GsonUtil.parseJsonWithGson(data, EditorSubjectDataBaseBean.class);
                            datasList = editorSubjectDataBaseBean.getData();
                            LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {
                                @Override
                                public boolean isOnlyTwo() {
                                    return false;
                                }

                                @NonNull
                                @Override
                                public List<String> provideFirstData() {
                                    firstList = new ArrayList<String>();
                                    for (int i = 0; i < datasList.size(); i++) {
                                        firstList.add(datasList.get(i).getClass_name());
                                    }
                                    return firstList;
                                }

                                @NonNull
                                @Override
                                public List<String> provideSecondData(int firstIndex) {
                                    secondList = new ArrayList<String>();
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
                                    thirdList = new ArrayList<String>();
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
                            picker = new LinkagePicker(EditOrderActivity.this, provider);
                            picker.setCycleDisable(true);
                            picker.setUseWeight(true);
                            picker.setContentPadding(10, 0);
                            picker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
                                @Override
                                public void onPicked(String first, String second, String third) {
                                    firstSubject = first;
                                    secondSubject = second;
                                    thirdSubject = third;
                                    selectedFirstIndex = picker.getSelectedFirstIndex();
                                    selectedSecondIndex = picker.getSelectedSecondIndex();
                                    selectedThirdIndex = picker.getSelectedThirdIndex();
                                    tv_subject.setText(first + "-" + second + "-" + third );
                                }
                            });
                            picker.show();
                        }

                        @Override
                        public void retrunBitmap(Bitmap bitmap) {

                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtil.getShortToastByString(EditOrderActivity.this, "网络异常");
                        }
                    });

                }

                break;



            default:
                break;
        }
    }

    /**
     * Grid clicks. The add cell offers the camera or the gallery, and a photo cell opens the
     * preview with every image and the clicked position; the preview's result comes back in
     * onActivityResult under REQUEST_CODE_PREVIEW.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("选择本地照片");
                // Dialog rows map by position: 0 opens ImageGridActivity straight to the camera,
                // and 1 opens it as a gallery. Both cap the selection at maxImgCount minus the
                // photos already chosen, for example 1 - 0 = 1 on an empty grid and 1 - 1 = 0 when
                // a photo is already chosen.
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(EditOrderActivity.this, ImageGridActivity.class);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(EditOrderActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                            default:
                                break;
                        }

                    }
                }, names);

                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The whole current image list goes along so the preview can return the list after
                // the user's changes.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    /**
     * Holds the list from the most recent picker or preview result.
     */
    ArrayList<ImageItem> images = null;
    List<String> photos = null;

    /**
     * Picker results are added both to the grid list and to files. Preview results replace the
     * grid list, and files is emptied only when the preview returns no images. With maxImgCount 1,
     * deleting the only photo clears files, and submit then uses the plain request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // A missing list leaves the grid and files as they were.
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    for (int i = 0; i < images.size(); i++) {
                        // Each picked path becomes a File for the multipart upload.
                        files.add(new File(images.get(i).path + ""));
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview returns the full remaining list, which replaces the grid contents.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    if (selImageList.size() == 0) files.clear();
                }
            }
        }
    }

    //dialog列表形式
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
