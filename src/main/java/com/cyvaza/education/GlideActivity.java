/*
 * Runs a two-page swipe introduction and a button that replaces this screen with WelcomeActivity.
 * The pages are plain centred text views built in code from PAGES, not inflated from layouts. The
 * activity registers itself with AtyContainer so the shared activity list can find or close it.
 */
package com.cyvaza.education;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvaza.education.util.AtyContainer;

/**
 * 引导页: shown once, on the first launch (SplashActivity). The pages are swiped; 立即体验 goes on to
 * WelcomeActivity.
 */
public class GlideActivity extends AppCompatActivity {

    /**
     * Each entry becomes one page, because the adapter's count is the array length. Adding a
     * string adds a page with no other change.
     */
    private static final String[] PAGES = {"找老师，随时随地答疑解惑", "学霸笔记、名师押题、模拟考试"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        setContentView(R.layout.activity_glide);

        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_glide);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are created on demand and added to the container here, so destroyItem must
                // remove the same view. isViewFromObject can compare by identity because the key
                // returned here is the view itself.
                TextView page = new TextView(GlideActivity.this);
                page.setText(PAGES[position]);
                page.setTextSize(22);
                page.setGravity(Gravity.CENTER);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        findViewById(R.id.btn_glide_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GlideActivity.this, WelcomeActivity.class));
                // finish() takes the introduction off the back stack, so Back from WelcomeActivity
                // does not return to it.
                finish();
            }
        });
    }
}
