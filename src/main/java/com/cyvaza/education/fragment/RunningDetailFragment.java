/*
 * Lists the account's in-progress orders in a pull-to-refresh XListView and opens a detail screen
 * for a tapped order. onCreateView reads the account type from the "account" preferences and
 * triggers the first refresh. dataRespone maps that type to a sel_type query value and posts the
 * request. A refresh clears datasList and requests with an empty cf_id, while load-more pages from
 * the last order's cf_id. Replies are appended to datasList, and a "no data" text replaces the
 * list when nothing has been loaded at all.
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
import com.cyvaza.education.activity.TeacherReceiveDetailsActivity;
import com.cyvaza.education.adapter.RunningOrderRecyclerAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.RunningOrederBaseBean;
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
 * 进行中的订单
 */
public class RunningDetailFragment extends Fragment implements XListView.IXListViewListener {
    private XListView mListView;
    private Handler mHandler;

    /**
     * Created with the fragment and shared by the adapter and the click listener, so an adapter
     * position indexes straight into it.
     */
    private List<RunningOrederBaseBean.DataBean> datasList = new ArrayList<>();

    private RunningOrderRecyclerAdapter adapter;
    private RunningOrederBaseBean runningOrederBaseBean;
    private Dialog mWeiboDialog;
    private TextView tv_nodata;
    /**
     * Copies the tapped order's fields into the Intent extras; "dataClass" tells the detail screen
     * which list opened it.
     */
    private OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            RunningOrederBaseBean.DataBean dataBean = datasList.get(position);
            Intent intent = new Intent(getActivity(), TeacherReceiveDetailsActivity.class);
            intent.putExtra("cf_id", dataBean.getCf_id());
            intent.putExtra("cf_money", dataBean.getCf_money());
            intent.putExtra("cf_hour_text", dataBean.getCf_hour_text());
            intent.putExtra("cf_text", dataBean.getCf_text());
            intent.putExtra("cf_state", dataBean.getCf_state());
            intent.putExtra("cf_title", dataBean.getCf_title());
            intent.putExtra("cf_type", dataBean.getCf_type());
            intent.putExtra("dataClass", "RunningDetailFragment");
            startActivity(intent);

        }
    };
    private String sel_type;
    SharedPreferenceutils sharedPreferenceutils;
    String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        View viewLayout = inflater.inflate(R.layout.running_detail_fragment, container, false);
        mListView = (XListView) viewLayout.findViewById(R.id.xListView);
        mListView.setXListViewListener(this);
        tv_nodata = (TextView) viewLayout.findViewById(R.id.tv_nodata);

        adapter = new RunningOrderRecyclerAdapter(getActivity(), datasList);
        adapter.setOnItemClickLitener(mItemClickListener);
        mListView.setAdapter(adapter);
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        // Read once per view creation; every later request maps this value to sel_type.
        type = sharedPreferenceutils.getJy_type();
        mHandler = new Handler();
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
                // The list is emptied before the request, and the adapter is set again so the view
                // redraws from the empty data while the reply is pending.
                datasList.clear();
                dataRespone("");
                mListView.setAdapter(adapter);
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (datasList.size() > 0) {
                    dataRespone(datasList.get(datasList.size() - 1).getCf_id());
                }
            }
        }, 0);
    }

    /**
     * 获取数据
     *
     * @param city_id_data
     */
    private void dataRespone(String city_id_data) {
        String code = "01002";
        String cf_id = city_id_data;
        // Type "1" maps to sel_type "2" and type "2" to "4". Any other value leaves sel_type as it
        // was, which is null if it was never set.
        if (type.equals("1")) {
            sel_type = "2";
        } else if (type.equals("2")) {
            sel_type = "4";
        }
        // The order state is fixed at "2" and the city and class filters are sent empty, so only
        // the cursor and sel_type vary between requests.
        String cf_state = "2";
        String city_id = "";
        String class_id_one = "";
        String class_id_two = "";
        String class_id_three = "";
        Map<String, String> param = new HashMap<>();
        param.put("cf_id", cf_id);
        param.put("sel_type", sel_type);
        param.put("cf_state", cf_state);
        param.put("city_id", city_id);
        param.put("class_id_one", class_id_one);
        param.put("class_id_two", class_id_two);
        param.put("class_id_three", class_id_three);
        new OkgoUtils().contentWeb(getContext(), code, "https://api.example/teach_cf", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String dataResult) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                runningOrederBaseBean = GsonUtil.parseJsonWithGson(dataResult, RunningOrederBaseBean.class);
                if (runningOrederBaseBean.getMsg_code().equals("0000")) {
                    // An empty page turns load-more off.
                    if (runningOrederBaseBean.getData().size() > 0) {
                        mListView.setPullLoadEnable(true);
                    } else {
                        mListView.setPullLoadEnable(false);
                    }
                    // The no-data text appears only when nothing is loaded and the reply is empty.
                    // A refresh that returns zero orders shows it. A load-more that returns zero
                    // after 10 orders keeps the list visible and adds nothing.
                    if (datasList.size() == 0 && runningOrederBaseBean.getData().size() == 0) {
                        tv_nodata.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    } else {
                        tv_nodata.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        datasList.addAll(runningOrederBaseBean.getData());
                        adapter.notifyDataSetChanged();
                        // The indicators are stopped here, after the new orders have been appended
                        // and the adapter notified.
                        onLoad();
                    }
                } else {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    // A reply code other than "0000" shows the server's own message.
                    ToastUtil.getShortToastByString(getActivity(), runningOrederBaseBean.getMsg());
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception ex) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                onLoad();
                // Transport failures show a fixed network-error toast after the indicators are
                // stopped.
                ToastUtil.getShortToastByString(getActivity(), "网络异常");
            }
        });
    }
}
