/*
 * Shows simulation test questions fetched from the server as swipeable pages, with a slide-up
 * panel that holds a numbered grid for jumping to any question. onCreate reads three class ids
 * from the intent, builds the panel and the grid, then init binds the pager views, swaps in a
 * custom scroller and calls getDatas. getDatas posts the ids under request code "01055", and on a
 * "0000" reply builds the pager adapter, tells the grid how many items there are and sets the
 * "n/total" counter. Page swipes and grid taps both update the counter and pass current and
 * previous positions to the grid adapter, each path keeping its own pair of position fields.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.TopicAdapter;
import com.cyvaza.education.fragment.ReadFragment;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.SimulationTestBaseBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;
import com.cyvaza.education.view.ReaderViewPager;
import com.cyvaza.education.view.SlidingUpPanelLayout;
import com.cyvaza.education.view.ViewPagerScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimulationTestActivity extends AppCompatActivity {
    private static final String TAG = SimulationTestActivity.class.getSimpleName();

    /**
     * Position pair for the swipe path: onPageSelected hands both values to the grid adapter, then
     * moves the current one into prePosition2 for the next change.
     */
    private int curPosition2, prePosition2;

    private Dialog mWeiboDialog2;

    private List<SimulationTestBaseBean.DataBean> mDatalist;
    private Map<String, String> mQueryMap;

    private SimulationTestBaseBean  simulationTestBaseBean;

    private TextView tv_option_index;
    private ImageButton ib_reback;
    private ImageView shadowView;
    private ReaderViewPager readerViewPager;

    private String class_id_one;
    private String class_id_two;
    private String class_id_three;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);   //添加到Activity容器中
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulation_test);

        //一级标准名称
        class_id_one = getIntent().getStringExtra("class_id_one");
        //二级标准名称
        class_id_two = getIntent().getStringExtra("class_id_two");
        //三级标准名称
        class_id_three = getIntent().getStringExtra("class_id_three");

         // Order matters: the panel setup assigns mLayout, which grid taps read; initList creates
         // topicAdapter, which the page listener uses without a null check; init goes last because
         // it starts the fetch whose reply wires up that listener.
         initSlidingUoPanel();
         initList();
         init();
    }

    private void init() {
        ib_reback = (ImageButton) findViewById(R.id.ib_reback);
        ib_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shadowView = (ImageView) findViewById(R.id.shadowView);
        readerViewPager = (ReaderViewPager) findViewById(R.id.readerViewPager);
        tv_option_index = (TextView) findViewById(R.id.tv_option_index);
        // Must run after readerViewPager is bound, because it reads the pager's context and writes
        // into the pager itself.
        initViewPagerScroll();

        //用来存放单个页面
        mDatalist = new ArrayList<SimulationTestBaseBean.DataBean>();

        //接受出入的路径
        Intent intentInn = getIntent();
        //出入的查询条件
        mQueryMap = new HashMap<>();
        intentInn.getStringExtra("indexStr");
        String indexCode1 = intentInn.getStringExtra("indexCode1");
        // A missing extra becomes "", so the query map never holds a null value.
        indexCode1 = (indexCode1 == null) ? "" : indexCode1;
        if (TextUtils.isEmpty(mQueryMap.get("teacher_type_one"))) {
            mQueryMap.put("teacher_type_one", indexCode1);
        }
        String indexCode2 = intentInn.getStringExtra("indexCode2");
        indexCode2 = (indexCode2 == null) ? "" : indexCode2;
        if (TextUtils.isEmpty(mQueryMap.get("teacher_type_two"))) {
            mQueryMap.put("teacher_type_two", indexCode2);
        }
        String indexCode3 = intentInn.getStringExtra("indexCode3");
        indexCode3 = (indexCode3 == null) ? "" : indexCode3;
        if (TextUtils.isEmpty(mQueryMap.get("teacher_type_three"))) {
            mQueryMap.put("teacher_type_three", indexCode3);
        }

        getDatas();
    }

    //滑动 速度
    private void initViewPagerScroll() {
        try {
            // Uses reflection to replace ViewPager's private scroller field with ViewPagerScroller
            // to change the swipe speed. If the field is missing or cannot be set, the exception
            // is swallowed and the default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(readerViewPager.getContext());
            mScroller.set(readerViewPager, scroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
        }
    }

    private TopicAdapter topicAdapter;

    //获取数据
    private void getDatas() {
        // A new loading dialog is created only when none is showing, so repeated calls do not
        // stack dialogs.
        if ((mWeiboDialog2 == null || !mWeiboDialog2.isShowing())) {
            mWeiboDialog2 = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        }
        String code = "01055";
        String url =  "https://api.example/teach_cf_us";
        Map<String, String> param = new HashMap<>();
        // The ids go in exactly as read from the intent, so a missing extra is sent as null.
        param.put("class_id_one", class_id_one);
        param.put("class_id_two",class_id_two);
        param.put("class_id_three", class_id_three);

        new OkgoUtils().contentWeb(SimulationTestActivity.this, code, url, param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                Log.i(TAG, "retrunData: "+data);
                // The dialog is closed before parsing, so it goes away whatever the reply holds.
                WeiboDialogUtils.closeDialog(mWeiboDialog2);
                simulationTestBaseBean = GsonUtil.parseJsonWithGson(data, SimulationTestBaseBean.class);
                // "0000" is the success code. Any other code shows a toast and leaves the pager
                // without an adapter.
                if(simulationTestBaseBean.getMsg_code().equals("0000")){
                    // mDatalist accumulates the items, but the pager and counter read straight
                    // from simulationTestBaseBean.
                    mDatalist.addAll(simulationTestBaseBean.getData());
                    initReadViewPager(simulationTestBaseBean);

                    //title 加载条目
                    if (topicAdapter != null) {
                        topicAdapter.setDataNum(simulationTestBaseBean.getData().size());
                    }
                    // The counter starts at the first page, so a reply with 20 questions shows
                    // "1/20".
                    tv_option_index.setText("1/" + simulationTestBaseBean.getData().size());
                    // A limit equal to the item count keeps every page's fragment alive instead of
                    // having it destroyed and recreated while swiping.
                    readerViewPager.setOffscreenPageLimit(simulationTestBaseBean.getData().size());
                }else{
                    ToastUtil.getShortToastByString(SimulationTestActivity.this, "网络异常2222");
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {
            }

            @Override
            public void onError(Exception e) {
                Log.d(TAG, "==========onError===========");
                WeiboDialogUtils.closeDialog(mWeiboDialog2);
                ToastUtil.getShortToastByString(SimulationTestActivity.this, "网络异常3333");
            }
        });
    }

    /**
     * 加载readerviewpager
     *
     * @param simulationTestBaseBean
     */
    private void initReadViewPager(SimulationTestBaseBean simulationTestBaseBean) {
        // FragmentPagerAdapter calls getItem only when the fragment manager does not already hold
        // that page. Each page is a ReadFragment built from the item at that index, and the pager
        // is passed along with it.
        readerViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                SimulationTestBaseBean.DataBean subDataBean = simulationTestBaseBean.getData().get(position);
                return ReadFragment.newInstance(subDataBean,readerViewPager);
            }

            @Override
            public int getCount() {
                return simulationTestBaseBean.getData().size();
            }
        });

        readerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                shadowView.setVisibility(View.VISIBLE);
                // The shadow follows the incoming page's left edge: with a 1080 px wide pager
                // dragged 300 px, it sits at x = 780.
                shadowView.setTranslationX(readerViewPager.getWidth() - positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                curPosition2 = position;
                topicAdapter.notifyCurPosition(curPosition2);
                topicAdapter.notifyPrePosition(prePosition2);
                prePosition2 = curPosition2;
                // position is zero-based, so index 4 of 20 shows "5/20".
                tv_option_index.setText(position + 1 + "/" + simulationTestBaseBean.getData().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Position pair for the grid-tap path, kept apart from the swipe pair curPosition2 and
     * prePosition2.
     */
    private int curPosition, prePosition;
    private SlidingUpPanelLayout mLayout;

    private void initSlidingUoPanel() {
        mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        int height = getWindowManager().getDefaultDisplay().getHeight();
        LinearLayout dragView = (LinearLayout) findViewById(R.id.dragView);
        // The drag panel is 80% of the display height; on a 1920 px display that is 1536 px.
        int height2 = (int) (height * 0.8F);
        SlidingUpPanelLayout.LayoutParams params = new SlidingUpPanelLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height2);
        dragView.setLayoutParams(params);
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i("", "onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i("", "onPanelStateChanged " + newState);
            }
        });
        // Tapping the faded area outside the panel collapses it.
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
    }

    private RecyclerView recyclerView;

    private void initList() {
        recyclerView = (RecyclerView) findViewById(R.id.list);
        // Question numbers are laid out six per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        topicAdapter = new TopicAdapter(this);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(topicAdapter);

        topicAdapter.setOnTopicClickListener(new TopicAdapter.OnTopicClickListener() {
            @Override
            public void onClick(TopicAdapter.TopicViewHolder holder, int position) {
                curPosition = position;
                Log.i("点击了==>", "" + position);
                // The panel is collapsed only when it is expanded or anchored, so a tap while it
                // is collapsed or hidden does not change its state.
                if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                tv_option_index.setText(position + 1 + "/" + simulationTestBaseBean.getData().size());
                // Passing false jumps straight to the page without animation. The jump also fires
                // onPageSelected, which updates the swipe-path pair as well.
                readerViewPager.setCurrentItem(position, false);
                topicAdapter.notifyCurPosition(curPosition);
                topicAdapter.notifyPrePosition(prePosition);
                prePosition = curPosition;
            }
        });
    }
}
