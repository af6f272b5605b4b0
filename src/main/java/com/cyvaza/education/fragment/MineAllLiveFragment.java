/*
 * Shows a paged, pull-to-refresh list of live entries fetched from a web endpoint with type "4".
 * onRefresh clears the shared datasList, resets page_no to 0 and requests page "0". onLoadMore
 * advances page_no and requests the next page, but only when the list already has rows. Each
 * "0000" response appends its rows to datasList, which the adapter holds by reference, then
 * notifies the adapter. Every response or error stops both XListView indicators.
 */
package com.cyvaza.education.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.MineAllLiveRecyclerAdapter;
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

public class MineAllLiveFragment extends Fragment implements XListView.IXListViewListener{
    private XListView mListView;
    private List<MineTodayLiveBean.DataBean>datasList;
    private MineAllLiveRecyclerAdapter adapter;
    private MineTodayLiveBean mineTodayLiveBean;
    private Handler mHandler;
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Zero-based page index sent as page_no; reset to 0 by each refresh and incremented by each
     * load-more on a non-empty list.
     */
    private int page_no;
    private Dialog mWeiboDialog;
    private TextView tv_nodata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        View viewLayout = inflater.inflate(R.layout.all_detail_fragment, container, false);
            mListView=(XListView) viewLayout.findViewById(R.id.xListView);
            mListView.setXListViewListener(this);
            mListView.setPullLoadEnable(true);
            tv_nodata = (TextView) viewLayout.findViewById(R.id.tv_nodata);
            datasList = new ArrayList<>();
            mHandler = new Handler();
            sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
            // The adapter gets the same list object, so later clear and addAll calls on datasList
            // change what it shows once it is notified.
            adapter = new MineAllLiveRecyclerAdapter(getActivity(), datasList);
            // The adapter calls its listener unguarded; a thumbnail tap here does nothing yet.
            adapter.setOnItemClickLitener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                }
            });
            // Starts the first load; the posted task runs after onCreateView has returned the
            // view.
            onRefresh();
        return viewLayout;
    }
    @Override
    public void onRefresh() {
        // A zero delay still defers the work to a later turn of this thread's message queue
        // instead of running it inline.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                datasList.clear();
                page_no = 0;
                dataRespone("0");
                // The adapter is attached again on every refresh, after the list was cleared and
                // the request was started.
                mListView.setAdapter(adapter);
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty list is never paged. Example: after a refresh that loaded 10 rows,
                // page_no goes 0 to 1 and page "1" is requested.
                if (datasList.size() > 0) {
                    page_no++;
                    dataRespone(page_no + "");
                } else {
                    mListView.stopLoadMore();
                }
                // Reflects the list as it is now; rows from the new page are shown by the response
                // callback's own notify.
                adapter.notifyDataSetChanged();
            }
        }, 0);
    }
    private void dataRespone(String page) {
        Map<String, String> param = new HashMap<>();
        param.put("page_no",page);
        // The list type is fixed at "4" for every page.
        param.put("type","4");
        WeiboDialogUtils.closeDialog(mWeiboDialog);
        new OkgoUtils().contentWeb(getActivity(), "01294","https://edu.example/teach_channel_on",param,new UrlDataCallBack() {
            @Override
            public void retrunData(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                mineTodayLiveBean = GsonUtil.parseJsonWithGson(result, MineTodayLiveBean.class);
                // Only msg_code "0000" appends rows; any other code shows the server's msg as a
                // toast. An empty page adds nothing, yet page_no stays advanced. Example: if page
                // 2 is empty, the next load-more still requests page 3.
                if (mineTodayLiveBean.getMsg_code().equals("0000")){
                    datasList.addAll(mineTodayLiveBean.getData());
                    adapter.notifyDataSetChanged();
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                }else{
                    ToastUtil.getShortToastByString(getActivity(), mineTodayLiveBean.getMsg());
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                }
            }
            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            // Network errors leave the list as it was and stop the refresh and load-more indicators.
            @Override
            public void onError(Exception ex) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }
        });
    }
}
