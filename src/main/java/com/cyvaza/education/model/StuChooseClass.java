/*
 * Shows a two-column grade-then-class picker and posts the pick to a Handler. getClass turns the
 * bean into a grade-name-to-id map and a grade-name-to-class-map map. chooseClass feeds these to a
 * LinkagePicker and, on confirm, sends names and ids as message 1. The first-column callback fills
 * strList, which the second-column callback then reads.
 */
package com.cyvaza.education.model;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.cyvaza.education.jsonbean.ClassSetTypeBean;
import com.cyvaza.education.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StuChooseClass implements BaseChooseClass {
    public static final String TAG = StuChooseClass.class.getSimpleName();
    private Context context;
    private Handler handler;

    public StuChooseClass(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Its order must match the picker's first column, since provideSecondData indexes it with
     * firstIndex.
     */
    private List<String> strList;

    @Override
    public void chooseClass(ClassSetTypeBean classSetTypeBean) {

        //获取班级处理后的数据
        Map<String, Map> allMap = (Map<String, Map>) getClass(classSetTypeBean);
        // These casts work only while the key strings match the ones getClass writes; a mismatch
        // leaves a null map here.
        Map<String, String> gradeMap = allMap.get("gradeMap");
        Map<String, Map> classMap = allMap.get("classMap");
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {
            // Only two linked columns are shown, which is why provideThirdData can return null.
            @Override
            public boolean isOnlyTwo() {
                return true;
            }

            @NonNull
            @Override
            public List<String> provideFirstData() {
                strList = Utils.getListByMap(gradeMap, true);
                return strList;
            }

            @NonNull
            @Override
            public List<String> provideSecondData(int firstIndex) {
                // getClass stores a class map, possibly empty, under every grade name it puts in
                // gradeMap, so a grade with no classes still finds a map here.
                List<String> strSList = Utils.getListByMap(classMap.get(strList.get(firstIndex)), true);
                return strSList;
            }

            @Nullable
            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }
        };
        // Casting the stored Context throws ClassCastException unless an Activity was passed to
        // the constructor.
        LinkagePicker linkagePicker = new LinkagePicker((Activity) context, provider);
        linkagePicker.setCycleDisable(true);
        linkagePicker.setUseWeight(true);
        //设置指定位置
        linkagePicker.setSelectedIndex(0, 0);
        linkagePicker.setContentPadding(10, 0);
        linkagePicker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
            // Example: picking grade G1 (id 10) and class C1 (id 11) sends class_id_one=10,
            // class_id_two=11, both names and backData "G1-C1".
            @Override
            public void onPicked(String first, String second, String third) {
                Log.d(TAG, "选择器数值：" + first + "," + second);
                Map<String, Object> map = new HashMap();
                map.put("class_id_one_name", first);
                map.put("class_id_one", gradeMap.get(first));
                map.put("class_id_two_name", second);
                // Both names are keys built in getClass: first in classMap, second in that grade's
                // class map, unless that grade has no classes and second finds no id.
                Object classIdTwo = classMap.get(first).get(second);
                // The null check keeps a missing class id from throwing in toString; the key is
                // then present with a null value.
                map.put("class_id_two", classIdTwo == null ? null : classIdTwo.toString());

                //回调改变说明文字
                map.put("backData", first + "-" + second);
                // what = 1 is the code the receiving handler sees; TeaChooseClass sends the same
                // code.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = map;
                handler.sendMessage(msg);
            }
        });
        linkagePicker.show();
    }

    /**
     * Example: one grade G1 (id 10) with class C1 (id 11) yields gradeMap {G1=10} and classMap
     * {G1={C1=11}}.
     */
    @Override
    public Map<String, ?> getClass(ClassSetTypeBean classSetTypeBean) {

        Map<String, String> gradeMap = new HashMap<>();
        for (int i = 0; i < classSetTypeBean.getData().size(); i++) {
            // A repeated name replaces the earlier id, so two grades with equal names collapse
            // into one.
            gradeMap.put(classSetTypeBean.getData().get(i).getClass_name(), classSetTypeBean.getData().get(i).getClass_id());
            Log.d(TAG, "List键值：" + classSetTypeBean.getData().get(i).getClass_name());
        }

        //以年级为键，初始化二级班级数据集合
        Map<String, Map<String, String>> classMap = new HashMap<>();

        for (int i = 0; i < classSetTypeBean.getData().size(); i++) {
            //以班级名为键，存放班级id到v中
            Map<String, String> vMap = new HashMap<>();
            Log.d(TAG, classSetTypeBean.getData().get(i).getaClass().toString());
            // A class list that prints as [] still gets an empty vMap below, so that grade keeps a
            // classMap entry.
            if (!classSetTypeBean.getData().get(i).getaClass().toString().equals("[]")) {
                for (int j = 0; j < classSetTypeBean.getData().get(i).getaClass().size(); j++) {
                    Log.d(TAG, "不为空值");
                    vMap.put(classSetTypeBean.getData().get(i).getaClass().get(j).getClass_name(), classSetTypeBean.getData().get(i).getaClass().get(j).getClass_id());
                    Log.d(TAG, "键值：" + classSetTypeBean.getData().get(i).getaClass().get(j).getClass_name() + "," + "内容：" + classSetTypeBean.getData().get(i).getaClass().get(j).getClass_id());
                }
            } else {
                Log.d(TAG, "=======空值=======");

            }
            //用年级作为键，把班级集合放入到classMap里面
            classMap.put(classSetTypeBean.getData().get(i).getClass_name(), vMap);

        }
        //将班级和年级存入allMap
        Map<String, Map> allMap = new HashMap<>();
        allMap.put("gradeMap", gradeMap);
        allMap.put("classMap", classMap);
        return allMap;
    }
}
