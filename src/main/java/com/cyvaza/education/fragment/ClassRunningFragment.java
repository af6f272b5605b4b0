/*
 * Shows a paged, pull-to-refresh list of MineRunningBaseBean rows and opens a detail screen when a
 * row is tapped. loadData and load-more both go through dataRespone, which posts the account type,
 * the last row's cf_id and fixed filters to the teach_cf endpoint. The callback then either marks
 * the end of the list, appends a page, or, for a first page, builds a new list and adapter. The
 * type read from the account preferences picks both the sel_type that is sent and the screen a tap
 * opens. datasList is shared by the listeners, the callback and the item click handler.
 */
package com.cyvaza.education.fragment;

import android.annotation.SuppressLint;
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
import com.cyvaza.education.activity.PictureOrederInfoActivity;
import com.cyvaza.education.activity.StudentDetailsActivity;
import com.cyvaza.education.activity.TeacherReceiveDetailsActivity;
import com.cyvaza.education.adapter.ClassRunningAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.AllOrederBaseBean;
import com.cyvaza.education.jsonbean.MineAllOrderBean;
import com.cyvaza.education.jsonbean.MineRunningBaseBean;
import com.cyvaza.education.util.DefineLoadMoreView;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassRunningFragment extends Fragment {

    /**
     * Null until a first-page reply with rows arrives; each such reply replaces it.
     */
    private ClassRunningAdapter classRunningAdapter;
    private AllOrederBaseBean allOrederBaseBean;

    /**
     * Rows the current adapter wraps. A first-page reply swaps in a new list and a new adapter
     * together, and later pages append to it in place.
     */
    private List<MineRunningBaseBean.DataBean> datasList = new ArrayList<>();
    private SwipeMenuRecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private String sel_type;
    private TextView tv_nodata;
    private SharedPreferenceutils sharedPreferenceutils;
    private String type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        View viewLayout = inflater.inflate(R.layout.class_ask_fragment, container, false);
        mRecyclerView = (SwipeMenuRecyclerView) viewLayout.findViewById(R.id.recycler_view);
        tv_nodata=(TextView) viewLayout.findViewById(R.id.tv_nodata);

        sharedPreferenceutils = new SharedPreferenceutils(getActivity(),"account");
        // Account type from the "account" preferences. "1" and "2" choose the request's sel_type
        // and the detail screen; any other value sends no sel_type, and tapping a row whose action
        // is not "5" opens nothing.
        type =sharedPreferenceutils.getJy_type();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.divider_color)));
        // 创建加载更多的View。
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(getActivity());
        // The same view serves as the footer and as the load-more view, so the load state shows in
        // the list's last row.
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。

        mRefreshLayout = (SwipeRefreshLayout) viewLayout.findViewById(R.id.layout_swipe_refresh);
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        mRecyclerView.setSwipeItemClickListener(mItemClickListener);
        loadData();
        return viewLayout;
    }

    /**
     * 菜单项点击。
     */

    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        Intent intent;

        @Override
        public void onItemClick(View itemView, final int position) {
        }
    };



    /**
     * 下拉刷新。
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            // After 1000 ms the rows are cleared and the old adapter is notified, so the list
            // shows empty until the reply arrives. With datasList now empty, loadData's first-page
            // reply builds a fresh list and adapter, and an empty reply shows tv_nodata.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    datasList.clear();
                    if (classRunningAdapter != null) {
                        classRunningAdapter.notifyDataSetChanged();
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
                    // Load-more sends the last row's cf_id, so the next page follows the rows shown.
                    dataRespone(datasList.isEmpty() ? "" : datasList.get(datasList.size() - 1).getCf_id());
                    // If there were no rows, the request went out with an empty cf_id, which the
                    // callback treats as a first page; the adapter may not exist yet, hence the
                    // null check.
                    if (classRunningAdapter != null) {
                        classRunningAdapter.notifyDataSetChanged();
                    }

                    // Load-more stays on until a reply brings an empty page.
                    mRecyclerView.loadMoreFinish(false, true);
                }
            }, 1000);
        }
    };

    private void loadData() {
        // The returned list is not used; the callback changes datasList directly.
        dataRespone("");
        mRefreshLayout.setRefreshing(false);
        mRecyclerView.loadMoreFinish(false, true);
    }


    protected List<MineRunningBaseBean.DataBean> dataRespone(final String cf_id) {

        Map<String, String> param = new HashMap<>();
        param.put("cf_id", cf_id);
        // type must be non-null, since equals is called on it. Worked case: type "1" sends
        // sel_type "1", and type "2" sends sel_type "3".
        if(type.equals("1")){
            sel_type="1";
            param.put("sel_type", "1");
        }else if(type.equals("2")){
            param.put("sel_type", "3");
        }
        // cf_state and the empty city and class ids are sent on every request, whether it is a
        // page or a refresh.
        param.put("cf_state", "4");
        param.put("city_id", "");
        param.put("class_id_one", "");
        param.put("class_id_two", "");
        param.put("class_id_three", "");
        OkgoUtils okgoUtils = new OkgoUtils();
        okgoUtils.contentWeb(getActivity(), "01002", "https://api.example/teach_cf", param, new UrlDataCallBack() {

            // Holds the parsed reply for this request only; it shadows the fragment field of the
            // same name.
            private MineRunningBaseBean allOrederBaseBean;

            @SuppressLint("LongLogTag")
            @Override
            public void retrunData(String tag) {


                allOrederBaseBean = GsonUtil.parseJsonWithGson(tag, MineRunningBaseBean.class);

                // A msg_code other than "0000" shows the reply's msg as a toast and leaves the
                // rows unchanged.
                if(allOrederBaseBean.getMsg_code().equals("0000")){
                    // The empty view appears only when both the current list and the response are
                    // empty. If rows exist and the response is empty, the shown rows stay as they
                    // are.
                    if (allOrederBaseBean.getData().size() == 0) {
                        if (datasList.size() == 0) {
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                        // An empty page is the end of the list: the footer says so.
                        mRecyclerView.loadMoreFinish(false, false);
                    } else {
                        // The first page replaces the field with a new list, so a reference
                        // returned by an earlier dataRespone call no longer sees updates. A later
                        // page is added to the rows shown.
                        if (cf_id.isEmpty()) datasList = new ArrayList<>();
                        // Worked case: with 10 rows shown, a load-more reply with 5 rows gives 15
                        // rows and only a notify; a refresh reply with 8 rows gives a new 8-row
                        // list.
                        datasList.addAll(allOrederBaseBean.getData());
                        // Any non-empty page hides the empty-state text, even if an earlier empty
                        // reply showed it.
                        tv_nodata.setVisibility(View.GONE);
                        // Later pages stop here and reuse the adapter that wraps this same list.
                        if (!cf_id.isEmpty()) {
                            classRunningAdapter.notifyDataSetChanged();
                            return;
                        }

                        // Every first-page reply, including one after a refresh, builds a new
                        // adapter over the new list. It replaces the old adapter on the recycler
                        // and gets a fresh click handler.
                        classRunningAdapter = new ClassRunningAdapter(getActivity(), datasList);
                        mRecyclerView.setAdapter(classRunningAdapter);
                        classRunningAdapter.setOnItemClickLitener(getActivity(), new OnItemClickListener() {
                            private MineRunningBaseBean.DataBean dataBean;
                            private Intent intent;

                            @Override
                            public void onItemClick(View view, int position) {
                                /*
                                 * 第1步，决定当前要跳转到哪个Activity。
                                 * 第2步，决定如何传递用户点击的item内容到新页面。
                                 * */
                                dataBean = datasList.get(position);
                                // Rows whose action is "5" open PictureOrederInfoActivity with the
                                // whole list and the tapped index. Other rows open a detail screen
                                // chosen by account type, with that row's fields as extras.
                                if(datasList.get(position).getAction().equals("5")){
                                    // Gson round-trip: the rows are written to JSON and read back
                                    // as MineAllOrderBean.DataBean, so fields with matching JSON
                                    // names carry over and the rest keep their defaults. The full
                                    // list is passed rather than one row, so position can index
                                    // into it on the receiving side.
                                    List<MineAllOrderBean.DataBean> dataBeanXList = new Gson().fromJson(new Gson().toJson(datasList), new TypeToken<List<MineAllOrderBean.DataBean>>() {}.getType());
                                    Intent intent = new Intent( getActivity(), PictureOrederInfoActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The rows go as MineAllOrderBean.DataBean, the bean every
                                    // "MineOrder" reader casts them to.
                                    bundle.putSerializable("dataBeanXList", (Serializable) dataBeanXList);
                                    bundle.putString("flag","MineOrder");
                                    bundle.putInt("position",position);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }else {
                                    if(type.equals("1")){
                                        // Both branches pass the same row fields, except that the
                                        // class_id_one_name value goes under key class_id_one_name
                                        // here and under shool_name in the student branch;
                                        // dataClass is the same fixed string in both.
                                        intent = new Intent(getActivity(), TeacherReceiveDetailsActivity.class);
                                        intent.putExtra("cf_id",dataBean.getCf_id());
                                        intent.putExtra("cf_money",dataBean.getCf_money());
                                        intent.putExtra("cf_hour_text",dataBean.getCf_hour_text());
                                        intent.putExtra("cf_text",dataBean.getCf_text());
                                        intent.putExtra("cf_state",dataBean.getCf_state());
                                        intent.putExtra("cf_title",dataBean.getCf_title());
                                        intent.putExtra("cf_type",dataBean.getCf_type());
                                        intent.putExtra("class_id_one_name",dataBean.getClass_id_one_name());
                                        intent.putExtra("show_url",dataBean.getShow_url());
                                        intent.putExtra("show_name",dataBean.getShow_name());
                                        intent.putExtra("dataClass","MineAllDetailFragment");
                                        startActivity(intent);
                                    }else   if(type.equals("2")){
                                        intent = new Intent( getActivity(), StudentDetailsActivity.class);
                                        intent.putExtra("cf_id",dataBean.getCf_id());
                                        intent.putExtra("cf_money",dataBean.getCf_money());
                                        intent.putExtra("cf_hour_text",dataBean.getCf_hour_text());
                                        intent.putExtra("cf_text",dataBean.getCf_text());
                                        intent.putExtra("cf_state",dataBean.getCf_state());
                                        intent.putExtra("cf_title",dataBean.getCf_title());
                                        intent.putExtra("cf_type",dataBean.getCf_type());
                                        intent.putExtra("show_url",dataBean.getShow_url());
                                        intent.putExtra("show_name",dataBean.getShow_name());
                                        intent.putExtra("shool_name",dataBean.getClass_id_one_name());
                                        intent.putExtra("dataClass","MineAllDetailFragment");
                                        startActivity(intent);
                                    }
                                }

                            }
                        });
                    }
                }else {
                    ToastUtil.getShortToastByString(getActivity(),allOrederBaseBean.getMsg());
                }




            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                // A failed request shows the exception message as a toast and leaves the rows and
                // the footer as they are.
                ToastUtil.getShortToastByString(getActivity(), e.getMessage());
            }
        });

        return datasList;
    }

}
