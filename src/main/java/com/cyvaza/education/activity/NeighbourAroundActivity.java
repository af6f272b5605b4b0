/*
 * Finds the device's location, sends it with the user's stored role to a backend, and lists the
 * nearby users it returns. onCreate calls locate, which either requests the location permissions
 * or starts askForLocation. That shows a loading dialog and waits for the first non-null fix, then
 * calls getDatas to post the request. A successful parse calls init, which builds the list, opens
 * a profile on tap and arms pull-to-refresh. Failed or empty results show a dialog whose button
 * closes the screen. workFlag and pulledFlag are shared across these callbacks to block
 * overlapping lookups and to end the refresh animation.
 */
package com.cyvaza.education.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.NearbyAdapter;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.MyLocationDownBean;
import com.cyvaza.education.jsonbean.NearbyFreindBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.EasyPermissionsEx;
import com.cyvaza.education.util.MyLocationUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.WeiboDialogUtils;
import com.cyvaza.education.view.RefreshableView;

import demo.contact.activity.UserProfileActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @文件描述：附近的人列表页
 */

public class NeighbourAroundActivity extends AppCompatActivity {

    private static final String TAG = NeighbourAroundActivity.class.getSimpleName();

    //地图定位获取权限的标志码
    public static final int LOCATE_GET_PERMISION_CODE = 1;
    public static final String[] LOCATE_PERMISSION;
    /**
     * Passed to OkgoUtils.contentWeb as the request code of the nearby-users call.
     */
    public static final String CODE_GET_NEIGHBOURS = "01013";

    /**
     * Set true only by the refresh listener. When it is true, the next step that finishes the
     * lookup also calls finishRefreshing and clears it.
     */
    private boolean pulledFlag = false;
    /**
     * True while a location lookup is in flight, so refresh pulls arriving in that window do not
     * start a second one. Cleared in init (when a loading dialog exists), in handleLoadFailure and
     * on permission denial.
     */
    private boolean workFlag = false;

    private ListView mNearbyLv;
    private RefreshableView mRefreshableView;
    private NearbyAdapter mNearbyAdapter;

    private ImageView mBackIv;
    //一个Array集合，其中定义的都是获取地图定位所需要的权限，当调用requestPermisions（）方法时系统回去检查这些权限是否已经（在清单文件中）注册，如果没有，就会提示用户。
    static {
        LOCATE_PERMISSION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    private Dialog mWeiboDialog;
    private List<MyLocationDownBean> mLocationDownList;

    private SharedPreferenceutils sharedPreferenceutils;//SharedPreference对象

    private String type;//身份


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AtyContainer.getInstance().addActivity(this);
        setContentView(R.layout.activity_neighbours_nearby);


        //SharedPreference对象
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");
        //获取身份，作为请求参数
        type = sharedPreferenceutils.getJy_type();

        locate();
    }


