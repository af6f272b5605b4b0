package com.cyvaza.education.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.cyvaza.education.fragment.PublicBroadcastScreenFragment;
import com.cyvaza.education.fragment.VipCollegeFragment;

/**
 * Test helper: holds one home tab (extra "tab": "public" or "vip") as the student main screen's home page
 * holds it, without banners, while that main screen waits for its issue.
 */
public class HomeTabHost extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(android.R.id.tabcontent);
        setContentView(root);
        Fragment tab = "vip".equals(getIntent().getStringExtra("tab")) ? new VipCollegeFragment(null) : new PublicBroadcastScreenFragment(null);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.tabcontent, tab).commitNow();
    }
}
