/*
 * Lists the videos of one series in a pull-to-refresh XListView. Request code "01607" is sent for
 * the series id taken from the fragment arguments. Refresh waits one second, clears the list and
 * asks with an empty video_id. Load-more asks with the last loaded video's id and appends the
 * reply. A shared datasList backs the adapter. Each reply either fills it or shows the no-data
 * text when nothing has been loaded at all.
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
import com.cyvaza.education.activity.VipDetailActivity;
import com.cyvaza.education.adapter.VipPlayListRecyclerAdapter;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.VipPlaylistBean;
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

/**
 *  vip详情视频列表
 */
public class VipPlaylistFragment extends Fragment implements XListView.IXListViewListener {


    private XListView mListView;

    private Handler mHandler;

    /**
     * Backs the adapter and is changed in place. Its last element's video id is the paging key for
     * load-more.
     */
    private List<VipPlaylistBean.DataBean> datasList;

    private VipPlayListRecyclerAdapter adapter;


    private SharedPreferenceutils sharedPreferenceutils;
    private String type,series_id;
    private String sel_type;


    /**
     * Holds the most recent parsed "01607" reply and is replaced on each response.
     */
    private VipPlaylistBean vipPlaylistBean;


    /**
     * Closed before and after each request but never created in this class.
     */
    private Dialog mWeiboDialog;

    private TextView tv_nodata;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        View viewLayout = inflater.inflate(R.layout.all_detail_fragment, container, false);

        mListView = viewLayout.findViewById(R.id.xListView);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);

        tv_nodata = viewLayout.findViewById(R.id.tv_nodata);

        datasList = new ArrayList<>();
        mHandler = new Handler();


        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        type = sharedPreferenceutils.getJy_type();


        // getArguments() is null without a bundle, so the fragment must be created with one
        // holding "series_id".
        series_id = getArguments().getString("series_id");

        // The host activity is cast to VipDetailActivity, so placing this fragment in any other
        // activity throws ClassCastException here.
        adapter = new VipPlayListRecyclerAdapter((VipDetailActivity) getActivity(), datasList);

        // Triggers the first page load after the one-second delay in onRefresh.
        onRefresh();


        return viewLayout;
    }


    /**
     * Stops both the refresh and load-more indicators. Each response path calls it so neither
     * spinner stays running.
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
                // Clearing waits for the delayed task, and the empty video_id asks for the first
                // page before the adapter is attached again.
                datasList.clear();
                dataRespone("");
                mListView.setAdapter(adapter);
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the last video has id 8, the request sends video_id 8. With an empty list it
                // sends "", the same request a refresh makes, and the rows are appended.
                dataRespone(datasList.isEmpty() ? "" : datasList.get(datasList.size()-1).getVideo_id());
            }
        }, 1000);
    }

//视频列表数据请求   01607


    private void dataRespone(String video_id) {

        Map<String, String> param =new HashMap<>();

        param.put("series_id", series_id);
        param.put("video_id", video_id);

        WeiboDialogUtils.closeDialog(mWeiboDialog);



        OkgoUtils myokgoutils = new OkgoUtils();
        myokgoutils.contentWeb(getActivity(), "01607", "https://api.example/teach_video", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {

                WeiboDialogUtils.closeDialog(mWeiboDialog);
                // The indicators stop before the reply is parsed, so they end whatever the
                // msg_code is.
                onLoad();


                vipPlaylistBean = GsonUtil.parseJsonWithGson(data, VipPlaylistBean.class);


                if (vipPlaylistBean.getMsg_code().equals("0000")) {

                    // The no-data text appears only when both the reply and the current list are
                    // empty. An empty later page leaves the list as it is.
                    if(vipPlaylistBean.getData().size() == 0 && datasList.size() == 0){
                        tv_nodata.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }else {
                        tv_nodata.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        datasList.addAll(vipPlaylistBean.getData());
                        adapter.notifyDataSetChanged();
                        onLoad();
                    }

                }else{
                    // A msg_code other than "0000" keeps the current rows and shows the server's
                    // message.
                    ToastUtil.getShortToastByString(getActivity(), vipPlaylistBean.getMsg());
                }
            }

            @Override
            public void retrunBitmap(Bitmap bm) {

            }

            @Override
            public void onError(Exception e) {

                // On failure the indicators stop and a network-error toast appears, while the
                // loaded rows stay in place.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                onLoad();
                ToastUtil.getShortToastByString(getActivity(), "网络异常");
            }


        });



    }


}
