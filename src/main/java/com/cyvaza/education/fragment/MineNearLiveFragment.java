/*
 * Shows a paged list of MineTodayLiveBean.DataBean rows in an XListView, fetched by a server
 * request sent with type "2". Pull-to-refresh empties the shared list, bumps request_seq and asks
 * for page 0. Pull-up asks for page_no + 1, and each accepted reply appends its rows and records
 * the page it answered. Every reply is checked against the request_seq value captured when it was
 * sent, so a refresh voids any reply still in flight. Both gestures end through onLoad, which
 * stops the list's refresh and load-more indicators.
 */
package com.cyvaza.education.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.MineNearLiveRecyclerAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.MineTodayLiveBean;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;
import com.cyvaza.education.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineNearLiveFragment extends Fragment implements XListView.IXListViewListener {


    /**
     * Holds the last parsed reply and is overwritten by every reply that is not ignored.
     */
    private MineTodayLiveBean mineTodayLiveBean;
    /**
     * Backing list shared with the adapter; it is cleared only on refresh and appended to by each
     * accepted page.
     */
    private List<MineTodayLiveBean.DataBean> datasList;
    private MineNearLiveRecyclerAdapter adapter;
    private XListView mListView;
    private Handler mHandler;
    private TextView tv_nodata;
    /**
     * Index of the last page added to the list; it is 0 after a refresh and rises only when a
     * reply with code "0000" is accepted.
     */
    private int page_no;
    /**
     * Refresh generation counter; a reply whose captured value differs from it is dropped, so rows
     * from an older generation never reach a cleared list.
     */
    private int request_seq;
    private Dialog mWeiboDialog;

    private SharedPreferenceutils sharedPreferenceutils;


    private OnItemClickListener mItemClickListener = new OnItemClickListener() {
        Intent intent;

        @Override
        public void onItemClick(View view, int position) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        View viewLayout = inflater.inflate(R.layout.all_detail_fragment, container, false);

        mListView = (XListView) viewLayout.findViewById(R.id.xListView);
        mListView.setXListViewListener(MineNearLiveFragment.this);
        mListView.setPullLoadEnable(true);
        tv_nodata = (TextView) viewLayout.findViewById(R.id.tv_nodata);


        datasList = new ArrayList<>();
        // Uses the looper of the thread running onCreateView; the refresh and load-more bodies are
        // posted through it rather than run inline.
        mHandler = new Handler();
        adapter = new MineNearLiveRecyclerAdapter(getActivity(), datasList);
        adapter.setOnItemClickLitener(mItemClickListener);
        // Loads page 0 at creation; because onRefresh only posts its work, the clear, the request
        // and setAdapter all run after this view has been returned.
        onRefresh();

        return viewLayout;
    }

    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The reset and the request_seq bump come before the request, so the new request
                // captures the new value and older replies are dropped. Example: a page-2 load
                // sent with seq 1 is pending, a refresh makes seq 2, and that page-2 reply returns
                // without touching the list.
                datasList.clear();
                page_no = 0;
                request_seq++;
                dataRespone("0");
                mListView.setAdapter(adapter);
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The next page is only requested while something is listed, so an empty list keeps
                // page_no at its value. Example: after page 0 fills the list, "1" is sent and page_no
                // becomes 1 once that page arrives.
                if (datasList.size() > 0) {
                    dataRespone((page_no + 1) + "");
                } else {
                    onLoad();
                }
                // This runs right after the request is sent and before its reply arrives, so it
                // only redraws the rows already held.
                adapter.notifyDataSetChanged();
            }
        }, 0);
    }

    /**
     * 处理分页加载数据
     *
     * @param city_id_data 页码
     */
    private void dataRespone(String city_id_data) {
        // The argument is the page number as a decimal string; it is sent as page_no and parsed
        // back to an int so that the reply can record which page it filled.
        Map<String, String> param = new HashMap<>();
        param.put("page_no", city_id_data);
        param.put("type", "2");

        WeiboDialogUtils.closeDialog(mWeiboDialog);
        // Both values are captured here because the callback runs later, when request_seq and
        // page_no may have changed.
        final int seq = request_seq;
        final int requested_page = Integer.parseInt(city_id_data);
        OkgoUtils okgoUtils = new OkgoUtils();
        okgoUtils.contentWeb(getActivity(), "01294", "https://api.example/teach_channel_on", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String result) {
                // The dialog is closed before the staleness check, so even an ignored reply closes
                // it.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                if (seq != request_seq) {
                    return;
                }
                mineTodayLiveBean = GsonUtil.parseJsonWithGson(result, MineTodayLiveBean.class);
                // Only code "0000" adds rows, and page_no advances only here, so after a failed
                // page the next pull-up asks for the same page again.
                if (mineTodayLiveBean.getMsg_code().equals("0000")) {
                    page_no = requested_page;
                    datasList.addAll(mineTodayLiveBean.getData());
                    adapter.notifyDataSetChanged();
                    onLoad();
                } else {
                    // The server's own message is shown, and the list keeps the rows it already
                    // had.
                    ToastUtil.getShortToastByString(getActivity(), mineTodayLiveBean.getMsg());
                    onLoad();
                }

            }

            @Override
            public void retrunBitmap(Bitmap result) {
            }

            @Override
            public void onError(Exception e) {
                // A failure of a superseded request is ignored completely, leaving the indicators
                // and the toast to the newer request.
                if (seq == request_seq) {
                    onLoad();
                    ToastUtil.getShortToastByString(getActivity(), "网络异常");
                }
            }
        });
    }
}
