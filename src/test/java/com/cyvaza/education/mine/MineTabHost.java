package com.cyvaza.education.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.cyvaza.education.fragment.MineFragment;

/**
 * Test helper: holds the Mine tab as the student main screen holds it, while that main screen waits for
 * its issue (StudentMineTest uses the main screen once it is built).
 */
public class MineTabHost extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(android.R.id.tabcontent);
        setContentView(root);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.tabcontent, new MineFragment()).commitNow();
    }
}
