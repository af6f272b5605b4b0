/*
 * Acts as an activity, despite the class name, hosting three broadcast list fragments in three
 * stacked containers and switching between them with three radio-button tabs. onCreate builds the
 * views, then init places one fragment into each container on a first launch only. A tab tap calls
 * ChangeGoodsBackgroud to set the checked state and text colors, then shows one container and
 * hides the other two. All three fragments stay attached and only container visibility changes, so
 * each keeps its list and scroll state across tab switches.
 */
package com.cyvaza.education.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.cyvaza.education.R;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.view.CursorView;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener so the three tabs share one handler, onClick.
 */
public class PublicBroadcastFragment extends FragmentActivity implements View.OnClickListener {
    private RadioButton btn_todaybroadcast, btn_recentbradcast, btn_broadcastplayback;
    private ViewPager main_viewpager;
    private CursorView cursorView;
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> arrayList = new ArrayList<>();
    /**
     * 今日广播
     */
    private TodayBroadcastFragment todayBroadcastFragment;
    private FrameLayout content_today_broadcast;
    /**
     * 近期广播
     */
    private RecentBroadcastFragment recentBroadcastFragment;
    private FrameLayout content_recent_broadcast;
    /**
     * 广播回放
     */
    private PlaybackBroadcastFragment playbackBroadcastFragment;
    private FrameLayout content_playback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_broadcast);
        // The fragment manager must be fetched and initView run before init, since init reads the
        // container fields that initView assigns.
        fragmentManager = getSupportFragmentManager();
        initView();
        init(savedInstanceState);
    }

    /**
     * 初始化页面
     */
    private void init(Bundle savedInstanceState) {
        /**
         *
         * 今日广播页面
         */
        if (content_today_broadcast != null) {
            // On a restored launch this first check returns from init before any fragment is made,
            // so none of the three blocks run; the fragment manager brings back the saved
            // fragments, and the three fragment fields stay null.
            if (savedInstanceState != null) {
                return;
            }
            todayBroadcastFragment = new TodayBroadcastFragment();
            // replace removes whatever sits in the container before adding the new fragment;
            // commitAllowingStateLoss lets the transaction commit even after the activity's state
            // was saved, though such a change may be lost on a later restore.
            fragmentManager.beginTransaction().replace(R.id.content_today_broadcast, todayBroadcastFragment).commitAllowingStateLoss();
        }
        /**
         * 近期广播页面
         */
        if (content_recent_broadcast != null) {
            if (savedInstanceState != null) {
                return;
            }
            recentBroadcastFragment = new RecentBroadcastFragment();
            fragmentManager.beginTransaction().replace(R.id.content_recent_broadcast, recentBroadcastFragment).commitAllowingStateLoss();
        }
        /**
         * 广播回放页面
         */
        if (content_playback != null) {
            if (savedInstanceState != null) {
                return;
            }
            playbackBroadcastFragment = new PlaybackBroadcastFragment();
            fragmentManager.beginTransaction().replace(R.id.content_playback, playbackBroadcastFragment).commitAllowingStateLoss();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only finishes this activity.
                finish();
            }
        });
        btn_todaybroadcast = (RadioButton) findViewById(R.id.btn_todaybroadcast);
        btn_recentbradcast = (RadioButton) findViewById(R.id.btn_recentbradcast);
        btn_broadcastplayback = (RadioButton) findViewById(R.id.btn_broadcastplayback);
        btn_todaybroadcast.setOnClickListener(this);
        btn_recentbradcast.setOnClickListener(this);
        btn_broadcastplayback.setOnClickListener(this);

        content_today_broadcast = (FrameLayout) findViewById(R.id.content_today_broadcast);
        content_recent_broadcast = (FrameLayout) findViewById(R.id.content_recent_broadcast);
        content_playback = (FrameLayout) findViewById(R.id.content_playback);

        // Set here rather than in init, so a restored launch also opens on the today tab with its
        // container shown and the other two hidden, whichever tab was open before.
        ChangeGoodsBackgroud(0);
        content_today_broadcast.setVisibility(View.VISIBLE);
        content_recent_broadcast.setVisibility(View.GONE);
        content_playback.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each case pairs a tab index for ChangeGoodsBackgroud with showing one container:
        // playback is 2, recent 1, today 0. Any other id changes nothing.
        switch (v.getId()) {
            case R.id.btn_broadcastplayback:
                ChangeGoodsBackgroud(2);
                content_today_broadcast.setVisibility(View.GONE);
                content_recent_broadcast.setVisibility(View.GONE);
                content_playback.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_recentbradcast:
                ChangeGoodsBackgroud(1);
                content_today_broadcast.setVisibility(View.GONE);
                content_recent_broadcast.setVisibility(View.VISIBLE);
                content_playback.setVisibility(View.GONE);
                break;
            case R.id.btn_todaybroadcast:
                ChangeGoodsBackgroud(0);
                content_today_broadcast.setVisibility(View.VISIBLE);
                content_recent_broadcast.setVisibility(View.GONE);
                content_playback.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Checks the radio button for the given index (0 today, 1 recent, 2 playback), unchecks the
     * other two, colors the selected one's text system_green and the rest black. Any other index
     * leaves all three untouched.
     */
    public void ChangeGoodsBackgroud(int poistion) {
        switch (poistion) {
            case 0:
                btn_todaybroadcast.setChecked(true);
                btn_recentbradcast.setChecked(false);
                btn_broadcastplayback.setChecked(false);

                // Each case sets the color of all three buttons, so no earlier color survives a
                // switch.
                btn_todaybroadcast.setTextColor(getResources().getColor(R.color.system_green));
                btn_recentbradcast.setTextColor(getResources().getColor(R.color.black));
                btn_broadcastplayback.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                btn_todaybroadcast.setChecked(false);
                btn_recentbradcast.setChecked(true);
                btn_broadcastplayback.setChecked(false);

                btn_todaybroadcast.setTextColor(getResources().getColor(R.color.black));
                btn_recentbradcast.setTextColor(getResources().getColor(R.color.system_green));
                btn_broadcastplayback.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                btn_todaybroadcast.setChecked(false);
                btn_recentbradcast.setChecked(false);
                btn_broadcastplayback.setChecked(true);

                btn_todaybroadcast.setTextColor(getResources().getColor(R.color.black));
                btn_recentbradcast.setTextColor(getResources().getColor(R.color.black));
                btn_broadcastplayback.setTextColor(getResources().getColor(R.color.system_green));
                break;
        }
    }
}
