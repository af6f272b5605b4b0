package com.cyvaza.education.adapter;

import android.content.Context;

import com.cyvaza.education.jsonbean.StudentListview;

import java.util.List;

/**
 * Who signed up for an order (/teach_cf 01006): rows as in StudentClassListviewAdapter.
 */
public class StudentListviewAdapter extends StudentClassListviewAdapter {

    public StudentListviewAdapter(Context mContext, List<StudentListview.DataBean> datas) {
        super(mContext, datas);
    }
}
