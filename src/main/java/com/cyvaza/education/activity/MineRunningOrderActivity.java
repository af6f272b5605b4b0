/*
 * Shows the user's orders in state "2" in a pull-to-refresh list, fetched page by page from the
 * teach_cf endpoint. A tapped row opens a detail screen chosen by the user type and the row's
 * cf_type. Each resume calls onRefresh, which increments requestSeq, clears datasList and calls
 * createDataList with an empty cursor. onLoadMore calls it with the last row's cf_id. Only
 * responses whose captured sequence still equals requestSeq change the list, and accepted pages
 * are appended to datasList, which the adapter reads directly.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.MineRunOrderRecyclerAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.MineAllOrderBean;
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
 * 个人中心  进行中订单 界面
 */
public class MineRunningOrderActivity extends AppCompatActivity implements XListView.IXListViewListener {
    private XListView mListView;
    private Handler mHandler;
    /**
     * Created once in onCreate and handed to the adapter. It is cleared and appended in place,
     * never replaced.
     */
    private List<MineAllOrderBean.DataBean> datasList;
    /**
     * Holds the last accepted response; it is overwritten by every page.
     */
    private MineAllOrderBean mineAllOrderBean;
    private ImageButton ib_reback;
    private MineRunOrderRecyclerAdapter adapter;
    private TextView tv_nodata;
    private Dialog mWeiboDialog;
    /**
     * User type read once in onCreate. It selects the sel_type parameter and the detail screen for
     * each row.
     */
    private String type;
    private List<MineAllOrderBean.DataBean> datasListBefore;
    /**
     * Starts empty and becomes "1" only when a request is built for a type "1" user.
     */
    private String sel_type="";
    SharedPreferenceutils sharedPreferenceutils;
    /**
     * Balance passed in by the caller. It is forwarded only to the student detail screens and is
     * null if the extra was absent.
     */
    private String gold_num;
    /**
     * Counts refreshes. Each request captures the value when it is built, and its callbacks
     * compare against it so that results from older refreshes are dropped.
     */
    private int requestSeq;

