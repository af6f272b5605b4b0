/*
 * Shows a recorded broadcast: a video player on top, and below it a two-page ViewPager with a
 * handout page and a comment page. Both pages get the same cf_id and type 2. onCreate wires the
 * views and builds the pages, then requests the stream details (01292); on msg_code 0000 it plays
 * the first entry's pull URL. The radio buttons, cursor strip and pager are kept in step. Taps
 * move the pager, and paging moves the cursor and recolors the buttons through
 * ChangeGoodsBackgroud.
 */
package com.cyvaza.education.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;

import com.cyvaza.education.R;
import com.cyvaza.education.common.VpAdapter;
import com.cyvaza.education.fragment.TodayBroadcastDetailCommentFragment;
import com.cyvaza.education.fragment.TodayBroadcastDetailHanoutFragment;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.DetailHanoutDataBase;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.UniversalMediaController;
import com.cyvaza.education.util.UniversalVideoView;
import com.cyvaza.education.view.CursorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PlaybackBradcastDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private UniversalVideoView videoView;
    private UniversalMediaController media_controller;
    private RadioButton btn_handout, btn_comment;
    private CursorView cursorView;
    private ViewPager main_viewpager;
    /**
     * Page order is fixed: index 0 is the handout and index 1 the comments. The click handler and
     * ChangeGoodsBackgroud rely on the same indexes.
     */
    private ArrayList<Fragment> list = new ArrayList<>();
    private TodayBroadcastDetailCommentFragment todayBroadcastDetailCommentFragment;
    private TodayBroadcastDetailHanoutFragment todayBroadcastDetailHanoutFragment;
    private FragmentManager fragmentManager;
    private String cf_id;
    private SharedPreferenceutils sharedPreferenceutils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playback_bradcast_detail);
        sharedPreferenceutils=new SharedPreferenceutils(PlaybackBradcastDetailActivity.this,"account");
        initview();
    }

    private void initview() {
        findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView = (UniversalVideoView) findViewById(R.id.videoView);
        media_controller = (UniversalMediaController) findViewById(R.id.media_controller);
        btn_handout = (RadioButton) findViewById(R.id.btn_handout);
        btn_comment = (RadioButton) findViewById(R.id.btn_comment);
        cursorView = (CursorView) findViewById(R.id.cursorView);
        main_viewpager = (ViewPager) findViewById(R.id.main_viewpager);
        btn_handout.setOnClickListener(this);
        btn_comment.setOnClickListener(this);
        todayBroadcastDetailHanoutFragment = new TodayBroadcastDetailHanoutFragment();
        todayBroadcastDetailCommentFragment = new TodayBroadcastDetailCommentFragment();
        cf_id = getIntent().getStringExtra("cf_id");
        Bundle bundle = new Bundle();
        bundle.putString("cf_id", cf_id);
        // The same Bundle is given to both fragments, and type 2 is also sent in the 01292
        // request.
        bundle.putString("type", "2");
        todayBroadcastDetailHanoutFragment.setArguments(bundle);
        todayBroadcastDetailCommentFragment.setArguments(bundle);
        list.add(todayBroadcastDetailHanoutFragment);
        list.add(todayBroadcastDetailCommentFragment);
        // Two cursor slots, one for each page in the list.
        cursorView.setCounts(2);
        fragmentManager = getSupportFragmentManager();
        VpAdapter vpadapter = new VpAdapter(fragmentManager);
        vpadapter.setList(list);
        main_viewpager.setAdapter(vpadapter);
        main_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The pager reports the left page and the fraction scrolled past it, from 0 to 1.
                // For example, position 0 with offset 0.5 is halfway from handout to comments.
                cursorView.setXY(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Recolors the buttons when a page is selected, so swipes update them as well as
                // taps.
                ChangeGoodsBackgroud(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Requested only after the views exist, because its callback drives videoView.
        dataRespone();
    }

    private void dataRespone() {
        Map<String, String> param = new HashMap<>();
        param.put("cf_id", cf_id);
        param.put("type", "2");
        new OkgoUtils().contentWeb(PlaybackBradcastDetailActivity.this, "01292", "https://edu.example/teach_channel", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                DetailHanoutDataBase dataBase = GsonUtil.parseJsonWithGson(data, DetailHanoutDataBase.class);
                // Only msg_code 0000 starts playback, and only the first data entry's pull URL is
                // used.
                if (dataBase.getMsg_code().equals("0000")) {
                    // The replay plays in the top player.
                    videoView.setMediaController(media_controller);
                    videoView.setVideoPath(dataBase.getData().get(0).getChannel_httppull_url());
                    videoView.start();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_handout:
                // The buttons are recolored at once. setCurrentItem then fires onPageSelected if
                // the page changes, which sets the same state again.
                ChangeGoodsBackgroud(0);
                main_viewpager.setCurrentItem(0);
                break;
            case R.id.btn_comment:
                ChangeGoodsBackgroud(1);
                main_viewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Only positions 0 and 1 change anything; other values leave the buttons as they are. The
     * chosen button is checked with system_green text, and the other is unchecked with
     * broadcast_detail text.
     */
    public void ChangeGoodsBackgroud(int poistion) {
        switch (poistion) {
            case 0:
                btn_handout.setChecked(true);
                btn_comment.setChecked(false);
                btn_handout.setTextColor(getResources().getColor(R.color.system_green));
                btn_comment.setTextColor(getResources().getColor(R.color.broadcast_detail));
                break;
            case 1:
                btn_handout.setChecked(false);
                btn_comment.setChecked(true);
                btn_handout.setTextColor(getResources().getColor(R.color.broadcast_detail));
                btn_comment.setTextColor(getResources().getColor(R.color.system_green));
                break;
        }

    }
}
