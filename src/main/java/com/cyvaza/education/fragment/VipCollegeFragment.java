/*
 * Shows a banner carousel, a horizontal strip of first-level subject titles, a filter and sort
 * menu, and a paged, pull-to-refresh list of VIP course series. When the view is created, it sends
 * one request for menu data (year, sex, the subject tree and sort options) and stores the results
 * in MyDataCenter. It then builds the title strip and, after a one-second delay, loads the first
 * page of courses. Every list request goes through getDatas, which reads the shared fields
 * teacher_type_one/two/three and sort, so title clicks and menu callbacks must set those fields
 * before calling it. An empty series_id replaces the list, while a non-empty one (the last item's
 * series_id) appends the next page.
 */
package com.cyvaza.education.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.lidroid.xutils.BitmapUtils;
import com.cyvaza.education.R;
import com.cyvaza.education.activity.HomeImageWebActivity;
import com.cyvaza.education.activity.VipDetailActivity;
import com.cyvaza.education.adapter.VipListAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.BannerBean;
import com.cyvaza.education.jsonbean.HomeNotesTitleBean;
import com.cyvaza.education.jsonbean.TeacherSexBean;
import com.cyvaza.education.jsonbean.TeacherYearBean;
import com.cyvaza.education.jsonbean.VipDataListBaseBean;
import com.cyvaza.education.jsonbean.VipSortTitleBean;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.MyDataCenter;
import com.cyvaza.education.util.MyLogUtils;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.view.XListView;
import com.cyvaza.education.view.complexmenu.SelectMenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the XListView listener, so a pull-down calls onRefresh and a pull-up calls
 * onLoadMore. The banner list arrives through a non-default constructor, hence the lint
 * suppression. A fragment built with the empty constructor keeps jy_img_3 null and gets no banner
 * adapter.
 */
@SuppressLint("ValidFragment")
public class VipCollegeFragment extends Fragment implements XListView.IXListViewListener {
    private static final String TAG = VipCollegeFragment.class.getSimpleName();
    /**
     * Banner entries: value1 is the image URL that BitmapUtils loads, and value2 is the page
     * opened on tap.
     */
    private List<BannerBean.DataBean.JyImg3Bean> jy_img_3;
    private XListView mListView;
    private VipListAdapter adapter;
    private Handler mHandler;
    /**
     * This list is shared by reference with VipListAdapter and is changed in place before
     * notifyDataSetChanged, so it must never be replaced by a new list.
     */
    private List<VipDataListBaseBean.DataBean> mDatalist;
    private SelectMenuView mMenuView;
    /**
     * Collects menu choices and the current title index; of these, only teacher_type_one_index is
     * read back in this class, and request parameters come from the separate fields below.
     */
    private Map<String, String> mQueryMap;
    private SharedPreferenceutils sharedPreferenceutils;
    private RollPagerView mRollViewPager;
    private HorizontalScrollView mHsvTittleContain;
    private LinearLayout mLlTittleContain;
    private boolean mHorizontalSelected = false;
    private HomeNotesTitleBean homeNotesTitleBean;
    /**
     * First-level subject entries, each holding nested cl lists for the second and third levels;
     * an index here matches the child index in mLlTittleContain.
     */
    private List<HomeNotesTitleBean.Data3Bean> data3;
    private String class_id;
    private VipDataListBaseBean vipListBaseBean;
    /**
     * The data3 entry at the stored title index; it stays null until a title has been tapped, and
     * onSubjectChanged does nothing while it is null.
     */
    private HomeNotesTitleBean.Data3Bean type_one_bean;
    /**
     * Sent as class_id_one, class_id_two and class_id_three on every list request; they start
     * empty and are sent as-is.
     */
    private String teacher_type_one = "";
    private String teacher_type_two = "";
    private String teacher_type_three = "";
    /**
     * Holds at most one joined "first-second-third" name string, rebuilt on each subject change.
     */
    private List<String> indexBlogStrsList;
    /**
     * The last sort string from the sort menu, "1" by default; refresh, load-more and title clicks
     * all reuse it.
     */
    private String sort = "1";

    /**
     * Keeps the caller's list by reference; it is not copied.
     */
    @SuppressLint("ValidFragment")
    public VipCollegeFragment(List<BannerBean.DataBean.JyImg3Bean> jy_img_3) {
        this.jy_img_3 = jy_img_3;
    }

