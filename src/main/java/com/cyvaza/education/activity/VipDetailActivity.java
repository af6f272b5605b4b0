/*
 * Plays a series video at the top of the screen and shows three swipeable tabs for the same series
 * below it. onCreate wires the video view to its controller and gives the introduction, playlist
 * and comments fragments their own series_id argument. It also keeps the radio buttons and the
 * cursor in step with the ViewPager. A video URL arrives through NotificationCallBack's
 * retrunData, which starts playback and sizes the player to a 720:405 box once the layout has a
 * width. mSeekPosition carries the playback position across pause, resume and saved state, and the
 * fullscreen flag decides whether the title area shows and what the back key does.
 */
package com.cyvaza.education.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.common.VpAdapter;
import com.cyvaza.education.fragment.VipCommentsFragment;
import com.cyvaza.education.fragment.VipIntroductionFragment;
import com.cyvaza.education.fragment.VipPlaylistFragment;
import com.cyvaza.education.inter.NotificationCallBack;
import com.cyvaza.education.util.UniversalMediaController;
import com.cyvaza.education.util.UniversalVideoView;
import com.cyvaza.education.view.CursorView;

import java.util.ArrayList;

public class VipDetailActivity extends AppCompatActivity implements View.OnClickListener,UniversalVideoView.VideoViewCallback,NotificationCallBack{

    private CursorView cursorView;
    private FragmentManager fragmentManager;

    private RadioButton btnIntroduction,btnPlaylist,btnComments;
    private ViewPager vp;

    private VipCommentsFragment vipCommentsFragment;
    private VipPlaylistFragment vipPlaylistFragment;
    private VipIntroductionFragment vipIntroductionFragment;

