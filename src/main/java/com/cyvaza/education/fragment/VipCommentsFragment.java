/*
 * Shows the comments on one series, whose id comes from the fragment arguments, in a
 * pull-to-refresh XListView, and lets the user post a rated comment through a dialog. onRefresh
 * waits one second, clears the list, requests code "01609" with an empty comment_id and sets the
 * adapter again. onLoadMore sends the id of the last loaded comment instead, and the rows that
 * come back are appended. Posting goes through getDatas with code "01611". When the server accepts
 * the comment, the dialog closes, the list empties and a fresh refresh starts. datasList is shared
 * by the adapter, the paging code and the response callbacks.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.VipCommentsRecyclerAdapter;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.VipAddCommentBean;
import com.cyvaza.education.jsonbean.VipCommentBean;
import com.cyvaza.education.util.BaseRatingBar;
import com.cyvaza.education.util.BroadcastDialog;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;
import com.cyvaza.education.view.XListView;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 *
 *  VIP详情评论
 */
public class VipCommentsFragment extends Fragment implements View.OnClickListener,XListView.IXListViewListener{

    /**
     * Load-more is turned on for this list, and this fragment is its listener, so pull-down calls
     * onRefresh and pull-up calls onLoadMore.
     */
    private XListView mListView;
    private Handler mHandler;
    /**
     * The same list instance backs the adapter, so it is changed in place and then
     * notifyDataSetChanged is called. Its last element supplies the paging id.
     */
    private List<VipCommentBean.DataBean> datasList;
    private VipCommentsRecyclerAdapter adapter;

    private SharedPreferenceutils sharedPreferenceutils;
    private String type,series_id;
    private String sel_type;


    /**
     * Holds the most recent parsed "01609" response and is replaced on every reply.
     */
    private VipCommentBean vipCommentBean;


    /**
     * Created only in getDatas, but both request callbacks close it.
     */
    private Dialog mWeiboDialog;


    private RelativeLayout rl_comment;


    /**
     * The comment, score and submit views of this dialog are reached directly through its fields.
     */
    private BroadcastDialog.Builder broadcastDialog;

    private TextView tv_nodata;

    /**
     * Set by the rating bar listener, as the whole-number part of the rating. It starts at 1, the
     * star the dialog shows before the user moves the bar.
     */
    private String myRating = "1";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        View viewLayout = inflater.inflate(R.layout.vip_comments_fragment, container, false);

        tv_nodata = viewLayout.findViewById(R.id.tv_nodata);