    /**
     * Sets up the views, the list listener and the adapter. No data is loaded until onResume
     * triggers the first refresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.mine_running_order_fragment);
        mListView = (XListView) findViewById(R.id.xListView);
        mListView.setXListViewListener(this);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        gold_num = getIntent().getStringExtra("gold_num");
        datasList = new ArrayList<>();
        mHandler = new Handler();
        ib_reback = (ImageButton) findViewById(R.id.ib_reback);
        ib_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new MineRunOrderRecyclerAdapter(this, datasList);
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");
        type = sharedPreferenceutils.getJy_type();
    }

    /**
     * Every return to this screen reloads from the first page, so changes made on a detail screen
     * show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * Stops both pull indicators once a current request has been answered.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    /**
     * Incrementing requestSeq before clearing makes any response still in flight carry an older
     * sequence, so it cannot append to the new list. The adapter is attached again each time and
     * shows nothing until a response appends rows.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestSeq++;
                datasList.clear();
                createDataList("");
                mListView.setAdapter(adapter);
            }
        }, 0);
    }

    /**
     * The cursor is the cf_id of the last loaded row. For example, rows ending in cf_id "17" send
     * "17". With no rows loaded, no request is sent.
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (datasList.size() > 0) {
                    createDataList(datasList.get(datasList.size() - 1).getCf_id());
                }
            }
        }, 0);
    }

    /**
     * Builds and sends one page request. An empty cf_id asks for the first page, and a cf_id asks
     * for the page that follows that row.
     */
    protected void createDataList(String cf_id) {
        final int seq = requestSeq;
        Map<String, String> param = new HashMap<>();
        param.put("cf_id", cf_id);
        // Type "1" sends sel_type "1" and type "2" sends "3". Any other type omits the parameter.
        if (type.equals("1")) {
            param.put("sel_type", "1");
            sel_type = "1";
        } else if (type.equals("2")) {
            param.put("sel_type", "3");
        }

        // This list always asks for cf_state "2".
        param.put("cf_state", "2");
        param.put("city_id", "");
        param.put("class_id_one", "");
        param.put("class_id_two", "");
        param.put("class_id_three", "");
        new OkgoUtils().contentWeb(this, "01002", "https://education.example/teach_cf", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                // Logs every response, including stale ones, because logging happens before the
                // sequence check.
                Log.i("MineNoProcessaaaaaa", "retrunData: " + data);
                if (seq != requestSeq) {
                    return;
                }
                // Indicators stop as soon as a current response arrives. If msg_code is not
                // "0000", nothing else happens: no toast is shown and the rows and the empty view
                // keep their state.
                onLoad();
                mineAllOrderBean = GsonUtil.parseJsonWithGson(data, MineAllOrderBean.class);
                if (mineAllOrderBean.getMsg_code().equals("0000")) {
                    // Load-more stays enabled while pages return rows and turns off at the first
                    // empty page.
                    if (mineAllOrderBean.getData().size() > 0) {
                        mListView.setPullLoadEnable(true);
                    } else {
                        mListView.setPullLoadEnable(false);
                    }
                    // The empty view shows only when nothing is loaded and this page is empty. An
                    // empty later page keeps the existing rows on screen.
                    if (datasList.size() == 0 && mineAllOrderBean.getData().size() == 0) {
                        tv_nodata.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    } else {
                        tv_nodata.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        // Pages accumulate. For example, pages of 10 and then 6 rows give 16 rows,
                        // and click positions index the full list.
                        datasList.addAll(mineAllOrderBean.getData());
                        adapter.notifyDataSetChanged();
                        onLoad();
                        // The listener is set again on each non-empty page and is given this
                        // activity as well. It reads datasList at click time.
                        adapter.setOnItemClickLitener(MineRunningOrderActivity.this, new OnItemClickListener() {
                            private Intent intent;
                            private MineAllOrderBean.DataBean dataBean;
                            @Override
                            public void onItemClick(View view, int position) {
                                dataBean = datasList.get(position);
                                String cf_type = dataBean.getCf_type();
                                if(datasList.get(position).getAction().equals("5")){
                                    // action 为 5：图片订单详情
                                    List<MineAllOrderBean.DataBean> dataBeanXList = datasList;
                                    intent = new Intent(MineRunningOrderActivity.this, PictureOrederInfoActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("dataBeanXList", (Serializable) dataBeanXList);
                                    // Tells the picture detail screen that it was opened from this
                                    // list.
                                    bundle.putString("flag", "MineOrder");
                                    bundle.putInt("position", position);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                                // Otherwise the route depends on the user's type and the row's cf_type.
                                // Other values open no detail screen here.
                                else if(type.equals("2") && cf_type.equals("2")){
                                    intent = new Intent(MineRunningOrderActivity.this, StudentDetailsActivity.class);
                                    intent.putExtra("cf_id", dataBean.getCf_id());
                                    intent.putExtra("gold_num", gold_num);
                                    intent.putExtra("cf_type", dataBean.getCf_type());
                                    intent.putExtra("show_url", dataBean.getShow_url());
                                    intent.putExtra("sel_type", "3");
                                    startActivity(intent);
                                }else if(type.equals("1") && cf_type.equals("2")){
                                    intent = new Intent(MineRunningOrderActivity.this, StudentDetailsActivity.class);
                                    intent.putExtra("cf_id", dataBean.getCf_id());
                                    intent.putExtra("gold_num", gold_num);
                                    intent.putExtra("cf_type", dataBean.getCf_type());
                                    intent.putExtra("show_url", dataBean.getShow_url());
                                    intent.putExtra("sel_type", "1");
                                    startActivity(intent);
                                }else if(type.equals("2") && cf_type.equals("1")){
                                    intent = new Intent(MineRunningOrderActivity.this, TeacherReceiveDetailsActivity.class);
                                    intent.putExtra("cf_id", dataBean.getCf_id());
                                    intent.putExtra("cf_type", dataBean.getCf_type());
                                    intent.putExtra("show_url", dataBean.getShow_url());
                                    intent.putExtra("sel_type", "3");
                                    startActivity(intent);
                                }else if(type.equals("1") && cf_type.equals("1")){
                                    intent = new Intent(MineRunningOrderActivity.this, RunningListDetailActivity.class);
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
                }
            }

            // Bitmap results are ignored by this list.
            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                // The toast shows the exception message even for a stale request. Only a current
                // request also stops the indicators, and the list and the empty view are left
                // unchanged.
                ToastUtil.getShortToastByString(MineRunningOrderActivity.this, e.getMessage());
                if (seq == requestSeq) {
                    onLoad();
                }
            }
        });
    }
}
