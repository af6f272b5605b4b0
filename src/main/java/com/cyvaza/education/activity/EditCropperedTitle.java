/*
 * Lets the user pick or type a title and returns it to the screen that started this one as an
 * activity result. onCreate registers the activity with AtyContainer, styles the status bar
 * through initTitleBar, and then sets up three ways out. The back button finishes with no result.
 * The keyboard's Done action returns the typed text, and tapping a list row returns that row's
 * name. Both returning paths set result code 10 with a "title" string extra before finishing, so
 * the caller must read that code and key. The rows come from the serializable "titleDefault" extra
 * supplied by the caller.
 */
package com.cyvaza.education.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.EditCropperedTitleAdapter;
import com.cyvaza.education.camare.ShowCropperedActivity;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.ShowCropereBaseBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.DefineLoadMoreView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class EditCropperedTitle extends AppCompatActivity {
    private EditText tvTitle;
    private EditCropperedTitleAdapter adapter;
    private SwipeMenuRecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_croppered_title);
        initTitleBar();
        findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvTitle = (EditText) findViewById(R.id.tvTitle);
        // Only IME_ACTION_DONE returns a result, and an empty field still returns an empty
        // "title". Because the listener always returns false, the EditText keeps its default
        // handling for every action.
        tvTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:// 确认
                        // setResult delivers only the extras and the result code to the activity
                        // that started this one; the component named in this Intent does not pick
                        // the receiver.
                        setResult(10, new Intent(EditCropperedTitle.this, ShowCropperedActivity.class).
                                putExtra("title", tvTitle.getText().toString()));
                        finish();
                        break;
                }
                return false;
            }
        });
        mRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
        // This is an unchecked cast, so the caller must put a Serializable List of Data6Bean under
        // "titleDefault". The same list backs the adapter and the click lookup below, so a clicked
        // position maps to the same row.
        final List<ShowCropereBaseBean.Data6Bean> titleDatas = (List<ShowCropereBaseBean.Data6Bean>) getIntent().getSerializableExtra("titleDefault");
        adapter = new EditCropperedTitleAdapter(this, titleDatas);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(this);
        // The same load-more view is added as the footer and also registered as the list's
        // load-more indicator.
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reading titleDatas.get(position) relies on the adapter showing titleDatas in its
                // original order.
                EditCropperedTitle.this.setResult(10, new Intent(EditCropperedTitle.this, ShowCropperedActivity.class).
                        putExtra("title", titleDatas.get(position).getName()));

                finish();
            }
        });
    }

    /**
     * Makes the status bar transparent and lets the layout extend behind it, then sets
     * fitsSystemWindows on the first content child so its padding keeps it clear of the bar. It
     * must run after setContentView so getChildAt(0) finds the inflated layout.
     */
    private void initTitleBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // setSystemUiVisibility replaces the whole flag set rather than adding to it, so after
            // this line the decor view carries only light-status-bar and layout-fullscreen.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                mChildView.setFitsSystemWindows(true);
                mContentView.setClipToPadding(false);
            }
        } else if (Build.VERSION.SDK_INT == 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); // 虚拟键盘也透明
            ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                mChildView.setFitsSystemWindows(true);
                mContentView.setClipToPadding(false);
            }
        }
    }
}
