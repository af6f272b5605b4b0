/*
 * Shows a filterable list of public lessons under an optional banner carousel, using a three-level
 * class filter. On creation it starts two requests: one for the filter tree and one for the first
 * page of lessons with every class id empty. The menu popup exists only after the filter tree's
 * response arrives. Picking a level in the popup, or a tab in the third-level strip, updates the
 * class ids and reloads page "0", which replaces the rows. Load-more asks for the page keyed by
 * the last row's cf_id and appends it. Each of the list request's three outcomes (success, server
 * error code, failure) ends by stopping the list's refresh and load-more indicators.
 */
package com.cyvaza.education.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.lidroid.xutils.BitmapUtils;
import com.cyvaza.education.R;
import com.cyvaza.education.activity.HomeImageWebActivity;
import com.cyvaza.education.adapter.PublicScreenAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.BannerBean;
import com.cyvaza.education.jsonbean.PublicBroadcastBaseBaen;
import com.cyvaza.education.jsonbean.PublicBroadcastScreenBaseDean;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.MyDataCenter;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.view.ScreenPopupWindow;
import com.cyvaza.education.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公开课筛选页面的碎片类
 */
@SuppressLint("ValidFragment")
public class PublicBroadcastScreenFragment extends Fragment implements XListView.IXListViewListener {
    private XListView mListView;
    private PublicScreenAdapter adapter;
    /**
     * Rows shown by the adapter. dataRespone clears it only for page "0" and otherwise appends,
     * and onLoadMore reads its last element as the next paging key.
     */
    private ArrayList<PublicBroadcastBaseBaen.DataBean> list;
    private HorizontalScrollView mHsvTittleContain;
    private LinearLayout mLlTittleContain;
    private Handler mHandler;
    /**
     * Filter tree from getdata. It stays null until that response arrives, and the popup listeners
     * index into its data with the positions the popup reports.
     */
    private PublicBroadcastScreenBaseDean baseDean;
    /**
     * Created only in getdata's success callback, so taps on the menu before then do nothing.
     */
    private ScreenPopupWindow screenPopupWindow;
    private TextView tvMenu;
    private LinearLayout head;
    private View headview;
    /**
     * Third-level classes under the chosen second-level class. A right-hand pick fills it, and it
     * is used both to build the tab strip and to map a tapped tab back to its class id.
     */
    private ArrayList<PublicBroadcastScreenBaseDean.DataBean.ClBeanX.ClBean> data3;
    /**
     * Banner entries. They are null when the no-argument constructor is used, and in that case the
     * carousel gets no adapter.
     */
    private List<BannerBean.DataBean.JyImg2Bean> jy_img_2;
    private RollPagerView mRollViewPager;
    /**
     * Filter sent with every list request, with unset levels sent as empty strings. Picking a
     * shallower level clears the deeper ones: a left pick clears two and three, and a right pick
     * clears three.
     */
    private String class_id_one = "",class_id_two = "",class_id_three="";

    /**
     * Keeps the banner list by reference; RollViewAdapter reads it for every page and for its
     * count.
     */
    @SuppressLint("ValidFragment")
    public PublicBroadcastScreenFragment(List<BannerBean.DataBean.JyImg2Bean> jy_img_2) {
        this.jy_img_2 = jy_img_2;
    }

