/*
 * Shows the user's orders of one state in a pull-to-refresh list, fetches them page by page from
 * the teach_cf endpoint, and opens a detail screen when a row is tapped. Each resume calls
 * onRefresh, which clears datasList, increments requestSeq and calls dataRespone with an empty
 * cursor. onLoadMore calls dataRespone with the last row's cf_id instead. A response is used only
 * if its sequence still equals requestSeq, and each page it accepts is appended to datasList,
 * which the adapter reads directly. Subclasses can change the layout and the cf_state sent by
 * overriding layoutId and cfState.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.MineNoProcessOrderRecyclerAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.MineRunningBaseBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.view.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心  未处理订单 界面
 */
public class MineNoProcessOrderActivity extends AppCompatActivity implements XListView.IXListViewListener {
    /**
     * Custom list that raises onRefresh and onLoadMore on this activity. It also shows the pull
     * indicators that onLoad stops.
     */
    private XListView mListView;
    /**
     * Main-thread handler used to queue refresh and load-more work after the current callback
     * returns.
     */
    private Handler mHandler;
    /**
     * Backs the adapter directly, so it is filled in place and never replaced. A refresh clears it
     * and each response to the latest refresh appends to it.
     */
    private List<MineRunningBaseBean.DataBean> datasList = new ArrayList<>();
    /** Counts refreshes; responses to requests started before the latest refresh are dropped. */
    private int requestSeq;
    private ImageButton ib_reback;
    private TextView tv_nodata;
    private MineNoProcessOrderRecyclerAdapter adapter;
    private Dialog mWeiboDialog;
    /**
     * Holds the last accepted response; it is overwritten by every page.
     */
    private MineRunningBaseBean allOrederBaseBean;
    /**
     * Set to "1" only when the user type is "1", and never reset.
     */
    private String sel_type;
    private String gold_num;
    /**
     * Opened on the "account" preferences so that onCreate can read the user type.
     */
    SharedPreferenceutils sharedPreferenceutils;
    /**
     * User type read once in onCreate. It selects the sel_type request parameter and the detail
     * screen for each row, so a stored change takes effect only on the next creation.
     */
    String type;

