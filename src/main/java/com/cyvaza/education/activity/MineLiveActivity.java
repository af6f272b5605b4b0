/*
 * Hosts four live-lesson fragments (today, recent, past, all) in a ViewPager, with four radio
 * buttons acting as tabs. Tapping a button moves the pager to that page. A page change, whether
 * from a swipe or a tap, calls ChangeGoodsBackgroud, which checks the matching button and
 * recolours the labels. Buttons and pages are tied only by the indices 0 to 3, which onClick,
 * ChangeGoodsBackgroud and the order of list additions must all agree on.
 */
package com.cyvaza.education.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.common.VpAdapter;
import com.cyvaza.education.fragment.MineAllLiveFragment;
import com.cyvaza.education.fragment.MineNearLiveFragment;
import com.cyvaza.education.fragment.MinePastLiveFragment;
import com.cyvaza.education.fragment.MineTodayLiveFragment;

import java.util.ArrayList;

public class MineLiveActivity extends AppCompatActivity implements View.OnClickListener{

    private RadioButton btnTodayLive;
    private RadioButton btnRecentLive;
    private RadioButton btnPastLive;
    private RadioButton btnAllLive;
    /**
     * The back control here is a TextView, unlike the ImageButton in the order list screen.
     */
    private TextView ib_reback;
    private ViewPager vp;
    private FragmentManager fragmentManager;
    //存放四个Fragment的集合
    private ArrayList<Fragment> list = new ArrayList<Fragment>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_live);

        btnTodayLive = (RadioButton) findViewById(R.id.btnTodayLive);
        btnRecentLive = (RadioButton) findViewById(R.id.btnRecentLive);
        btnPastLive = (RadioButton) findViewById(R.id.btnPastLive);
        btnAllLive = (RadioButton) findViewById(R.id.btnAllLive);
        ib_reback=(TextView)findViewById(R.id.ib_reback);
        // All five views share this activity's onClick, which tells them apart by id.
        btnTodayLive.setOnClickListener(this);
        ib_reback.setOnClickListener(this);
        btnRecentLive.setOnClickListener(this);
        btnPastLive.setOnClickListener(this);
        btnAllLive.setOnClickListener(this);
        vp = (ViewPager) findViewById(R.id.main_viewpager);//获得ViewPager实例

        //将四个Fragment添加进Fragment集合
        list.add(new MineTodayLiveFragment());
        // The order of additions fixes the page indices: today 0 (added just above), recent 1,
        // past 2, all 3.
        list.add(new MineNearLiveFragment());
        list.add(new MinePastLiveFragment());
        list.add(new MineAllLiveFragment());
        fragmentManager = getSupportFragmentManager();//获得FragmentManager实例

        VpAdapter vpadapter = new VpAdapter(fragmentManager);//创建VpAdapter实例
        // The adapter pages over this list, so a list index is a pager position.
        vpadapter.setList(list);

        vp.setOffscreenPageLimit(0);
        vp.setAdapter(vpadapter);//将VpAdapter添加进ViewPager中
        //viewpager监听器，当ViewPager中显示的Fragment发生改变的时候会相应调用onPageSelected方法
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab buttons in step with the visible page, including pages reached by
                // swiping.
                ChangeGoodsBackgroud(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }
    /*
     * 当ViewPager中显示的Fragment发生改变的时候调用，
     * 主要用于显示Fragment对应的按钮背景颜色改变
     */
    public void ChangeGoodsBackgroud(int poistion) {
        // Checks exactly one button and colours it system_green while the other three get
        // mine_text_color; a position outside 0 to 3 changes nothing.
        switch (poistion) {
            case 0:
                btnTodayLive.setChecked(true);
                btnRecentLive.setChecked(false);
                btnPastLive.setChecked(false);
                btnAllLive.setChecked(false);
                btnTodayLive.setTextColor(getResources().getColor(R.color.system_green));
                btnRecentLive.setTextColor(getResources().getColor(R.color.mine_text_color));
                btnPastLive.setTextColor(getResources().getColor(R.color.mine_text_color));
                btnAllLive.setTextColor(getResources().getColor(R.color.mine_text_color));
                break;
            case 1:
                btnTodayLive.setChecked(false);
                btnRecentLive.setChecked(true);
                btnPastLive.setChecked(false);
                btnAllLive.setChecked(false);
                btnRecentLive.setTextColor(getResources().getColor(R.color.system_green));
                btnTodayLive.setTextColor(getResources().getColor(R.color.mine_text_color));
                btnPastLive.setTextColor(getResources().getColor(R.color.mine_text_color));
                btnAllLive.setTextColor(getResources().getColor(R.color.mine_text_color));
                break;
            case 2:
                btnTodayLive.setChecked(false);
                btnRecentLive.setChecked(false);
                btnPastLive.setChecked(true);
                btnAllLive.setChecked(false);
                btnPastLive.setTextColor(getResources().getColor(R.color.system_green));
                btnRecentLive.setTextColor(getResources().getColor(R.color.mine_text_color));
                btnTodayLive.setTextColor(getResources().getColor(R.color.mine_text_color));
                btnAllLive.setTextColor(getResources().getColor(R.color.mine_text_color));

                break;

            case 3:
                btnTodayLive.setChecked(false);
                btnRecentLive.setChecked(false);
                btnPastLive.setChecked(false);
                btnAllLive.setChecked(true);
                btnAllLive.setTextColor(getResources().getColor(R.color.system_green));
                btnRecentLive.setTextColor(getResources().getColor(R.color.mine_text_color));
                btnTodayLive.setTextColor(getResources().getColor(R.color.mine_text_color));
                btnPastLive.setTextColor(getResources().getColor(R.color.mine_text_color));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnAllLive:
                // Only the pager is moved here; the button styling follows through onPageSelected
                // when the page actually changes.
                changeFreagemt(3);
                break;

            case R.id.btnPastLive:
                changeFreagemt(2);
                break;

            case R.id.btnRecentLive:
                changeFreagemt(1);
                break;

            case R.id.btnTodayLive:
                changeFreagemt(0);
                break;
            case R.id.ib_reback:
                // The back control closes this screen.
                finish();
                break;
            default:
                break;

        }
    }
    //切换Fragment
    public void changeFreagemt(int num) {
        // Shared by all four buttons, each of which passes its fixed page index.
        vp.setCurrentItem(num);
    }
}
