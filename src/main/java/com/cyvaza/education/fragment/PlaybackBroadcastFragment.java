/*
 * Shows a pull-to-refresh list of broadcast entries fetched page by page from a web service, and
 * sends a tap on a row either to a detail screen or to a payment prompt. onCreateView wires the
 * list, its adapter and the shared datasList, then starts a refresh. onRefresh and onLoadMore post
 * to the handler and call dataRespone, whose callback appends parsed rows to datasList, notifies
 * the adapter and stops the list's indicators. The adapter and the click handler read the same
 * datasList, so a position the adapter reports indexes straight into it.
 */
package com.cyvaza.education.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvaza.education.R;
import com.cyvaza.education.activity.PlaybackBradcastDetailActivity;
import com.cyvaza.education.activity.StudentPayActivity;
import com.cyvaza.education.adapter.PlaybackBroadcastAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.PlaybackBroadcastBaseDean;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sets itself as its XListView's listener, so pull-down and pull-up gestures arrive in onRefresh
 * and onLoadMore.
 */
public class PlaybackBroadcastFragment extends Fragment implements XListView.IXListViewListener {
    private XListView mListView;
    private Handler mHandler;
    /**
     * Backing rows for the adapter; only onRefresh clears it and only a successful reply in
     * dataRespone grows it.
     */
    private List<PlaybackBroadcastBaseDean.DataBean> datasList;
    private PlaybackBroadcastAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_palyback_broadcast, null);
        mListView = (XListView) view.findViewById(R.id.xListView);
        mListView.setXListViewListener(this);
        datasList = new ArrayList<>();
        adapter = new PlaybackBroadcastAdapter(getActivity(), datasList);
        mListView.setAdapter(adapter);
        // Made on the main thread, so posted tasks run there too, where the list and adapter may
        // be touched.
        mHandler = new Handler();
        // The fetch is posted, so it runs after the view is returned; the first request sends
        // page_no "0".
        onRefresh();
        // A row's title and its state block do the same.
        final OnItemClickListener rowTap = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final PlaybackBroadcastBaseDean.DataBean dataBean = datasList.get(position);
                // A state equal to this literal opens the detail screen with the row's cf_id; any
                // other state leads to the payment dialog. A null state throws.
                if (dataBean.getCf_state().equals("看回放")) {
                    Intent intent = new Intent(getActivity(), PlaybackBradcastDetailActivity.class);
                    intent.putExtra("cf_id", dataBean.getCf_id());
                    startActivity(intent);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("提示").setMessage("直播需要付费，是否付费");
                    builder.setPositiveButton("付费", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getActivity(), StudentPayActivity.class);
                            // The pay screen gets the row's cf_id, its of_user_id as the teacher
                            // id, and an operate_type of "1".
                            intent.putExtra("cf_id", dataBean.getCf_id());
                            intent.putExtra("user_id_teacher", dataBean.getOf_user_id());
                            intent.putExtra("operate_type", "1");
                            startActivity(intent);
                        }
                    }).setNegativeButton("不了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setCancelable(false).create().show();
                }
            }
        };
        adapter.setOnItemClickLitener(getActivity(), rowTap);
        adapter.onStateClickListener(getActivity(), rowTap);
        return view;
    }

    /**
     * Runs after every reply, success or error, so no indicator stays showing.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Emptying the list on screen before the request; the fresh page is added when the
                // reply arrives.
                datasList.clear();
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
                // The last row's cf_id is sent as page_no, e.g. rows ending with cf_id "42"
                // request page_no "42". With no rows nothing is sent and the indicators are not
                // stopped here.
                if (datasList.size() > 0) {
                    dataRespone(datasList.get(datasList.size() - 1).getCf_id());
                }
            }
        }, 0);
    }

    /**
     * 获取后台数据
     */
    private void dataRespone(String id) {
        Map<String, String> param = new HashMap<>();
        param.put("page_no", id);
        param.put("type", "3");
        new OkgoUtils().contentWeb(getActivity(), "01291", "https://education.example/teach_channel", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                PlaybackBroadcastBaseDean playbackBroadcastBaseDean = GsonUtil.parseJsonWithGson(data, PlaybackBroadcastBaseDean.class);
                // Only a "0000" reply updates the list; every reply stops the refresh and
                // load-more indicators. A null msg_code throws here.
                if (playbackBroadcastBaseDean.getMsg_code().equals("0000")) {
                    //是否上拉加载
                    if (playbackBroadcastBaseDean.getData().size() > 0) {
                        // A non-empty page keeps pull-up loading on; an empty one turns it off
                        // until a refresh returns rows.
                        mListView.setPullLoadEnable(true);
                    } else {
                        mListView.setPullLoadEnable(false);
                    }
                    // Appends rather than replaces; onRefresh clears old rows first.
                    datasList.addAll(playbackBroadcastBaseDean.getData());
                    adapter.notifyDataSetChanged();
                }
                onLoad();
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception ex) {
                // A failed request leaves datasList as it was.
                onLoad();
            }
        });
    }
}
