/*
 * Lists notes from a paged server endpoint, filtered by a three-level subject tree and a sort
 * order, with a horizontal row of first-level subject titles above an XListView. init builds the
 * list and adapter, then starts both the title/menu request (getTitleMenus2) and the first data
 * load (onRefresh). getTitleMenus2 stores the filter lists in the MyDataCenter singleton and, on
 * success, builds the title row. Title taps, menu choices and pull gestures all lead to getDatas,
 * which sends the shared teacher_type_* fields and fills mDatalist. The next page is requested
 * with the super_id of the last loaded item.
 */
package com.cyvaza.education.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.HomeNotesAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.HomeNotesBaseBean;
import com.cyvaza.education.jsonbean.HomeNotesTitleBean;
import com.cyvaza.education.jsonbean.SubjectBean;
import com.cyvaza.education.jsonbean.TeacherSexBean;
import com.cyvaza.education.jsonbean.TeacherYearBean;
import com.cyvaza.education.jsonbean.VipSortTitleBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.MyDataCenter;
import com.cyvaza.education.util.MyLogUtils;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;
import com.cyvaza.education.view.XListView;
import com.cyvaza.education.view.complexmenu.SelectMenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeNotesActivity extends AppCompatActivity implements XListView.IXListViewListener{

    private static final String TAG = HomeNotesActivity.class.getSimpleName();
    private XListView mListView;
    private SelectMenuView mMenuView;
    /**
     * 横向滚动的标题容器
     */
    private HorizontalScrollView mHsvTittleContain;
    private LinearLayout mLlTittleContain;
    /**
     * Set to true when a horizontal title is tapped.
     */
    private boolean mHorizontalSelected = false;
    private Handler mHandler;
    /**
     * Backing list handed to the adapter once in init; it is cleared and refilled in place and
     * never replaced, so the adapter always sees the same instance.
     */
    private List<HomeNotesBaseBean.DataBean> mDatalist;
    /**
     * Records the current selections by key; titleChosenChanged reads "teacher_type_one_index"
     * back from it to pick type_one_bean.
     */
    private Map<String, String> mQueryMap;
    private HomeNotesAdapter adapter;
    private List<SubjectBean> datas;
    private Dialog mWeiboDialog;
    private ProgressDialog mProgressDialog;
    private String class_id;
    /**
     * The three subject-level class ids are sent as class_id_one, two and three; they start empty,
     * so the first request sends empty strings rather than null.
     */
    private String teacher_type_one = "";
    private String teacher_type_two = "";
    private String teacher_type_three = "";
    /**
     * Sort id sent as order_by by refresh and load-more; it starts at "1" and changes only in
     * onSortChanged.
     */
    private String type_id = "1";
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * 第3级菜单被选中时用于存储所选文本的容器
     */
    private List<String> indexBlogStrsList;
    private Dialog mWeiboDialog1;
    /**
     * First-level subject node picked by titleChosenChanged; onSubjectChanged walks from it down
     * to the second- and third-level nodes.
     */
    private HomeNotesTitleBean.Data3Bean type_one_bean;
    private HomeNotesTitleBean homeNotesTitleBean;
    /**
     * First-level subjects from the title response; the title row's child at position i is built
     * from entry i.
     */
    private List<HomeNotesTitleBean.Data3Bean> data3;
    private HomeNotesBaseBean homeNotesBaseBean;
    /**
     * Loading dialog for getDatas, kept apart from mWeiboDialog1 of getTitleMenus2 because both
     * requests can run at the same time and each closes its own dialog.
     */
    private Dialog mWeiboDialog2;
    //是否是切换科目时的请求
    private boolean titleIsEnabled = false;
    private ImageButton ib_reback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_notes);
        init();
    }

    private void init() {
        indexBlogStrsList = new ArrayList<String>();
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");
        /**
         * 初始化横向滚动的标题容器控件
         */
        mHsvTittleContain = (HorizontalScrollView) findViewById(R.id.hsv_activity_teachers_scroll_contain);
        mLlTittleContain = (LinearLayout) findViewById(R.id.ll_activity_teachers_scroll_contain);
        //返回按钮
        ib_reback = (ImageButton) findViewById(R.id.ib_reback);
        ib_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 初始化筛选控件的实体类
         */
        mMenuView = (SelectMenuView) findViewById(R.id.lv_activity_teachers_menuview);
        /**
         * 初始化填充控件的实体类
         */
        mDatalist = new ArrayList<HomeNotesBaseBean.DataBean>();
        mQueryMap = new HashMap<String, String>();

        mListView = (XListView) findViewById(R.id.xListView);
        mHandler = new Handler();
        adapter = new HomeNotesAdapter( HomeNotesActivity.this, mDatalist);
        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //创建intent实例对象，将要开启的Activity的字节码文件传递进去
                Intent intent = new Intent(HomeNotesActivity.this, HomeNotesWebviewActivity.class);
                // position indexes mDatalist directly, so the adapter's rows must keep the list's
                // order; the item's url is passed on as "webUrl".
                intent.putExtra("webUrl",mDatalist.get(position).getUrl());
                //启动已创建好的下一个Activity
                startActivity(intent);
            }
        });


        mListView.setXListViewListener(this);
        mListView.setAdapter(adapter);
        // Both requests start back to back without waiting for each other, so the first data load
        // uses the initial empty subject ids and sort "1".
        getTitleMenus2();
        onRefresh();
        mMenuView.setOnMenuSelectDataChangedListener(new SelectMenuView.OnMenuSelectDataChangedListener() {


            @Override
            public void onViewClicked(View v) {

            }

            @Override
            public void onSelectedChanged(String index, String info, String key) {
                // Index "3" and "4" choices only update mQueryMap; no request is issued here.
                if ("3".equals(index)) { // 点击到了年限
                    mQueryMap.put("work_year", key);
                } else if ("4".equals(index)) {
                    mQueryMap.put("sex", key);
                }

            }

            @Override
            public void onSelectedDismissed(String gender, String classType) {

            }

            @Override
            public void onSubjectChanged(int left, int middle, int right) {
                String str = "";

                // left picks the second-level node under type_one_bean and right picks the
                // third-level node under that; for example left 1 and right 0 select
                // type_one_bean.getCl().get(1).getCl().get(0).
                List<HomeNotesTitleBean.Data3Bean.ClBeanX> list1 = type_one_bean.getCl();
                HomeNotesTitleBean.Data3Bean.ClBeanX type_two_bean = list1.get(left);
                List<HomeNotesTitleBean.Data3Bean.ClBeanX.ClBean> list2 = type_two_bean.getCl();
                HomeNotesTitleBean.Data3Bean.ClBeanX.ClBean type_three_bean = list2.get(right);

                mQueryMap.put("teacher_type_three", type_three_bean.getClass_id());
                mQueryMap.put("teacher_type_one", type_three_bean.getClass_id());

                //用于网络请求
                teacher_type_one = type_one_bean.getClass_id();
                teacher_type_two = type_two_bean.getClass_id();
                teacher_type_three = type_three_bean.getClass_id();

                // Builds a label such as "A-B-C" from the three class names and keeps it as the
                // only entry of indexBlogStrsList.
                str += type_one_bean.getClass_name();
                str += "-" + type_two_bean.getClass_name();
                str += "-" + type_three_bean.getClass_name();

                //保存所选择的标题
                indexBlogStrsList.clear();
                indexBlogStrsList.add(str);
                //清空list集合，准备填充新的数据
                mDatalist.clear();
                adapter.notifyDataSetChanged();

                // Requests with sort "1" whatever type_id currently holds.
                getDatas("", "1");
            }

            @Override
            public void onSortChanged(String sortTypeStr, String id) {
                mQueryMap.put("smart_sort", id);
                // The new sort id is kept in type_id so that later refresh and load-more calls
                // keep using it.
                type_id = id;
                mDatalist.clear();
                adapter.notifyDataSetChanged();
                getDatas("", id);
            }
        });
    }
    /**
     * Stops both the pull-to-refresh and the load-more indicators; getDatas calls it on success,
     * on a non-success code and on error.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }
    @Override
    public void onRefresh() {
        // Posting with zero delay runs the reload on a later pass of the main looper rather than
        // inside the XListView callback or init.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //清空list集合，准备填充新的数据
                mDatalist.clear();
                adapter.notifyDataSetChanged();
                getDatas("", type_id);
            }
        },0);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With an empty list there is no last item to page from, so nothing is requested;
                // with 20 items the super_id of item 19 is sent.
                if(mDatalist.size()>0){
                    getDatas(mDatalist.get(mDatalist.size()-1).getSuper_id(), type_id);
                }
            }
        },0);
    }
    private void getDatas(String super_id, String order_by) {
        // A new loading dialog is created only when none is showing, so overlapping calls do not
        // stack a second one.
        if (mWeiboDialog2 == null || !mWeiboDialog2.isShowing()) {
            mWeiboDialog2 = WeiboDialogUtils.createLoadingDialog(HomeNotesActivity.this, "加载中...");
        }

        String code = "01201";
        String url = "https://edu.sample.example/teach_cf_us";
        Map<String, String> param = new HashMap<>();
        // An empty super_id asks for the first page; onLoadMore passes the last item's super_id
        // instead.
        param.put("super_id", super_id);
        param.put("class_id_one", teacher_type_one);
        param.put("class_id_two", teacher_type_two);
        param.put("class_id_three", teacher_type_three);
        param.put("order_by", order_by);
        new OkgoUtils().contentWeb(this, code, url, param, new UrlDataCallBack() {

            @Override
            public void retrunData(String response) {
                Log.i(TAG, "retrunData: "+response);
                //取消加载中信息
                WeiboDialogUtils.closeDialog(mWeiboDialog2);
                homeNotesBaseBean = GsonUtil.parseJsonWithGson(response, HomeNotesBaseBean.class);
                // Only msg_code "0000" adds data; any other code shows a toast and leaves the list
                // as it was.
                if (homeNotesBaseBean.getMsg_code().equals("0000")) {

                    // An empty page turns pull-to-load-more off, and a non-empty page turns it
                    // back on.
                    if (homeNotesBaseBean.getData().size() > 0) {
                        mListView.setPullLoadEnable(true);
                    }else{
                        mListView.setPullLoadEnable(false);
                    }
                    //是标题请求完成
                    if (titleIsEnabled) {
                        mDatalist.clear();
                        titleIsEnabled = false;
                    }
                    mDatalist.addAll(homeNotesBaseBean.getData());
                    adapter.notifyDataSetChanged();
                    onLoad();
                } else {
                    ToastUtil.getShortToastByString(HomeNotesActivity.this, "网络异常");
                    onLoad();
                }
            }

            @Override
            public void retrunBitmap(Bitmap response) {
            }

            @Override
            public void onError(Exception e) {
                Log.d(TAG, "==========onError===========");
                WeiboDialogUtils.closeDialog(mWeiboDialog2);
                onLoad();
                ToastUtil.getShortToastByString(HomeNotesActivity.this, "网络异常");
            }
        });

    }
    /**
     * 初始化横向滚动的标题
     */
    private void initHorizontalScrollContain() {
        String typeOneIndexStr = mQueryMap.get("teacher_type_one_index");
        if (TextUtils.isEmpty(typeOneIndexStr)) {
        }
        if (data3 != null && data3.size() > 0) {
            int chosenIndex = 0;
            int horizontalMove = 0;
            // Existing title views are removed so that a repeated call rebuilds the row rather
            // than adding duplicates.
            if (mLlTittleContain != null && mLlTittleContain.getChildCount() > 0) {
                mLlTittleContain.removeAllViews();
            }
            for (int i = 0; i < data3.size(); i++) {
                // One title view is inflated per data3 entry in order, so child i of
                // mLlTittleContain matches data3 index i, which titleChosenChanged relies on.
                View view = LayoutInflater.from(HomeNotesActivity.this).inflate(R.layout.textview_scrolltitle, null);
                final TextView tv = (TextView) view.findViewById(R.id.tv_subject_tittle);
                // data3 was read from homeNotesTitleBean, so this holds here: every title gets its
                // name, and chosenIndex ends at the last index.
                if (homeNotesTitleBean != null ) {
                        tv.setText(data3.get(i).getClass_name());
                        chosenIndex = i;
                }
                mLlTittleContain.addView(view);
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //将点击的科目设为绿色显示
                        tv.setTextColor(getResources().getColor(R.color.system_green));

                        // 设置选中标签，区分是点击横向标题时调用
                        mHorizontalSelected = true;
                        mMenuView.setSubjectText(data3.get(finalI).getClass_name());
                        titleChosenChanged(finalI);
                        //由于科目题目选择为动态，故根据实体bean的id获取内容更方便快捷
                        teacher_type_one = data3.get(finalI).getClass_id();
                        teacher_type_two = "";
                        teacher_type_three = "";

                        titleIsEnabled = true;
                        getDatas("", "1");

                    }
                });

                // Because chosenIndex equals i on every pass, each view's width is added to
                // horizontalMove.
                if (chosenIndex <= 0 || i <= chosenIndex) {
                    horizontalMove += view != null ? view.getWidth() : 0;
                }
            }
            // Scrolls only when there is more than one title, by however much the summed widths
            // exceed the screen width; for example 1500 summed against a width of 1080 scrolls by
            // 420, and 900 scrolls by 0.
            if (chosenIndex > 0) {
                WindowManager wm1 = getWindowManager();
                int width1 = wm1.getDefaultDisplay().getWidth();
                mHsvTittleContain.scrollBy(horizontalMove > width1 ? horizontalMove - width1 : 0, 0);
            }
        }
        // Runs whether or not any titles were built, so the menu reloads from the MyDataCenter
        // lists that were set just before this call.
        mMenuView.refreshDatas();

    }
    private void titleChosenChanged(int index) {
        // Delegates to the two-argument version with doClick set to true.
        titleChosenChanged(index, true);
    }
    private void titleChosenChanged(int index, boolean doClick) {
        // Colours the child at index green and the rest grey; for the match it also stores that
        // entry's class id and index in mQueryMap.
        int len = mLlTittleContain.getChildCount();
        for (int i = 0; i < len; i++) {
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

        if (data3 != null && data3.size() > 0) {
            // Publishes data3 to MyDataCenter and then takes type_one_bean back from it by the
            // stored index; tapping the third title stores "2" and selects entry 2.
            MyDataCenter.getInstance().setData3Beans(data3);
            // 根据上次的标题点选内容，确定第一级标题对应的数据

            int typeOneInt = 0;
            //获取第一级标题单击所在数组下表
            String typeOneStr = mQueryMap.get("teacher_type_one_index");
            if (!TextUtils.isEmpty(typeOneStr)) {
                typeOneInt = Integer.valueOf(mQueryMap.get("teacher_type_one_index").trim());
            }
            //把第一级标题单击的数组项赋值给类变量type_one_bean，供其它方法使用
            type_one_bean = MyDataCenter.getInstance().getData3Beans().get(typeOneInt);
        }
        // Tells the menu which first-level subject is now chosen so that it can rebuild its
        // subject lists.
        mMenuView.refreshSubjectDatas(index, false);

    }
    /**
     * 请求获取二级标题栏的内容
     */
    private void getTitleMenus2() {
        // Same reuse rule as the getDatas dialog, but kept in its own field.
        if (mWeiboDialog1 == null || !mWeiboDialog1.isShowing()) {
            mWeiboDialog1 = WeiboDialogUtils.createLoadingDialog(HomeNotesActivity.this, "加载中...");
        }
        String key = "YOUR_API_KEY";
        String code = "00005";
        // A single request fetches all the filter lists; the response's data1 to data4 arrays are
        // handled in turn below.
        String type_id = "jy_teacher_year,sex,jy_teacher_type_three_teacher,jy_super_text";
        String url = "https://edu.sample.example/msg";

        Map<String, String> param = new HashMap<>();
        param.put("key", key);
        param.put("type_id", type_id);

        new OkgoUtils().contentWeb(this, code, url, param, new UrlDataCallBack() {
            @Override
            public void retrunData(String response) {
                Log.d(TAG, "==========onResponse===========" + response);
                // The response is read twice: Gson yields the subject tree (data3) as beans, while
                // org.json reads the status fields and the flat data1, data2 and data4 arrays.
                homeNotesTitleBean = GsonUtil.parseJsonWithGson(response, HomeNotesTitleBean.class);
                try {
                    JSONObject resObj = new JSONObject(response);
                    String msg_codeStr = resObj.optString("msg_code", null);
                    String msgStr = resObj.optString("msg", null);
                    // A missing or empty msg_code or msg, or any code other than "0000", opens a
                    // dialog whose only button finishes the activity.
                    if (msg_codeStr != null && !"".equals(msg_codeStr)) {
                        if (msgStr != null && !"".equals(msgStr)) {
                            if (!"0000".equals(msg_codeStr)) { // 没正常报错
                                MyLogUtils.d(TAG, "msg_code= " + msg_codeStr + ",msg = " + msgStr);
                                showExitDialog(HomeNotesActivity.this, "提示", "网络服务异常请退出重试", HomeNotesActivity.this);
                            } else {

                                //1.教师年限列表
                                JSONArray data1 = resObj.optJSONArray("data1");
                                // An absent or empty array clears the stored list and a non-empty
                                // one replaces it, so MyDataCenter keeps no entries from an
                                // earlier response; data2, data3 and data4 follow the same rule.
                                if(data1 == null || data1.length() == 0) {
                                    MyDataCenter.getInstance().getmTeacherYearList().clear();
                                }
                                List<TeacherYearBean> datas1 = new ArrayList<TeacherYearBean>();
                                int len = data1 == null ? 0 : data1.length();
                                for (int i = 0; i < len; i++) {
                                    // Each item is cast to JSONObject, and missing fields become
                                    // empty strings through the optString defaults.
                                    JSONObject jsonItem = (JSONObject) data1.get(i);
                                    TeacherYearBean bean = new TeacherYearBean();
                                    bean.setId(jsonItem.optString("id", ""));
                                    bean.setVal1(jsonItem.optString("val1", ""));
                                    bean.setText1(jsonItem.optString("text1", ""));
                                    bean.setName(jsonItem.optString("name", ""));
                                    datas1.add(bean);
                                }
                                if (datas1 != null && datas1.size() > 0) {
                                    MyDataCenter.getInstance().setmTeacherYearList(datas1);
                                }

                                //2.教师性别列表
                                JSONArray data2 = resObj.optJSONArray("data2");
                                if(data2 == null || data2.length() == 0) {
                                    MyDataCenter.getInstance().getmTeacherSexList().clear();
                                }
                                List<TeacherSexBean> datas2 = new ArrayList<TeacherSexBean>();
                                len = data2 == null ? 0 : data2.length();
                                for (int i = 0; i < len; i++) {
                                    JSONObject jsonItem = (JSONObject)data2.get(i);
                                    TeacherSexBean bean = new TeacherSexBean();
                                    bean.setId(jsonItem.optString("id", ""));
                                    bean.setVal1(jsonItem.optString("val1", ""));
                                    bean.setText1(jsonItem.optString("text1", ""));
                                    bean.setName(jsonItem.optString("name", ""));
                                    datas2.add(bean);
                                }
                                if (datas2 != null && datas2.size() > 0) {
                                    MyDataCenter.getInstance().setmTeacherSexList(datas2);
                                }

                                //3.科目分类列表
                                data3 = homeNotesTitleBean.getData3();
                                if(data3 == null || data3.size() == 0) {
                                    MyDataCenter.getInstance().getmSubjectList2().clear();
                                }
                                if (data3 != null && data3.size() > 0) {
                                    MyDataCenter.getInstance().setmSubjectList2(data3);
                                }
                                //4.排序列表
                                JSONArray data4 = resObj.optJSONArray("data4");
                                if (data4 == null || data4.length() == 0) {
                                    MyDataCenter.getInstance().getmVipTitleSortList().clear();
                                }
                                List<VipSortTitleBean.Data4Bean> datas4 = new ArrayList<VipSortTitleBean.Data4Bean>();
                                len = data4 == null ? 0 : data4.length();
                                for (int i = 0; i < len; i++) {
                                    JSONObject jsonItem = (JSONObject)data4.get(i);
                                    VipSortTitleBean.Data4Bean bean = new VipSortTitleBean.Data4Bean();
                                    bean.setId(jsonItem.optString("id", ""));
                                    bean.setVal1(jsonItem.optString("val1", ""));
                                    bean.setText1(jsonItem.optString("text1", ""));
                                    bean.setName(jsonItem.optString("name", ""));
                                    datas4.add(bean);
                                }
                                if (datas4 != null && datas4.size() > 0) {
                                    MyDataCenter.getInstance().setmVipTitleSortList(datas4);
                                }

                                //取消加载中信息
                                WeiboDialogUtils.closeDialog(mWeiboDialog1);

                                if (homeNotesTitleBean == null) {
                                    getDatas("", "1");
                                } else {
                                        // 创建二级标题栏的横向标题
                                        initHorizontalScrollContain();
                                }
                            }
                        } else { // msg为空
                            MyLogUtils.d(TAG, "未收到msg");
                            showExitDialog(HomeNotesActivity.this, "提示","网络服务异常请退出重试", HomeNotesActivity.this);
                        }
                    } else { // msg_code空
                        MyLogUtils.d(TAG, "未收到msg_code");
                        showExitDialog(HomeNotesActivity.this, "提示","网络服务异常请退出重试", HomeNotesActivity.this);
                    }

                } catch (Exception e) { // 异常
                    // Any parse error is printed, the loading dialog is closed and a toast is shown.
                    e.printStackTrace();
                    WeiboDialogUtils.closeDialog(mWeiboDialog1);
                    ToastUtil.getShortToastByString(HomeNotesActivity.this, "网络异常");
                }
            }

            @Override
            public void retrunBitmap(Bitmap response) {
            }

            @Override
            public void onError(Exception e) {
                Log.d(TAG, "==========onError===========");
                // A failed request closes the dialog and shows a toast only; the title row is not
                // built.
                WeiboDialogUtils.closeDialog(mWeiboDialog1);
                ToastUtil.getShortToastByString(HomeNotesActivity.this, "网络异常");
            }
        });
    }

    /**
     * 为空时返回空字符串
     *
     */
    private String getNotNullString(String str) {
        // Turns null and "" alike into "".
        return TextUtils.isEmpty(str) ? "" : str;
    }
    /**
     * 退出当前页面的提示框
     *
     */
    private AlertDialog showExitDialog(Context context, String title, String msgStr,
                                       final Activity activity) {
        // The positive button finishes the activity passed in, not the context; every call above
        // passes this activity for both.
        AlertDialog ad = new AlertDialog.Builder(context).setTitle(title).setMessage(msgStr)
                .setPositiveButton("返回", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击“返回”后的操作
                        activity.finish();
                    }
                }).create();
        ad.show();
        return ad;
    }
}
