/*
 * Shows a two-column grid of teacher entries that the launching screen passes in. onCreate
 * registers the activity with AtyContainer, tints the status bar, reads a serializable list stored
 * under the key "data3" in the intent extras, and hands it to HomeTeacherListAdapter with a third
 * argument of 0. The back button finishes the screen.
 */
package com.cyvaza.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.HomeTeacherListAdapter;
import com.cyvaza.education.jsonbean.HomeTitleBarBaseBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.StatusBarUtil;

import java.util.List;

public class HomeTeacherMoreActivity extends Activity implements View.OnClickListener{
    private RecyclerView mRecyclerView;
    private List<HomeTitleBarBaseBean.Data3Bean> data3;
    private ImageButton ib_reback;
    private RelativeLayout rltitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this,R.color.system_green);
        setContentView(R.layout.home_teacher_more_activity);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        ib_reback = (ImageButton) findViewById(R.id.ib_reback);
        ib_reback.setOnClickListener(this);
        rltitle = (RelativeLayout) findViewById(R.id.rltitle);
        rltitle.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launching intent must carry extras with a "data3" list, because getExtras() returns
        // null when an intent has no extras. The cast to the bean list is unchecked.
        data3 = (List<HomeTitleBarBaseBean.Data3Bean>) bundle.getSerializable("data3");
        // A span count of 2 lays the adapter's items out in two columns.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        HomeTeacherListAdapter homeTeacherListAdapter = new HomeTeacherListAdapter(this,data3,0);
        mRecyclerView.setAdapter(homeTeacherListAdapter);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_reback:
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
