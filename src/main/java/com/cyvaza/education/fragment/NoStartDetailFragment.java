/*
 * Lists orders in state "1" for the current account and opens a detail screen when a row is
 * tapped. The list reloads on every onResume through onRefresh, while onLoadMore pages by sending
 * the cf_id of the last row as a cursor, with an empty cf_id meaning the first page. The account's
 * jy_type from the "account" preferences maps to sel_type ("1" to "2", "2" to "4"), which is both
 * sent to the server and used to choose StudentDetailsActivity or TeacherReceiveDetailsActivity.
 * Each response updates datasList, which is shared with the adapter, toggles the empty-state text
 * and enables or disables pull-to-load.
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
import com.cyvaza.education.activity.StudentDetailsActivity;
import com.cyvaza.education.activity.TeacherReceiveDetailsActivity;
import com.cyvaza.education.adapter.NoStartOrderRecyclerAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.NoStartOrederBaseBean;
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

public class NoStartDetailFragment extends Fragment implements XListView.IXListViewListener {
    private NoStartOrederBaseBean noStartOrederBaseBean;
    private NoStartOrderRecyclerAdapter adapter;
    private XListView mListView;
    private Handler mHandler;
    private Dialog mWeiboDialog;
    private TextView tv_nodata;
    private String sel_type;
    /**
     * Created with the field so it exists before the adapter is constructed with this same
     * reference.
     */
    private List<NoStartOrederBaseBean.DataBean> datasList = new ArrayList<>();
    SharedPreferenceutils sharedPreferenceutils;
    /**
     * Read once in onCreateView; dataRespone compares it on every request, so it must be set
     * before the first load.
     */
    String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtil.setWindowStatusBarColor(getActivity(),R.color.system_green);
        View viewLayout = inflater.inflate(R.layout.nostart_detail_fragment, container, false);
        mListView = (XListView) viewLayout.findViewById(R.id.xListView);
        mListView.setXListViewListener(this);
        tv_nodata = (TextView) viewLayout.findViewById(R.id.tv_nodata);
        sharedPreferenceutils=new SharedPreferenceutils(getActivity(),"account");
        type=sharedPreferenceutils.getJy_type();
        mHandler = new Handler();
        adapter = new NoStartOrderRecyclerAdapter(getActivity(), datasList);
        // No load is started here; onResume triggers it, so the view is returned before any data
        // arrives.
        return viewLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the fragment resumes, for example on returning from a detail
        // screen.
        onRefresh();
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
                // The list is cleared at once, and again in the success callback for a first-page
                // request.
                datasList.clear();
                // An empty cf_id marks a first-page request both for the server and for the clear
                // in the callback.
                String cf_id = "";
                dataRespone(cf_id);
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
                    // The last row's cf_id serves as the paging cursor, e.g. rows ending with
                    // cf_id "57" send "57".
                    String cf_id = datasList.get(datasList.size() - 1).getCf_id();
                    dataRespone(cf_id);
                }
            }
        }, 0);
    }


    private void dataRespone(final String cf_id) {
        // Maps the account type to the request's sel_type; any other value leaves sel_type as it
        // was before.
        if (type.equals("1")){
            sel_type="2";
        }else if (type.equals("2")){
            sel_type="4";
        }
        // Fixed filters: state "1" and empty city and class filters.
        String cf_state = "1";
        String city_id = "";
        String class_id_one = "";
        String class_id_two = "";
        String class_id_three = "";

        Map<String, String> param = new HashMap<String, String>();
        param.put("cf_id", cf_id);
        param.put("sel_type", sel_type);
        param.put("cf_state", cf_state);
        param.put("city_id", city_id);
        param.put("class_id_one", class_id_one);
        param.put("class_id_two", class_id_two);
        param.put("class_id_three", class_id_three);
        new OkgoUtils().contentWeb(getContext(), "01002", "https://edu-service.example/teach_cf", param, new UrlDataCallBack() {

            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                // Indicators are stopped before parsing so they stop whatever msg_code comes back.
                onLoad();
                noStartOrederBaseBean = GsonUtil.parseJsonWithGson(data, NoStartOrederBaseBean.class);
                if (noStartOrederBaseBean.getMsg_code().equals("0000")) {
                    // For a first-page request the list is cleared again, so rows appended since
                    // the refresh began are dropped before the new page is added.
                    if (cf_id.isEmpty()) {
                        datasList.clear();
                    }
                    // Pull-to-load stays enabled only while a page returns rows; an empty page
                    // turns it off and ends paging.
                    if (noStartOrederBaseBean.getData().size() > 0) {
                        mListView.setPullLoadEnable(true);
                    } else {
                        mListView.setPullLoadEnable(false);
                    }

                    // The empty-state text shows only when both this page and the accumulated list
                    // are empty; an empty load-more page on a non-empty list keeps the list
                    // visible and appends nothing.
                    if (noStartOrederBaseBean.getData().size() == 0 && datasList.size() == 0) {
                        tv_nodata.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    } else {
                        tv_nodata.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        datasList.addAll(noStartOrederBaseBean.getData());
                        adapter.notifyDataSetChanged();
                        onLoad();
                        // The listener is rebuilt after each non-empty success and reads datasList
                        // at tap time, so positions cover every loaded page.
                        adapter.setOnItemClickLitener(new OnItemClickListener() {

                            private Intent intent;

                            @Override
                            public void onItemClick(View view, int position) {
                                NoStartOrederBaseBean.DataBean dataBean=datasList.get(position);

                                // The destination follows sel_type; both branches pass the same
                                // three row fields plus the sel_type string.
                                if (sel_type.equals("2")){
                                    intent=new Intent(getActivity(), StudentDetailsActivity.class);
                                    intent.putExtra("cf_id",dataBean.getCf_id());
                                    intent.putExtra("cf_type",dataBean.getCf_type());
                                    intent.putExtra("show_url",dataBean.getShow_url());
                                    intent.putExtra("sel_type","2");
                                }else if (sel_type.equals("4")){
                                    intent=new Intent(getActivity(), TeacherReceiveDetailsActivity.class);
                                    intent.putExtra("cf_id",dataBean.getCf_id());
                                    intent.putExtra("cf_type",dataBean.getCf_type());
                                    intent.putExtra("show_url",dataBean.getShow_url());
                                    intent.putExtra("sel_type","4");
                                }
                                startActivity(intent);

                            }
                        });
                    }
                } else {
                    // On a non-success code the server's message is shown and the list is left as
                    // it was.
                    ToastUtil.getShortToastByString(getActivity(), noStartOrederBaseBean.getMsg());
                }
            }

            @Override
            public void retrunBitmap(Bitmap b) {

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                onLoad();
                ToastUtil.getShortToastByString(getActivity(), "网络异常");
            }
        });
    }


}
