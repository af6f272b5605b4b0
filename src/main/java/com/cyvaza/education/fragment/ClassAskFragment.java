/*
 * Shows a pull-to-refresh, paged list of TeacherClassRequestBean rows fetched from the teach_cf
 * endpoint. onCreateView wires up the recycler, the footer and the listeners, then loadData sends
 * the first request with an empty cf_id and cf_date. Each reply whose msg_code is "0000" appends
 * its rows to datasList, and the first such reply also creates the adapter. A pull-down clears
 * datasList in place and reloads, while load-more requests again with the last row's cf_id.
 * datasList is the shared state: the adapter wraps it, and both listeners and the response
 * callback read or change it.
 */
package com.cyvaza.education.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.ClassAskAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.AllOrederBaseBean;
import com.cyvaza.education.jsonbean.TeacherClassRequestBean;
import com.cyvaza.education.util.DefineLoadMoreView;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//班级提问
public class ClassAskFragment extends Fragment {
    private ClassAskAdapter classAskAdapter;
    private AllOrederBaseBean allOrederBaseBean;
    private SwipeMenuRecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Rows the adapter wraps. The listeners and the response callback only clear it or append to
     * it, and loadData gets this same list back from dataRespone, so the adapter sees every change
     * once notified.
     */
    List<TeacherClassRequestBean.DataBean> datasList;
    private String sel_type;
    private TextView tv_nodata;
    SharedPreferenceutils sharedPreferenceutils;
    String type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        View viewLayout = inflater.inflate(R.layout.class_ask_fragment, container, false);
         mRecyclerView = (SwipeMenuRecyclerView) viewLayout.findViewById(R.id.recycler_view);
        tv_nodata=(TextView) viewLayout.findViewById(R.id.tv_nodata);
        datasList = new ArrayList<>();
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(),"account");
        type =sharedPreferenceutils.getJy_type();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.divider_color)));
        // 创建加载更多的View。
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(getActivity());
        // The same view is added as the footer and registered as the load-more view, so the load
        // state shows in the list's last row and mLoadMoreListener is tied to it.
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。
        mRefreshLayout = (SwipeRefreshLayout) viewLayout.findViewById(R.id.layout_swipe_refresh);
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        mRecyclerView.setSwipeItemClickListener(mItemClickListener);
        datasList =new ArrayList<>();
        loadData();
        return viewLayout;
    }

    /**
     * 菜单项点击。
     */
    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        Intent intent;

        @Override
        public void onItemClick(View itemView, int position) {
            TeacherClassRequestBean.DataBean dataBean = datasList.get(position);
        }
    };
    /**
     * 下拉刷新。
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // After 1000 ms the rows are cleared and the adapter is notified before reloading.
            // This makes the list show empty, and the reload's rows are not appended after the old
            // ones.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    datasList.clear();
                    if (classAskAdapter != null) {
                        classAskAdapter.notifyDataSetChanged();
                    }
                    loadData();

                }
            }, 1000);
        }
    };
    /**
     * 加载更多。
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With no rows there is no last cf_id to page from, so only the footer is
                    // reset and no request is sent.
                    if (datasList.isEmpty()) {
                        mRecyclerView.loadMoreFinish(false, true);
                        return;
                    }
                    // Requests the page after the last shown row: if the last row's cf_id is "k",
                    // it sends cf_id "k" and an empty cf_date. classAskAdapter is already set
                    // here, because rows only enter datasList in the response callback, which
                    // builds the adapter in the same pass.
                    dataRespone(datasList.get(datasList.size() - 1).getCf_id(), "");
                    classAskAdapter.notifyDataSetChanged();

                    // loadMoreFinish(dataEmpty=false, hasMore=true) keeps load-more enabled until a
                    // reply brings an empty page.
                    mRecyclerView.loadMoreFinish(false, true);
                }
            }, 1000);
        }
    };

    private void loadData() {
        // dataRespone returns the datasList field itself, so this assignment keeps the list the
        // adapter wraps. An empty cf_id and cf_date ask for the first page.
        datasList = dataRespone("", "");
        // Stops the pull-down spinner and re-enables load-more right after contentWeb returns,
        // without looking at the reply's content.
        mRefreshLayout.setRefreshing(false);
        mRecyclerView.loadMoreFinish(false, true);
    }


    private List<TeacherClassRequestBean.DataBean> dataRespone(String cf_id, final String cf_date) {

        // Both keys are always sent, even when they are empty strings.
        Map<String, String> param = new HashMap<>();
        param.put("cf_id", cf_id);
        param.put("cf_date", cf_date);
        OkgoUtils okgoUtils = new OkgoUtils();

        okgoUtils.contentWeb(getActivity(), "01281", "https://api.example/teach_cf", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String tag) {
                TeacherClassRequestBean teacherClassRequestBean = GsonUtil.parseJsonWithGson(tag, TeacherClassRequestBean.class);
                // Only a msg_code of "0000" changes the rows; any other code, and onError, leave
                // the list as it is.
                if(teacherClassRequestBean.getMsg_code().equals("0000")){
                    List<TeacherClassRequestBean.DataBean> dataBeans = teacherClassRequestBean.getData();
                    // An empty page is the end of the list: the footer says so.
                    if (dataBeans.isEmpty()) mRecyclerView.loadMoreFinish(false, false);
                    // Each page is appended; a pull-down clears the rows before it reloads.
                    datasList.addAll(dataBeans);
                    // Builds and sets the adapter on the first successful response for this view. It wraps
                    // datasList itself, so later changes to that list appear after
                    // notifyDataSetChanged.
                    if (mRecyclerView.getAdapter() == null) {
                        classAskAdapter = new ClassAskAdapter(getActivity(), datasList, 0);
                        mRecyclerView.setAdapter(classAskAdapter);
                        classAskAdapter.setOnItemClickLitener(getActivity(), new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                    } else {
                        classAskAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {

            }
        });

        return datasList;
    }

}
