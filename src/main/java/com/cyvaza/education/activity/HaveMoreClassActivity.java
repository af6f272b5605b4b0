/*
 * Shows two fragments in a ViewPager, with two radio buttons acting as tabs, above a horizontal
 * calendar. A radio click moves the pager through changeFreagemt. A page change calls
 * ChangeGoodsBackgroud, which checks and recolours the matching button. This keeps both in step
 * whichever one the user touches. The order of list fixes the positions: 0 is the ask fragment, 1
 * the running fragment.
 */
package com.cyvaza.education.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.cyvaza.education.R;
import com.cyvaza.education.common.VpAdapter;
import com.cyvaza.education.fragment.ClassAskFragment;
import com.cyvaza.education.fragment.ClassRunningFragment;

import java.util.ArrayList;

public class HaveMoreClassActivity extends AppCompatActivity implements View.OnClickListener {
    private RadioButton rbClassAsk,rbRunning;
    private ClassAskFragment classAskFragment;
    private ClassRunningFragment classRunningFragment;
    private ImageButton ib_reback;
    private FragmentManager fragmentManager;
    private ViewPager viewpager;
    private CalendarView calendarView;
    /**
     * The pager's pages, in order; the positions here are the numbers used by onClick and
     * ChangeGoodsBackgroud.
     */
    ArrayList<Fragment> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_have_more_class);
        ib_reback = (ImageButton)findViewById(R.id.ib_reback);
        rbClassAsk = (RadioButton)findViewById(R.id.rbClassAsk);
        rbRunning = (RadioButton)findViewById(R.id.rbRunning);
        rbClassAsk.setOnClickListener(this);
        rbRunning.setOnClickListener(this);
        ib_reback.setOnClickListener(this);
        viewpager = (ViewPager)findViewById(R.id.viewpager);
        classAskFragment = new ClassAskFragment();
        classRunningFragment = new ClassRunningFragment();
        calendarView = findViewById(R.id.calendar_view);

        calendarView.setCalendarOrientation(OrientationHelper.HORIZONTAL);
        calendarView.setSelectionType(1);
        fragmentManager = getSupportFragmentManager();
        list.add(classAskFragment);
        list.add(classRunningFragment);
        // The adapter serves pages from list, so list must be filled before this.
        VpAdapter adapter = new VpAdapter(fragmentManager);
        adapter.setList(list);
        viewpager.setAdapter(adapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                 // Runs after a swipe or a setCurrentItem call, so the buttons follow the page
                 // either way.
                 ChangeGoodsBackgroud(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Only positions 0 and 1 are handled; the selected button gets R.color.system_green and the
     * other R.color.mine_text_color.
     */
    public void ChangeGoodsBackgroud(int poistion){
        switch (poistion){
            case 0:
                rbClassAsk.setChecked(true);
                rbRunning.setChecked(false);
                rbClassAsk.setTextColor(getResources().getColor(R.color.system_green));
                rbRunning.setTextColor(getResources().getColor(R.color.mine_text_color));
                break;
            case 1:
                rbClassAsk.setChecked(false);
                rbRunning.setChecked(true);
                rbRunning.setTextColor(getResources().getColor(R.color.system_green));
                rbClassAsk.setTextColor(getResources().getColor(R.color.mine_text_color));
                break;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_reback:
                finish();
                break;
            case R.id.rbClassAsk:
                changeFreagemt(0);
                break;
            case R.id.rbRunning:
                changeFreagemt(1);
                break;
        }
    }
    /**
     * Moving the pager fires onPageSelected, which updates the buttons.
     */
    public void changeFreagemt(int num){
        viewpager.setCurrentItem(num);
    }
}