    /**
     * Leaves jy_img_3 null, so no banner is shown.
     */
    public VipCollegeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //改变状态栏颜色为绿色
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View viewLayout = inflater.inflate(R.layout.activity_vipcollege, container, false);
        init(viewLayout);
        return viewLayout;
    }

    /**
     * mDatalist and adapter are created here before onRefresh runs, because its delayed task uses
     * both. The menu request and the first page request run independently, and either may finish
     * first.
     */
    private void init(View viewLayout) {
        mListView = (XListView) viewLayout.findViewById(R.id.xListView);
        // Enables pull-up loading so that onLoadMore is called.
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);

        indexBlogStrsList = new ArrayList<>();

        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");

        mHsvTittleContain = (HorizontalScrollView) viewLayout.findViewById(R.id.hsv_activity_teachers_scroll_contain);
        mLlTittleContain = (LinearLayout) viewLayout.findViewById(R.id.ll_activity_teachers_scroll_contain);


        mRollViewPager = (RollPagerView) viewLayout.findViewById(R.id.roll_view_pager);
        mRollViewPager = (RollPagerView) viewLayout.findViewById(R.id.roll_view_pager);


        mMenuView = (SelectMenuView) viewLayout.findViewById(R.id.lv_activity_teachers_menuview);

        mDatalist = new ArrayList<>();
        // Created on the main thread, so the delayed runnables in onRefresh and onLoadMore run on
        // the UI thread.
        mHandler = new Handler();

        adapter = new VipListAdapter(getContext(), mDatalist);

        mQueryMap = new HashMap<>();

        mMenuView.setOnMenuSelectDataChangedListener(new SelectMenuView.OnMenuSelectDataChangedListener() {
            @Override
            public void onViewClicked(View view) {

            }

            // Turns a three-level pick into class ids. The index passed third selects the inner
            // list and teacher_type_two_index is not read. For example, with type_one_bean.cl =
            // [A, B] and indices (1, x, 0), the second level is B and the third is B.cl[0]. An
            // index out of range throws, because neither get is guarded.
            @Override
            public void onSubjectChanged(int teacher_type_one_index, int teacher_type_two_index, int teacher_type_three_index) {
//                 网络请求
                String classIdStr = "";

                if (type_one_bean == null) {
                    return;
                }
                HomeNotesTitleBean.Data3Bean.ClBeanX data2_sub_bean = type_one_bean.getCl()
                        .get(teacher_type_one_index);
                HomeNotesTitleBean.Data3Bean.ClBeanX.ClBean data3_sub_bean = data2_sub_bean.getCl()
                        .get(teacher_type_three_index);
                mQueryMap.put("teacher_type_three", data3_sub_bean.getClass_id());
                mQueryMap.put("teacher_type_one", data3_sub_bean.getClass_id());
                teacher_type_one= type_one_bean.getClass_id();
                teacher_type_two=data2_sub_bean.getClass_id();
                teacher_type_three=data3_sub_bean.getClass_id();
                // Builds a display label, e.g. "Math" + "-Grade 7" + "-Algebra" gives "Math-Grade
                // 7-Algebra".
                classIdStr += type_one_bean.getClass_name();
                classIdStr += "-" + data2_sub_bean.getClass_name();
                classIdStr += "-" + data3_sub_bean.getClass_name();

                indexBlogStrsList.clear();
                indexBlogStrsList.add(classIdStr);
                // An empty series_id makes the result replace the list instead of appending to it.
                getDatas("", sort);
            }

            @Override
            public void onSortChanged(String sortType, String sortTypeStr) {
                // The string argument, not sortType, is the value stored and sent.
                mQueryMap.put("smart_sort", sortTypeStr);
                sort = sortTypeStr;
                getDatas("", sortTypeStr);
            }

            // Only records the year key (index "3") or the sex key (index "4") in mQueryMap; it
            // sends no request, and any other index is ignored.
            @Override
            public void onSelectedChanged(String index, String info, String key) {
                if ("3".equals(index)) {
                    mQueryMap.put("work_year", key);
                } else if ("4".equals(index)) {
                    mQueryMap.put("sex", key);
                }
            }

            @Override
            public void onSelectedDismissed(String gender, String classType) {

            }
        });



        // The pager gets an adapter only when there are banner entries; each slide shows for 2000
        // ms with a 500 ms transition.
        if (jy_img_3 != null && jy_img_3.size() > 0) {
            mRollViewPager.setPlayDelay(2000);
            mRollViewPager.setAnimationDurtion(500);
            VipCollegeFragment.RollViewAdapter rollViewAdapter = new VipCollegeFragment.RollViewAdapter(getContext());
            mRollViewPager.setAdapter(rollViewAdapter);
        }
        // 请求菜单文件
        getTitleMenus2();

        onRefresh();
    }

    /**
     * Stops both the refresh and load-more indicators; every outcome of getDatas ends here, as
     * does a load-more with nothing to page from.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // After 1 s, reloads the first page (empty series_id, the picked sort) and reattaches the adapter
        // to the list view.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDatas("", sort);
                mListView.setAdapter(adapter);
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // After one second, uses the last item's series_id as the paging cursor. A list ending in
        // series_id "57" calls getDatas("57", sort), and the results are appended. With an empty
        // list it only stops the indicators.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mDatalist.size() > 0) {
                    getDatas(mDatalist.get(mDatalist.size() - 1).getSeries_id(), sort);
                } else {
                    onLoad();
                }
            }
        }, 1000);
    }

    // 请求老师数据
    private void getTitleMenus2() {
        String key = "YOUR_API_KEY";
        String code = "00005";
        // A comma-separated list of four type ids, fetched in one request.
        String type_id = "jy_teacher_year,sex,jy_teacher_type_three_teacher,jy_super_text";
        String url = "https://school.example/msg";
        Map<String, String> param = new HashMap<>();
        param.put("key", key);
        param.put("type_id", type_id);
        // The response is parsed twice: Gson fills HomeNotesTitleBean for the nested subject tree
        // (data3), and org.json reads data1, data2 and data4, copying each item field by field.
        new OkgoUtils().contentWeb(getActivity(), code, url, param, new UrlDataCallBack() {
            @Override
            public void retrunData(String returnData) {
                Log.d(TAG, "==========onResponse===========" + returnData);
                homeNotesTitleBean = GsonUtil.parseJsonWithGson(returnData, HomeNotesTitleBean.class);

                try {
                    JSONObject jsonObject = new JSONObject(returnData);
                    // optString with a null fallback gives null for missing keys, and null or
                    // empty values are treated as absent. The data is used only when msg_code is
                    // "0000" and msg is non-empty.
                    String msg_code = jsonObject.optString("msg_code", null);
                    String msg = jsonObject.optString("msg", null);
                    if (msg_code == null || "".equals(msg_code)) {
                        MyLogUtils.d(TAG, "未收到msg_code");
                    } else {
                        if (msg == null || "".equals(msg)) {
                            MyLogUtils.d(TAG, "未收到msg");
                        } else if ("0000".equals(msg_code)) {

                            // 1. 获取老师信息 JSONArray的数据
                            JSONArray data1 = jsonObject.optJSONArray("data1");
                            // An empty or missing array clears the cached list, and a non-empty
                            // one replaces it through the setter; the same pattern repeats for
                            // data2, data3 and data4.
                            if (data1 == null || data1.length() == 0) {
                                MyDataCenter.getInstance().getmTeacherYearList().clear();
                            }
                            List<TeacherYearBean> datas = new ArrayList<>();
                            int size = data1 == null ? 0 : data1.length();
                            for (int i = 0; i < size; i++) {
                                // The cast throws if an element is not an object; the outer catch
                                // then abandons the rest of the response, including data3 and
                                // data4.
                                JSONObject itemObj = (JSONObject) data1.get(i);
                                TeacherYearBean bean = new TeacherYearBean();
                                bean.setId(itemObj.optString("id", ""));
                                bean.setVal1(itemObj.optString("val1", ""));
                                bean.setText1(itemObj.optString("text1", ""));
                                bean.setName(itemObj.optString("name", ""));
                                datas.add(bean);
                            }
                            if (datas != null && datas.size() > 0) {
                                MyDataCenter.getInstance().setmTeacherYearList(datas);
                            }
                            // 2. 获取老师信息 JSONArray的数据
                            JSONArray data2 = jsonObject.optJSONArray("data2");
                            if (data2 == null || data2.length() == 0) {
                                MyDataCenter.getInstance().getmTeacherSexList().clear();
                            }
                            List<TeacherSexBean> datas2 = new ArrayList<>();
                            size = data2 == null ? 0 : data2.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject itemObj = (JSONObject) data2.get(i);
                                TeacherSexBean bean = new TeacherSexBean();
                                bean.setId(itemObj.optString("id", ""));
                                bean.setVal1(itemObj.optString("val1", ""));
                                bean.setText1(itemObj.optString("text1", ""));
                                bean.setName(itemObj.optString("name", ""));
                                datas2.add(bean);
                            }
                            if (datas2 != null && datas2.size() > 0) {
                                MyDataCenter.getInstance().setmTeacherSexList(datas2);
                            }

                            // Null when the Gson parse gave null.
                            data3 = homeNotesTitleBean != null ? homeNotesTitleBean.getData3() : null;

                            if (data3 == null || data3.size() == 0) {
                                MyDataCenter.getInstance().getmSubjectList2().clear();
                            }
                            if (data3 != null && data3.size() > 0) {
                                MyDataCenter.getInstance().setmSubjectList2(data3);
                            }
                            // 获取老师排序信息
                            JSONArray data4 = jsonObject.optJSONArray("data4");
                            if (data4 == null || data4.length() == 0) {
                                MyDataCenter.getInstance().getmVipTitleSortList().clear();
                            }
                            List<VipSortTitleBean.Data4Bean> datas4 = new ArrayList<>();
                            size = data4 == null ? 0 : data4.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject itemObj = (JSONObject) data4.get(i);
                                VipSortTitleBean.Data4Bean bean = new VipSortTitleBean.Data4Bean();
                                bean.setId(itemObj.optString("id", ""));
                                bean.setVal1(itemObj.optString("val1", ""));
                                bean.setText1(itemObj.optString("text1", ""));
                                bean.setName(itemObj.optString("name", ""));
                                datas4.add(bean);
                            }
                            if (datas4 != null && datas4.size() > 0) {
                                MyDataCenter.getInstance().setmVipTitleSortList(datas4);
                            }

                            // Without a Gson result there is no title strip, so a first page with
                            // sort "1" is requested directly; otherwise the strip is built.
                            if (homeNotesTitleBean == null) {
                                getDatas("","1");
                            } else {
                                initHorizontalScrollContain();
                            }

                        } else {
                            MyLogUtils.d(TAG, "msg_code= " + msg_code + ",msg = " + msg);
                        }
                    }
                } catch (Exception e) {
                    // Any JSON or cast error lands here, and the remaining steps of the callback
                    // are skipped.
                    e.printStackTrace();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                Log.d(TAG, "==========onError===========");
            }


        });

    }

    /**
     * Rebuilds the title strip from data3 with one inflated text view per entry, removing the old
     * children first so a repeated response adds no duplicates. Each click sets the first-level id
     * and reloads page one; the menu is refreshed whether or not data3 has entries.
     */
    private void initHorizontalScrollContain() {
        String typeOneIndexStr = mQueryMap.get("teacher_type_one_index");
        if (TextUtils.isEmpty(typeOneIndexStr)) {
        }
        if (data3 != null && data3.size() > 0) {
            int chosenIndex = 0;
            int horizontalMove = 0;
            if (mLlTittleContain != null && mLlTittleContain.getChildCount() > 0) {
                mLlTittleContain.removeAllViews();
            }
            for (int i = 0; i < data3.size(); i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.textview_scrolltitle, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_subject_tittle);
                if (homeNotesTitleBean != null) {
                    tv.setText(data3.get(i).getClass_name());
                    // This runs for every i while homeNotesTitleBean is set, so after the loop
                    // chosenIndex is the last index, e.g. 4 for five titles.
                    chosenIndex = i;
                }
                mLlTittleContain.addView(view);
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // call titleChosenChanged when select textviews
                        tv.setTextColor(getResources().getColor(R.color.system_green));
                        mHorizontalSelected = true;
                        String subjectStr = data3.get(finalI).getClass_name();
                        // 将返回的科目信息的name显示在课程表选项视图中标题位置
                        mMenuView.setSubjectText(subjectStr);
                        // Recolors all titles and updates type_one_bean before the ids below are
                        // set.
                        titleChosenChanged(finalI);
                        // Only the first-level id is set here; teacher_type_two and
                        // teacher_type_three from an earlier pick are cleared.
                        teacher_type_one= data3.get(finalI).getClass_id();
                        teacher_type_two = teacher_type_three = "";
                        getDatas("", sort);
                    }
                });
                // Because chosenIndex follows i, this condition holds on every pass, so each
                // title's width is added; widths 100, 120 and 90 sum to 310.
                if (chosenIndex <= 0 || i <= chosenIndex)
                    horizontalMove += (view != null) ? view.getWidth() : 0;
            }
            // Runs only when there is more than one title. It scrolls right by the amount the
            // summed width exceeds the screen width, e.g. 1300 on a 1080-pixel screen scrolls by
            // 220, and a sum at or below the width scrolls by 0.
            if (chosenIndex > 0) {
                WindowManager wm = getActivity().getWindowManager();
                int width = wm.getDefaultDisplay().getWidth();
                mHsvTittleContain.scrollBy((horizontalMove > width) ? horizontalMove - width : 0, 0);
            }
        }

        mMenuView.refreshDatas();
    }

    //课程表数据请求
    private void getDatas(String classId, String orderType) {
        String code = "01603";
        String url = "https://school.example/teach_video";
        Map<String, String> param = new HashMap<>();
        param.put("series_id", classId);
        param.put("class_id_one", teacher_type_one);
        param.put("class_id_two", teacher_type_two);
        param.put("class_id_three", teacher_type_three);
        param.put("sort", orderType);

        new OkgoUtils().contentWeb(getContext(), code, url, param, new UrlDataCallBack() {
            @Override
            public void retrunData(String returnData) {
                Log.i(TAG, "retrunData: " + returnData);
                vipListBaseBean = GsonUtil.parseJsonWithGson(returnData, VipDataListBaseBean.class);
                if (vipListBaseBean.getMsg_code().equals("0000")) {
                    // An empty classId marks a first-page load.
                    if (classId.equals("")) {
                        mDatalist.clear();
                    }
                    mDatalist.addAll(vipListBaseBean.getData());
                    adapter.notifyDataSetChanged();
                    onLoad();


                    // The listener reads mDatalist when clicked, so the position maps to the
                    // list's current contents; that item's series_id goes to the detail screen.
                    adapter.setOnItemClickLitener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(getContext(), VipDetailActivity.class);
                            intent.putExtra("series_id", mDatalist.get(position).getSeries_id());
                            startActivity(intent);
                        }
                    });
                } else {
                    onLoad();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                Log.d(TAG, "==========onError===========");
                onLoad();
            }
        });
    }

    /**
     * Colors the title at index green and all others grey, and records its class_id and index in
     * mQueryMap. It then stores data3 in MyDataCenter, reads the entry at the stored index back
     * into type_one_bean, and tells the menu to refresh subject data for that index.
     */
    private void titleChosenChanged(int index, boolean doClick) {
        int subjectLength = mLlTittleContain.getChildCount();
        for (int i = 0; i < subjectLength; i++) {
            // Children without the title text view are skipped.
            TextView tv = (TextView) mLlTittleContain.getChildAt(i).findViewById(R.id.tv_subject_tittle);
            if (tv != null) {
                if (index == i) {
                    tv.setTextColor(getResources().getColor(R.color.system_green));
                    class_id = data3.get(i).getClass_id();
                    mQueryMap.put("teacher_type_one_t", class_id);
                    mQueryMap.put("teacher_type_one_index", i + "");
                } else {
                    tv.setTextColor(getResources().getColor(R.color.grey));
                }
            }
        }
        // type_one_bean is updated whenever subject data is present.
        if (data3 != null && data3.size() > 0) {
            MyDataCenter.getInstance().setData3Beans(data3);
            String typeOneStr = mQueryMap.get("teacher_type_one_index");
            int typeOneInt=0;
            if (!TextUtils.isEmpty(typeOneStr )) {
                // The index was stored as i + "", so it parses back unchanged, e.g. "2" gives 2;
                // with no stored index the first entry (0) is used.
                typeOneInt = Integer.valueOf(mQueryMap.get("teacher_type_one_index").trim());
            }
            // Reads back the list that was just stored, so this is data3.get(typeOneInt).
            type_one_bean = MyDataCenter.getInstance().getData3Beans().get(typeOneInt);

        }
        mMenuView.refreshSubjectDatas(index, false);
    }

    /**
     * The single-argument form that title clicks call.
     */
    private void titleChosenChanged(int index) {
        titleChosenChanged(index, true);
    }

    /**
     * Makes one full-size, center-cropped ImageView per banner entry, so the page count equals the
     * size of jy_img_3.
     */
    public class RollViewAdapter extends StaticPagerAdapter {
        private Context mContext;
        private OnItemClickListener mOnItemClickLitener;
        private BitmapUtils bitmapUtils;


        public RollViewAdapter(Context context) {
            mContext = context;
            bitmapUtils = new BitmapUtils(context);
        }

        public void setOnItemClickLitener(Context context, OnItemClickListener onItemClickLitener) {
            this.mOnItemClickLitener = onItemClickLitener;
            mContext = context;
        }


        @Override
        public View getView(ViewGroup container, final int position) {

            ImageView view = new ImageView(container.getContext());
            // Loads the image at value1 into the new view.
            bitmapUtils.display(view, jy_img_3.get(position).getSys_type_value1());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens HomeImageWebActivity with value2 as the "text7" extra, but only
                    // when value2 is non-null and non-empty; otherwise the tap does nothing.
                    final String text7 = jy_img_3.get(position).getSys_type_value2();
                    if (text7 != null && !text7.equals("")) {
                        Intent intent = new Intent(getActivity(), HomeImageWebActivity.class);
                        intent.putExtra("text7", text7);
                        startActivity(intent);
                    }
                }
            });
            return view;
        }


        @Override
        public int getCount() {
            return jy_img_3.size();
        }
    }
}