    /**
     * Page order of the pager: index 0 is the introduction, 1 the playlist and 2 the comments.
     * onClick and ChangeGoodsBackgroud use the same indexes.
     */
    ArrayList<Fragment> list = new ArrayList<>();
    private String series_id;
    private TextView ib_reback;
    private static final String TAG = "VipDetailActivity";
    UniversalVideoView mVideoView;
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    private FrameLayout video_layout;
    UniversalMediaController mMediaController;
    /**
     * Playback position waiting to be applied, where 0 means nothing is pending. That is why
     * onResume resets it after seeking.
     */
    private int mSeekPosition;
    /**
     * Mirrors the last onScaleChange value, so onBackPressed knows to leave fullscreen first.
     */
    private boolean isFullscreen;
    /**
     * Inline player height worked out by setVideoAreaSize and put back when fullscreen ends. Only
     * setVideoAreaSize sets it, so it holds 0 until that sizing has run.
     */
    private int cachedHeight;
    private RelativeLayout rltitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_detail);

        ib_reback = (TextView) findViewById(R.id.ib_reback);

        mVideoView = (UniversalVideoView) findViewById(R.id.videoView);
        mMediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        mVideoView.setMediaController(mMediaController);
        video_layout = (FrameLayout) findViewById(R.id.video_layout);

        series_id = getIntent().getStringExtra("series_id");

        btnIntroduction = (RadioButton) findViewById(R.id.btnIntroduction);
        btnPlaylist = (RadioButton) findViewById(R.id.btnPlaylist);
        btnComments = (RadioButton) findViewById(R.id.btnComments);
        cursorView = (CursorView) findViewById(R.id.cursorView);
        // Three positions, matching the three fragments added to the pager below.
        cursorView.setCounts(3);
        vp = (ViewPager) findViewById(R.id.main_viewpager);
        rltitle=(RelativeLayout)findViewById(R.id.rltitle);
        fragmentManager = getSupportFragmentManager();

        btnIntroduction.setOnClickListener(this);
        btnPlaylist.setOnClickListener(this);
        btnComments.setOnClickListener(this);
        mVideoView.setVideoViewCallback(this);
        ib_reback.setOnClickListener(this);


        vipIntroductionFragment = new VipIntroductionFragment();
        vipPlaylistFragment = new VipPlaylistFragment();
        vipCommentsFragment = new VipCommentsFragment();

        // Each fragment gets its own Bundle so their arguments stay separate. All three carry the
        // same series_id, which is null if the extra was not sent.
        Bundle bundle = new Bundle();
        bundle.putString("series_id",series_id);
        vipIntroductionFragment.setArguments(bundle);

        Bundle bundle1 = new Bundle();
        bundle1.putString("series_id",series_id);
        vipPlaylistFragment.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("series_id",series_id);
        vipCommentsFragment.setArguments(bundle2);


        list.add(vipIntroductionFragment);
        list.add(vipPlaylistFragment);
        list.add(vipCommentsFragment);

        VpAdapter vpadapter = new VpAdapter(fragmentManager);
        vpadapter.setList(list);
        vp.setAdapter(vpadapter);

        // Scrolling moves the cursor by page index and offset, while onPageSelected updates the
        // buttons. A swipe and a button tap therefore end in the same checked state.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                cursorView.setXY(i,v);
            }

            @Override
            public void onPageSelected(int position) {
                ChangeGoodsBackgroud(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });

    }

    /**
     * Only moves the pager. The button states follow from onPageSelected, not from here.
     */
    public void changeFreagemt(int num){
        vp.setCurrentItem(num);
    }

    /**
     * Receives the video URL, starts playback, and schedules the sizing and setVideoPath through
     * setVideoAreaSize. The same string is returned unchanged.
     */
    @Override
    public String retrunData(String data) {
        mVideoView.start();
        setVideoAreaSize(data);
        return data;
    }

    /**
     * Position 0, 1 or 2 checks its own button and colours it system_green, while the other two
     * get mine_text_color. Any other position changes nothing.
     */
    public void ChangeGoodsBackgroud(int poistion){
        switch (poistion){
            case 0:
                btnIntroduction.setChecked(true);
                btnPlaylist.setChecked(false);
                btnComments.setChecked(false);
                btnIntroduction.setTextColor(getResources().getColor(R.color.system_green));
                btnPlaylist.setTextColor(getResources().getColor(R.color.mine_text_color));
                btnComments.setTextColor(getResources().getColor(R.color.mine_text_color));
                break;
            case 1:
                btnPlaylist.setChecked(true);
                btnIntroduction.setChecked(false);
                btnComments.setChecked(false);
                btnPlaylist.setTextColor(getResources().getColor(R.color.system_green));
                btnIntroduction.setTextColor(getResources().getColor(R.color.mine_text_color));
                btnComments.setTextColor(getResources().getColor(R.color.mine_text_color));
                break;
            case 2:
                btnIntroduction.setChecked(false);
                btnPlaylist.setChecked(false);
                btnComments.setChecked(true);
                btnIntroduction.setTextColor(getResources().getColor(R.color.mine_text_color));
                btnPlaylist.setTextColor(getResources().getColor(R.color.mine_text_color));
                btnComments.setTextColor(getResources().getColor(R.color.system_green));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies a position saved by onPause or restored from instance state exactly once, then
        // clears it so a later resume does not seek again.
        if (mVideoView != null && mSeekPosition > 0) {
            mVideoView.seekTo(mSeekPosition);
            mSeekPosition = 0;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is stored only while the video is playing, so a paused video leaves
        // whatever mSeekPosition already held.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mSeekPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnComments:
                changeFreagemt(2);
                break;
            case R.id.btnIntroduction:
                changeFreagemt(0);
                break;
            case R.id.btnPlaylist:
                changeFreagemt(1);
                break;
            case R.id.ib_reback:
                finish();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        // Android calls this after onStart and before onResume, so the value read here is the one
        // onResume seeks to. With no stored key, getInt returns 0, which means no seek.
        mSeekPosition = outState.getInt(SEEK_POSITION_KEY);
        Log.d(TAG, "onRestoreInstanceState Position=" + mSeekPosition);
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        // In fullscreen the title row is hidden and the video area fills its parent. Inline, the
        // area gets its height back from cachedHeight. The action bar, if there is one, shows only
        // when not fullscreen.
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            rltitle.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = video_layout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            video_layout.setLayoutParams(layoutParams);
        } else {
            rltitle.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = video_layout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = this.cachedHeight;
            video_layout.setLayoutParams(layoutParams);
        }
        switchTitleBar(!isFullscreen);
    }

    /**
     * The other player callbacks need no action on this screen.
     */
    @Override
    public void onPause(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {
    }


    private void switchTitleBar(boolean show) {
        // getSupportActionBar returns null when the theme provides no action bar, and then nothing
        // is shown or hidden.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            if (show) {
                supportActionBar.show();
            } else {
                supportActionBar.hide();
            }
        }
    }

    private void setVideoAreaSize(String videoUrl) {
        // Posting runs the sizing later on the UI thread, so getWidth is read after the layout
        // pass.
        video_layout.post(new Runnable() {
            @Override
            public void run() {
                int width = video_layout.getWidth();
                // 720x405 aspect ratio
                cachedHeight = (int) (width * 405f / 720f);
                ViewGroup.LayoutParams videoLayoutParams = video_layout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = cachedHeight;
                video_layout.setLayoutParams(videoLayoutParams);
                // The path is set only after the area has its height, inside the same posted run.
                mVideoView.setVideoPath(videoUrl);
                mVideoView.requestFocus();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While fullscreen, back only leaves fullscreen and keeps the activity open. Otherwise the
        // normal back handling closes it.
        if (this.isFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }
}
