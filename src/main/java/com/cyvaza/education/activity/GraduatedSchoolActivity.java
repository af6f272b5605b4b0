/*
 * Lets the user enter a graduate school, pick its country, province and city, an education level
 * and a graduation date, then posts them to the server. onCreate first builds the date picker and
 * looks up the views, then postString fetches the country tree and the education levels. Only when
 * that reply succeeds are the address and education pickers built, so those rows do nothing until
 * then. Each picker's listener writes the chosen names, indexes and ids into fields; onClick
 * checks those fields before submit reads them into the request map. mWeiboDialog holds the
 * loading dialog, which the data and error callbacks close.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.GraduatedSchoolBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.MyDateUtils;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GraduatedSchoolActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rl_graduate_school;
    private TextView tv_graduate_school;
    private RelativeLayout rl_address;
    private TextView tv_province;
    private RelativeLayout rl_education;
    private TextView tv_education;
    private RelativeLayout rl_entrance_year;
    private TextView tv_entrance_year;
    private Button btn_submit;
    /**
     * Feeds the three address columns from countryList by index; built in initgrade.
     */
    private LinkagePicker.DataProvider provider;
    private LinkagePicker picker;
    private OptionsPickerView pvCity;
    private Dialog mWeiboDialog;
    /**
     * Education-level picker, built in initeducation from moneyName; null until the lookup request
     * succeeds.
     */
    private SinglePicker<String> moneyPicker;
    /**
     * Education ids, parallel to moneyName: entry i of both lists belongs to the same level.
     */
    private List<String> moneyStr;
    private List<String> moneyName;
    /**
     * Columns last built by the linkage provider. A single "" entry marks a level with no
     * children.
     */
    private ArrayList<String> secondList;
    /**
     * Names from the last address pick. They are "" before any pick, and also when the level had
     * no children.
     */
    private String thirdName="";
    private String secondName="";
    private String firstName="";
    /**
     * Positions in countryList and its nested getCl lists at the last pick; submit uses them to
     * look up code ids.
     */
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private int selectedThirdIndex;
    private String firstId;
    private String secondId;
    private String thirdId;
    private TimePickerView pvTime;
    private ArrayList<String> thirdList;
    private List<GraduatedSchoolBean.Data2Bean> educationList;
    private ArrayList<String> firstList;
    /**
     * Education id and name, filled together from the same index by the education picker; "" until
     * a level is picked.
     */
    private String educationId ="";
    private String educationName="";
    /**
     * Country tree from the lookup reply: each country's getCl lists provinces, and each
     * province's getCl lists cities.
     */
    private List<GraduatedSchoolBean.Data1Bean> countryList;
    /**
     * Picked date as yyyy-MM-dd; onClick refuses to submit while it is "".
     */
    private String time="";
    private String jsonData="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        setContentView(R.layout.activity_graduated_school);
        initTitleBar();
        // The time picker does not depend on server data, so it is ready before any row can be
        // clicked.
        initTimePicker();
        initView();
        // Requests the lists the address and education pickers are built from.
        postString();
    }

    private void initView() {
        findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_graduate_school = (RelativeLayout) findViewById(R.id.rl_graduate_school);
        tv_graduate_school = (TextView) findViewById(R.id.tv_graduate_school);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        tv_province = (TextView) findViewById(R.id.tv_province);
        rl_education = (RelativeLayout) findViewById(R.id.rl_education);
        tv_education = (TextView) findViewById(R.id.tv_education);
        rl_entrance_year = (RelativeLayout) findViewById(R.id.rl_entrance_year);
        tv_entrance_year = (TextView) findViewById(R.id.tv_entrance_year);
        btn_submit = (Button) findViewById(R.id.bt_ok);
        // These rows and the submit button share the activity's onClick.
        rl_address.setOnClickListener(this);
        rl_entrance_year.setOnClickListener(this);
        rl_education.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        // Created empty here and filled in initeducation; they must exist before the lookup reply
        // arrives.
        moneyStr =new ArrayList<>();
        moneyName = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard on every handled click, using the clicked view's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        switch (v.getId()){
            case R.id.bt_ok:
                // Checks run in order: school text, address, education, date. The first missing
                // one shows its toast, and nothing is sent.
                if (tv_graduate_school.getText().toString().equals("")){
                    Toast.makeText(this,"请填写毕业学校",Toast.LENGTH_SHORT).show();
                }else if (firstName.equals("")) {
                    Toast.makeText(this,"请选择毕业学校所在地址",Toast.LENGTH_SHORT).show();
                }else if (tv_education.getText().toString().equals("")){
                    Toast.makeText(this,"请选择学历",Toast.LENGTH_SHORT).show();
                }else if (time.equals("")){
                    Toast.makeText(this,"请选择毕业年份",Toast.LENGTH_SHORT).show();
                }else {
                    submit();
                }
                break;
            case R.id.rl_address:
                // The picker stays null until the lookup reply succeeds, so an early tap is
                // ignored.
                if (picker != null) picker.show();
                break;
            case R.id.rl_education:
                if (moneyPicker != null) moneyPicker.show();
                break;
            case R.id.rl_entrance_year:
                // pvTime is built in onCreate, so it needs no null check.
                pvTime.show();
                break;
        }
    }


    /**
     *修改毕业学校
     */
    public void submit(){
        // Stored in mWeiboDialog so the callbacks below can close it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this,"加载中...");
        Map<String,String> param = new HashMap<>();
        // The country id is looked up by the saved index: with selectedFirstIndex 2 it is
        // countryList.get(2).getCode_id(). onClick only calls submit after an address pick, so the
        // index is set.
        param.put("aut_gr_country_id",countryList.get(selectedFirstIndex).getCode_id());
        param.put("aut_gr_country_name",firstName);
        // Province fields are sent only when a real province name was picked. The provider puts a
        // single "" there for a country without provinces.
        if (!secondName.equals("")) {
            // For example, selectedFirstIndex 1 and selectedSecondIndex 3 give
            // countryList.get(1).getCl().get(3).
            param.put("aut_gr_province_id",countryList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCode_id());
            param.put("aut_gr_province_name",secondName);
        }
        // Same rule for the city level: a picked "" means the selected province has no cities.
        if (!thirdName.equals("")) {
            param.put("aut_gr_city_id",countryList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().get(selectedThirdIndex).getCode_id());
            param.put("aut_gr_city_name",thirdName);
        }
        param.put("aut_gr_name",tv_graduate_school.getText().toString());
        param.put("aut_gr_eb_id",educationId);
        param.put("aut_gr_eb_name",educationName);
        param.put("aut_gr_time",time);
        new OkgoUtils().contentWeb(GraduatedSchoolActivity.this, "00223", "https://api.example/teach_user", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                GraduatedSchoolBean bean = GsonUtil.parseJsonWithGson(data,GraduatedSchoolBean.class);
                // "0000" is the success code, as in postString. On success the server message is
                // shown and the screen closes; otherwise the message is shown and the form stays
                // open for another try.
                if (bean.getMsg_code().equals("0000")){
                    Toast.makeText(GraduatedSchoolActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    Toast.makeText(GraduatedSchoolActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void retrunBitmap(Bitmap mBitmap) {

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(GraduatedSchoolActivity.this,"网络异常");
            }
        });


    }

    /**
     * 网络请求
     */
    public void postString() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this,"加载中...");
        //创建所需参数map集合
        Map<String, String> param = new HashMap<>();
        // Both lookup types are requested at once, comma-separated; the reply's data1 is read as
        // the country tree and data2 as the education levels.
        param.put("type_id","country_city,jy_level");
        new OkgoUtils().contentWeb(GraduatedSchoolActivity.this, "00005", "https://api.example/msg", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                //解析数据
                GraduatedSchoolBean bean = GsonUtil.parseJsonWithGson(data,GraduatedSchoolBean.class);
                // On any other code nothing is built, so both pickers stay null and their rows
                // stay inert.
                if (bean.getMsg_code().equals("0000")){//成功
                    countryList = bean.getData1();
                    educationList = bean.getData2();
                    // Both builders read the lists just assigned, so they must run after these
                    // assignments.
                    initgrade();
                    initeducation();
                }

            }

            @Override
            public void retrunBitmap(Bitmap mBitmap) {

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(GraduatedSchoolActivity.this,"网络异常");
            }
        });

    }

    /**
     * 将分类json数据读取出来并解析
     *
     * @param fileName 外部存储根目录下的文件名
     */
    public void getDataFromSDcard(String fileName) {
        // Reads the whole file under the external storage root into one byte array sized by
        // available(), then decodes it with the platform charset and parses it as
        // GraduatedSchoolBean. If reading fails, resultStr stays null and that null is what gets
        // parsed.
        String resultStr = null;
        FileInputStream fileInputStream = null;
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        try {
            fileInputStream = new FileInputStream(file);
            byte[] b = new byte[fileInputStream.available()];
            fileInputStream.read(b);
            resultStr = new String(b);
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("读文件出错");
        }
        GraduatedSchoolBean bean = GsonUtil.parseJsonWithGson(resultStr, GraduatedSchoolBean.class);

    }

    /**
     * 界面LinkagePicker
     */
    private void initgrade() {
        // The picker asks for each column by index: countries first, then the provinces of the
        // country at firstIndex, then the cities of the province at secondIndex.
        provider = new LinkagePicker.DataProvider() {

            @Override
            public boolean isOnlyTwo() {
                // false keeps the third (city) column.
                return false;
            }

            @NonNull
            @Override
            public List<String> provideFirstData() {
                 firstList = new ArrayList<>();
                for (int i = 0;i<countryList.size();i++){
                    firstList.add(countryList.get(i).getCode_name());
                }
                    return   firstList;
            }

            @NonNull
            @Override
            public List<String> provideSecondData(int firstIndex) {
                 secondList = new ArrayList<>();
                     // A country with no provinces gets a single "" entry so the column is never
                     // empty; picking it leaves secondName "", and submit then skips the province
                     // fields.
                     if (countryList.get(firstIndex).getCl().size()==0){
                         secondList.add("");
                     }else {
                         for (int j = 0; j < countryList.get(firstIndex).getCl().size(); j++) {
                             secondList.add(countryList.get(firstIndex).getCl().get(j).getCode_name());
                         }
                     }

                return secondList;
            }

            @Nullable
            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                thirdList = new ArrayList<>();
                // With no provinces, secondIndex points at the "" placeholder, so the province
                // list is not indexed and the city column also gets "".
                if (countryList.get(firstIndex).getCl().size()==0){
                    thirdList.add("");
                }else {
                    // A province without cities gets one "" entry, which makes thirdName "" and
                    // drops the city fields in submit.
                    if (countryList.get(firstIndex).getCl().get(secondIndex).getCl().size()==0){
                        thirdList.add("");
                    }else {
                        for (int h=0;h<countryList.get(firstIndex).getCl().get(secondIndex).getCl().size();h++){
                            thirdList.add(countryList.get(firstIndex).getCl().get(secondIndex).getCl().get(h).getCode_name());
                        }
                    }
                }
                return thirdList;
            }
        };

        picker = new LinkagePicker<>(this,provider);
        picker.setCycleDisable(true);
        picker.setUseWeight(true);
        picker.setContentPadding(10,0);
                picker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
                    @Override
                    public void onPicked(String first, String second, String third) {
                        // Names and indexes are saved together, so submit can map the picked names
                        // back to their code ids.
                        firstName = first;
                        secondName = second;
                        thirdName = third;
                        selectedFirstIndex = picker.getSelectedFirstIndex();
                        selectedSecondIndex = picker.getSelectedSecondIndex();
                        selectedThirdIndex = picker.getSelectedThirdIndex();
                        // The label stops at the first empty level: a country alone, then "A/B"
                        // when the province has no cities, and "A/B/C" for a full pick.
                        if (second.equals("")){
                            tv_province.setText(firstName);
                        }else {
                            if (third.equals("")){
                                tv_province.setText(first+"/"+second);
                            }else {
                                tv_province.setText(first+"/"+second+"/"+third);
                            }
                        }
                    }
                });


    }

    /**
     * 学历
     */
    private void initeducation() {
        // Builds the two lists in step, so picker index i maps to both the name and the id of
        // educationList entry i.
        for (int i = 0;i<educationList.size();i++){
            moneyStr.add(educationList.get(i).getId() );
            moneyName.add(educationList.get(i).getName());
        }
        moneyPicker = new SinglePicker<>(this,moneyName);
        moneyPicker.setCanceledOnTouchOutside(false);
        // Opens on the first level; nothing is stored until the user confirms a pick.
        moneyPicker.setSelectedIndex(0);
        moneyPicker.setCycleDisable(true);
        moneyPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The index from the picker looks up the name and id at the same position.
                tv_education.setText(moneyName.get(index));
                educationName = moneyName.get(index);
                educationId = moneyStr.get(index);
            }
        });
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The range runs from 1 January 1970 to today.
        startDate.set(1970,0,1);
        Calendar endDate = Calendar.getInstance();
        // The current time in seconds is passed as text to MyDateUtils. Calendar months are
        // 0-based, hence the -1.
        long l = System.currentTimeMillis()/1000;
        endDate.set(Integer.parseInt(MyDateUtils.getYear(""+l)),Integer.parseInt(MyDateUtils.getMonth(""+l))-1,Integer.parseInt(MyDateUtils.getDay(""+l)));

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stores the formatted date for validation and submit, and shows the same text in
                // the row.
                time = getTime(date);
                tv_entrance_year.setText(time);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setSubCalSize(15)
                .setTitleSize(15)
                .setContentSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(null)
                .build();
    }
    /**
     * Formats with the default locale and time zone, for example 2019-06-30.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 设置手机状态栏字体的颜色
     */
    private void initTitleBar() {
        // From API 21 the status bar is made transparent with dark icons, and the layout is drawn
        // behind it.
        if (Build.VERSION.SDK_INT >= 21) {
            //设置StatusBar透明
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setSystemUiVisibility replaces the earlier value, so the flags left in force are
            // layout-fullscreen plus light status bar.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.TRANSPARENT);

            //在主布局的id上加下面代码，仅限 android 4.4 以上
            ViewGroup contentView = findViewById(Window.ID_ANDROID_CONTENT);
            // Sets fitsSystemWindows on the layout's root view, which pads it below the status bar
            // instead of drawing under it.
            View contentChild = contentView.getChildAt(0);
            if (contentChild != null) {
                contentChild.setFitsSystemWindows(true);
                contentView.setClipToPadding(false);
            }

        }else if (Build.VERSION.SDK_INT == 19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            ViewGroup contentView = findViewById(Window.ID_ANDROID_CONTENT);
            View contentChild = contentView.getChildAt(0);
            if (contentChild != null) {
                contentChild.setFitsSystemWindows(true);
                contentView.setClipToPadding(false);
            }
        }

    }
}