    /**
     * Message 1 is sent only by the pull-to-refresh listener. It restarts the whole lookup from
     * the permission check, but only when workFlag shows no lookup is running.
     */
    private Handler mAroundHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what){
                case 1:
                    if (!workFlag){
                        workFlag = true;
                        locate();
                    }
                    break;

                default:
                    break;

            }
            return true;
        }
    });


    private void locate() {
        // With both permissions already held, the lookup starts at once. Otherwise the result
        // arrives in onRequestPermissionsResult with LOCATE_GET_PERMISION_CODE, which calls
        // askForLocation on a grant.
        if (EasyPermissionsEx.hasPermissions(this, LOCATE_PERMISSION)) {
            askForLocation();
        } else {
            //没有权限，进行申请
            EasyPermissionsEx.requestPermissions(this, "需要定位权限位置信息", LOCATE_GET_PERMISION_CODE, LOCATE_PERMISSION);
        }
    }

    private LocationListener mLocListener;

    /**
     * 定位的方法，已有定位权限时调用此方法
     */
    private void askForLocation() {
        // Marked busy before the dialog and listener exist, so a refresh message handled meanwhile
        // is ignored.
        workFlag = true;
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        // The listener is kept in mLocListener so onDestroy can unregister it from
        // LocationManager.
        MyLocationUtil.getInstance().getLocation(this, mLocListener = new LocationListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onLocationChanged(Location location) {
                // Null fixes are ignored and the dialog stays up. The first real fix closes the
                // dialog and hands latitude and longitude, as decimal strings, to getDatas.
                if (location != null) {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    //成功拿到位置的时候开启
                    getDatas(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
                }
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {

            }
        });
    }

    /**
     * 获取后台数据,定位成功，获取后台数据
     * @param latitude
     * @param longitude
     */
    private void getDatas(String latitude, String longitude) {

        // Asks MyLocationUtil to drop its listener. Then the role read from the "account"
        // preferences in onCreate is added as the third argument.
        MyLocationUtil.getInstance().removeListener();

        getDatas(latitude, longitude, type);
    }

    /**
     * 获取后台数据（请求附近的人）
     * @param latitude
     * @param longitude
     * @param sel_role
     */
    private void getDatas(String latitude, String longitude, String sel_role) {
        // Location state is torn down before the network call, so the fix above is the one sent.
        MyLocationUtil.getInstance().destroyAll();
        // The request always sends sel_type "1". Latitude goes under "x" and longitude under "y".
        String sel_type = "1";
        String jy_type = sel_role;//角色

        Map<String ,String> param = new HashMap<>();
        param.put("x", latitude);
        param.put("y", longitude);
        param.put("sel_type", sel_type);
        param.put("jy_type", jy_type);

        OkgoUtils okgoUtils = new OkgoUtils();
        // The result comes back through retrunData with the raw response text, or through onError.
        okgoUtils.contentWeb(NeighbourAroundActivity.this, CODE_GET_NEIGHBOURS, "https://api.example/teach_cf",
                param, new UrlDataCallBack() {
                    @Override
                    public void retrunData(String data) {
                        try {
                            JSONObject resObj = new JSONObject(data);
                            // The null fallback means a missing key yields null rather than an
                            // empty string, and the checks below treat null and "" alike.
                            String msg_codeStr = resObj.optString("msg_code", null);
                            String msgStr = resObj.optString("msg", null);
                            // Outcomes, case by case: a missing or empty msg_code gives the
                            // service-error dialog. A present code with a missing or empty msg
                            // gives the same. A code of "0000" with a non-empty data array fills
                            // the list. "0000" with a missing or empty array gives the
                            // no-nearby-people dialog. Any other code gives the service-error
                            // dialog. For example, {"msg_code":"0000","msg":"ok","data":[]}
                            // reaches the no-nearby-people dialog.
                            if (msg_codeStr != null && !"".equals(msg_codeStr)){
                                if (!(msgStr != null && !"".equals(msgStr))){
                                    showExitDialog(NeighbourAroundActivity.this, "提示", "网络服务异常请退出重试", NeighbourAroundActivity.this);
                                }else {
                                    if ("0000".equals(msg_codeStr)){
                                        JSONArray jsonArray = resObj.optJSONArray("data");
                                        if (jsonArray != null && jsonArray.length() != 0) {
                                            // A fresh list replaces the previous one on every
                                            // successful load, including refreshes.
                                            mLocationDownList = new ArrayList<>();
                                            int len = jsonArray.length();
                                            for (int i = 0; i < len; i++) {
                                                // Each element must be a JSON object; anything else
                                                // throws and lands in the catch below. Missing
                                                // fields inside an element become empty strings.
                                                JSONObject jsonItem = (JSONObject) jsonArray.get(i);

                                                MyLocationDownBean bean = new MyLocationDownBean();
                                                bean.setUser_name(jsonItem.optString("user_name", ""));
                                                bean.setDistance(jsonItem.optString("distance", ""));
                                                bean.setJy_type(jsonItem.optString("jy_type", ""));
                                                bean.setUser_img_url(jsonItem.optString("user_img_url", ""));
                                                bean.setAccid(jsonItem.optString("accid", ""));
                                                bean.setJy_type_name(jsonItem.optString("jy_type_name", ""));
                                                bean.setUser_id(jsonItem.optString("user_id", ""));
                                                bean.setUser_x(jsonItem.optString("user_x", ""));
                                                bean.setUser_y(jsonItem.optString("user_y", ""));
                                                mLocationDownList.add(bean);
                                            }

                                            // init runs again after every successful refresh and
                                            // rebuilds the adapter from the new list.
                                            init();

                                        }else{
                                            showExitDialog(NeighbourAroundActivity.this, "提示", "没有搜索到附近的人员数据，请稍后再试", NeighbourAroundActivity.this);
                                        }
                                    }else {
                                        showExitDialog(NeighbourAroundActivity.this, "提示", "网络服务异常请退出重试", NeighbourAroundActivity.this);
                                    }
                                }
                            }else {
                                showExitDialog(NeighbourAroundActivity.this, "提示", "网络服务异常请退出重试", NeighbourAroundActivity.this);
                            }


                        } catch (Exception e) {
                            // Parse failures are logged and reported like other load failures.
                            e.printStackTrace();
                            handleLoadFailure();
                        }
                    }

                    @Override
                    public void retrunBitmap(Bitmap bitmap) {

                    }

                    @Override
                    public void onError(Exception e) {
                        handleLoadFailure();
                    }
                });


    }

    /**
     * Re-enables refresh lookups, stops any pull animation and shows the generic error dialog.
     */
    private void handleLoadFailure() {
        workFlag = false;
        // mRefreshableView is assigned only in init, and pulledFlag is set only by the listener
        // init installs, so finishRefreshing is reached only once the view exists.
        if (pulledFlag){
            mRefreshableView.finishRefreshing();
            pulledFlag = false;
        }
        showExitDialog(NeighbourAroundActivity.this, "提示", "网络服务异常请退出重试", NeighbourAroundActivity.this);
    }

    /**
     * 动态权限没保证申请成功进行判断
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case LOCATE_GET_PERMISION_CODE:
                // A grant of either requested permission counts and starts the lookup. A denial
                // closes any loading dialog, ends a pending pull, and shows
                // a dialog whose only button closes the screen.
                if (grantResults.length > 0
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        || (grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                    askForLocation();
                } else {
                    // No dialog exists when the permission was requested straight from onCreate,
                    // since askForLocation has not run yet. The busy flag is cleared only when one
                    // does.
                    if (mWeiboDialog != null){
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        workFlag = false;
                    }
                    if (pulledFlag){
                        mRefreshableView.finishRefreshing();
                        pulledFlag = false;
                    }
                    // Built with this activity as context, so the denial dialog's button closes
                    // this screen.
                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("未授权定位服务，功能无法使用。要使用附近的人功能请在系统设置中手动开启应用的定位权限。")
                            .setPositiveButton("返回", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .create();
                    dialog.show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Closes the loading dialog first, then ends any running pull-to-refresh.
     */
    private void init(){
        if (mWeiboDialog != null){
            WeiboDialogUtils.closeDialog(mWeiboDialog);
            workFlag = false;
        }
        if (pulledFlag){
            mRefreshableView.finishRefreshing();
            pulledFlag = false;
        }


        // Views are looked up here, not in onCreate, so the list and refresh view stay unbound
        // until the first successful load.
        mNearbyLv = (ListView) findViewById(R.id.activity_neighbour_entrance_lv);
        mRefreshableView = (RefreshableView) findViewById(R.id.activity_neighbour_entrance_rv);

        mBackIv = (ImageView) findViewById(R.id.activity_neighbour_entrance_backpress_iv);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mNearbyAdapter = new NearbyAdapter(this, NeighbourAroundActivity.this);

        // Rows are built in the same order as mLocationDownList, so a row's position is also its
        // index in that list.
        List<NearbyFreindBean> datas = new ArrayList<>();
        for (MyLocationDownBean item : mLocationDownList){
            datas.add(new NearbyFreindBean(item.getUser_id(), item.getAccid(), item.getUser_name(), item.getUser_img_url(), item.getJy_type(), item.getJy_type_name(), item.getDistance()));
        }
        mNearbyAdapter.setDatas(datas);
        mNearbyLv.setAdapter(mNearbyAdapter);
        // A tap opens the profile for the accid at the same position in mLocationDownList.
        mNearbyLv.setOnItemClickListener(new AdapterView.OnItemClickListener(){


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //启动用户详情页面
                UserProfileActivity.start(NeighbourAroundActivity.this, mLocationDownList.get(position).getAccid());
            }
        });

        // A pull marks pulledFlag and posts message 1. The handler then decides whether a new
        // lookup may start.
        mRefreshableView.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                pulledFlag = true;
                mAroundHandler.sendEmptyMessage(1);
            }
        }, 0);

    }

    /**
     * Every message shown through this helper offers a single button that finishes the given
     * activity. The dialog is returned after being shown.
     */
    private AlertDialog showExitDialog(Context context, String title, String message, final Activity activity){
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }


    @Override
    protected void onDestroy() {
        // mLocListener is null when askForLocation never ran, for example when the permission was
        // never granted. The listener is also removed straight from LocationManager, alongside
        // MyLocationUtil's own teardown.
        if (mLocListener != null) ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(mLocListener);
        MyLocationUtil.getInstance().destroyAll();
        super.onDestroy();
    }


}
