/*
 * Works like CostumDialogActivity but reads two other MyDataCenter lists. A "dialogType" of 1 uses
 * mXuejiList and a 2 uses mSubjectsList, and "index" picks the entry. The entry's name titles the
 * screen, and its getCl() items fill an adapter kept in a field. A background tap finishes the
 * activity.
 */
package com.cyvaza.education.view.costumdialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.CostumDialogItemTypeAAdapter;
import com.cyvaza.education.jsonbean.HomeTitleBarBaseBean;
import com.cyvaza.education.util.MyDataCenter;

import java.util.List;

/**
 * <p>描述：首页筛选菜单点击弹出详情</p>
 */

public class CostumMoreDialogActivity extends Activity {

    private RecyclerView mRvMenu;

    private TextView mTvTitle;

    private View mRlBg;

    private List<HomeTitleBarBaseBean.Data8Bean> mDataList8;     // 选择科目
    private List<HomeTitleBarBaseBean.Data9Bean> mDataList9;     // 选择班级
    private int dialogType;
    private int index;
    /**
     * Set by whichever switch case runs, and stays null when dialogType matches no case.
     */
    private CostumDialogItemTypeAAdapter costumDialogListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_dialog);

        init();
    }

    private void init() {
        // 接收传来的参数
        Intent intent = getIntent();
        // The defaults are type 1 and position 0, and "index" has to fall inside the selected list
        // for get(index) to succeed.
        dialogType = intent.getIntExtra("dialogType", 1);
        index = intent.getIntExtra("index", 0);

        // 初始化控件
        mRvMenu = (RecyclerView) findViewById(R.id.rv_activity_custom_dialog_menu);
        mTvTitle = (TextView) findViewById(R.id.tv_activity_custom_dialog_title);
        mRlBg = findViewById(R.id.rl_activity_custom_dialog_bg);

        // 设置RecycleView
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1); // 声明布局
        mRvMenu.setLayoutManager(mLayoutManager);

        // 设置数据
        mDataList8 = MyDataCenter.getInstance().mSubjectsList();
        // mDataList9 serves type 1 and mDataList8 serves type 2, so the order differs from the
        // field declarations.
        mDataList9 = MyDataCenter.getInstance().mXuejiList();

        // Any value other than 1 or 2 leaves the title empty and attaches no adapter.
        switch (dialogType) {
            case 1:
                /**
                 * String:班级ID    String:班级名称
                 */
                mTvTitle.setText(mDataList9.get(index).getClass_name());
                costumDialogListAdapter = new CostumDialogItemTypeAAdapter(this, mDataList9.get(index).getCl(), 0, this, mDataList9.get(index).getClass_id(), mDataList9.get(index).getClass_name());
                costumDialogListAdapter.initIndexList(mDataList9.get(index).getClass_id(), mDataList9.get(index).getClass_name());
                mRvMenu.setAdapter(costumDialogListAdapter);
                break;
            case 2:
                mTvTitle.setText(mDataList8.get(index).getClass_name());
                /**
                 * String:班级ID    String:班级名称
                 */
                costumDialogListAdapter = new CostumDialogItemTypeAAdapter(this, mDataList8.get(index).getCl(), 0, this, "0", mDataList8.get(index).getClass_name());
                costumDialogListAdapter.initIndexList("0", mDataList8.get(index).getClass_name());
                mRvMenu.setAdapter(costumDialogListAdapter);
                break;
        }

        // Tapping the background ends the activity through finish(), and no result is returned to
        // the caller.
        mRlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


}
