/*
 * Shows a paged list of live sessions fetched from a remote service and opens a live room when a
 * row is tapped. XListView pull gestures call onRefresh and onLoadMore, which post to the main
 * Handler and both go through dataRespone with a page number and type "1". A successful response
 * appends rows to datasList, the list shared with the adapter, and records the page it loaded. It
 * also installs a click listener that requests the tapped item's channel details, stores them in
 * the "account" preferences and then starts LiveActivity.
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
import com.cyvaza.education.activity.LiveActivity;
import com.cyvaza.education.adapter.MineLiveRecyclerAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.DetailHanoutDataBase;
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

public class MineTodayLiveFragment extends Fragment implements XListView.IXListViewListener {
    /**
     * Holds the last parsed list response, replaced on every successful or failed-code reply.
     */
    private MineTodayLiveBean mineTodayLiveBean;
    private MineLiveRecyclerAdapter adapter;
    private XListView mListView;
    private Handler mHandler;
    /**
     * Index of the last page loaded; set only in the success callback, so after pages 0 and 1 it
     * is 1 and load-more asks for "2", while a failed load leaves it unchanged and the next pull
     * repeats the same page.
     */
    private int page_no;
    private Dialog mWeiboDialog;
    private TextView tv_nodata;
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here changes what
     * the adapter shows after notifyDataSetChanged.
     */
    private List<MineTodayLiveBean.DataBean> datasList;

    /**
     * Listener installed before the first response arrives; it does nothing on tap and is replaced
     * after the first successful load.
     */
    private OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        View viewLayout = inflater.inflate(R.layout.all_detail_fragment, container, false);
        mListView = (XListView) viewLayout.findViewById(R.id.xListView);
        // Routes pull-to-refresh and pull-to-load gestures to onRefresh and onLoadMore on this
        // fragment.
        mListView.setXListViewListener(this);
        mListView.setPullLoadEnable(true);
        tv_nodata = (TextView) viewLayout.findViewById(R.id.tv_nodata);
        // The list must exist before the adapter is built because the adapter receives this
        // reference.
        datasList = new ArrayList<>();
        mHandler = new Handler();
        adapter = new MineLiveRecyclerAdapter(getActivity(), datasList);
        adapter.setOnItemClickLitener(mItemClickListener);
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        // Starts the first page load; because it is posted to the Handler it runs after this
        // method has returned the view.
        onRefresh();
        return viewLayout;
    }


    /**
     * Ends both the refresh and load-more indicators; called on success, on a non-success code and
     * on network failure.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // A delay of 0 still defers the work to a later pass of the main looper.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing the rows and resetting page_no makes a refresh start over from page
                // "0".
                datasList.clear();
                page_no = 0;
                String page_nodata = "0";
                dataRespone(page_nodata);
                // The adapter is attached at once with the now-empty list; rows appear later
                // through notifyDataSetChanged in the response callback.
                mListView.setAdapter(adapter);
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no rows loaded yet no request is sent; only the adapter is notified.
                if (datasList.size() > 0) {
                    // Requests the page after the last loaded one, e.g. page_no 2 sends "3".
                    dataRespone((page_no + 1) + "");
                }
                adapter.notifyDataSetChanged();
            }
        }, 0);
    }

    /**
     * The argument is the page number as a string; it is parsed back into page_no on success, so
     * it must be a decimal integer.
     */
    private void dataRespone(final String city_id_data) {
        Map<String, String> param = new HashMap<>();
        param.put("page_no", city_id_data);
        param.put("type", "1");
        WeiboDialogUtils.closeDialog(mWeiboDialog);
        new OkgoUtils().contentWeb(getActivity(), "01294", "https://edu-service.example/teach_channel_on", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                mineTodayLiveBean = GsonUtil.parseJsonWithGson(data, MineTodayLiveBean.class);
                // Only the code "0000" is treated as success; any other code shows the server's
                // message instead.
                if (mineTodayLiveBean.getMsg_code().equals("0000")) {
                    // New rows are appended, never replaced; a refresh depends on the earlier
                    // clear to start from an empty list.
                    datasList.addAll(mineTodayLiveBean.getData());
                    page_no = Integer.parseInt(city_id_data);
                    adapter.notifyDataSetChanged();
                    onLoad();
                    // Replaced after every successful page; it reads datasList at tap time, so the
                    // position indexes the combined rows of all loaded pages.
                    adapter.setOnItemClickLitener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(View view, final int position) {
                            final Map<String,String> param = new HashMap<String, String>();
                            param.put("cf_id", datasList.get(position).getCf_id());
                            param.put("type","1");
                            // Second request fetches the channel details for the tapped row by its
                            // cf_id.
                            new OkgoUtils().contentWeb(getActivity(), "01292", "https://edu-service.example/teach_channel", param, new UrlDataCallBack() {
                                @Override
                                public void retrunData(String data) {
                                    DetailHanoutDataBase dataBase = GsonUtil.parseJsonWithGson(data, DetailHanoutDataBase.class);
                                    if (dataBase.getMsg_code().equals("0000")){
                                        // Only the first element of the returned data is used; its
                                        // six values are written to preferences before
                                        // LiveActivity is started.
                                        DetailHanoutDataBase.DataBean base = dataBase.getData().get(0);
                                        String s = base.getRoomid();
                                        sharedPreferenceutils.setRoomid(s);
                                        sharedPreferenceutils.setChannel_id(base.getChannel_id());
                                        sharedPreferenceutils.setChannel_rtmppull_url(base.getChannel_rtmppull_url());
                                        sharedPreferenceutils.setChannel_hlspull_url(base.getChannel_hlspull_url());
                                        sharedPreferenceutils.setChannel_push_url(base.getChannel_push_url());
                                        sharedPreferenceutils.setChannel_httppull_url(base.getChannel_httppull_url());
                                        LiveActivity.start(getActivity(), true, true);
                                    }
                                }

                                @Override
                                public void retrunBitmap(Bitmap b) {

                                }

                                @Override
                                public void onError(Exception e) {
                                    ToastUtil.getShortToastByString(getActivity(), "网络异常");
                                }
                            });

                        }
                    });

                } else {
                    // On a non-success code the list and page_no stay as they were and the
                    // indicators are stopped.
                    ToastUtil.getShortToastByString(getActivity(), mineTodayLiveBean.getMsg());
                    onLoad();
                }

            }

            @Override
            public void retrunBitmap(Bitmap b) {

            }

            // On a network failure the dialog and indicators are closed and a fixed toast is
            // shown; rows and page_no are left unchanged.
            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                onLoad();
                ToastUtil.getShortToastByString(getActivity(), "网络异常");
            }
        });

    }

}
