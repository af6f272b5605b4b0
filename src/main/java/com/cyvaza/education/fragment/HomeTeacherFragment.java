/*
 * Builds the teacher home screen: a city label that opens a city picker, and a tab strip over a
 * ViewPager filled from two chained requests. bannerImage fetches the banner lists first and, on
 * any reply or error, runs the callback that requests the teacher titles and content. That reply
 * takes tab names from data1, picks a page for each data1 id it knows, and binds the pager to the
 * NavitationFollowScrollLayout. data2 to data4 go only to the home tab. Choosing a city updates
 * the static label and the ConstantsUtils location.
 */
package com.cyvaza.education.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bar.NavitationFollowScrollLayout;

import com.cyvaza.education.R;
import com.cyvaza.education.activity.CityActivity;
import com.cyvaza.education.adapter.ViewPagerAdapter;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.BannerBean;
import com.cyvaza.education.jsonbean.HomeTeacherBaseBean;
import com.cyvaza.education.util.ConstantsUtils;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class HomeTeacherFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = HomeTeacherFragment.class.getSimpleName();
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Starts empty so the first response fills it. A later response refills it when its entry count differs.
     */
    private String[] titles = new String[0];
    /**
     * Public and static, so it holds the label from the most recently created view of this class;
     * onActivityResult writes the chosen city into it.
     */
    public static TextView tvLocation;
    /**
     * Pages for the pager in data1 order; a new list is made each time the view is created.
     */
    private List<Fragment> fragments;
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Closed only by the title reply or its error, so it stays open across the banner request too.
     */
    private Dialog mWeiboDialog;
    /**
     * Set only by the bannerImage response, which the tab pages are built after.
     */
    private List<BannerBean.DataBean.JyImg1Bean> jy_img_1;
    private List<BannerBean.DataBean.JyImg2Bean> jy_img_2;
    private List<BannerBean.DataBean.JyImg3Bean> jy_img_3;
    private List<BannerBean.DataBean.JyImg4Bean> jy_img_4;
    private List<BannerBean.DataBean.JyImg5Bean> jy_img_5;
    private NavitationFollowScrollLayout navitationFollowScrollLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        View viewLayout = inflater.inflate(R.layout.main_home_teacher_view, container, false);

        viewPager = (ViewPager) viewLayout.findViewById(R.id.viewpager);

        tvLocation = (TextView) viewLayout.findViewById(R.id.tvLocation);

        tvLocation.setOnClickListener(this);

        navitationFollowScrollLayout = (NavitationFollowScrollLayout) viewLayout.findViewById(R.id.bar);

        // bannerImage reads jy_type through this, so it must exist before bannerImage runs below.
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");


        fragments = new ArrayList<>();

        tvLocation.setText(ConstantsUtils.LOCALITY);
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");

        // The title request goes out once the banner reply is in, so the pages built below get it.
        bannerImage(new Runnable() { @Override public void run() {

        String TYPE = "00005";
        String key = "YOUR_API_KEY";
        String url = "https://api.example/msg";
        Map<String, String> param = new HashMap<String, String>();
        param.put("key", key);

        // One comma-separated parameter asks for several content types, so one reply carries data1
        // to data4.
        param.put("type_id", "jy_teacher_index_title,jy_app_teacher_index_imgs,jy_index_teacher_model,jy_index_jp_teacher");
        new OkgoUtils().contentWeb(getActivity(), TYPE, url, param, new UrlDataCallBack() {
            // Set only by a successful reply. A failing reply returns before these are read.
            private List<HomeTeacherBaseBean.Data1Bean> data1;
            private List<HomeTeacherBaseBean.Data2Bean> data2;
            private List<HomeTeacherBaseBean.Data3Bean> data3;
            private List<HomeTeacherBaseBean.Data4Bean> data4;

            @Override
            public void retrunData(String result) {
                Log.i(TAG, "retrunData: " + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                HomeTeacherBaseBean homeTitleBarBean = GsonUtil.parseJsonWithGson(result, HomeTeacherBaseBean.class);

                // "0000" marks success. Any other code shows the server's message and builds no
                // pages.
                if (homeTitleBarBean.getMsg_code().equals("0000")) {
                    data1 = homeTitleBarBean.getData1();
                    data2 = homeTitleBarBean.getData2();
                    data3 = homeTitleBarBean.getData3();
                    data4 = homeTitleBarBean.getData4();
                } else {
                    ToastUtil.getShortToastByString(getActivity(), homeTitleBarBean.getMsg());
                    return;
                }
                // Titles come from data1 names whenever the array length differs from data1.
                if (titles.length != data1.size()) {
                    titles = new String[data1.size()];
                    for (int i = 0; i < data1.size(); i++) {
                        HomeTeacherBaseBean.Data1Bean simpleBean = data1.get(i);
                        titles[i] = new String(simpleBean.getName());
                    }
                }

                // Pages follow data1 order and are chosen by id, not name. "99" is the home tab
                // built from data2 to data4, "1" to "3" get banner lists jy_img_2 to jy_img_4, and
                // "4" and "5" are web pages from text1 and text7. Any other id adds no page, so
                // e.g. ids 99, 1, 7 give three titles but two pages.
                for (int i = 0; i < data1.size(); i++) {
                    String id = data1.get(i).getId();
                    if (id.equals("99")) {
                        fragments.add(new BarHomeTeacherFragment(getActivity(), data2, data3, data4));
                    } else if (id.equals("1")) {
                        fragments.add(new PublicBroadcastScreenFragment(jy_img_2));
                    } else if (id.equals("2")) {
                        fragments.add(new VipCollegeFragment(jy_img_3));
                    } else if (id.equals("3")) {
                        fragments.add(new AdolescentPsychologyFragment(jy_img_4));
                    } else if (id.equals("4")) {
                        HomeShopWebFragment shopWebFragment = new HomeShopWebFragment(data1.get(i).getText1());
                        fragments.add(shopWebFragment);
                    } else if (id.equals("5")) {
                        HomeShopWebFragment shopWebFragment = new HomeShopWebFragment(data1.get(i).getText7());
                        fragments.add(shopWebFragment);
                    }
                }

                viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
                viewPager.setAdapter(viewPagerAdapter);
                // titles has data1.size() entries here, at least as many as there are pages.
                navitationFollowScrollLayout.setViewPager(getActivity(), titles, viewPager, R.color.color_font, R.color.system_green, 14, 14, 5, true, R.color.color_333333, 0.0f, 15.0f, 15.0f, 80);
                navitationFollowScrollLayout.setBgLine(getActivity(), 1, R.color.inputbox_hint);
                navitationFollowScrollLayout.setNavLine(getActivity(), 3, R.color.system_green);
                navitationFollowScrollLayout.setOnNaPageChangeListener(new NavitationFollowScrollLayout.OnNaPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // position comes from the pager, whose page count is never above
                        // titles.length, so the index stays in range.
                        Log.i("onPageSelected", "onPageSelected: " + titles[position]);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {
            }

            @Override
            public void onError(Exception e) {
                Log.d(TAG, "==========onError===========");
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(getActivity(), "网络异常");
            }
        });
        }});
        return viewLayout;
    }

    /**
     * Requests the banner images for the account's jy_type and keeps the five lists from the first
     * data entry. then runs after any reply and after an error, so the title request always
     * follows. On failure the fields keep their earlier values, null on first load.
     */
    private void bannerImage(final Runnable then) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("jy_type", sharedPreferenceutils.getJy_type());
        new OkgoUtils().contentWeb(getContext(), "01021", "https://api.example/teach_shuffling", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String result) {
                BannerBean bannerBean = GsonUtil.parseJsonWithGson(result, BannerBean.class);
                if (bannerBean.getMsg_code().equals("0000")) {

                    // Only the first data entry is read.
                    BannerBean.DataBean dataBean = bannerBean.getData().get(0);
                    jy_img_1 = dataBean.getJy_img_1();
                    jy_img_2 = dataBean.getJy_img_2();
                    jy_img_3 = dataBean.getJy_img_3();
                    jy_img_4 = dataBean.getJy_img_4();
                    jy_img_5 = dataBean.getJy_img_5();
                } else {
                    ToastUtil.getShortToastByString(getActivity(), "网络异常");
                }
                then.run();
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                Log.d(TAG, "==========onError===========");
                then.run();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLocation:
                // Opens the city picker with the current city; request code 1 is matched in
                // onActivityResult.
                Intent intent = new Intent(getActivity(), CityActivity.class);
                intent.putExtra("city_name", ConstantsUtils.LOCALITY);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 1 is handled, reading c_name and c_id into the label and
        // the static ConstantsUtils fields. Any other result changes nothing.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    String c_name = data.getStringExtra("c_name");
                    String c_id = data.getStringExtra("c_id");
                    tvLocation.setText(c_name);
                    ConstantsUtils.LOCALITY = c_name;
                    ConstantsUtils.LOCALITY_ID = c_id;
                    Log.i(TAG, "onActivityResult: " + c_name);
                    Log.i(TAG, "onActivityResult: " + c_id);
                    break;
                default:
                    break;
            }
        }
    }
}
