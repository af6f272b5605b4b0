/*
 * Builds the teacher home page as a scrolling list: a header with a banner carousel and a grid of
 * function entries, and recommended items from the server below it. The banner and entry lists
 * come in through the constructor and are read once, in onCreateView through initheadView. The
 * recommend list is fetched by dataRespone, and fetched again on each pull-to-refresh. Banner
 * images and their click targets share one index, because mIamges[i] comes from data2.get(i), so
 * the carousel adapter uses the same position for both. Each successful response builds a new
 * recommend adapter from data4 and the fetched list.
 */
package com.cyvaza.education.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.cyvaza.education.R;
import com.cyvaza.education.activity.HaveMoreClassActivity;
import com.cyvaza.education.activity.HomeImageWebActivity;
import com.cyvaza.education.activity.HomeQuestionsActivity;
import com.cyvaza.education.adapter.HomeFuncEnterListAdapter;
import com.cyvaza.education.adapter.HomeTeacherRecommendAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.HomeTeacherBaseBean;
import com.cyvaza.education.jsonbean.TeacherClassRequestBean;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.view.WrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lint is silenced because this fragment takes its data through a constructor with arguments
 * instead of a Bundle; the no-argument constructor gives a page without them.
 */
@SuppressLint("ValidFragment")
public class BarHomeTeacherFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private RollPagerView mRollViewPager;
    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerViewFuncs;
    private RecyclerView mRecyclerViewStudentStatus;
    private RecyclerView recyclerview;
    private RecyclerView recyclerview_teacher;
    private RelativeLayout llNotification;
    /**
     * Banner image addresses, taken in order from each data2 item's text1; its length is the
     * carousel's page count.
     */
    private String[] mIamges;
    /**
     * Banner items, function entries and extra data for the recommend adapter; data3 may be null,
     * which leaves the entry grid without an adapter.
     */
    List<HomeTeacherBaseBean.Data2Bean> data2;
    List<HomeTeacherBaseBean.Data3Bean> data3;
    List<HomeTeacherBaseBean.Data4Bean> data4;
    /**
     * Recommend items; the same list object is handed to each new adapter, and a successful
     * response replaces its contents rather than appending to them.
     */
    List<TeacherClassRequestBean.DataBean> datasList;
    private SwipeRefreshLayout refresh;
    private RelativeLayout root;
    private WrapRecyclerView recycler;
    private LinearLayout head;

    @SuppressLint("ValidFragment")
    public BarHomeTeacherFragment(Context context, List<HomeTeacherBaseBean.Data2Bean> data2, List<HomeTeacherBaseBean.Data3Bean> data3, List<HomeTeacherBaseBean.Data4Bean> data4) {
        mContext = context;
        this.data2 = data2;
        this.data3 = data3;
        this.data4 = data4;
    }

    /**
     * Used by the system when it makes the page anew (a turn of the phone): no banners or function
     * entries, as with empty lists, and the recommend list loads as usual.
     */
    public BarHomeTeacherFragment() {
        // data2 must be a list, not null, because initheadView reads its size without a check;
        // data3 may be null since its use is guarded.
        this(null, new ArrayList<HomeTeacherBaseBean.Data2Bean>(), null, new ArrayList<HomeTeacherBaseBean.Data4Bean>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置根布局的参数
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        View viewLayout = inflater.inflate(R.layout.main_bar_home_teacher_view, container, false);
        // Falls back to the host activity when the given context was null, as with the no-argument
        // constructor; the adapters and toasts below use mContext.
        if (mContext == null) mContext = getActivity();
        root = (RelativeLayout) viewLayout.findViewById(R.id.root);
        refresh = (SwipeRefreshLayout) viewLayout.findViewById(R.id.srl_refresh);
        recycler = (WrapRecyclerView) viewLayout.findViewById(R.id.recycler);
        // The header is inflated against the container only for layout parameters (attach is
        // false), then its ll_head view becomes a header row of the WrapRecyclerView, so it
        // scrolls with the recommend items.
        View headview = inflater.inflate(R.layout.teacher_headview, container, false);
        head = (LinearLayout) headview.findViewById(R.id.ll_head);
        // Must run before the header is added and before loadData, since it fills mIamges, which
        // the carousel adapter reads.
        initheadView(headview);
        recycler.addHeaderView(head);
        // One column, so the grid manager lays the recommend items out as a plain vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recycler.setLayoutManager(mLayoutManager);
        // Created before loadData, because the response callback clears and fills this list.
        datasList = new ArrayList<>();
        loadData();
        return viewLayout;
    }


    private void initheadView(View view) {

        mIamges = new String[data2.size()];
        for (int i = 0; i < data2.size(); i++){
            mIamges[i] = data2.get(i).getText1();
        }
        mRollViewPager = (RollPagerView) view.findViewById(R.id.roll_view_pager);
        //无广告时隐藏轮播控件
        if (mIamges == null || mIamges.length <= 0){
            mRollViewPager.setVisibility(View.GONE);
        }

        mRecyclerViewFuncs = (RecyclerView) view.findViewById(R.id.recyclerview_func_entrence);

        if (mIamges != null && mIamges.length > 0) {
            //设置播放时间间隔
            mRollViewPager.setPlayDelay(2000);
            //设置动画时长
            mRollViewPager.setAnimationDurtion(500);
            //设置适配器
            mRollViewPager.setAdapter(new RollViewAdapter(mContext));
        }
        //功能入口RecyclerView
        if (data3 != null && data3.size() >0){
            // Four entries per row.
            GridLayoutManager layoutManagerFuncs = new GridLayoutManager(getActivity(), 4);
            mRecyclerViewFuncs.setLayoutManager(layoutManagerFuncs);
            HomeFuncEnterListAdapter homeFuncEnterListAdapter = new HomeFuncEnterListAdapter(getActivity(), data3,0);
            mRecyclerViewFuncs.setAdapter(homeFuncEnterListAdapter);
            homeFuncEnterListAdapter.setOnItemClickLitener(getContext(), new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The entry id decides the target: "1" opens the class list page, "2" the
                    // questions page, "3" and "4" do nothing, and any other id shows a
                    // not-yet-open toast. getId() must not return null, since equals is called on
                    // it.
                    String id = data3.get(position).getId();
                    if (id.equals("1")){
                        startActivity(new Intent(getActivity(), HaveMoreClassActivity.class));
                    }else if (id.equals("2")){
                        startActivity(new Intent(getActivity(), HomeQuestionsActivity.class));
                    }else if (id.equals("3")){

                    }else if (id.equals("4")){

                    }else{
                        ToastUtil.getShortToastByString(getActivity()," 暂未开放");
                    }
                }
            });
        }
    }

    private void loadData() {
        dataRespone();
        // Runs the fetch first and then sets the refresh listener; each refresh sets the same
        // listener again, which changes nothing.
        refresh.setOnRefreshListener(mRefreshListener);

    }

    /**
     * 推荐接口
     */
    private List<TeacherClassRequestBean.DataBean> dataRespone() {
        Map<String, String> param = new HashMap<String, String>();
        // Sends an empty parameter map under request code "01281"; the answer is handled in the
        // callback below.
        new OkgoUtils().contentWeb(getActivity(), "01281", "https://jy.example/teach_cf",param,
                new UrlDataCallBack() {
                    @Override
                    public void retrunData(String data) {
                        TeacherClassRequestBean teacherClassRequestBean = GsonUtil.parseJsonWithGson(data, TeacherClassRequestBean.class);
                        // Only msg_code "0000" updates the list; any other code leaves the shown
                        // items as they were and shows no message.
                        if (teacherClassRequestBean.getMsg_code().equals("0000")) {
                            List<TeacherClassRequestBean.DataBean> dataBeans = teacherClassRequestBean.getData();
                            datasList.clear();
                            datasList.addAll(dataBeans);
                            // A new adapter is set each time instead of notifying the old one; the
                            // 0 is passed to the adapter as given.
                            HomeTeacherRecommendAdapter homeTeacherRecommendAdapter = new HomeTeacherRecommendAdapter(mContext, data4, datasList,0);
                            recycler.setAdapter(homeTeacherRecommendAdapter);
                        }
                    }

                    @Override
                    public void retrunBitmap(Bitmap bitmap) {
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.getShortToastByString(mContext, "网络异常");
                    }
                });
        // loadData discards this value; the list on screen changes only inside the callback.
        return datasList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hides the notification row when its close button is pressed; any other view id is
            // ignored.
            case R.id.ib_notification_close:
                llNotification.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * 轮播图适配器
     */
    public class RollViewAdapter extends StaticPagerAdapter {
        /**
         * Shadows the fragment's mContext; Glide is started with this one.
         */
        private Context mContext;

        private OnItemClickListener mOnItemClickLitener;

        public RollViewAdapter(Context context) {
            this.mContext = context;


        }

        /**
         * Stores a listener and a context; getView sets up its own click handling and does not
         * call this listener.
         */
        public void setOnItemClickLitener(Context mContext, OnItemClickListener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
            this.mContext = mContext;
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());

            // position runs from 0 to getCount() - 1, so it indexes mIamges and data2 alike.
            Glide.with(mContext).load(mIamges[position]).into(view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
//            非空判断
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the web page only when the banner's text7 is neither null nor empty,
                    // passing it under the extra key "text7"; otherwise the tap does nothing.
                    String text7 = data2.get(position).getText7();
                    if (text7 != null && !text7.equals("")) {
                        Intent intent = new Intent(getActivity(), HomeImageWebActivity.class);
                        intent.putExtra("text7",text7);
                        startActivity(intent);
                    }
                }
            });

            return view;
        }

        @Override
        public int getCount() {
            return mIamges.length;
        }
    }


    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Waits 1000 ms before reloading, then stops the spinner as soon as loadData returns,
            // not when the response callback runs.
            recycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                   loadData();// 刷新数据
                    refresh.setRefreshing(false);
                }
            }, 1000);
        }
    };
}
