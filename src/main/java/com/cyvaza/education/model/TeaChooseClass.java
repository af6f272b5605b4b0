/*
 * Shows a single-column class picker for the top-level entries of a ClassSetTypeBean. The chosen
 * name and id are posted to a Handler as message 1, under the same first-level keys that
 * StuChooseClass uses.
 */
package com.cyvaza.education.model;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cyvaza.education.jsonbean.ClassSetTypeBean;
import com.cyvaza.education.util.SinglePicker;
import com.cyvaza.education.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeaChooseClass implements BaseChooseClass {
    private Context context;
    private Handler handler;

    public TeaChooseClass(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void chooseClass(ClassSetTypeBean classSetTypeBean) {


        Map<String, String> classMap = (Map<String, String>) getClass(classSetTypeBean);
        //通过map集合转为List集合
        List<String> classList = Utils.getListByMap(classMap, true);

        // The stored Context must be an Activity for this cast to succeed.
        SinglePicker singlePicker = new SinglePicker((Activity) context, classList);
        singlePicker.setCycleDisable(true);
        singlePicker.setUseWeight(true);
        singlePicker.setSelectedIndex(0);
        singlePicker.setContentPadding(10, 0);
        singlePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                Map<String, Object> map = new HashMap<>();
                map.put("class_id_one_name", classList.get(index));
                // item is the chosen list entry, used as the key back into the name-to-id map.
                map.put("class_id_one", classMap.get(item));
                map.put("backData", item.toString());

                // Same what code and first-level keys as StuChooseClass, but no class_id_two
                // entries are set.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = map;
                handler.sendMessage(msg);

            }
        });
        singlePicker.show();
    }

    @Override
    public Map<String, ?> getClass(ClassSetTypeBean classSetTypeBean) {
        // Raw name-to-id map of top-level entries only; child class lists are ignored, and a
        // repeated name keeps the last id.
        Map classMap = new HashMap();
        for (int i = 0; i < classSetTypeBean.getData().size(); i++) {
            classMap.put(classSetTypeBean.getData().get(i).getClass_name(), classSetTypeBean.getData().get(i).getClass_id());
        }
        return classMap;
    }
}
