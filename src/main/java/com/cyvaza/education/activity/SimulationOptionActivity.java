/*
 * Shows a strip of classes loaded from request 00005 and, below it, a one-column list for the
 * chosen class. onCreate adds the activity to AtyContainer, binds the views in init() and calls
 * postString, whose response builds one tab per class and selects the first. Tapping a tab updates
 * the header text and calls titleChosenChanged, which recolours the tabs and replaces the
 * RecyclerView adapter with one built from that class's cl list.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.SimulationDataAdapter;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.SimulationDataBackBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.WeiboDialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimulationOptionActivity extends AppCompatActivity {


    private LinearLayout ll_activity_teachers_scroll_contain;
    private RecyclerView mRvMenu;
    SharedPreferenceutils sharedPreferenceutils;
    private Dialog mWeiboDialog;

    private TextView tv_classes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
//        全局变量
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simlantion_option);
        sharedPreferenceutils = new SharedPreferenceutils(SimulationOptionActivity.this, "account");
        init();
        postString();
    }

    private void init() {
        findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_activity_teachers_scroll_contain = (LinearLayout) findViewById(R.id.ll_activity_teachers_scroll_contain);
        tv_classes = (TextView) findViewById(R.id.tv_classes);
        mRvMenu = (RecyclerView) findViewById(R.id.rv_activity_custom_dialog_menu);
    }

    public void postString() {
        // The loading dialog is closed in both the error and the data callback.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        sharedPreferenceutils.getJy_type();
        Map<String, String> params = new HashMap<>();
        params.put("type_id", "jy_student_status_all");
        // Request 00005 with type_id jy_student_status_all loads all classes. When the response
        // holds at least one data entry, entry 0 is selected right away.
        new OkgoUtils().contentWeb(SimulationOptionActivity.this, "00005", "https://jy.example/msg", params, new UrlDataCallBack() {

            @Override
            public void onError(Exception e) {
                // A failure only closes the dialog; no tabs are built and no message is shown.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }

            @Override
            public void retrunData(String s) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                SimulationDataBackBean simulationDataBackBean = GsonUtil.parseJsonWithGson(s, SimulationDataBackBean.class);
                Log.i("MineFragment", "onResponse: " + s);
                // A GridLayoutManager with one column lays the list out as a single vertical
                // column.
                GridLayoutManager mLayoutManager = new GridLayoutManager(SimulationOptionActivity.this, 1);
                mRvMenu.setLayoutManager(mLayoutManager);
                // This runs even for a null or empty list; no tabs are then added, but the touch
                // listener is still installed.
                initHorizontalScrollContain("0", simulationDataBackBean.getData());
                if (simulationDataBackBean.getData() != null && !simulationDataBackBean.getData().isEmpty()) {
                    titleChosenChanged(0, simulationDataBackBean.getData(), simulationDataBackBean.getData().get(0).getClass_id(), simulationDataBackBean.getData().get(0).getClass_name());
                }

            }

            @Override
            public void retrunBitmap(Bitmap s) {

            }
        });
    }

    /**
     * Adds one inflated tab per class to the strip in list order, so child index i matches list
     * index i, which titleChosenChanged relies on when it picks the adapter data.
     */
    private void initHorizontalScrollContain(String typeOneIndexStr, final List<SimulationDataBackBean.DataBean> list) {
        if (TextUtils.isEmpty(typeOneIndexStr)) {
        }

        if (list != null && list.size() > 0) {
            int len = list.size();
            int chosenIndex = 0;//获取默认选择条目在列表中的索引

            int horizontalMove = 0;
            for (int i = 0; i < len; i++) {

                SimulationDataBackBean.DataBean one = list.get(i);

                View scrollContainChildView = LayoutInflater.from(this).inflate(
                        R.layout.simulation_scrolltitle, null);
                TextView scrollTittle = (TextView) scrollContainChildView.findViewById(R.id.tv_subject_tittle);
                if (scrollTittle != null) {
                    scrollTittle.setText(one.getClass_name());
                }
                ll_activity_teachers_scroll_contain.addView(scrollContainChildView);
                // Set to the first class on every pass, so the header shows entry 0 until a tab is
                // tapped.
                tv_classes.setText(list.get(0).getClass_name());

                // finalI copies the loop index so each click listener keeps its own position.
                final int finalI = i;
                scrollContainChildView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_classes.setText(list.get(finalI).getClass_name());
                        titleChosenChanged(finalI, list, list.get(finalI).getClass_id(), list.get(finalI).getClass_name());

                    }
                });
                if (chosenIndex <= 0 || i <= chosenIndex) {
                    horizontalMove = horizontalMove
                            + (scrollContainChildView != null ? scrollContainChildView
                            .getWidth() : 0);
                }
            }

            // When chosenIndex is above zero the strip scrolls by how far the summed tab widths
            // exceed the screen width: 1500 px of tabs on a 1080 px screen scrolls 420 px; tabs
            // that fit scroll 0.
            if (chosenIndex > 0) {

                WindowManager wm1 = this.getWindowManager();

                int width1 = wm1.getDefaultDisplay().getWidth();

                ll_activity_teachers_scroll_contain.scrollBy(
                        horizontalMove > width1 ? (horizontalMove - width1) : 0,
                        0);
            }
        }
        // Returning true marks each touch the container gets through this listener as handled, so
        // its own onTouchEvent does not run; tab clicks are handled by the child views.
        ll_activity_teachers_scroll_contain

                .setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

    }

    /**
     * 上方科目标题滚动条的 选择状态改变
     *
     * @param index
     */
    private void titleChosenChanged(int index, List<SimulationDataBackBean.DataBean> mDataList, String class_id, String selectGradle) {
        // The tab at index turns system_green and gets a new SimulationDataAdapter from
        // mDataList.get(index).getCl() with class_id and selectGradle, which replaces the list's
        // adapter; every other tab turns grey. Children without tv_subject_tittle are skipped, and
        // if index is not below the tab count all tabs turn grey and the adapter stays as it was.
        int len = ll_activity_teachers_scroll_contain.getChildCount();


        for (int i = 0; i < len; i++) {
            View scrollContainChildView = ll_activity_teachers_scroll_contain.getChildAt(i);
            TextView scrollTittle = (TextView) scrollContainChildView.findViewById(R.id.tv_subject_tittle);
            if (scrollTittle != null) {

                if ((index) == i) {
                    scrollTittle.setTextColor(getResources().getColor(R.color.system_green));
                    SimulationDataAdapter costumDialogListAdapter = new SimulationDataAdapter(this,
                            mDataList.get(index).getCl(), 0
                            , SimulationOptionActivity.this, class_id, selectGradle);
                    // initIndexList gets the id and name of the entry at index, the same values
                    // both callers pass as class_id and selectGradle.
                    costumDialogListAdapter.initIndexList(mDataList.get(index).getClass_id(), mDataList.get(index).getClass_name());
                    mRvMenu.setAdapter(costumDialogListAdapter);
                } else {
                    scrollTittle.setTextColor(getResources().getColor(R.color.grey));
                }
            }

        }
    }

}
