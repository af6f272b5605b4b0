/*
 * Shows the signed-in user's order list in a pull-to-refresh XListView and loads it page by page
 * from a web service. onResume triggers onRefresh, which clears the list and fetches from the
 * start, while onLoadMore fetches the page after the last loaded item's cf_id. createDataList
 * builds the request from the stored account type and shows a loading dialog. On a response it
 * appends rows, switches between the list and the empty view, and installs the row click routing.
 * A "0003" response code wipes the stored credentials, clears the push alias and sends the user to
 * the login screen.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.MineAllOrderRecyclerAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.MineAllOrderBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;
import com.cyvaza.education.view.XListView;

import demo.login.LogoutHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MineAllOrderActivity extends AppCompatActivity implements XListView.IXListViewListener{
    /**
     * Holds the most recently parsed response; each fetch replaces it.
     */
    private MineAllOrderBean mineAllOrderBean;
    /**
     * Backing list shared with the adapter; refresh clears it and each page grows it, and both the
     * adapter and the click handler read rows from it by position.
     */
    private List<MineAllOrderBean.DataBean> datasList;
    private MineAllOrderRecyclerAdapter adapter;
    /**
     * Comes from the launching Intent and is forwarded unchanged to StudentDetailsActivity.
     */
    private  String gold_num;
    private TextView tv_nodata;
    SharedPreferenceutils sharedPreferenceutils;
    /**
     * Account type from the "account" preferences, read once in onCreate. "1" and "2" pick both
     * the request's sel_type and the detail screen; any other value sends no sel_type and opens
     * nothing for rows whose action isn't "5".
     */
    private  String type ;
    private XListView mListView;
    private Handler mHandler;
    private Dialog mWeiboDialog;
    private ImageButton ib_reback;
    /**
     * Becomes "1" only when the type is "1"; otherwise it stays empty.
     */
    private String sel_type = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering here lets onLogout's finishAllActivity close this screen together with the
        // others.
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.mine_all_order_fragment);
        tv_nodata=(TextView) findViewById(R.id.tv_nodata);
        ib_reback=(ImageButton)findViewById(R.id.ib_reback);
        mListView = (XListView) findViewById(R.id.xListView);
        mListView.setXListViewListener(this);
        gold_num=getIntent().getStringExtra("gold_num");

        ib_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        datasList=new ArrayList<>();
        adapter = new MineAllOrderRecyclerAdapter(MineAllOrderActivity.this, datasList);
        sharedPreferenceutils=new SharedPreferenceutils(MineAllOrderActivity.this,"account");
        type=sharedPreferenceutils.getJy_type();

        // Created in onCreate on the main thread, so runnables posted to it run on the UI thread.
        mHandler =new Handler();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing from onResume reloads the list on first display and again each time the user
        // returns from a detail screen.
        onRefresh();
    }

    /**
     * Ends both the pull-down and pull-up indicators; every response path except the logout one
     * calls it, so the list doesn't stay stuck in a loading state.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }
    @Override
    public void onRefresh() {
        // A zero delay still defers the work to a later pass of the main loop instead of running
        // it inside the XListView callback.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing before the fetch makes an empty datasList the first-page signal that
                // the empty-view check in retrunData depends on.
                datasList.clear();
                createDataList("");
                mListView.setAdapter(adapter);
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Paging is keyed on the cf_id of the last loaded row, e.g. a last row with cf_id
                // "57" sends cf_id=57 and the result is appended; with no rows there is no key, so
                // nothing is requested.
                if (datasList.size() > 0) {
                    createDataList(datasList.get(datasList.size() - 1).getCf_id());
                }
            }
        }, 0);
    }
    /**
     * An empty cf_id asks for the first page; the loading dialog opened here is closed in
     * retrunData or in onError.
     */
    protected void createDataList(String cf_id){
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(MineAllOrderActivity.this, "加载中...");
        Map<String, String> param=new HashMap<>();
        param.put("cf_id",cf_id);
        // Type "1" sends sel_type "1", type "2" sends sel_type "3".
        if(type.equals("1")){
            param.put("sel_type","1");
            sel_type="1";
        }else if(type.equals("2")){
            param.put("sel_type","3");
        }
        // The filter fields are always sent empty.
        param.put("cf_state","");
        param.put("city_id","");
        param.put("class_id_one","");
        param.put("class_id_two","");
        param.put("class_id_three","");
        new OkgoUtils().contentWeb(
                MineAllOrderActivity.this,
                "01002",
                "https://edu.example/teach_cf",
                param,
                new UrlDataCallBack() {
                    @Override
                    public void retrunBitmap(Bitmap bitmap) {

                    }

                    @Override
                    public void retrunData(String data) {
                        Log.i("SelectFragment", "retrunData: "+data);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        mineAllOrderBean= GsonUtil.parseJsonWithGson(data,MineAllOrderBean.class);
                        // "0000" is handled as success.
                        if(mineAllOrderBean.getMsg_code().equals("0000")){
                            // Pull-up loading stays on only while the latest page returned rows;
                            // an empty page turns it off so the user can't keep requesting past
                            // the end.
                            if((mineAllOrderBean.getData()).size()>0){
                                //可上拉加载
                                mListView.setPullLoadEnable(true);
                            }else{
                                //不可上拉加载
                                mListView.setPullLoadEnable(false);
                            }
                            // The empty view appears only when nothing was loaded before and this
                            // page is empty too; an empty later page keeps the rows already shown.
                            if(datasList.size()==0&&mineAllOrderBean.getData().size()==0){
                                tv_nodata.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                                onLoad();
                            }else{
                                tv_nodata.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                                datasList.addAll(mineAllOrderBean.getData());
                                adapter.notifyDataSetChanged();
                                onLoad();
                                // The listener reads datasList at click time, so a position refers
                                // to the list as it stands when tapped.
                                adapter.setOnItemClickLitener(new OnItemClickListener(){
                                    private MineAllOrderBean.DataBean dataBean;
                                    private Intent intent;
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        dataBean=datasList.get(position);
                                        String cf_type =dataBean.getCf_type();//意向类型
                                        dataBean.getCf_state();//意向状态
                                       // Rows with action "5" open PictureOrederInfoActivity with
                                       // the whole list and the tapped position, whatever the
                                       // account type.
                                       if(datasList.get(position).getAction().equals("5")){
                                           List<MineAllOrderBean.DataBean> dataBeanXList = datasList;
                                           Intent intent=new Intent(MineAllOrderActivity.this,PictureOrederInfoActivity.class);

                                           Bundle bundle = new Bundle();
                                           // The cast holds because datasList is an ArrayList; its
                                           // elements must also be serializable when the bundle is
                                           // written out.
                                           bundle.putSerializable("dataBeanXList",  ((Serializable) dataBeanXList));
                                           bundle.putString("flag","MineOrder");
                                           bundle.putInt("position",position);
                                           intent.putExtras(bundle);
                                           startActivity(intent);
                                       }else{
                                           // Type and cf_type choose the screen: cf_type "2" opens
                                           // StudentDetailsActivity with sel_type "3" for type "2"
                                           // or "1" for type "1"; cf_type "1" opens
                                           // TeacherReceiveDetailsActivity for type "2" and
                                           // RunningListDetailActivity for type "1"; any other
                                           // pair opens nothing.
                                           if((type.equals("2")) && (cf_type.equals("2"))){
                                               intent=new Intent(MineAllOrderActivity.this, StudentDetailsActivity.class);
                                               intent.putExtra("cf_id",dataBean.getCf_id());
                                               intent.putExtra("gold_num",gold_num);
                                               intent.putExtra("cf_type",dataBean.getCf_type());
                                               intent.putExtra("show_url",dataBean.getShow_url());
                                               intent.putExtra("sel_type","3");
                                               startActivity(intent);
                                           }else if((type.equals("1")) && (cf_type.equals("2"))){
                                               intent=new Intent(MineAllOrderActivity.this, StudentDetailsActivity.class);
                                               intent.putExtra("cf_id",dataBean.getCf_id());
                                               intent.putExtra("gold_num",gold_num);
                                               intent.putExtra("cf_type",dataBean.getCf_type());
                                               intent.putExtra("show_url",dataBean.getShow_url());
                                               intent.putExtra("sel_type","1");
                                               startActivity(intent);
                                           }else if((type.equals("2")) && (cf_type.equals("1"))){
                                               //非实时
                                               intent=new Intent(MineAllOrderActivity.this, TeacherReceiveDetailsActivity.class);
                                               intent.putExtra("cf_id",dataBean.getCf_id());
                                               intent.putExtra("cf_type",dataBean.getCf_type());
                                               intent.putExtra("show_url",dataBean.getShow_url());
                                               intent.putExtra("sel_type","3");
                                               startActivity(intent);
                                           }else if((type.equals("1")) && (cf_type.equals("1"))){
                                               intent=new Intent(MineAllOrderActivity.this, RunningListDetailActivity.class);
                                               intent.putExtra("cf_id",dataBean.getCf_id());
                                               intent.putExtra("cf_type",dataBean.getCf_type());
                                               intent.putExtra("show_url",dataBean.getShow_url());
                                               intent.putExtra("sel_type",sel_type);
                                               // A second putExtra with the same key overwrites the
                                               // first, so the target receives "1".
                                               intent.putExtra("sel_type","1");
                                               startActivity(intent);
                                           }
                                       }


                                    }
                                });


                            }
                        }else if(mineAllOrderBean.getMsg_code().equals("0003")){
                            // Emptying the token, key, password and store id keeps later requests
                            // from reusing them.
                            sharedPreferenceutils.setToken("");
                            sharedPreferenceutils.setKey("");
                            sharedPreferenceutils.setUserPwd("");
                            sharedPreferenceutils.setStore_id("");
                            //清除极光推送别名
                            JpushHandler.sendMessage(JpushHandler.obtainMessage(MSG_SET_ALIAS, ""));
                            onLogout();

                        }else{
                            onLoad();
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure the dialog closes, the indicators stop and the exception
                        // message is shown as a toast.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        onLoad();
                        ToastUtil.getShortToastByString(MineAllOrderActivity.this,e.getMessage());

                    }
                });
    }
    /**
     * Main-thread Handler that performs the JPush alias change for MSG_SET_ALIAS, with the alias
     * string carried in msg.obj; the callback result is ignored.
     */
    private final Handler JpushHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:

                    JPushInterface.setAlias(getApplication(), (String)msg.obj, new TagAliasCallback() {

                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * A compile-time constant, so the switch case above can use it even though it is declared
     * later.
     */
    private static final int MSG_SET_ALIAS = 1001;
    // 退出登录
    private void onLogout() {
        // Logs out through the helper, opens LoginActivity, closes every activity registered in
        // AtyContainer, and then finishes this one.
        LogoutHelper.logout();
        startActivity(new Intent(MineAllOrderActivity.this, LoginActivity.class));
        AtyContainer.getInstance().finishAllActivity();
        finish();
    }

}
