/*
 * Shows the comment list for one item, identified by cf_id, and lets the user post a scored
 * comment through a reusable dialog. The list is loaded from the teach_channel endpoint into a
 * list shared with DetailCommentAdapter, and a swipe refresh reloads it. The dialog's rating bar
 * keeps score at 1 or above, and its submit button routes back to onClick. onClick sends the
 * comment, and on a "0000" reply it closes the dialog and reloads the list.
 */
package com.cyvaza.education.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.DetailCommentAdapter;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.DetailCommentBean;
import com.cyvaza.education.util.BaseRatingBar;
import com.cyvaza.education.util.BroadcastDialog;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TodayBroadcastDetailCommentFragment extends Fragment implements View.OnClickListener {

    private SwipeRefreshLayout refresh;
    private SwipeMenuRecyclerView recycler_view;
    private RelativeLayout rl_comment;
    private DetailCommentAdapter adapter;
    /**
     * The adapter receives this same list, so the code changes it in place and then calls
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    private List<DetailCommentBean.DataBean> comments = new ArrayList<>();
    private SharedPreferenceutils sharedPreferenceutils;
    private BroadcastDialog.Builder broadcastDialog;

    private String cf_id = "";
    /**
     * Kept as a whole-number string of at least 1, because a zero rating is pushed back up to 1.
     */
    private String score = "1";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_today_broadcast_detail_comment, null);
        refresh = view.findViewById(R.id.layout_swipe_refresh);
        refresh.setOnRefreshListener(mRefreshListener);
        recycler_view = view.findViewById(R.id.recycler_view);
        rl_comment = view.findViewById(R.id.rl_comment);
        rl_comment.setOnClickListener(this);

        // The fragment must be created with arguments that contain cf_id; it is used for both
        // loading and posting comments.
        cf_id = getArguments().getString("cf_id");

        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");

        // One dialog builder is created and reused for every comment, so its listeners are
        // attached once here.
        broadcastDialog = new BroadcastDialog.Builder(getActivity());

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recycler_view.setLayoutManager(mLayoutManager);
        adapter = new DetailCommentAdapter(getActivity(), comments);
        recycler_view.setAdapter(adapter);

        broadcastDialog.baseratingbar_main.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // The rating is truncated, so 3.5 becomes "3". A rating of 0 is reset to 1 on the
                // bar, and the label then shows "1分".
                score = (int) rating + "";
                if (score.equals("0")) {
                    broadcastDialog.baseratingbar_main.setRating(1);
                    score = "1";
                }
                broadcastDialog.tv_score.setText(score + "分");
            }
        });

        // The submit view shares this fragment's click handler and is recognised there by
        // R.id.tv_submit.
        broadcastDialog.tv_submit.setOnClickListener(this);

        loadData();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_comment:
                broadcastDialog.show();
                break;
            case R.id.tv_submit:
                // The stored jy_type is sent as the cf_check parameter.
                String jy_type = sharedPreferenceutils.getJy_type();
                String content = broadcastDialog.et_comment.getText().toString();
                submit_comment(jy_type, cf_id, score, content);
                break;
            default:
                break;
        }
    }

    private void loadData() {
        // An ass_id of "0" means a full reload: the list is cleared before the new comments are
        // added.
        dataRespone(cf_id, "0");
    }

    private void dataRespone(String cf_id, final String ass_id) {
        Map<String, String> param = new HashMap<>();
        param.put("cf_id", cf_id);
        param.put("ass_id", ass_id);
        new OkgoUtils().contentWeb(getActivity(), "01293", "https://api.example/teach_channel", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String Data) {
                DetailCommentBean bean = GsonUtil.parseJsonWithGson(Data, DetailCommentBean.class);
                // Any reply other than "0000" leaves the list unchanged, and network errors are
                // ignored.
                if (bean.getMsg_code().equals("0000")) {
                    if (ass_id.equals("0")) {
                        comments.clear();
                    }
                    // Any ass_id other than "0" appends this batch to the comments already shown.
                    comments.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The reload starts after a one-second delay, and the spinner is stopped right after
            // the request is sent, without waiting for the reply.
            recycler_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                    refresh.setRefreshing(false);
                }
            }, 1000);
        }
    };
    /**
     * Does not request new data; after one second it only redraws the current list and tells the
     * recycler view that loading has finished.
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            recycler_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                    recycler_view.loadMoreFinish(false, true);
                }
            }, 1000);
        }
    };

    /**
     * 提交评论
     */
    private void submit_comment(String cf_check, String cf_id, String cf_score, String cf_text) {
        Map<String, String> param = new HashMap<>();
        param.put("cf_check", cf_check);
        param.put("cf_id", cf_id);
        param.put("cf_score", cf_score);
        param.put("cf_text", cf_text);
        new OkgoUtils().contentWeb(getActivity(), "01009", "https://api.example/teach_cf", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String Data) {
                try {
                    JSONObject jsonObject = new JSONObject(Data);
                    // The server's msg is shown whether the post succeeded or not.
                    ToastUtil.getShortToastByString(getActivity(), jsonObject.getString("msg"));
                    if (jsonObject.getString("msg_code").equals("0000")) {
                        broadcastDialog.dismiss();
                        // On success the dialog closes and the list reloads from the start, so the
                        // new comment appears.
                        loadData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

}
