/*
 * Hosts the main screen with five tabs, each backed by a fragment placed in its own FrameLayout
 * and shown by switching container visibility rather than by fragment transactions. onCreate loads
 * the layout and, if the push switch is on, registers a push alias. It then calls initViews before
 * init so the containers exist when fragments are attached, and finally requests a location. The
 * location fix goes to a geocoder whose listener saves province, city and district, updates the
 * home fragment's location label and the global locality, then asks the server for the matching
 * city id. Back presses go through a two-press exit that uses a delayed handler message to reset a
 * static flag.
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
import android.support.v4.app.FragmentTransaction;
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

public class MainFragmentManager extends UI {
    private FrameLayout content_home;
    private FrameLayout content_message;
    private FrameLayout content_camera;
    private FrameLayout content_search;
    private FrameLayout content_mine;
    private RadioButton btnHomeID;
    private RadioButton btnCamera;
    private RadioButton btnMessageID;
    private RadioButton btnCallID;
    private RadioButton btnMineID;
    /**
     * True while the camera tab is not in its highlighted state; CallbookIn flips it, every other
     * tab method sets it back to true, and the click listener only calls CallbookIn while it is
     * true.
     */
    private Boolean flag = true;
    /**
     * Kept from onCreate so that init can skip creating fragments when the activity is recreated
     * with saved state.
     */
    private Bundle savedInstanceState;
    private FragmentManager fragmentManager;
    //首页
    private HomeFragment homeFragment;

    private CallFragment callFragment;

    SharedPreferenceutils sharedPreferenceutils;
    /**
     * Each geocoder result is compared against longitude and latitude to choose between the
     * full-address branch and the city-name branch.
     */
    private double longitude;
    private double latitude;
    private String addressInfo;
    private NimGeocoder geocoder;
    //搜索话题
    private SearchTopicFragment searchTopicFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    private String locality, featureName, countryName;
    /**
     * Holds the last city id parsed from a successful lookup; getCityId returns this field.
     */
    private String city_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        AtyContainer.getInstance().addActivity(this);
        // Opens the preferences named account, which supply the push switch and account id here
        // and are written by the geocoder listener.
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");
        setContentView(R.layout.main_view);
        // The push alias is registered only when the stored push state equals "1". The alias is
        // the stored account id, and the callback ignores the result.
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



        fragmentManager = getSupportFragmentManager();
        // 初始化控件
        initViews();
        // init runs after initViews because it checks each container field for null; without the
        // views looked up first, no fragment would be attached.
        init();
        // Starts the location request; its answer flows through geocoderListener below.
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
     * 显示隐藏
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Adds a hide step to the given transaction for each fragment that exists and skips null
        // ones; committing the transaction is left to the caller.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (callFragment != null) {
            transaction.hide(callFragment);
        }

        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }

        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (searchTopicFragment != null) {
            transaction.hide(searchTopicFragment);
        }

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Looks up the five content containers in main_view; the tab methods below switch between
        // them by visibility.
        content_home = (FrameLayout) findViewById(R.id.content_home);
        content_message = (FrameLayout) findViewById(R.id.content_message);
        content_camera = (FrameLayout) findViewById(R.id.content_camera);
        content_search = (FrameLayout) findViewById(R.id.content_search);
        content_mine = (FrameLayout) findViewById(R.id.content_mine);


        btnHomeID = (RadioButton) findViewById(R.id.btnHomeID);
        btnCamera = (RadioButton) findViewById(R.id.btnCamera);
        btnMessageID = (RadioButton) findViewById(R.id.btnMessageID);
        btnCallID = (RadioButton) findViewById(R.id.btnCallID);
        btnMineID = (RadioButton) findViewById(R.id.btnMineID);
        //设置按钮监听器
        btnHomeID.setChecked(true);
        // One shared listener serves all five buttons and dispatches on the clicked view's id.
        MyRadioButtonClickListener listener = new MyRadioButtonClickListener();
        btnHomeID.setOnClickListener(listener);
        btnCamera.setOnClickListener(listener);
        btnMessageID.setOnClickListener(listener);
        btnCallID.setOnClickListener(listener);
        btnMineID.setOnClickListener(listener);

        // Applies the home tab state so that exactly one container is visible from the start.
        HomeIn();

    }

    /**
     * Asks MyLocationUtil for a fix. For each non-null location a new geocoder is created and
     * queried at once with that latitude and longitude, and the answer arrives in
     * geocoderListener. The status and provider callbacks do nothing.
     */
    public void askForLocation() {
        MyLocationUtil.getInstance().getLocation(this, new LocationListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onLocationChanged(Location mLocation) {
                if (mLocation != null) {

                    geocoder = new NimGeocoder(MainFragmentManager.this, geocoderListener);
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
            // When the coordinates are equal, only addressInfo changes, preferring the full
            // address and otherwise the unknown-address string; any other position takes the city
            // branch.
            if (latitude == location.getLatitude() && longitude == location.getLongitude()) {
                if (location.hasAddress()) {
                    addressInfo = location.getFullAddr();
                } else {
                    addressInfo = getString(R.string.location_address_unkown);
                }
            } else {
                // The city branch saves province, city and district to preferences and shows the
                // city on the home fragment's static location label. It also publishes the city as
                // the global locality and starts the city id lookup.
                addressInfo = location.getCityName();

                sharedPreferenceutils.setProvinceName(location.getProvinceName());
                sharedPreferenceutils.setCityName(location.getCityName());
                sharedPreferenceutils.setDistrictName(location.getDistrictName());

                HomeFragment.tvLocation.setText(addressInfo);
                ConstantsUtils.LOCALITY = location.getCityName();


                getCityId(location.getCityName());

            }

        }

    };

    /**
     * Posts city_name to the message endpoint with request code 00003. On msg_code 0000 the first
     * entry's city id is stored in city_id and ConstantsUtils.LOCALITY_ID; any other code toasts
     * the server message, and a request error toasts a network-error text. The value returned is
     * city_id as it stands when the method returns, not necessarily the result of this request.
     */
    public String getCityId(String cityName) {
        Map<String, String> param = new HashMap<>();
        param.put("city_name", cityName);
        new OkgoUtils().contentWeb(this, "00003", "https://api.example/msg", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                CityIdBaseBean cityIdBaseBean = GsonUtil.parseJsonWithGson(data, CityIdBaseBean.class);
                if (cityIdBaseBean.getMsg_code().equals("0000")) {
                    // Only index 0 of the data list is read, so the server's first match wins.
                    city_id = cityIdBaseBean.getData().get(0).getCity_id();
                    ConstantsUtils.LOCALITY_ID = city_id;
                } else {
                    ToastUtil.getShortToastByString(MainFragmentManager.this, cityIdBaseBean.getMsg());
                }

            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                ToastUtil.getShortToastByString(MainFragmentManager.this, "网络异常");
            }
        });
        return city_id;
    }

    /**
     * 初始化各页面的Fragment
     */

    private void init() {
        // Attaches each tab's fragment to its container with replace, so each container holds one
        // fragment. When savedInstanceState is non-null, the first check that runs returns at
        // once, so on recreation no new fragments are built and the fragment fields stay null.
        // commitAllowingStateLoss lets each commit run even after state has been saved, at the
        // cost of possibly losing it on restore.
        if (content_home != null) {
            if (savedInstanceState != null) {
                return;
            }

            homeFragment = new HomeFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_home, homeFragment).commitAllowingStateLoss();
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
        if (content_search != null) {
            if (savedInstanceState != null) {
                return;
            }
            searchTopicFragment = new SearchTopicFragment();

            getSupportFragmentManager().beginTransaction().replace(R.id.content_search, searchTopicFragment).commitAllowingStateLoss();
        }
        if (content_mine != null) {
            if (savedInstanceState != null) {
                return;
            }

            mineFragment = new MineFragment();

            getSupportFragmentManager().beginTransaction().replace(R.id.content_mine, mineFragment).commitAllowingStateLoss();
        }

    }

    /**
     * 首页，按钮选中以及内容加载
     *
     */
    public void HomeIn() {
        // Every tab method follows one pattern: one radio button checked, the camera background
        // reset to its default drawable, flag set to true, and one container VISIBLE with the
        // other four GONE. Fragments are never removed, so hidden tabs keep their content.
        btnHomeID.setChecked(true);
        btnMessageID.setChecked(false);
        btnCamera.setBackgroundResource(R.drawable.camera_default);
        btnCallID.setChecked(false);
        btnMineID.setChecked(false);
        flag = true;

        content_home.setVisibility(View.VISIBLE);
        content_message.setVisibility(View.GONE);
        content_camera.setVisibility(View.GONE);
        content_search.setVisibility(View.GONE);
        content_mine.setVisibility(View.GONE);
    }


    /**
     * 话题，按钮选中以及内容加载
     *
     */
    public void CallbookIn() {
        // The listener enters only when flag is true, so this branch highlights the camera
        // background, unchecks the other buttons and sets flag to false. A second camera tap is
        // then ignored until another tab resets flag; the else branch restores the default
        // background.
        if (flag) {
            btnHomeID.setChecked(false);
            btnMessageID.setChecked(false);
            btnCamera.setBackgroundResource(R.drawable.camera_select);
            btnCallID.setChecked(false);
            btnMineID.setChecked(false);
            flag = false;
        } else {
            btnCamera.setBackgroundResource(R.drawable.camera_default);
            flag = true;
        }


        content_home.setVisibility(View.GONE);
        content_message.setVisibility(View.GONE);
        content_camera.setVisibility(View.GONE);
        // The camera button shows the search container; content_camera belongs to the btnCallID
        // tab.
        content_search.setVisibility(View.VISIBLE);
        content_mine.setVisibility(View.GONE);

    }


    /**
     * 我的，按钮选中以及内容加载
     *
     */

    public void MineIn() {
        btnHomeID.setChecked(false);
        btnMessageID.setChecked(false);
        btnCamera.setBackgroundResource(R.drawable.camera_default);
        btnCallID.setChecked(false);
        btnMineID.setChecked(true);
        // Resetting flag here re-enables the camera button after it has been highlighted.
        flag = true;


        content_home.setVisibility(View.GONE);
        content_message.setVisibility(View.GONE);
        content_camera.setVisibility(View.GONE);
        content_search.setVisibility(View.GONE);
        content_mine.setVisibility(View.VISIBLE);

    }

    /**
     * 课堂，按钮选中以及内容加载
     *
     */
    public void CallIn() {
        btnHomeID.setChecked(false);
        btnMessageID.setChecked(false);
        btnCamera.setBackgroundResource(R.drawable.camera_default);
        btnCallID.setChecked(true);
        btnMineID.setChecked(false);
        flag = true;
        content_home.setVisibility(View.GONE);
        content_message.setVisibility(View.GONE);
        // content_camera holds CallFragment, so this tab shows the call screen.
        content_camera.setVisibility(View.VISIBLE);
        content_search.setVisibility(View.GONE);
        content_mine.setVisibility(View.GONE);
    }

    /**
     * 消息，按钮选中以及内容加载
     *
     */
    public void MessageIn() {
        btnHomeID.setChecked(false);
        btnMessageID.setChecked(true);
        btnCamera.setBackgroundResource(R.drawable.camera_default);
        btnCallID.setChecked(false);
        btnMineID.setChecked(false);
        flag = true;
        content_home.setVisibility(View.GONE);
        content_message.setVisibility(View.VISIBLE);
        content_camera.setVisibility(View.GONE);
        content_search.setVisibility(View.GONE);
        content_mine.setVisibility(View.GONE);
    }

    /**
     * The cast in onClick assumes the listener is attached only to RadioButtons, which is how
     * initViews uses it.
     */
    class MyRadioButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            RadioButton btn = (RadioButton) v;//获得按钮
            switch (btn.getId()) {
                case R.id.btnHomeID:
                    HomeIn();
                    break;

                case R.id.btnCamera:
                    // While the camera tab is highlighted (flag false), repeated taps on it are
                    // dropped.
                    if (flag) {
                        CallbookIn();
                    }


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
     * Static, so the pending-exit state is shared by every instance of this activity class and
     * outlives any single instance.
     */
    private static boolean isExit = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always diverted to exit and never reaches super.onKeyDown, so it cannot
        // close the activity by default.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears isExit when the delayed message from exit arrives, ending the window for a second
     * press.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Example: the first back press at 0 ms sets isExit, shows the hint and schedules the reset
     * for 2000 ms. A second press at 1500 ms finishes every tracked activity and this one. A press
     * at 2500 ms only shows the hint again, because the handler has already cleared the flag.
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
