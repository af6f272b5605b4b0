/*
 * Shows recent broadcasts as a pull-to-refresh list, grouped by month. onCreateView wires the
 * XListView to an adapter over the shared dataList and starts an initial refresh. A refresh clears
 * the list and requests page "0". Load-more sends the cf_id of the last list entry as page_no.
 * Each reply is flattened into dataList as one month-header entry followed by that month's items,
 * and both callbacks end by stopping the list's indicators through onLoad.
 */
package com.cyvaza.education.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.RecentBroadcastAdapter;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.RecentBroadcastBaseDean;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最近直播
 */

public class RecentBroadcastFragment extends Fragment implements XListView.IXListViewListener {
    private XListView mListView;
    /**
     * Holds month headers and broadcast items together in one flat list, and the adapter reads
     * this same list.
     */
    private List<RecentBroadcastBaseDean.DataBean.DaBean> dataList;
    private RecentBroadcastAdapter adapter;
    private Handler mHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_recent_broadcast, null);

        mListView = (XListView) view.findViewById(R.id.xListView);
        mListView.setXListViewListener(this);
        dataList = new ArrayList<>();
        adapter = new RecentBroadcastAdapter(getActivity(), dataList);
        mListView.setAdapter(adapter);
        mHandler = new Handler();
        onRefresh();
        return view;
    }

    /**
     * Stops both the refresh and the load-more animations, because either action may have started
     * the current request.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // A zero delay still queues the work on the Handler's thread (the one that ran
        // onCreateView) rather than running it inside the XListView callback.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list is emptied before the reply arrives, and the adapter is told at once.
                dataList.clear();
                adapter.notifyDataSetChanged();
                dataRespone("0");
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing is requested when the list is empty, since there is no last entry to
                // page from.
                if (dataList.size() > 0) {
                    // The last entry's cf_id serves as the paging cursor for the next request.
                    dataRespone(dataList.get(dataList.size() - 1).getCf_id());
                }
            }
        }, 0);
    }

    /**
     * 获取数据
     *
     * @param id
     */
    private void dataRespone(String id) {
        String code = "01291";
        Map<String, String> param = new HashMap<>();
        param.put("page_no", id);
        param.put("type", "2");
        new OkgoUtils().contentWeb(getActivity(), code, "https://api.example/teach_channel", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String dataResult) {
                RecentBroadcastBaseDean recentBroadcastBaseDean = GsonUtil.parseJsonWithGson(dataResult, RecentBroadcastBaseDean.class);
                if (recentBroadcastBaseDean.getMsg_code().equals("0000")) {
                    // A reply with no month groups turns load-more off, so paging ends at the
                    // first empty page.
                    if (recentBroadcastBaseDean.getData().size() > 0) {
                        mListView.setPullLoadEnable(true);
                    } else {
                        mListView.setPullLoadEnable(false);
                    }
                    // Flattening example: a reply with two months holding 3 and 2 items appends
                    // 1+3+1+2 = 7 entries.
                    for (int i = 0; i < recentBroadcastBaseDean.getData().size(); i++) {
                        // A header entry is a fresh bean with only month_str set.
                        RecentBroadcastBaseDean.DataBean.DaBean da = new RecentBroadcastBaseDean.DataBean.DaBean();
                        da.setMonth_str(recentBroadcastBaseDean.getData().get(i).getMonth_str());
                        dataList.add(da);
                        for (int j = 0; j < recentBroadcastBaseDean.getData().get(i).getDa().size(); j++) {
                            dataList.add(recentBroadcastBaseDean.getData().get(i).getDa().get(j));
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
                // Reached for every reply code, so the refresh and load-more indicators stop.
                onLoad();
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception ex) {
                // On failure the list is left as it was and only the indicators are stopped.
                onLoad();

            }
        });
    }
}
