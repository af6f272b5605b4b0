/*
 * Shows a radar screen that re-reads the device location every five seconds, posts each fix to a
 * web service and draws nearby users as tappable heads at random positions around a central owner
 * area. onCreate sets up the views and starts a self-posting Handler; each tick calls locate(),
 * which requests permission or registers locationListener, and a fix flows through getDatas to the
 * request. A "0000" reply replaces mLocationDownList and calls setNearbyPoint, where initPointMap
 * drops heads no longer listed before createNearbyUserLayout places new ones. mPointMapList and
 * mAreaMap hold the shared placement state.
 */
package com.cyvaza.education.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.MyLocationDownBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.EasyPermissionsEx;
import com.cyvaza.education.util.MyLocationUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NeighbourRadarActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = NeighbourRadarActivity.class.getSimpleName();
    /**
     * Cap compared with the size of mPointMapList, which also holds the owner point at index 0, so
     * createNearbyUserLayout refuses once more than nine points are stored.
     */
    private static final int MaxHead = 9;
    private SharedPreferenceutils sharedPreferenceutils;
    public final static String CODE_GET_RADAR = "01013";
    public final static int LOCATE_GET_PERMISION_CODE = 1;
    /**
     * Delay in milliseconds between handler ticks, and before the first tick after onCreate.
     */
    private static final long REGETDELAY = 5000;

    /**
     * Fine and coarse location are requested together; onRequestPermissionsResult accepts a grant
     * of either one.
     */
    public final static String[] LOCATE_PERMISSION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private ImageView scannerLineIv;
    private ImageView backTv;

    /**
     * Message 1 re-locates, then posts itself again, giving a cycle every REGETDELAY ms. The chain
     * stops when onDestroy removes the message or when location permission is denied.
     */
    private Handler mRadarHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1://刷新雷达
                    locate();
                    mRadarHandler.sendEmptyMessageDelayed(1, REGETDELAY);
                    break;
            }
            return true;
        }
    });

    /**
     * Latest fix as decimal strings, written by locationListener just before each request.
     */
    private String locateLatitude, locateLongitude;

    /**
     * Runs after each successful reply, once mLocationDownList has been replaced, because
     * initPointMap reads that list to decide which heads stay.
     */
    private void setNearbyPoint() {
        initPointMap(this);

        MyLocationDownBean mLocationDownBean;

        int len = mLocationDownList.size();
        // Only the first nine entries of the reply are considered; entries flagged as shown by
        // initPointMap keep their existing head and position instead of being drawn again.
        for (int i = 0; i < len && i < 9; i++) {
            mLocationDownBean = mLocationDownList.get(i);
            if (!mLocationDownBean.isExits()) {//不存在则创建
                createNearbyUserLayout(this, radarBgRl, windowWidth, windowHeight, mLocationDownBean.getAccid(),
                        mLocationDownBean.getUser_img_url(), mLocationDownBean.getUser_name());
            }
        }
    }

    private String type;

    /**
     * Reads the stored jy_type from the "account" preferences and hands the fix on to the
     * three-argument overload.
     */
    private void getDatas(String locateLatitude, String locateLongitude) {
        // Drops the listener so a single location fix leads to one request. The next handler tick
        // registers the listener again through locate().
        MyLocationUtil.getInstance().removeListener();
        type = sharedPreferenceutils.getJy_type();
        getDatas(locateLatitude, locateLongitude, type);
    }

    /**
     * Removing pending message 1 breaks the self-posting chain; without it the handler would keep
     * calling locate() after the activity is gone. Location updates for the same listener instance
     * are then removed from the system service and the helper.
     */
    @Override
    protected void onDestroy() {
        //移除雷达任务
        mRadarHandler.removeMessages(1);
        //移除定位任务
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(locationListener);
        MyLocationUtil.getInstance().destroyAll();
        super.onDestroy();
    }

    /**
     * Posts the fix as x (latitude) and y (longitude) with a fixed sel_type of "2" and an empty
     * jy_type; the reply is handled in the callback below.
     */
    private void getDatas(String locateLatitude, String locateLongitude, String sel_role) {
        MyLocationUtil.getInstance().destroyAll();
        String x = locateLatitude;
        String y = locateLongitude;
        String sel_type = "2";
        String jy_type = "";
        Map<String, String> params = new HashMap<>();
        params.put("x", x);
        params.put("y", y);
        params.put("sel_type", sel_type);
        params.put("jy_type", jy_type);

        new OkgoUtils().contentWeb(this, CODE_GET_RADAR, "https://education-service.example/teach_cf", params, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                try {
                    JSONObject resObj = new JSONObject(data);
                    String msg_codeStr = resObj.optString("msg_code", null);
                    String msgStr = resObj.optString("msg", null);
                    // A reply without msg_code, without msg, or with any code other than "0000"
                    // counts as a service failure; the dialog's only button finishes the activity,
                    // and the handler keeps ticking until then.
                    if (msg_codeStr == null || "".equals(msg_codeStr)) {
                        showExitDialog(NeighbourRadarActivity.this, "提示", "网络服务异常请退出重试", NeighbourRadarActivity.this);
                    } else if (msgStr == null || "".equals(msgStr)) {
                        showExitDialog(NeighbourRadarActivity.this, "提示", "网络服务异常请退出重试", NeighbourRadarActivity.this);
                    } else if (!"0000".equals(msg_codeStr)) {
                        showExitDialog(NeighbourRadarActivity.this, "提示", "网络服务异常请退出重试", NeighbourRadarActivity.this);
                    } else {
                        // A missing or empty data array becomes an empty list, so setNearbyPoint
                        // then removes every head currently on the radar.
                        JSONArray jsonArray = resObj.optJSONArray("data");
                        if (jsonArray == null || jsonArray.length() == 0) {
                            jsonArray = new JSONArray();
                        }
                        int len = jsonArray.length();
                        // The list is replaced on each reply, so beans from earlier replies and
                        // their shown flags are discarded.
                        mLocationDownList = new ArrayList();
                        JSONObject jsonItem;
                        MyLocationDownBean myLocationDownBean;
                        for (int i = 0; i < len; i++) {
                            // A non-object item makes the cast throw; the catch below then drops
                            // the rest of the reply, leaving mLocationDownList partly filled and
                            // the radar not redrawn. Fields missing in an item become empty
                            // strings.
                            jsonItem = (JSONObject) jsonArray.get(i);
                            myLocationDownBean = new MyLocationDownBean();
                            myLocationDownBean.setUser_name(jsonItem.optString("user_name", ""));
                            myLocationDownBean.setDistance(jsonItem.optString("distance", ""));
                            myLocationDownBean.setJy_type(jsonItem.optString("jy_type", ""));
                            myLocationDownBean.setUser_img_url(jsonItem.optString("user_img_url", ""));
                            myLocationDownBean.setAccid(jsonItem.optString("accid", ""));
                            myLocationDownBean.setJy_type_name(jsonItem.optString("jy_type_name", ""));
                            myLocationDownBean.setUser_id(jsonItem.optString("user_id", ""));
                            myLocationDownBean.setUser_x(jsonItem.optString("user_x", ""));
                            myLocationDownBean.setUser_y(jsonItem.optString("user_y", ""));
                            mLocationDownList.add(myLocationDownBean);
                        }
                        //开始查询完了后动态加载头像
                        setNearbyPoint();
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; the radar keeps its previous heads.
                    e.printStackTrace();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                // Network errors are only printed; the next tick retries with a fresh fix.
                e.printStackTrace();
            }
        });
    }


    private void locate() {
        // locate() runs on every handler tick, so while permission is missing the request is
        // repeated every REGETDELAY ms until a denial stops the handler.
        if (EasyPermissionsEx.hasPermissions(this, LOCATE_PERMISSION)) {
            //有权限
            askForLocation();
        } else {
            //没有权限
            EasyPermissionsEx.requestPermissions(this, "需要定位权限位置信息", LOCATE_GET_PERMISION_CODE, LOCATE_PERMISSION);
        }
    }

    /**
     * Latest reply as beans; null until the first successful reply.
     */
    private List<MyLocationDownBean> mLocationDownList;

    /**
     * Only denial is handled: when the result array is empty or neither of the first two entries
     * is granted, ticks stop and the dialog's button finishes the activity. On a grant nothing
     * happens here; the next tick's locate() finds the permission and registers the listener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case LOCATE_GET_PERMISION_CODE:
                if (!(grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED))) {//没有授权定位服务则提示并退出
                    mRadarHandler.removeMessages(1);
                    AlertDialog alertDialog = new AlertDialog.Builder(this)

                            .setTitle("提示").setMessage("未授权定位服务，功能无法使用。要使用雷达功能请在系统设置中手动开启应用的定位权限。")
                            .setPositiveButton("返回", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).create();
                    alertDialog.show();
                }
                break;
        }
    }

    private void askForLocation() {
        MyLocationUtil.getInstance().getLocation(this, locationListener);
    }

    // One listener for every tick: registering it again replaces its earlier registration.
    private final LocationListener locationListener = new LocationListener() {
            @Override
            @TargetApi(17)
            public void onLocationChanged(Location location) {
                if (location != null) {
                    locateLatitude = String.valueOf(location.getLatitude());
                    locateLongitude = String.valueOf(location.getLongitude());
                    getDatas(locateLatitude, locateLongitude);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };

    /**
     * init() must run before locate(), because it fills windowWidth, windowHeight and radarBgRl,
     * which head placement needs when a reply arrives. The first locate() runs at once and the
     * first tick follows REGETDELAY later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_neighbours_radar);
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");
        init();
        //开始定位
        locate();
        //启动定位任务
        mRadarHandler.sendEmptyMessageDelayed(1, REGETDELAY);
    }

    /**
     * Inflates one head, tags it, adds it to boardLayout and picks a random top-left corner by
     * rejection sampling: candidates are redrawn until their quarter is not over-filled, the head
     * misses the owner area and it misses every earlier head. The chosen point is recorded in
     * mPointMapList and mAreaMap, and the head image view is returned, or null when the cap is
     * reached.
     */
    private ImageView createNearbyUserLayout(Context context, RelativeLayout boardLayout, int windowWidth, int windowHeight, String accid, String user_img_url, String user_name) {

        if (mPointMapList != null && mPointMapList.size() > MaxHead) {
            return null;
        }

        Double randomVal;
        View nearbyUserLayout = LayoutInflater.from(context).inflate(R.layout.rounditem_radar_neighbour, null);
        int viewlocationX = 0, viewlocationY = 0;//当前VIEW的位置

        LinearLayout rounditem_radar_neighbour_head_ll = (LinearLayout) nearbyUserLayout.findViewById(R.id.rounditem_radar_neighbour_head_ll);
        final ImageView rounditem_radar_neighbour_head_iv = (ImageView) nearbyUserLayout.findViewById(R.id.rounditem_radar_neighbour_head_iv);
        TextView rounditem_radar_neighbour_name_tv = (TextView) nearbyUserLayout.findViewById(R.id.rounditem_radar_neighbour_name_tv);
        rounditem_radar_neighbour_name_tv.setText(user_name);


        // Every view in the item carries the accid under tag_radar_click: initPointMap matches the
        // root view by it, and onClick reads it from whichever of the image or name is tapped.
        try {
            //设置Tag标识控件信息方便后续遍历查找
            rounditem_radar_neighbour_head_ll.setTag(R.id.tag_radar_click, accid);
            nearbyUserLayout.setTag(R.id.tag_radar_click, accid);
            rounditem_radar_neighbour_head_iv.setTag(R.id.tag_radar_click, accid);
            rounditem_radar_neighbour_name_tv.setTag(R.id.tag_radar_click, accid);
        } catch (Exception e) {//设置tag异常
            e.printStackTrace();
        }
        // Added before reading the layout params: the item is inflated without a parent and has
        // none until addView gives it default RelativeLayout params, which are MarginLayoutParams.
        boardLayout.addView(nearbyUserLayout);

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) nearbyUserLayout.getLayoutParams();
        while (true) {
            // Y spans from one head height down to three head heights short of the bottom, X from
            // half a head width to one and a half widths short of the right edge. Example at
            // density 2 on 1080x1920: Y = 1440 * r + 160, in 160..1600; X = 840 * r + 60, in
            // 60..900.
            randomVal = Math.random();

            //生成XY坐标
            viewlocationY = (int) ((windowHeight - dip2px(context, neighboursHeighthDp * 3)) * randomVal) + dip2px(context, neighboursHeighthDp);
            randomVal = Math.random();
            viewlocationX = (int) ((windowWidth - dip2px(context, neighboursWidthDp * 2)) * randomVal) + dip2px(context, neighboursWidthDp) / 2;

            //判断当前坐标的区域及所占数量
            int leftTop = 0, leftBottom = 0, rightTop = 0, rightBottom = 0;
            leftTop = mAreaMap.get("leftTop");
            leftBottom = mAreaMap.get("leftBottom");
            rightTop = mAreaMap.get("rightTop");
            rightBottom = mAreaMap.get("rightBottom");

            // A candidate is rejected when its quarter already holds more than one head above any
            // other quarter. Example: leftTop 2 and rightTop 0 gives 2 > 0 + 1, so a top-left
            // candidate is redrawn; with leftTop 1 it would be accepted. Quarters split at the
            // screen midpoint and use the top-left corner, not the head's centre.
            if (viewlocationX < windowWidth / 2) {
                if (viewlocationY < windowHeight / 2) {
                    if (leftTop > leftBottom + 1 || leftTop > rightTop + 1 || leftTop > rightBottom + 1) {//左上比其他区域多出一个以上则重新生成
                        continue;
                    }
                } else {
                    if (leftBottom > leftTop + 1 || leftBottom > rightTop + 1 || leftBottom > rightBottom + 1) {//左下比其他区域多出一个以上则重新生成
                        continue;
                    }
                }
            } else {
                if (viewlocationY < windowHeight / 2) {
                    if (rightTop > leftTop + 1 || rightTop > leftBottom + 1 || rightTop > rightBottom + 1) {//右上比其他区域多出一个以上则重新生成
                        continue;
                    }
                } else {
                    if (rightBottom > leftTop + 1 || rightBottom > leftBottom + 1 || rightBottom > rightTop + 1) {//右下比其他区域多出一个以上则重新生成
                        continue;
                    }
                }
            }

            int x, y;
            boolean continuFlag = false;
            //检查是否碰到中心的圆内
            PointMsg centerPoint = mPointMapList.get(0);
            x = centerPoint.getX();
            y = centerPoint.getY();

            if (viewlocationX > x - dip2px(context, neighboursWidthDp) && viewlocationX < dip2px(context, ownerWidthDp) + x
                    && viewlocationY > y - dip2px(context, neighboursHeighthDp) && viewlocationY < dip2px(context, ownerHeighthDp) + y) {//与中心圆重叠则重新生成
                continue;
            }

            //检查是否重叠判断
            for (int i = 1, len = mPointMapList.size(); i < len; i++) {
                PointMsg pointMsg = mPointMapList.get(i);
                x = pointMsg.getX();
                y = pointMsg.getY();
                //判断距离是否超越设定值
                if (viewlocationX > x - dip2px(context, neighboursWidthDp) && viewlocationX < dip2px(context, neighboursWidthDp) + x
                        && viewlocationY > y - dip2px(context, neighboursHeighthDp) && viewlocationY < dip2px(context, neighboursHeighthDp) + y) {//与已有头像重叠
                    continuFlag = true;
                    break;
                }
            }
            if (continuFlag) {
                continue;
            }

            //退出当前死循环
            break;
        }

        // The point is stored with its accid so initPointMap can later remove it, and the matching
        // quarter count goes up.
        mPointMapList.add(new PointMsg(viewlocationX, viewlocationY, accid));
        //标记当前的区域
        if (viewlocationX < windowWidth / 2) {
            if (viewlocationY < windowHeight / 2) {
                mAreaMap.put("leftTop", mAreaMap.get("leftTop") + 1);
            } else {
                mAreaMap.put("leftBottom", mAreaMap.get("leftBottom") + 1);
            }
        } else {
            if (viewlocationY < windowHeight / 2) {
                mAreaMap.put("rightTop", mAreaMap.get("rightTop") + 1);
            } else {
                mAreaMap.put("rightBottom", mAreaMap.get("rightBottom") + 1);
            }
        }

        //设置位置
        marginLayoutParams.setMargins(viewlocationX, viewlocationY, 0, 0);
        nearbyUserLayout.setLayoutParams(marginLayoutParams);
        //动态更新头像
        Glide.with(this).load(user_img_url).into(rounditem_radar_neighbour_head_iv);
        rounditem_radar_neighbour_head_iv.setAlpha(0.8f);
        rounditem_radar_neighbour_head_iv.setOnClickListener(this);
        rounditem_radar_neighbour_name_tv.setOnClickListener(this);
        return (rounditem_radar_neighbour_head_iv);
    }

    /**
     * Converts dp to pixels with the display density and truncates. Example: 60dp gives 120px at
     * density 2.0 and 90px at 1.5.
     */
    public static int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Reconciles the radar's views with the latest reply: keeps the owner point at index 0, flags
     * each reply entry whose accid is already shown, and removes head views whose accid is absent
     * along with their point entry. Needs mLocationDownList set and radarBgRl found.
     */
    private void initPointMap(Context context) {
        if (mPointMapList == null) {
            mPointMapList = new ArrayList<>();
        }

        if (mPointMapList.size() == 0) {
            //添加系统主人的坐标及surfaceview的宽高
            mPointMapList.add(new PointMsg(windowWidth / 2 - dip2px(context, ownerWidthDp) / 2, windowHeight / 2 - dip2px(context, ownerHeighthDp) / 2, null));
        }

        //过滤掉当前雷达界面存在的头像
        radarBgRl.getChildCount();
        int pointMapCount = mPointMapList.size();
        View childView;
        int id;
        Object tagObj;
        //需要检测的加载在雷达界面上的Layout
        for (int i = 0; i < radarBgRl.getChildCount(); i++) {
            boolean existFlag = false;
            childView = radarBgRl.getChildAt(i);
            id = childView.getId();
            // The inner ring belongs to the layout and is never removed.
            if (id == R.id.activity_neighbour_radar_bg_inner_rl) {//内圈，不做判断
                continue;
            }
            //查看下载的名单
            int downSize = mLocationDownList.size();
            tagObj = childView.getTag(R.id.tag_radar_click);
            // Children without the radar tag are not heads and are left in place.
            if (tagObj == null) {
                continue;
            }
            String tagId = String.valueOf(tagObj);
            if (tagId == null) {//标识不存在跳过
                continue;
            }
            //查找下载里面的用户
            MyLocationDownBean myLocationDownBean;
            String userId;
            // Null or empty accids in the reply never match, so a head tagged with an empty accid
            // is removed.
            for (int j = 0; j < downSize; j++) {
                myLocationDownBean = mLocationDownList.get(j);
                userId = myLocationDownBean.getAccid();
                if (userId != null && !"".equals(userId)) {
                    if (tagId.equals(userId)) {
                        existFlag = true;
                        myLocationDownBean.setExits(true);
                        break;
                    }
                }
            }

            if (!existFlag) {
                //移除该元素,同时删除坐标集合中的相应数据
                radarBgRl.removeViewAt(i);
                // The owner point has a null id and so is never matched here.
                for (int j = 0; j < pointMapCount; j++) {
                    String elementId = mPointMapList.get(j).get_id();
                    if (elementId != null) {
                        if (tagId.equals(elementId)) {
                            mPointMapList.remove(j);
                            break;
                        }
                    }
                }
                //移除后下一个子控件前移到当前位置
                i--;
            }
        }
    }

    /**
     * A placed item's top-left corner in pixels and its accid; the owner point has no id.
     */
    private class PointMsg {
        private int x;
        private int y;
        private String _id;

        public PointMsg(int x, int y, String id) {
            this.x = x;
            this.y = y;
            this._id = id;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public String get_id() {
            return _id;
        }
    }

    /**
     * Sizes in dp of a head item and of the owner area; they set the placement ranges and every
     * collision box.
     */
    private static int neighboursHeighthDp = 80;
    private static int neighboursWidthDp = 60;
    private static int ownerHeighthDp = 80;
    private static int ownerWidthDp = 80;
    private int windowWidth, windowHeight;
    /**
     * Keys must be exactly leftTop, rightTop, leftBottom and rightBottom: lookups unbox the
     * values, so a missing key would throw.
     */
    private Map<String, Integer> mAreaMap;
    private List<PointMsg> mPointMapList;
    private RelativeLayout radarBgRl;

    /**
     * Screen size comes from the display metrics in pixels, and all placement maths, including the
     * quarter midpoints, uses it rather than the size of radarBgRl.
     */
    private void init() {
        mAreaMap = new HashMap<>();
        mAreaMap.put("leftTop", 0);
        mAreaMap.put("rightTop", 0);
        mAreaMap.put("leftBottom", 0);
        mAreaMap.put("rightBottom", 0);

        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();//获取屏幕信息
        windowWidth = dm.widthPixels;
        windowHeight = dm.heightPixels;

        scannerLineIv = (ImageView) findViewById(R.id.activity_neighbour_radar_scanner_iv);

        radarBgRl = (RelativeLayout) findViewById(R.id.activity_neighbour_radar_bg_rl);
        backTv = (ImageView) findViewById(R.id.activity_neighbour_radar_back_tv);
        backTv.setOnClickListener(this);

        //设置扫描器动画，角度变化0°-360°,以自身宽高的50%以中位重心转动，耗时3.6秒，循环方式
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF
                , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3600);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());//设置插值器
        scannerLineIv.startAnimation(rotateAnimation);
    }

    /**
     * Besides the back button, any view carrying the radar tag shows its accid in a short toast;
     * other views are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_neighbour_radar_back_tv) {
            this.finish();
        } else {
            if (v.getTag(R.id.tag_radar_click) != null) {
                Object tagObj = v.getTag(R.id.tag_radar_click);
                if (tagObj != null) {
                    String tagId = (String) tagObj;
                    Toast.makeText(this, "tag = " + tagId, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The dialog's single button finishes the given activity; the returned dialog is not used by
     * the callers here.
     */
    private AlertDialog showExitDialog(Context context, String title, String message, final Activity activity) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title).setMessage(message)
                .setPositiveButton("返回", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).create();
        alertDialog.show();
        return alertDialog;
    }
}
