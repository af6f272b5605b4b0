/*
 * Lists the Data4Bean items passed by the launching intent in a three-column grid, with a back
 * button that closes the screen. The items come from the "data4" extra, which must be a
 * Serializable list of HomeTitleBarBaseBean.Data4Bean.
 */
package com.cyvaza.education.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.HomeHomeWorkListAdapter;
import com.cyvaza.education.jsonbean.HomeTitleBarBaseBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.StatusBarUtil;

import java.util.List;

public class HomeHomeWorkMoreActivity extends Activity implements View.OnClickListener {
    private RelativeLayout rltitle;
    private RecyclerView recyclerviewWork;
    private ImageButton ib_reback;
    private List<HomeTitleBarBaseBean.Data4Bean> data4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this,R.color.system_green);
        setContentView(R.layout.home_homework_more_activity);
        recyclerviewWork = findViewById(R.id.recyclerviewWork);
        ib_reback = findViewById(R.id.ib_reback);
        ib_reback.setOnClickListener(this);
        rltitle = findViewById(R.id.rltitle);
        // The title bar, which holds the back button, is made visible on this screen.
        rltitle.setVisibility(View.VISIBLE);
        // getExtras() is dereferenced directly, so the intent must carry extras. The cast is
        // unchecked and only fails when an element is used as a Data4Bean.
        data4 = (List<HomeTitleBarBaseBean.Data4Bean>)getIntent().getExtras().getSerializable("data4");
        // Three items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        recyclerviewWork.setLayoutManager(layoutManager);
        HomeHomeWorkListAdapter homeHomeWorkListAdapter = new HomeHomeWorkListAdapter(this,data4,0);
        recyclerviewWork.setAdapter(homeHomeWorkListAdapter);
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
