/*
 * Lets the user change their school in two steps: first a three-column area picker built from a
 * province, city and district tree fetched on start, then a three-column school picker fetched for
 * the chosen area. Save then posts both selections as one update. The area request runs from
 * onCreate and its reply builds pickerArea, so the area row does nothing until that reply
 * succeeds. Both picker listeners write the shared firstSubject, secondSubject and thirdSubject
 * strings, and each records its own selected indices, which submit uses to index back into data1
 * and data2. Each request shows a loading dialog that its success and error callbacks close.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.AreaBaseBean;
import com.cyvaza.education.jsonbean.SubjectBaseBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifySchoolActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Loading dialog for the current request; each request overwrites it and its callback closes
     * whichever instance is stored here.
     */
    private Dialog mWeiboDialog;

    private TextView tv_save,tv_area,tv_subject;
    private RelativeLayout rl_area,rl_subject;
    private ImageButton  ib_reback;
    private Intent intent;
    private String  school;
    private LinkagePicker pickerArea,pickerSubject;
    /**
     * Column lists rebuilt by whichever picker provider ran last, shared by both pickers.
     */
    private ArrayList<String> firstList,secondList,thirdList;
    SharedPreferenceutils sharedPreferenceutils;
    /**
     * Area picker indices into data1, set on each area pick and read by submit.
     */
    private int selectedFirstIndex,selectedSecondIndex,selectedThirdIndex;
    /**
     * School picker indices into data2, one per level, set on each school pick and read by submit.
     */
    private int selectedSchoolFirstIndex,selectedSchoolSecondIndex,selectedSchoolThirdIndex;
    /**
     * Strings of the last pick from either picker; save needs all three non-empty, so a blank
     * placeholder in any column ends in a toast instead of a submit.
     */
    private String firstSubject="",secondSubject="",thirdSubject="";
    /**
     * After an area pick exactly one of these is assigned, marking the deepest level chosen; all
     * three empty means no area has been picked yet.
     */
    private String province_id="",city_id="",area_id="";
    /**
     * Area tree from the province request; null until that reply succeeds.
     */
    private List<AreaBaseBean.DataBean> data1=null;
    /**
     * School tree for the current area, replaced on each school request.
     */
    private List<SubjectBaseBean.DataBean> data2=null;

    /**
     * Saved region names used to pre-select the area picker; all three must be non-empty for that
     * to happen.
     */
    private String  provinceName="",cityName="",districtName="";
    /**
     * Pre-selection indices, left at 0 for any level whose saved name is not found.
     */
    private int one_index=0,two_index=0,thinrd_index=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.activity_modify_school);
        tv_save=(TextView) findViewById(R.id.tv_save);
        tv_area=(TextView) findViewById(R.id.tv_area);
        rl_area=(RelativeLayout) findViewById(R.id.rl_area);
        tv_subject=(TextView) findViewById(R.id.tv_subject);
        rl_subject=(RelativeLayout) findViewById(R.id.rl_subject);
        ib_reback=(ImageButton) findViewById(R.id.ib_reback);
        tv_save.setOnClickListener(this);
        rl_area.setOnClickListener(this);
        ib_reback.setOnClickListener(this);
        rl_subject.setOnClickListener(this);
        sharedPreferenceutils=new SharedPreferenceutils(this,"account");
        // The saved names are read before the request starts so that initProvince can match them
        // when the reply arrives.
        provinceName=sharedPreferenceutils.getProvinceName();
        cityName=sharedPreferenceutils.getCityName();
        districtName=sharedPreferenceutils.getDistrictName();
        getProvince();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.ib_reback:
                intent=new Intent();
                // Closes the screen without sending anything to the server.
                intent.putExtra("return",school);
                finish();
                break;
            case  R.id.tv_save:
                // An area counts as chosen when any of the three ids is set.
                if (province_id.equals("")&&city_id.equals("")&&area_id.equals("")){
                    Toast.makeText(this,"请选择学校所在城市",Toast.LENGTH_SHORT).show();
                }else if (tv_subject.getText().toString().equals("")){
                    Toast.makeText(this,"请选择学校",Toast.LENGTH_SHORT).show();
                }else if (!firstSubject.equals("")&&!secondSubject.equals("")&&!thirdSubject.equals("")){
                  submit();
                }else {
                    Toast.makeText(this,"未选择学校，无法修改",Toast.LENGTH_SHORT).show();
                }
                break;
            case  R.id.rl_area:
                // pickerArea exists only after the province reply succeeded, so taps before that
                // do nothing.
                if (pickerArea != null) {
                    pickerArea.show();
                }
                break;
            case  R.id.rl_subject:
                if (province_id.equals("")&&city_id.equals("")&&area_id.equals("")){
                    Toast.makeText(this,"请选择学校所在城市",Toast.LENGTH_SHORT).show();
                }else {
                    // The school list is fetched again on every tap, so it follows the current
                    // area ids.
                    getSchool();
                }

                break;
            
        }
    }
    private void getProvince() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        Map<String, String> param = new HashMap<>();
        // type_id selects the province, city and district tree from the message endpoint.
        param.put("type_id", "province_city_ch");
        OkgoUtils okgoUtils = new OkgoUtils();
        okgoUtils.contentWeb(this, "00005", "https://api.example/msg", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                // The dialog is closed first so it goes away on both the success path and the
                // server-error path.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Log.i("ModifySchoolActivity", "retrunData: "+data);
                AreaBaseBean areaBaseBean= GsonUtil.parseJsonWithGson(data,AreaBaseBean.class);
                // msg_code "0000" marks success; any other code shows the server's msg and leaves
                // pickerArea unbuilt.
                if (areaBaseBean.getMsg_code().equals("0000")){
                    data1=areaBaseBean.getData();
                    initProvince();//初始化省级数据
                }else {
                    ToastUtil.getShortToastByString(ModifySchoolActivity.this,areaBaseBean.getMsg());
                }


            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(ModifySchoolActivity.this,"网络异常");
            }
        });
    }
    private void getSchool() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        Map<String, String> param = new HashMap<>();
        param.put("type_id", "jy_school");
        // Sends city_id when no district is set, otherwise area_id; for example, an area pick of
        // province and city with an empty district sends only the city id.
        if (area_id.equals("")){
            param.put("city_id", city_id);
        }else if (city_id.equals("")&&area_id.equals("")){
            param.put("province_id", province_id);
        }else {
            param.put("area_id", area_id);
        }
        OkgoUtils okgoUtils = new OkgoUtils();
        okgoUtils.contentWeb(this, "00005", "https://api.example/msg", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Log.i("ModifySchoolActivity", "retrunData: "+data);
                SubjectBaseBean subjectBaseBean= GsonUtil.parseJsonWithGson(data,SubjectBaseBean.class);
                if (subjectBaseBean.getMsg_code().equals("0000")){
                    // data2 is replaced before the provider is built because the provider reads
                    // the field each time a column changes.
                    data2=subjectBaseBean.getData();
                    //初始化学校数据
                    LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

                        @Override
                        public boolean isOnlyTwo() {
                            return false;
                        }

                        @NonNull
                        @Override
                        public List<String> provideFirstData() {
                            firstList = new ArrayList<>();
                            for (int i=0;i<data2.size();i++){
                                firstList.add(data2.get(i).getC_name());
                            }
                            return firstList;
                        }

                        @NonNull
                        @Override
                        public List<String> provideSecondData(int firstIndex) {
                            secondList = new ArrayList<>();
                            // A group with no children gets one empty entry so the column is never
                            // empty; the pick listener treats that empty string as no level.
                            if (data2.get(firstIndex).getCl().size()==0){
                                secondList.add("");
                            }else {
                                //指定第一级下有多少个子类
                                for (int j=0;j<data2.get(firstIndex).getCl().size();j++){
                                    secondList.add(data2.get(firstIndex).getCl().get(j).getC_name());
                                }
                            }
                            return secondList;
                        }

                        @Nullable
                        @Override
                        public List<String> provideThirdData(int firstIndex, int secondIndex) {
                            thirdList = new ArrayList<>();
                            // The second level is checked first because secondIndex points at the
                            // placeholder when there are no children.
                            if (data2.get(firstIndex).getCl().size()==0){
                                thirdList.add("");
                            }else if (data2.get(firstIndex).getCl().get(secondIndex).getCl().size()==0){
                                thirdList.add("");
                            }else {
                                //指定第一级和第二级下面的子类
                                for (int i=0;i<data2.get(firstIndex).getCl().get(secondIndex).getCl().size();i++){
                                    thirdList.add(data2.get(firstIndex).getCl().get(secondIndex).getCl().get(i).getC_name());
                                }
                            }

                            return thirdList;
                        }
                    };
                    // A new picker is built and shown for each reply, replacing any earlier one.
                    pickerSubject = new LinkagePicker<>(ModifySchoolActivity.this, provider);
                    pickerSubject.setCycleDisable(true);
                    pickerSubject.setUseWeight(true);
                    pickerSubject.setContentPadding(10, 0);
                    pickerSubject.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
                        @Override
                        public void onPicked(String first, String second, String third) {
                            firstSubject = first;
                            secondSubject = second;
                            thirdSubject=third;
                            // Indices are read back from the picker so that submit can reach the
                            // ids behind the chosen names.
                            selectedSchoolFirstIndex=pickerSubject.getSelectedFirstIndex();
                            selectedSchoolSecondIndex=pickerSubject.getSelectedSecondIndex();
                            selectedSchoolThirdIndex=pickerSubject.getSelectedThirdIndex();
                            // Joins only the non-empty levels with "-"; for example, "A", "B", ""
                            // shows "A-B".
                            if (second.equals("")){
                                tv_subject.setText(first);
                            }else if (third.equals("")){
                                tv_subject.setText(first+"-"+second);
                            }else {
                                tv_subject.setText(first+"-"+second+"-"+third);
                            }

                        }
                    });
                    pickerSubject.show();
                }else {
                    ToastUtil.getShortToastByString(ModifySchoolActivity.this,subjectBaseBean.getMsg());
                }


            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(ModifySchoolActivity.this,"网络异常");
            }
        });
    }
    private void initProvince() {
        //初始化省级数据
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

            @Override
            public boolean isOnlyTwo() {
                return false;
            }

            @NonNull
            @Override
            public List<String> provideFirstData() {
                firstList = new ArrayList<>();
                for (int i=0;i<data1.size();i++){
                    firstList.add(data1.get(i).getCode_name());
                }
                return firstList;
            }

            @NonNull
            @Override
            public List<String> provideSecondData(int firstIndex) {
                secondList = new ArrayList<>();
                // Same empty-entry placeholder as the school picker, so a province without cities
                // still shows one blank row.
                if (data1.get(firstIndex).getCl().size()==0){
                    secondList.add("");
                }else {
                    //指定第一级下有多少个子类
                    for (int j=0;j<data1.get(firstIndex).getCl().size();j++){
                        secondList.add(data1.get(firstIndex).getCl().get(j).getCode_name());
                    }
                }
                return secondList;
            }

            @Nullable
            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                thirdList = new ArrayList<>();
                if (data1.get(firstIndex).getCl().size()==0){
                    thirdList.add("");
                }else if (data1.get(firstIndex).getCl().get(secondIndex).getCl().size()==0){
                    thirdList.add("");
                }else {
                    //指定第一级和第二级下面的子类
                    for (int i=0;i<data1.get(firstIndex).getCl().get(secondIndex).getCl().size();i++){
                        thirdList.add(data1.get(firstIndex).getCl().get(secondIndex).getCl().get(i).getCode_name());
                    }
                }

                return thirdList;
            }
        };
        pickerArea = new LinkagePicker<>(this, provider);
        pickerArea.setCycleDisable(true);
        pickerArea.setUseWeight(true);
        pickerArea.setContentPadding(10, 0);
        // Searches for the saved names level by level. For example, if the saved province is
        // data1[3], its city is cl[1] and the district is cl[2], the picker opens at (3,1,2).
        // Unmatched levels keep index 0.
        if (!provinceName.equals("")&&!cityName.equals("")&&!districtName.equals("")){
            for (int i=0;i<data1.size();i++){
                if (provinceName.equals(data1.get(i).getCode_name())){
                    one_index=i;
                    for (int j=0;j<data1.get(i).getCl().size();j++){
                        if (cityName.equals(data1.get(i).getCl().get(j).getCode_name())){
                            two_index=j;
                            for (int k=0;k<data1.get(i).getCl().get(j).getCl().size();k++){
                                if (districtName.equals(data1.get(i).getCl().get(j).getCl().get(k).getCode_name())){
                                    thinrd_index=k;
                                }
                            }
                        }
                    }
                }
            }
        }
        pickerArea.setSelectedIndex(one_index,two_index,thinrd_index);
        pickerArea.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
            @Override
            public void onPicked(String first, String second, String third) {
                firstSubject = first;
                secondSubject = second;
                thirdSubject=third;
                selectedFirstIndex=pickerArea.getSelectedFirstIndex();
                selectedSecondIndex=pickerArea.getSelectedSecondIndex();
                selectedThirdIndex=pickerArea.getSelectedThirdIndex();
                // Clears the school text because the school list depends on the area, forcing a
                // new school pick before save.
                tv_subject.setText("");
                // An empty third column stores the city id; otherwise the district id is stored.
                // Ids set by earlier picks are cleared first.
                province_id=city_id=area_id="";
                // When both lower columns are empty, the province has no cities, so only
                // province_id is stored.
                if (second.equals("")&&third.equals("")){
                    province_id=data1.get(selectedFirstIndex).getCode_id();
                }else if (third.equals("")){
                    city_id=data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCode_id();
                }else {
                    area_id=data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().get(selectedThirdIndex).getCode_id();

                }

                // Same joining rule as the school display.
                if (second.equals("")){
                    tv_area.setText(first);
                }else if (third.equals("")){
                    tv_area.setText(first+"-"+second);
                }else {
                    tv_area.setText(first+"-"+second+"-"+third);
                }

            }
        });

    }

    private void submit() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        Map<String, String> param1 = new HashMap<>();
        param1.put("update_type", "6");
        param1.put("country_id","0");
        param1.put("country_name","中国");
         // Ids and names are read from data1 and data2 through the stored indices, so those
         // indices must still match the current trees.
         param1.put("province_id",data1.get(selectedFirstIndex).getCode_id());
         param1.put("province_name",data1.get(selectedFirstIndex).getCode_name());
        // The city is always read from cl() at selectedSecondIndex, which requires the chosen
        // province to have at least one city.
        param1.put("city_id",data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCode_id());
        param1.put("city_name",data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCode_name());
        // A pick that stopped at city level leaves area_id empty, so an empty district id and name
        // are sent.
        if (area_id.equals("")){
            param1.put("area_id","");
            param1.put("area_name","");
        }else {
            param1.put("area_id",data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().get(selectedThirdIndex).getCode_id());
            param1.put("area_name",data1.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().get(selectedThirdIndex).getCode_name());
        }
        // The three school-picker levels map to class_id_one, the school itself, and class_id_two.
        param1.put("class_id_one", data2.get(selectedSchoolFirstIndex).getC_id());
        param1.put("class_id_one_name", data2.get(selectedSchoolFirstIndex).getC_name());
        param1.put("school_id", data2.get(selectedSchoolFirstIndex).getCl().get(selectedSchoolSecondIndex).getC_id());
        param1.put("school_name", data2.get(selectedSchoolFirstIndex).getCl().get(selectedSchoolSecondIndex).getC_name());
         param1.put("class_id_two", data2.get(selectedSchoolFirstIndex).getCl().get(selectedSchoolSecondIndex).getCl().get(selectedSchoolThirdIndex).getC_id());
         param1.put("class_id_two_name", data2.get(selectedSchoolFirstIndex).getCl().get(selectedSchoolSecondIndex).getCl().get(selectedSchoolThirdIndex).getC_name());
        OkgoUtils okgoUtils = new OkgoUtils();

        okgoUtils.contentWeb(this, "00205", "https://api.example/teach_user", param1, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);

                try {
                    JSONObject jsonObject = new JSONObject(data);

                    // On "0000" the screen closes after the toast; otherwise it stays open showing
                    // the server message.
                    if (jsonObject.getString("msg_code").equals("0000")) {
                        ToastUtil.getShortToastByString(ModifySchoolActivity.this, "修改成功");
                        finish();
                    } else {
                        ToastUtil.getShortToastByString(ModifySchoolActivity.this, jsonObject.getString("msg"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(ModifySchoolActivity.this,"网络异常");
            }
        });
    }

}