    /**
     * Sets up views, listeners and the adapter but loads no data. The first load comes from
     * onResume, which always follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(layoutId());
        mListView = (XListView) findViewById(R.id.xListView);
        mListView.setXListViewListener(this);
        // Carries the balance passed in by the caller and forwards it only to the student detail
        // screens. It is null if the caller gave no such extra.
        gold_num = getIntent().getStringExtra("gold_num");
        ib_reback = (ImageButton) findViewById(R.id.ib_reback);
        ib_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");
        type = sharedPreferenceutils.getJy_type();
        //适配器
        adapter = new MineNoProcessOrderRecyclerAdapter(this, datasList);
        mHandler = new Handler();
    }

    /**
     * Refreshing on every resume reloads from the first page when the user comes back from a
     * detail screen, so any changes made there show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * Stops both pull indicators once a request has been answered.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    /**
     * Stops the indicators after a failed request and shows the empty view when no rows are loaded.
     */
    private void stopAfterFailure() {
        onLoad();
        if (datasList.size() == 0) {
            tv_nodata.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing and incrementing requestSeq before the request makes any response still in flight
     * from an earlier refresh or load-more fail its sequence check. Otherwise an old page could be
     * appended to the new list. The adapter is attached again each time, and the list stays empty
     * until a response appends rows.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                datasList.clear();
                requestSeq++;
                dataRespone("");
                mListView.setAdapter(adapter);
            }
        }, 0);
    }

    /**
     * The cursor is the cf_id of the last loaded row. For example, if the last row has cf_id "42",
     * the request sends cf_id "42". When no rows are loaded, no request is sent.
     */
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

    /** The screen's layout; the unpaid and unevaluated lists give their own. */
    protected int layoutId() {
        return R.layout.mine_noprecess_order_fragment;
    }

    /** The order state this list shows. */
    protected String cfState() {
        return "1";
    }

    /**
     * 请求网络数据
     */
    private void dataRespone(String cf_id) {
        // Captures the current refresh number so the callbacks can tell whether a newer refresh
        // has started since this request was made.
        final int seq = requestSeq;
        Map<String, String> param = new HashMap<>();
        param.put("cf_id", cf_id);
        // Maps the user type to sel_type: type "1" sends "1" and type "2" sends "3". Any other
        // type sends no sel_type at all.
        if (type.equals("1")) {
            sel_type = "1";
            param.put("sel_type", "1");
        } else if (type.equals("2")) {
            param.put("sel_type", "3");
        }
        param.put("cf_state", cfState());
        // The city and the three class filters are sent empty.
        param.put("city_id", "");
        param.put("class_id_one", "");
        param.put("class_id_two", "");
        param.put("class_id_three", "");
        // Sends the request with code "01002". The callback below handles text results and errors.
        new OkgoUtils().contentWeb(this, "01002", "https://education.example/teach_cf", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                // Drops a page that belongs to an older refresh, so it can no longer clear or
                // append rows.
                if (seq != requestSeq) {
                    return;
                }
                allOrederBaseBean = GsonUtil.parseJsonWithGson(data, MineRunningBaseBean.class);
                if (allOrederBaseBean.getMsg_code().equals("0000")) {
                    // Load-more stays enabled only while pages keep returning rows. The first
                    // empty page turns it off until a later page has rows.
                    if (allOrederBaseBean.getData().size() > 0) {
                        mListView.setPullLoadEnable(true);
                    } else {
                        mListView.setPullLoadEnable(false);
                    }
                    // The empty view appears only when nothing is loaded and this page is also
                    // empty. An empty later page leaves the rows already shown in place.
                    if (datasList.size() == 0 && allOrederBaseBean.getData().size() == 0) {
                        tv_nodata.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        onLoad();
                    } else {
                        tv_nodata.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        // Appending keeps earlier pages. For example, a first page of 10 rows
                        // followed by a load-more of 10 gives 20 rows, and the positions passed to
                        // clicks index this whole list.
                        datasList.addAll(allOrederBaseBean.getData());
                        adapter.notifyDataSetChanged();
                        onLoad();
                        // The listener is set again on every successful non-empty page. It reads
                        // datasList only when clicked, so it always sees the current rows.
                        adapter.setOnItemClickLitener(new OnItemClickListener() {
                            private Intent intent;
                            private MineRunningBaseBean.DataBean dataBean;
                            @Override
                            public void onItemClick(View view, int position) {
                                dataBean = datasList.get(position);
                                String cf_type = dataBean.getCf_type();
                                // This is the same list object, not a copy. The picture screen
                                // receives all loaded rows and picks one by position.
                                List<MineRunningBaseBean.DataBean> dataBeanXList = datasList;
                                if (datasList.get(position).getAction().equals("5")){
                                    // action 为 5：图片订单详情
                                    intent = new Intent(MineNoProcessOrderActivity.this, PictureOrederInfoActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("dataBeanXList", (Serializable) dataBeanXList);
                                    // Tells the picture detail screen that it was opened from this
                                    // list.
                                    bundle.putString("flag", "MineNoProcess");
                                    bundle.putInt("position", position);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                                // Otherwise the route depends on the user's type and the row's cf_type.
                                // Values other than "1" or "2" on either side open no detail
                                // screen here.
                                else if(type.equals("2") && cf_type.equals("2")){
                                    intent = new Intent(MineNoProcessOrderActivity.this, StudentDetailsActivity.class);
                                    intent.putExtra("cf_id", dataBean.getCf_id());
                                    intent.putExtra("cf_type", dataBean.getCf_type());
                                    intent.putExtra("gold_num", gold_num);
                                    intent.putExtra("show_url", dataBean.getShow_url());
                                    intent.putExtra("sel_type", "3");
                                    startActivity(intent);
                                }else if(type.equals("1") && cf_type.equals("2")){
                                    intent = new Intent(MineNoProcessOrderActivity.this, StudentDetailsActivity.class);
                                    intent.putExtra("cf_id", dataBean.getCf_id());
                                    intent.putExtra("gold_num", gold_num);
                                    intent.putExtra("cf_type", dataBean.getCf_type());
                                    intent.putExtra("show_url", dataBean.getShow_url());
                                    intent.putExtra("sel_type", "1");
                                    startActivity(intent);
                                }else if(type.equals("2") && cf_type.equals("1")){
                                    intent = new Intent(MineNoProcessOrderActivity.this, TeacherReceiveDetailsActivity.class);
                                    intent.putExtra("cf_id", dataBean.getCf_id());
                                    intent.putExtra("cf_type", dataBean.getCf_type());
                                    intent.putExtra("show_url", dataBean.getShow_url());
                                    intent.putExtra("sel_type", "3");
                                    startActivity(intent);
                                }else if(type.equals("1") && cf_type.equals("1")){
                                    intent = new Intent(MineNoProcessOrderActivity.this, RunningListDetailActivity.class);
                                    intent.putExtra("cf_id", dataBean.getCf_id());
                                    intent.putExtra("cf_type", dataBean.getCf_type());
                                    intent.putExtra("show_url", dataBean.getShow_url());
                                    intent.putExtra("sel_type", sel_type);
                                    intent.putExtra("sel_type", "1");
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    // Any msg_code other than "0000" shows the server's msg, stops the indicators
                    // and shows the empty view when no rows are loaded.
                    ToastUtil.getShortToastByString(MineNoProcessOrderActivity.this, allOrederBaseBean.getMsg());
                    stopAfterFailure();
                }
            }

            // Bitmap results are ignored by this list.
            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                // Errors from requests that belong to an older refresh are ignored, so they
                // neither show a toast nor change the views.
                if (seq != requestSeq) {
                    return;
                }
                // A network failure shows a toast, stops the indicators and shows the empty view
                // when no rows are loaded.
                ToastUtil.getShortToastByString(MineNoProcessOrderActivity.this, "网络异常");
                stopAfterFailure();
            }
        });
    }
}