    /**
     * Leaves jy_img_2 null, so initview skips the carousel setup.
     */
    public PublicBroadcastScreenFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        View view = inflater.inflate(R.layout.activity_public_broadcast_screen_fragment, container, false);
        // mHandler and data3 are created before initview wires the list and popup listeners that
        // use them.
        mHandler = new Handler();
        data3 = new ArrayList<>();
        headview = inflater.inflate(R.layout.public_screen_headview, container, false);
        initview(view, headview);
        // Both requests start here: the filter tree for the menu, and page "0" with all three
        // class ids still empty.
        getdata();
        dataRespone("0");
        return view;
    }

    /**
     * 初始化控件
     *
     * @param view
     * @param headview
     */
    private void initview(View view, View headview) {
        mListView = (XListView) view.findViewById(R.id.xListView);
        head = (LinearLayout) headview.findViewById(R.id.ll_head);
        mHsvTittleContain = (HorizontalScrollView) headview.findViewById(R.id.hsv_activity_teachers_scroll_contain);
        mLlTittleContain = (LinearLayout) headview.findViewById(R.id.ll_activity_teachers_scroll_contain);
        mRollViewPager = (RollPagerView) headview.findViewById(R.id.roll_view_pager);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        list = new ArrayList<>();
        adapter = new PublicScreenAdapter(getContext(), list);
        mListView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PublicBroadcastFragment.class);
                startActivity(intent);
            }
        });
        mListView.addHeaderView(headview);
        tvMenu = (TextView) view.findViewById(R.id.tv_menuview);
        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers taps made before getdata's response has created the popup.
                if (screenPopupWindow == null) {
                    return;
                }
                screenPopupWindow.popupshow(v);
                // Both selection listeners are registered again on every tap of the menu, each
                // time with fresh anonymous instances.
                screenPopupWindow.setOnLeftListViewItemSelectedListener(new ScreenPopupWindow.OnLeftListViewItemSelectedListener() {
                    @Override
                    public void OnLefListViewItemSelected(int leftIndex, String lfetText) {
                        // Picking only a first-level item changes class_id_one and clears
                        // class_id_two and class_id_three from earlier picks.
                        class_id_one = baseDean.getData().get(leftIndex).getClass_id();
                        class_id_two = class_id_three = "";
                        tvMenu.setText(lfetText);
                        dataRespone("0");

                    }
                });
                screenPopupWindow.setOnRightListViewItemSelectedListener(new ScreenPopupWindow.OnRightListViewItemSelectedListener() {
                    @Override
                    public void OnRightListViewItemSelected(int leftIndex, int rightIndex, String lfetText, String righTtext) {
                        // leftIndex picks the first-level class and rightIndex picks its child.
                        // For example, left 1 and right 2 take getData().get(1).getCl().get(2) as
                        // the second level and use its own cl list as the tab strip entries.
                        class_id_one = baseDean.getData().get(leftIndex).getClass_id();
                        class_id_two = baseDean.getData().get(leftIndex).getCl().get(rightIndex).getClass_id();
                        class_id_three = "";
                        data3.clear();
                        data3.addAll(baseDean.getData().get(leftIndex).getCl().get(rightIndex).getCl());
                        // The tab strip is rebuilt from the new data3 before the list reloads.
                        initHorizontalScrollContain();
                        tvMenu.setText(righTtext);
                        screenPopupWindow.dismiss();
                        dataRespone("0");
                    }
                });
            }
        });
        // The carousel is configured only when banner data exists, with 2000 ms between pages and
        // a 500 ms slide animation.
        if (jy_img_2!=null && jy_img_2.size() > 0) {
            mRollViewPager.setPlayDelay(2000);
            mRollViewPager.setAnimationDurtion(500);
            RollViewAdapter rollViewAdapter = new RollViewAdapter(getActivity());
            mRollViewPager.setAdapter(rollViewAdapter);
        }
    }

    /**
     * 初始化顶部筛选Content
     */
    private void initHorizontalScrollContain() {
        // chosenIndex and horrizontalMove decide how far the strip scrolls after it is rebuilt.
        int chosenIndex = 0, horrizontalMove = 0;
        mLlTittleContain.removeAllViews();
        if (data3 != null && data3.size() > 0) {
            //  获取LinearLayout
            if (mLlTittleContain != null && mLlTittleContain.getChildCount() > 0) {
                //移除所以子view
                mLlTittleContain.removeAllViews();
            }
            //  循环，创建需要的Tv
            for (int i = 0; i < data3.size(); i++) {
                // Each tab is inflated from its own layout. Its position is stored as the view tag
                // so that the click handler can find the matching data3 entry.
                final  View view = LayoutInflater.from(getActivity()).inflate(R.layout.textview_scrolltitle, null);
                final TextView tv = (TextView) view.findViewById(R.id.tv_subject_tittle);
                // Once baseDean is loaded, chosenIndex follows i, so every tab passes the check
                // below and its width is added to the total.
                if (baseDean != null) {
                    tv.setText(data3.get(i).getClass_name());
                    chosenIndex = i;
                }
                //  添加到子tab中
                mLlTittleContain.addView(view);
                view.setTag(i);
                // A tab tap shows the tab's name in the menu, highlights only that tab, and
                // reloads page "0". It uses the tab's id as class_id_three and keeps the first two
                // levels.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        tv.setTextColor(getResources().getColor(R.color.system_green));
                        String class_name =data3.get(pos).getClass_name();
                         tvMenu.setText(class_name);
                        titleChosenChanged(pos);
                        class_id_three = data3.get(pos).getClass_id();
                        dataRespone("0");

                    }
                });
                if (chosenIndex <= 0 || i <= chosenIndex) {
                    horrizontalMove = horrizontalMove + (view != null ? view.getWidth() : 0);
                }
            }
            // When the summed tab widths exceed the screen width, the strip scrolls by the excess.
            // For example, 1300 px of tabs on a 1080 px screen scrolls 220 px, while 900 px of
            // tabs scrolls 0.
            if (chosenIndex > 0) {
                WindowManager wm1 = getActivity().getWindowManager();
                int width1 = wm1.getDefaultDisplay().getWidth();
                mHsvTittleContain.scrollBy(horrizontalMove > width1 ? horrizontalMove - width1 : 0, 0);
            }
        }

    }

    /**
     * 高亮选中的标题，其余置灰
     */
    private void titleChosenChanged(int index) {
        // Children are added in data3 order, so index is the tapped tab's data3 position. Children
        // without the title view are skipped.
        int len = mLlTittleContain.getChildCount();
        for (int i = 0; i < len; i++) {
            TextView tv = (TextView) mLlTittleContain.getChildAt(i).findViewById(R.id.tv_subject_tittle);
            if (tv != null) {
                if (index == i) {
                    tv.setTextColor(getResources().getColor(R.color.system_green));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.grey));
                }
            }

        }
    }
    /**
     *停止加载
     */
    private void onLoad() {
        // Called at the end of every list request so that the pull header and load-more footer
        // stop.
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Posting with zero delay runs the reload on a later pass of the main thread instead of
        // inside the list's own callback.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // dataRespone replaces the rows when the first page arrives.
                dataRespone("0");
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The last row's cf_id is sent as page_no, so paging is keyed by row rather than
                // by a page counter. For example, a last row with cf_id "57" requests page_no "57"
                // and appends the result. With no rows, the indicators are simply stopped.
                if(list.size()>0){
                    dataRespone(list.get(list.size()-1).getCf_id());
                } else {
                    onLoad();
                }
            }
        }, 0);
    }

    /**
     * 获取筛选数据
     */
    private void getdata() {
        Map<String, String> param = new HashMap<>();
        param.put("type_id", "jy_teacher_type_three");
        new OkgoUtils().contentWeb(getActivity(), "00005", "https://jy.edu-app.example/msg", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                // Expects a parsed body with at least one top-level class; the first one's name
                // becomes the menu label.
                baseDean = GsonUtil.parseJsonWithGson(data, PublicBroadcastScreenBaseDean.class);
                // The tree is stored in the MyDataCenter singleton before the popup is
                // constructed.
                MyDataCenter.getInstance().setStatus(baseDean.getData());
                screenPopupWindow = new ScreenPopupWindow(getActivity());
                tvMenu.setText(baseDean.getData().get(0).getClass_name());
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {

            }
        });

    }

    /**
     * 公开课列表
     * @param page_no
     */
    private void dataRespone(String page_no) {
        // All three class ids and page_no are always sent. Page "0" replaces the rows when it
        // arrives; other pages are appended.
        Map<String, String> param = new HashMap<>();
        param.put("class_id_one",class_id_one);
        param.put("class_id_two",class_id_two);
        param.put("class_id_three",class_id_three);
        param.put("page_no", page_no);
        param.put("type","1");
        new OkgoUtils().contentWeb(getActivity(), "01291", "https://jy.edu-app.example/teach_channel", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                PublicBroadcastBaseBaen publicBroadcastBaseBaen = GsonUtil.parseJsonWithGson(data, PublicBroadcastBaseBaen.class);
                // Only msg_code "0000" counts as success. Any other code shows the server's msg as
                // a long toast and leaves the rows unchanged.
                if (publicBroadcastBaseBaen.getMsg_code().equals("0000")) {
                    if (page_no.equals("0")) list.clear();
                    list.addAll(publicBroadcastBaseBaen.getData());
                    adapter.notifyDataSetChanged();
                    onLoad();
                } else {
                    ToastUtil.getLongToastByString(getActivity(), publicBroadcastBaseBaen.getMsg());
                    onLoad();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                // A failed request keeps the current rows and only stops the indicators.
                onLoad();
            }
        });

    }

    /**
     * 轮播图的适配器
     */
    public class RollViewAdapter extends StaticPagerAdapter {
        private Context mContext;
        private BitmapUtils bitmapUtils;

        public RollViewAdapter(Context mContext) {
            this.mContext = mContext;
            // A single BitmapUtils created here loads every banner image shown by this adapter.
            bitmapUtils = new BitmapUtils(mContext);
        }

        public void setOnItemClickLitener(Context context, OnItemClickListener mOnItemClickLitener) {
            this.mContext = context;
        }

        /**
         * Each page is a new full-size, centre-cropped ImageView that loads the entry's
         * sys_type_value1 image. Tapping it opens HomeImageWebActivity with sys_type_value2 as the
         * "text7" extra, and does nothing when that value is null or empty.
         */
        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());
            bitmapUtils.display(view, jy_img_2.get(position).getSys_type_value1());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text7 = jy_img_2.get(position).getSys_type_value2();
                    if (text7 != null && !text7.equals("")) {
                        Intent intent = new Intent(getActivity(), HomeImageWebActivity.class);
                        intent.putExtra("text7", text7);
                        startActivity(intent);
                    }

                }
            });

            return view;
        }

        /**
         * The page count follows jy_img_2, which initview hands to this adapter only when it is
         * non-empty.
         */
        @Override
        public int getCount() {
            return jy_img_2.size();
        }
    }
}
