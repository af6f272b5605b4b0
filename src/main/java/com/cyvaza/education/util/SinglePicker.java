package com.cyvaza.education.util;

import android.app.Activity;

import java.util.List;

/**
 * 单项选择器: AndroidPicker's one-column picker (cn.qqtheme.framework.picker.SinglePicker) under the name the
 * order form and the class chooser import.
 */
public class SinglePicker<T> extends cn.qqtheme.framework.picker.SinglePicker<T> {

    public SinglePicker(Activity activity, List<T> items) {
        super(activity, items);
    }
}
