/*
 * Shows the user's gold balance from intent extras and a paged list of gold records loaded from
 * the server. onCreate fills the balance texts, attaches an empty datasList to the adapter and
 * calls onRefresh. onRefresh clears the list and requests with an empty gold_id. onLoadMore
 * requests with the gold_id of the last loaded record, which acts as a cursor. dataRespone appends
 * each page and turns pull-to-load on or off depending on whether the page had rows. It calls
 * onLoad on every reply so the XListView indicators stop.
 */
package com.cyvaza.education.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.GoldDetailAdapter;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.GoldDetailBean;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoldDetailActivity extends AppCompatActivity implements XListView.IXListViewListener {

    private ImageButton ib_reback;
    private TextView tvFreeze;//冻结金币
    private TextView tvLockGold;//可用金币
    private String gold_num;
    private String gold_num_lock;
    private XListView mListView;
    /**
     * Created in onCreate on the main thread, so the posted runnables run on the UI thread.
     */
    private Handler mHandler;
    private List<GoldDetailBean.DataBean> datasList;
    private GoldDetailAdapter goldDetailAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_detail);

        mListView = (XListView) findViewById(R.id.xListView);
        tvFreeze = (TextView) findViewById(R.id.tvFreeze);
        tvLockGold = (TextView) findViewById(R.id.tvLockGold);
        ib_reback = (ImageButton) findViewById(R.id.ib_reback);
        ib_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        gold_num = getIntent().getStringExtra("gold_num");
        gold_num_lock = getIntent().getStringExtra("gold_num_lock");

        // Either extra may be absent, in which case that TextView keeps its layout text.
        if (gold_num != null){
            tvLockGold.setText(gold_num);
        }
        if (gold_num_lock !=null){
            tvFreeze.setText("冻结神灯币:" + gold_num_lock);
        }
        mListView.setXListViewListener(this);

        datasList = new ArrayList<GoldDetailBean.DataBean>();
        mHandler = new Handler();
        goldDetailAdapter = new GoldDetailAdapter(this,datasList);
        mListView.setAdapter(goldDetailAdapter);
        onRefresh();
    }

    /**
     * Called on success, on a server error code and on a network error, so the refresh and
     * load-more spinners always stop.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // A delay of 0 runs the refresh on the next pass of the message loop, after the current
        // callback returns.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //刷新清空datasList
                datasList.clear();
                goldDetailAdapter.notifyDataSetChanged();
                // An empty gold_id asks for the first page.
                dataRespone("");
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no rows loaded there is no cursor, so no request is made.
                if (datasList.size() > 0) {
                    // For example, if 20 records are loaded, the request carries the gold_id of
                    // the 20th, and the next page is appended after it.
                    dataRespone(datasList.get(datasList.size() - 1).getGold_id());
                }
            }
        }, 0);
    }


    //网络请求获取数据
    private void dataRespone(String gold_id) {
        Map<String,String> param = new HashMap<>();
        param.put("gold_id" , gold_id);
        new OkgoUtils().contentWeb(this, "00210", "https://api.example/teach_user", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                GoldDetailBean goldDetailBean = GsonUtil.parseJsonWithGson(data, GoldDetailBean.class);
                if (goldDetailBean.getMsg_code().equals("0000")){
                    // An empty page turns off pull-to-load, so loading stops once the server has
                    // no more records.
                    if (goldDetailBean.getData().size() > 0){
                        mListView.setPullLoadEnable(true);
                    }else{
                        mListView.setPullLoadEnable(false);
                    }
                    // Pages are appended; because onRefresh clears the list first, a refresh
                    // replaces the rows rather than duplicating them.
                    datasList.addAll(goldDetailBean.getData());
                    goldDetailAdapter.notifyDataSetChanged();
                    onLoad();
                }else{
                    ToastUtil.getShortToastByString(GoldDetailActivity.this,goldDetailBean.getMsg());
                    onLoad();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                ToastUtil.getShortToastByString(GoldDetailActivity.this,"网络连接失败");
                onLoad();
            }
        });
    }
}