        mListView =  viewLayout.findViewById(R.id.xListView);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);


        rl_comment = viewLayout.findViewById(R.id.rl_comment);

        broadcastDialog = new BroadcastDialog.Builder(getActivity());



        datasList = new ArrayList<>();
        mHandler = new Handler();
        adapter = new VipCommentsRecyclerAdapter(getActivity(), datasList);

        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        type = sharedPreferenceutils.getJy_type();


        // getArguments() returns null when the fragment was made without a bundle, so callers must
        // supply one that holds "series_id".
        series_id = getArguments().getString("series_id");


        rl_comment.setOnClickListener(this);

        broadcastDialog.tv_submit.setOnClickListener(this);



        // The float rating is cut to a whole number, so 3.5 stars becomes "3" and the label reads
        // "3分".
        broadcastDialog.baseratingbar_main.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                myRating = (int)rating+"";
                broadcastDialog.tv_score.setText((int)rating+"分");
            }
        });


        // Starts the first page load, which runs after the one-second delay in onRefresh.
        onRefresh();

        return viewLayout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_comment:
                broadcastDialog.show();


                break;
            case R.id.tv_submit:

                // The text is sent as typed. An empty box is still submitted, with whatever rating
                // was last chosen.
                String et_comment = broadcastDialog.et_comment.getText().toString();
                getDatas(myRating,et_comment);

                break;
            default:
                break;
        }

    }


    /**
     * Ends both the refresh and load-more indicators. Every response path calls it so the list
     * does not stay in a loading state.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }






    @Override
    public void onRefresh() {
        // Clearing happens inside the delayed task, not at pull time, and the empty comment_id
        // asks for the first page.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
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
                // With nothing loaded there is no last id to page from, so the indicator just
                // stops.
                if (datasList.isEmpty()) {
                    onLoad();
                    return;
                }
                // If the last loaded comment has id 57, the request carries comment_id 57 and the
                // returned rows are added after the existing ones.
                dataRespone(datasList.get(datasList.size()-1).getComment_id());
            }
        }, 1000);
    }




    private void getDatas(String comment_grade, String comment_text) {
        // Any earlier loading dialog is closed first. A new one is then made unless the current
        // one is still showing.
        WeiboDialogUtils.closeDialog(mWeiboDialog);
        if (mWeiboDialog == null || !mWeiboDialog.isShowing()) {
            mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getContext(), "加载中...");
        }

        final String code = "01611";
        String url = "https://api.example/teach_video_on";

        Map<String, String> param =new HashMap<>();

        param.put("series_id", series_id);
        param.put("comment_grade", comment_grade);
        param.put("comment_text", comment_text);



        OkgoUtils myokgoutils = new OkgoUtils();
        myokgoutils.contentWeb(getContext(), code, url, param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {

                WeiboDialogUtils.closeDialog(mWeiboDialog);


                // A msg_code of "0000" counts as success. Any other code shows the server's msg.
                VipAddCommentBean vipAddCommentBean = GsonUtil.parseJsonWithGson(data, VipAddCommentBean.class);


                if (vipAddCommentBean.getMsg_code().equals("0000")) {

                    broadcastDialog.dismiss();
                    // The list is emptied and the adapter told at once, so old rows are not shown
                    // during onRefresh's one-second delay.
                    datasList.clear();
                    adapter.notifyDataSetChanged();
                    onRefresh();


                }else{
                    ToastUtil.getShortToastByString(getActivity(), vipAddCommentBean.getMsg());
                }
            }

            @Override
            public void retrunBitmap(Bitmap bm) {

            }

            @Override
            public void onError(Exception e) {

                WeiboDialogUtils.closeDialog(mWeiboDialog);
                // On a failed request the dialog stays open, so the typed text is kept for another
                // try.
                ToastUtil.getShortToastByString(getActivity(), "网络异常");
            }

        });



    }






    //评论数据请求   01609
    private void dataRespone(String comment_id) {

        Map<String, String> param =new HashMap<>();

        param.put("series_id", series_id);
        param.put("comment_id", comment_id);

        // Closes a loading dialog left open by getDatas before the list request goes out.
        WeiboDialogUtils.closeDialog(mWeiboDialog);



        OkgoUtils myokgoutils = new OkgoUtils();
        myokgoutils.contentWeb(getActivity(), "01609", "https://api.example/teach_video", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {

                WeiboDialogUtils.closeDialog(mWeiboDialog);


                // The indicators stop before parsing, whatever the msg_code turns out to be.
                onLoad();
                vipCommentBean = GsonUtil.parseJsonWithGson(data, VipCommentBean.class);


                if (vipCommentBean.getMsg_code().equals("0000")) {

                    // The empty-state text appears only when this reply and the current list are
                    // both empty. An empty later page keeps the list visible and adds nothing.
                    if(vipCommentBean.getData().size() == 0 && datasList.size() == 0){
                        tv_nodata.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }else {
                        tv_nodata.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        datasList.addAll(vipCommentBean.getData());
                        adapter.notifyDataSetChanged();
                        onLoad();
                    }

                }else{
                    ToastUtil.getShortToastByString(getActivity(), vipCommentBean.getMsg());
                }
            }

            @Override
            public void retrunBitmap(Bitmap bm) {

            }

            @Override
            public void onError(Exception e) {

                WeiboDialogUtils.closeDialog(mWeiboDialog);
                // A network failure only stops the indicators. No message is shown and the list
                // keeps its rows.
                onLoad();
            }


        });



    }

    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {

        Intent intent;

        @Override
        public void onItemClick(View itemView, int position) {

            // The position indexes straight into datasList, so it must match the adapter's row
            // order.
            VipCommentBean.DataBean listBean = datasList.get(position);

        }

    };














}
