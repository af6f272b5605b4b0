/*
 * Hosts the teacher's main screen with four tabs (home, message, call and mine), each fragment
 * sitting in its own FrameLayout that is shown or hidden by visibility. onCreate loads the teacher
 * layout, registers a push alias when the stored switch allows it, then calls initViews, init and
 * askForLocation in that order, because init relies on the containers found by initViews. A
 * location fix is geocoded; a new position is saved to preferences, shown on the teacher home
 * fragment's label and used to look up a city id from the server. Back presses follow a two-press
 * exit reset by a delayed handler message.
 */
package com.cyvaza.education.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.netease.nim.uikit.common.activity.UI;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.CityIdBaseBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.ConstantsUtils;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.MyLocationUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.ToastUtil;

import demo.location.helper.NimGeocoder;
import demo.location.model.NimLocation;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MainFragmentTeacherManager extends UI {
    private FrameLayout content_home;
    private FrameLayout content_message;
    private FrameLayout content_camera;

    private FrameLayout content_mine;
    private RadioButton btnHomeID;

    private RadioButton btnMessageID;
    private RadioButton btnCallID;
    private RadioButton btnMineID;

    private Boolean flag = true;
    /**
     * Kept so that init can skip building fragments on recreation.
     */
    private Bundle savedInstanceState;
    private FragmentManager fragmentManager;
    //首页
    private HomeTeacherFragment homeTeacherFragment;

    private CallFragment callFragment;

    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Compared with each geocoder result to pick the full-address branch or the city branch.
     */
    private double longitude;
    private double latitude;
    private String addressInfo;
    private NimGeocoder geocoder;
    private MessageFragment messageFragment;
    private MineTeacherFragment mineTeacherFragment;
    private String locality, featureName, countryName;
    private String city_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        AtyContainer.getInstance().addActivity(this);

        // The teacher layout must be set before initViews, which looks up its views.
        setContentView(R.layout.main_view_teacher);
        fragmentManager = getSupportFragmentManager();
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");
        // Registers the stored account id as the push alias only when the push state equals "1";
        // the callback discards the outcome.
        if (sharedPreferenceutils.getJpushState().equals("1")) {
            JPushInterface.getRegistrationID(getApplicationContext());
            String accid = sharedPreferenceutils.getAccid();
            //设置别名
            JPushInterface.setAlias(getApplication(), accid, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                }
            });
        }


        // 初始化控件
        initViews();
        // init follows initViews because each container null check depends on the lookups done
        // there.
        init();
        askForLocation();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

    /**
     * Requests a fix from MyLocationUtil. Each non-null location gets a fresh geocoder queried at
     * once, with results going to geocoderListener; the other callbacks are empty.
     */
    public void askForLocation() {
        MyLocationUtil.getInstance().getLocation(this, new LocationListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onLocationChanged(Location mLocation) {
                if (mLocation != null) {

                    geocoder = new NimGeocoder(MainFragmentTeacherManager.this, geocoderListener);
                    geocoder.queryAddressNow(mLocation.getLatitude(), mLocation.getLongitude());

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

    private NimGeocoder.NimGeocoderListener geocoderListener = new NimGeocoder.NimGeocoderListener() {

        @Override
        public void onGeoCoderResult(NimLocation location) {
            // Equal coordinates only refresh addressInfo, with the full address or the
            // unknown-address string; any other position takes the city branch below.
            if (latitude == location.getLatitude() && longitude == location.getLongitude()) {
                if (location.hasAddress()) {
                    addressInfo = location.getFullAddr();
                } else {
                    addressInfo = getString(R.string.location_address_unkown);
                }
            } else {
                // The city branch stores province, city and district, writes the city into
                // HomeTeacherFragment's static location label and the global locality, and starts
                // the city id request.
                addressInfo = location.getCityName();

                sharedPreferenceutils.setProvinceName(location.getProvinceName());
                sharedPreferenceutils.setCityName(location.getCityName());
                sharedPreferenceutils.setDistrictName(location.getDistrictName());
                HomeTeacherFragment.tvLocation.setText(addressInfo);
                ConstantsUtils.LOCALITY = location.getCityName();

                getCityId(location.getCityName());

            }

        }

    };
    /**
     * Sends city_name with request code 00003. A 0000 reply stores the first entry's id in city_id
     * and ConstantsUtils.LOCALITY_ID; other codes toast the server message, and errors toast a
     * network-error text. The return value is the field at return time, not necessarily this
     * request's result.
     */
    public String getCityId(String cityName) {
        Map<String, String> param = new HashMap<>();
        param.put("city_name", cityName);
        new OkgoUtils().contentWeb(this, "00003", "https://api.example/msg", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                CityIdBaseBean cityIdBaseBean = GsonUtil.parseJsonWithGson(data, CityIdBaseBean.class);
                if (cityIdBaseBean.getMsg_code().equals("0000")) {
                    // Reading index 0 means the first returned city is used.
                    city_id = cityIdBaseBean.getData().get(0).getCity_id();
                    ConstantsUtils.LOCALITY_ID = city_id;
                } else {
                    ToastUtil.getShortToastByString(MainFragmentTeacherManager.this, cityIdBaseBean.getMsg());
                }

            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                ToastUtil.getShortToastByString(MainFragmentTeacherManager.this, "网络异常");
            }
        });
        return city_id;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // This layout has four containers and no camera or search button, unlike the student
        // screen.
        content_home = (FrameLayout) findViewById(R.id.content_home);
        content_message = (FrameLayout) findViewById(R.id.content_message);
        content_camera = (FrameLayout) findViewById(R.id.content_camera);
        content_mine = (FrameLayout) findViewById(R.id.content_mine);

        btnHomeID = (RadioButton) findViewById(R.id.btnHomeID);

        btnMessageID = (RadioButton) findViewById(R.id.btnMessageID);
        btnCallID = (RadioButton) findViewById(R.id.btnCallID);
        btnMineID = (RadioButton) findViewById(R.id.btnMineID);
        //设置按钮监听器
        btnHomeID.setChecked(true);
        // One listener serves all four buttons and switches on view id.
        MyRadioButtonClickListener listener = new MyRadioButtonClickListener();
        btnHomeID.setOnClickListener(listener);
        btnMessageID.setOnClickListener(listener);
        btnCallID.setOnClickListener(listener);
        btnMineID.setOnClickListener(listener);


        // Starts on the home tab so that only one container is visible.
        HomeIn();

    }

    /**
     * 初始化各页面的Fragment
     */

    private void init() {
        // Each container receives its fragment through replace. On recreation the first check
        // returns at once, so no fragments are built and the fields stay null.
        // commitAllowingStateLoss permits the commit even after state has been saved.
        if (content_home != null) {
            if (savedInstanceState != null) {
                return;
            }

            homeTeacherFragment = new HomeTeacherFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_home, homeTeacherFragment).commitAllowingStateLoss();
        }
        if (content_message != null) {
            if (savedInstanceState != null) {
                return;
            }
            messageFragment = new MessageFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_message, messageFragment).commitAllowingStateLoss();
        }
        if (content_camera != null) {
            if (savedInstanceState != null) {
                return;
            }

            callFragment = new CallFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_camera, callFragment).commitAllowingStateLoss();
        }

        if (content_mine != null) {
            if (savedInstanceState != null) {
                return;
            }

            mineTeacherFragment = new MineTeacherFragment();

            getSupportFragmentManager().beginTransaction().replace(R.id.content_mine, mineTeacherFragment).commitAllowingStateLoss();
        }

    }

    /**
     * 首页，按钮选中以及内容加载
     */
    public void HomeIn() {
        // Each tab method checks one button, sets flag to true and leaves only its own container
        // VISIBLE. Fragments stay attached, so switching tabs keeps their content.
        btnHomeID.setChecked(true);
        btnMessageID.setChecked(false);
        btnCallID.setChecked(false);
        btnMineID.setChecked(false);
        flag = true;

        content_home.setVisibility(View.VISIBLE);
        content_message.setVisibility(View.GONE);
        content_camera.setVisibility(View.GONE);
        content_mine.setVisibility(View.GONE);

    }


    /**
     * 我的，按钮选中以及内容加载
     */

    public void MineIn() {
        btnHomeID.setChecked(false);
        btnMessageID.setChecked(false);
        btnCallID.setChecked(false);
        btnMineID.setChecked(true);
        flag = true;
        content_home.setVisibility(View.GONE);
        content_message.setVisibility(View.GONE);
        content_camera.setVisibility(View.GONE);
        content_mine.setVisibility(View.VISIBLE);

    }

    /**
     * 课堂，按钮选中以及内容加载
     */
    public void CallIn() {
        btnHomeID.setChecked(false);
        btnMessageID.setChecked(false);
        btnCallID.setChecked(true);
        btnMineID.setChecked(false);
        flag = true;
        content_home.setVisibility(View.GONE);
        content_message.setVisibility(View.GONE);
        // content_camera holds CallFragment, so the btnCallID tab shows the call screen.
        content_camera.setVisibility(View.VISIBLE);
        content_mine.setVisibility(View.GONE);
    }

    /**
     * 消息，按钮选中以及内容加载
     */
    public void MessageIn() {
        btnHomeID.setChecked(false);
        btnMessageID.setChecked(true);
        btnCallID.setChecked(false);
        btnMineID.setChecked(false);
        flag = true;
        content_home.setVisibility(View.GONE);
        content_message.setVisibility(View.VISIBLE);
        content_camera.setVisibility(View.GONE);
        content_mine.setVisibility(View.GONE);
    }

    /**
     * The cast assumes only RadioButtons carry this listener, as set in initViews.
     */
    class MyRadioButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            RadioButton btn = (RadioButton) v;//获得按钮
            switch (btn.getId()) {
                case R.id.btnHomeID:
                    HomeIn();
                    break;


                case R.id.btnMessageID:
                    MessageIn();
                    break;
                case R.id.btnCallID:
                    CallIn();
                    break;
                case R.id.btnMineID:
                    MineIn();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Static, so every instance of this class shares the pending-exit state.
     */
    private static boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always handled by exit and never passed to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resets isExit when exit's delayed message fires.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Example: the first press sets isExit and schedules a reset at 2000 ms; a second press within
     * that time finishes all tracked activities and this one. After the reset, the next press only
     * shows the hint again.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            AtyContainer.getInstance().finishAllActivity();
            finish();

        }
    }

}
