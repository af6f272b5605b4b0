/*
 * Shows two five-column grids of grades and subjects taken from the shared MyDataCenter singleton,
 * and opens CostumMoreDialogActivity when a cell is tapped. init binds the views and the cancel
 * button, then getDatas fetches both lists and passes them to setGradeViews and setSubjectViews.
 * Each of those builds its own EntrenceMoreGradeAdapter. A tap sends only a dialog type (1 for
 * grades, 2 for subjects) and the tapped position as "index". The dialog therefore has to look the
 * item up by that index in the matching MyDataCenter list.
 */
package com.cyvaza.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.EntrenceMoreGradeAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.HomeTitleBarBaseBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.MyDataCenter;
import com.cyvaza.education.view.costumdialog.CostumMoreDialogActivity;

import java.util.List;

public class EntrenceMoreActivity extends Activity {
    private RecyclerView mRvGrades;
    private RecyclerView mRvSubjects;
    private static final String TAG = EntrenceMoreActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        setContentView(R.layout.activity_entrence_more);
        init();
    }

    private void init() {
        mRvGrades = (RecyclerView) findViewById(R.id.recyclerview_activity_entrence_more_grades);
        mRvSubjects = (RecyclerView) findViewById(R.id.recyclerview_activity_entrence_more_subjects);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getDatas();
    }

    private void getDatas() {
        // Both lists are read once, when the activity is created. Later changes in MyDataCenter do
        // not reach these grids until the activity is created again.
        List<HomeTitleBarBaseBean.Data8Bean> subjectDatas = MyDataCenter.getInstance().mSubjectsList();
        List<HomeTitleBarBaseBean.Data9Bean> gradeDatas = MyDataCenter.getInstance().mXuejiList();
        setGradeViews(gradeDatas);
        setSubjectViews(subjectDatas);
    }

    private void setGradeViews(final List<HomeTitleBarBaseBean.Data9Bean> data) {
        // Five spans means five cells per row; for example, 12 grades lay out as rows of 5, 5 and
        // 2.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        mRvGrades.setLayoutManager(layoutManager);
        // The same adapter class serves both the Data9Bean grade list and the Data8Bean subject
        // list, with the same third argument 0 in both.
        EntrenceMoreGradeAdapter adapter = new EntrenceMoreGradeAdapter(this, data, 0);
        mRvGrades.setAdapter(adapter);
        adapter.setOnItemClickLitener(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HomeTitleBarBaseBean.Data9Bean bean = data.get(position);
                Intent intent = new Intent(EntrenceMoreActivity.this, CostumMoreDialogActivity.class);
                // Type 1 marks a grade tap. The position is passed on as-is, so it must stay
                // aligned with the MyDataCenter grade list order.
                intent.putExtra("dialogType", 1);
                intent.putExtra("index", position);
                startActivity(intent);

            }
        });
    }

    private void setSubjectViews(List<HomeTitleBarBaseBean.Data8Bean> data) {
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        mRvSubjects.setLayoutManager(layoutManager);
        EntrenceMoreGradeAdapter adapter = new EntrenceMoreGradeAdapter(this, data, 0);
        mRvSubjects.setAdapter(adapter);
        adapter.setOnItemClickLitener(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(EntrenceMoreActivity.this, CostumMoreDialogActivity.class);
                // Type 2 marks a subject tap, indexed into the subject list the same way.
                intent.putExtra("dialogType", 2);
                intent.putExtra("index", position);
                startActivity(intent);

            }
        });
    }
}
