/*
 * Builds the student home screen: a city label that opens a city picker, and a tab strip over a
 * ViewPager whose pages come from two chained server requests. onCreateView calls bannerImage
 * first. Its reply or error runs a callback, and that callback sends the title request. The title
 * reply fills the title array, hands several lists to the MyDataCenter singleton, picks one page
 * fragment per tab name, and binds the pager to the NavitationFollowScrollLayout. The banner lists
 * wait in fields so the title reply can pass them to the pages. Picking a city writes it back to
 * the static label and the ConstantsUtils location fields.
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
import com.cyvaza.education.jsonbean.HomeTitleBarBaseBean;
import com.cyvaza.education.util.ConstantsUtils;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.MyDataCenter;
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
public class HomeFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = HomeFragment.class.getSimpleName();
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Starts empty so the first successful response fills it. A later response refills it when
     * its entry count differs.
     */
    private String[] titles = new String[0];
    /**
     * Public and static, so it holds the label from the most recently created view of this class;
     * onActivityResult sets the chosen city name on it.
     */
    public static TextView tvLocation;
    /**
     * Filled by a successful title reply with the text1 value of each data1 entry, one array slot
     * per entry.
     */
    private String[] images = new String[0];

    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Pages for the pager, added in data2 order by the title reply; onCreateView makes a new list
     * each time the view is created.
     */
    private List<Fragment> fragments;
    /**
     * Created in onCreateView and closed only by the title request's reply or error, so it spans
     * both the banner and the title request.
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
        View viewLayout = inflater.inflate(R.layout.main_home_view, container, false);
        viewPager = (ViewPager) viewLayout.findViewById(R.id.viewpager);

        tvLocation = (TextView) viewLayout.findViewById(R.id.tvLocation);

        // bannerImage reads jy_type through this object, so it has to be set before bannerImage is
        // called below.
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");

        tvLocation.setOnClickListener(this);
        navitationFollowScrollLayout = (NavitationFollowScrollLayout) viewLayout.findViewById(R.id.bar);
        fragments = new ArrayList<>();
        // Shows the city currently held in ConstantsUtils.LOCALITY.
        tvLocation.setText(ConstantsUtils.LOCALITY);
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");

        // The title request goes out once the banner reply is in, so the pages built below get it.
        bannerImage(new Runnable() { @Override public void run() {
        String TYPE = "00005";
        String key = "YOUR_API_KEY";
        String url = "https://api.example/msg";
        Map<String, String> param = new HashMap<String, String>();
        param.put("key", key);

        // Several content type ids go in one comma-separated parameter, so a single reply carries
        // all the data lists read below.
        param.put("type_id", "jy_app_index_imgs,jy_index_title,jy_index_jp_teacher,jy_index_dj_taoti,jy_student_status,jy_index_model,jy_roback_sel,jy_roback_sel_all,jy_student_status_all");
        new OkgoUtils().contentWeb(getActivity(), TYPE, url, param, new UrlDataCallBack() {
            // Set only by a successful reply. Otherwise it stays 0, the page loop adds nothing,
            // and an empty adapter is bound.
            private int len;
            private List<HomeTitleBarBaseBean.Data1Bean> data1;
            private List<HomeTitleBarBaseBean.Data2Bean> data2;
            private List<HomeTitleBarBaseBean.Data3Bean> data3;
            private List<HomeTitleBarBaseBean.Data4Bean> data4;
            private List<HomeTitleBarBaseBean.Data5Bean> data5;
            private List<HomeTitleBarBaseBean.Data6Bean> data6;
            private List<HomeTitleBarBaseBean.Data7Bean> data7;
            private List<HomeTitleBarBaseBean.Data8Bean> data8;
            private List<HomeTitleBarBaseBean.Data9Bean> data9;

            @Override
            public void retrunData(String result) {
                // The title reply may come after the main screen has closed (a lapsed login logs out).
                if (getActivity() == null) return;
                Log.i(TAG, "retrunData: " + result);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                HomeTitleBarBaseBean homeTitleBarBean = GsonUtil.parseJsonWithGson(result, HomeTitleBarBaseBean.class);

                // "0000" marks success. Any other code shows the server's message and leaves len
                // at 0 and the data lists unset.
                if (homeTitleBarBean.getMsg_code().equals("0000")) {
                    int size = homeTitleBarBean.getData1().size();
                    data1 = homeTitleBarBean.getData1();
                    // One slot per data1 entry; e.g. three entries give images of length 3 holding
                    // their text1 values in order.
                    images = new String[size];
                    for (int i = 0; i < size; i++) {
                        HomeTitleBarBaseBean.Data1Bean titleBean = homeTitleBarBean.getData1().get(i);
                        images[i] = new String(titleBean.getText1());
                    }

                    len = homeTitleBarBean.getData2().size();
                    data2 = homeTitleBarBean.getData2();
                    // Titles are taken from data2 names whenever the array length differs from data2.
                    if (titles.length != len) {
                        titles = new String[len];
                        for (int i = 0; i < len; i++) {
                            HomeTitleBarBaseBean.Data2Bean simpleBean = data2.get(i);
                            titles[i] = new String(simpleBean.getName());
                        }
                    }

                    data3 = homeTitleBarBean.getData3();

                    data4 = homeTitleBarBean.getData4();

                    data5 = homeTitleBarBean.getData5();
                    // Grade, subject, subjects and status lists are handed to the MyDataCenter
                    // singleton rather than kept only in this callback.
                    MyDataCenter.getInstance().setmTeachersGradeList(data5);

                    data6 = homeTitleBarBean.getData6();

                    data9 = homeTitleBarBean.getData9();

                    data7 = homeTitleBarBean.getData7();
                    MyDataCenter.getInstance().setmTeachersSubjectsList(data7);

                    data8 = homeTitleBarBean.getData8();
                    data9 = homeTitleBarBean.getData9();
                    MyDataCenter.getInstance().mSubjectsList(data8);
                    MyDataCenter.getInstance().mXuejiList(data9);

                } else {
                    ToastUtil.getShortToastByString(getActivity(), homeTitleBarBean.getMsg());
                }
                // One page per data2 entry, tested in branch order, where the first name match
                // wins. E.g. a name containing "艺考专区" stops at its own branch and never reaches
                // the shorter "艺考" test. Both branches build a web page from text7.
                for (int i = 0; i < len; i++) {
                    if ((data2.get(i).getName()).contains("首页")) {
                        // Receives jy_img_1 from the banner reply, which came in first.
                        fragments.add(new BarHomeFragment(getActivity(), jy_img_1, data3, data4, data6));
                    } else if ((data2.get(i).getName()).contains("商城")) {
                        // This web page is built from the entry's text1, while the later web
                        // branches use text7.
                        HomeShopWebFragment shopWebFragment = new HomeShopWebFragment(data2.get(i).getText1());
                        fragments.add(shopWebFragment);
                    } else if ((data2.get(i).getName()).contains("直播公开课")) {
                        fragments.add(new PublicBroadcastScreenFragment(jy_img_2));
                    } else if ((data2.get(i).getName()).contains("Vip学院")) {
                        fragments.add(new VipCollegeFragment(jy_img_3));
                    } else if ((data2.get(i).getName()).contains("青春期心理")) {
                        fragments.add(new AdolescentPsychologyFragment(jy_img_4));
                    } else if ((data2.get(i).getName()).contains("艺考专区")) {
                        HomeShopWebFragment shopWebFragment = new HomeShopWebFragment(data2.get(i).getText7());
                        fragments.add(shopWebFragment);
                    } else if ((data2.get(i).getName()).contains("奇招妙学")) {
                        HomeShopWebFragment shopWebFragment = new HomeShopWebFragment(data2.get(i).getText7());
                        fragments.add(shopWebFragment);
                    } else if ((data2.get(i).getName()).contains("艺考")) {
                        HomeShopWebFragment shopWebFragment = new HomeShopWebFragment(data2.get(i).getText7());
                        fragments.add(shopWebFragment);
                    } else if (i != 0 && (data2.get(i).getText1().equals("") && data2.get(i).getText7().equals(""))) {
                        fragments.add(new NoDataFragment());
                    } else {
                        fragments.add(new ChildFragment());
                    }
                }
                // The child fragment manager ties the pages to this fragment's lifecycle.
                viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
                viewPager.setAdapter(viewPagerAdapter);
                // titles is handed over here. After the length check above it has len entries, one
                // per page built by the loop.
                navitationFollowScrollLayout.setViewPager(getActivity(), titles, viewPager, R.color.color_font, R.color.system_green, 14, 14, 5, true, R.color.color_333333, 0.0f, 15.0f, 15.0f, 80);
                navitationFollowScrollLayout.setBgLine(getActivity(), 1, R.color.inputbox_hint);
                navitationFollowScrollLayout.setNavLine(getActivity(), 3, R.color.system_green);
                navitationFollowScrollLayout.setOnNaPageChangeListener(new NavitationFollowScrollLayout.OnNaPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // position indexes titles; it stays in range because titles and the pages
                        // both have one entry per data2 item.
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
     * Requests the banner images for the account's jy_type and stores the five image lists from
     * the reply. then runs after a reply with any code and after an error, so the title request
     * always goes out. On failure the image fields keep their earlier values, which are null on
     * first load, and the pages receive those.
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
                // Opens the city picker with the current city. Request code 1 is matched in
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
        // Only request 1 with result code 1 is handled. Then data carries c_name and c_id, which
        // update the label and the static ConstantsUtils location so later reads see the new city.
        // Any other result leaves them unchanged.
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
