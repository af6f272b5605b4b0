/*
 * Shows a paged list of question entries from a web API and filters it by a three-level category
 * tree picked from a horizontal title strip and a drop-down menu view. Tapping an entry opens its
 * URL in a web view screen. On creation one request fetches the menu metadata (years, sexes, the
 * category tree and the sort options), stores the parsed lists in the shared MyDataCenter
 * singleton and builds the title strip. A second request, started through onRefresh, loads the
 * first page of entries. Every list request in this class goes through getDatas, which sends the
 * ids held in teacher_type_one/two/three and appends the reply to mDatalist, the list the adapter
 * shows. A refresh clears the list first, and a load-more passes the last item's guess_id as the
 * paging cursor.
 */
package com.cyvaza.education.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import com.cyvaza.education.adapter.HomeQuestionsAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.HomeNotesTitleBean;
import com.cyvaza.education.jsonbean.HomeQuestionBaseBean;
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

/**
 * Implements the XListView listener so the list's pull-to-refresh and pull-to-load-more gestures
 * call onRefresh and onLoadMore below.
 */
public class HomeQuestionsActivity extends AppCompatActivity implements XListView.IXListViewListener {
    private static final String TAG = HomeQuestionsActivity.class.getSimpleName();
    private List<SubjectBean> datas;
    /**
     * After a subject is picked in the menu, this holds the joined "one-two-three" category name;
     * it is cleared before each add, so it holds at most one entry.
     */
    private List<String> indexBlogStrsList; // 博客栏目列表
    private ImageButton ib_reback;
    private HorizontalScrollView mHsvTittleContain;
    private LinearLayout mLlTittleContain;
    private SelectMenuView mMenuView;
    /**
     * The adapter is built on this same list object, so each clear or addAll must be followed by
     * notifyDataSetChanged before the list view draws again.
     */
    private List<HomeQuestionBaseBean.DataBean> mDatalist;
    /**
     * Holds menu selections and the chosen title's id and index; titleChosenChanged reads
     * "teacher_type_one_index" back from it to find the current level-one bean.
     */
    private Map<String, String> mQueryMap;
    private String class_id;
    private XListView mListView;
    private Handler mHandler;
    private boolean mHorizontalSelected = false; // 是否是横向滑动栏选中的内容
    /**
     * Filled from the menu reply; the strip's child views are added in the same order, so a child
     * index is also an index into this list.
     */
    private List<HomeNotesTitleBean.Data3Bean> data3; //横向滑动栏数据源
    private Dialog mWeiboDialog;
    /**
     * The loading dialog for the menu request in getTitleMenus2.
     */
    private Dialog mWeiboDialog1;
    /**
     * The loading dialog for the list request in getDatas.
     */
    private Dialog mWeiboDialog2;
    private HomeQuestionBaseBean homeQuestionBaseBean;
    private HomeQuestionsAdapter adapter;
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Set in titleChosenChanged when a title is tapped; onSubjectChanged reads its tree with no
     * null check, so a title must have been chosen before a menu subject pick.
     */
    private HomeNotesTitleBean.Data3Bean type_one_bean; //当前选中的一类标题
    /**
     * The level ids below are sent as class_id_one/two/three on every list request; an empty
     * string is sent as-is when a level has no choice.
     */
    private String teacher_type_one = ""; //一类标题id
    private String teacher_type_two = ""; //标题id
    private String teacher_type_three = "";//标题id
    private HomeNotesTitleBean homeNotesTitleBean;
    /**
     * The last sort id chosen in the menu, starting at "1"; onRefresh and onLoadMore reuse it so
     * paging keeps the current order.
     */
    private String type_id = "1";
    /**
     * A one-shot flag set by a title tap: the next successful list reply replaces mDatalist
     * instead of appending to it, and the flag is reset.
     */
    private boolean titleIsEnabled=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_questions);
        init();
    }

    /**
     * Binds the views, wires the adapter and listeners, and then starts the menu request and the
     * first list load, in that order.
     */
    private void init() {
        indexBlogStrsList = new ArrayList<>();
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");
        mHsvTittleContain = (HorizontalScrollView) findViewById(R.id.hsv_activity_teachers_scroll_contain);
        mLlTittleContain = (LinearLayout) findViewById(R.id.ll_activity_teachers_scroll_contain);
        ib_reback = findViewById(R.id.ib_reback);
        ib_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMenuView = (SelectMenuView) findViewById(R.id.lv_activity_teachers_menuview);
        mDatalist = new ArrayList<>();
        mQueryMap = new HashMap<>();
        mListView = findViewById(R.id.xListView);
        mHandler = new Handler();
        adapter = new HomeQuestionsAdapter(this, mDatalist);
        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the web view screen with the tapped entry's URL as the "webUrl" extra; the
                // position indexes mDatalist directly.
                Intent intent = new Intent(HomeQuestionsActivity.this, HomeNotesWebviewActivity.class);
                intent.putExtra("webUrl", mDatalist.get(position).getUrl());
                startActivity(intent);
            }
        });
        mListView.setXListViewListener(this);
        mListView.setAdapter(adapter);
        // Both requests are now in flight at the same time. The list load inside onRefresh is
        // posted to the handler, so it runs on a later pass of the main loop, after init returns.
        getTitleMenus2();
        onRefresh();
        mMenuView.setOnMenuSelectDataChangedListener(new SelectMenuView.OnMenuSelectDataChangedListener() {
            @Override
            public void onSubjectChanged(int leftChosenPosition, int middleChosenPositon, int rightChosenPositon) {
                //选中科目
                String subjectStr = "";
                // The left position picks the level-two entry and the right position picks its
                // level-three child; the middle position is not used. For example, left 1 and
                // right 0 select the second level-two entry and its first child.
                List<HomeNotesTitleBean.Data3Bean.ClBeanX> cl = type_one_bean.getCl();
                HomeNotesTitleBean.Data3Bean.ClBeanX type_two_bean = cl.get(leftChosenPosition);
                List<HomeNotesTitleBean.Data3Bean.ClBeanX.ClBean> cl1 = type_two_bean.getCl();
                HomeNotesTitleBean.Data3Bean.ClBeanX.ClBean type_three_bean = cl1.get(rightChosenPositon);

                mQueryMap.put("teacher_type_three", type_three_bean.getClass_id());
                mQueryMap.put("teacher_type_one", type_three_bean.getClass_id());
                // All three level ids are replaced at once, so the next request filters by the
                // full path of this pick.
                teacher_type_one = type_one_bean.getClass_id();
                teacher_type_two = type_two_bean.getClass_id();
                teacher_type_three = type_three_bean.getClass_id();
                // Builds a label such as "Math-Grade 7-Algebra" from the three names, joined by
                // "-".
                subjectStr = subjectStr + type_one_bean.getClass_name();
                subjectStr = subjectStr + "-" + type_two_bean.getClass_name();
                subjectStr = subjectStr + "-" + type_three_bean.getClass_name();
                indexBlogStrsList.clear();
                indexBlogStrsList.add(subjectStr);
                // Reloads from the first page (empty guess_id) with order "1"; type_id is left as
                // it was.
                mDatalist.clear();
                adapter.notifyDataSetChanged();
                getDatas("","1");
            }

            @Override
            public void onSelectedDismissed(String classLevel, String gender) {
            //性别难度

            }

            @Override
            public void onViewClicked(View view) {
            //点击笔记头部
            }

            @Override
            public void onSortChanged(String sortTypeStr, String id) {
            //排序方式选择
                mQueryMap.put("smart_sort",id);
               type_id=id;
                // The list is cleared before the request, so the reply fills it from the first
                // page.
                mDatalist.clear();
                adapter.notifyDataSetChanged();
                getDatas("",id);
            }
            @Override
            public void onSelectedChanged(String selectType, String selectValue,String val) {
                //老师  性别 年份
                if ("3".equals(selectType)) {
                    mQueryMap.put("work_year", val);
                } else if ("4".equals(selectType)) {
                    mQueryMap.put("sex",val);
                }
            }
        });
    }

     /**
      * Stops both pull indicators. It is called on every reply path of getDatas so that neither
      * spinner stays visible.
      */
     private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
         }
    @Override
    public void onRefresh() {
        // Clears the list and loads the first page with the current sort id. The post delay of 0
        // still defers the work to the main thread's message queue.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDatalist.clear();
                adapter.notifyDataSetChanged();
                getDatas("",type_id);
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing is requested when the list is empty. Otherwise the last item's guess_id
                // is the cursor, so the server returns the entries after it.
                if (mDatalist.size() > 0) {
                    getDatas(mDatalist.get(mDatalist.size()-1).getGuess_id(),type_id);
                }
            }
        }, 0);
    }

    /**
     * 加载列表数据
     *
     */
    private void getDatas(String guess_id, String order_by) {
        // A new loading dialog is made only if none is showing, so overlapping list requests do
        // not stack dialogs.
        if (mWeiboDialog2 == null || !mWeiboDialog2.isShowing()) {
            mWeiboDialog2 = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        }
        final String code = "01251";
        final String url = "https://edu-api.example/teach_cf_us";
        final Map<String, String> param = new HashMap<String, String>();
        // An empty guess_id asks for the first page; the level ids come from the fields, so
        // callers set them before calling.
        param.put("guess_id", guess_id);
        param.put("class_id_one", teacher_type_one);
        param.put("class_id_two", teacher_type_two);
        param.put("class_id_three", teacher_type_three);
        param.put("order_by", order_by);
        new OkgoUtils().contentWeb(HomeQuestionsActivity.this, code, url, param, new UrlDataCallBack() {
            @Override
            public void retrunData(String jsonData) {
                Log.i(TAG, "retrunData: " + jsonData);
                WeiboDialogUtils.closeDialog(mWeiboDialog2);
                homeQuestionBaseBean = GsonUtil.parseJsonWithGson(jsonData, HomeQuestionBaseBean.class);
                // "0000" is the success code; any other code takes the branch below.
                if (homeQuestionBaseBean.getMsg_code().equals("0000")) {
                    // Load-more stays enabled only while a page returns items, so an empty page
                    // stops further pulls.
                    if (homeQuestionBaseBean.getData().size()>0){
                        mListView.setPullLoadEnable(true);
                    }else {
                        mListView.setPullLoadEnable(false);
                    }
                    // After a title tap the old entries are dropped here, when the reply arrives,
                    // rather than when the tap happens.
                    if (titleIsEnabled){
                        mDatalist.clear();
                        titleIsEnabled = false;
                    }
                    mDatalist.addAll(homeQuestionBaseBean.getData());
                    adapter.notifyDataSetChanged();
                    onLoad();
                } else {
                    // On a non-"0000" code the current list is left unchanged and the indicators stop.
                    ToastUtil.getShortToastByString(HomeQuestionsActivity.this, "网络异常");
                    onLoad();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                // On a network failure the dialog is closed, the indicators stop and a toast is
                // shown; the list keeps its current entries.
                Log.d(TAG, "==========onError===========");
                WeiboDialogUtils.closeDialog(mWeiboDialog2);
                onLoad();
                ToastUtil.getShortToastByString(HomeQuestionsActivity.this, "网络异常");
            }
        });
    }
    /**
     * 根据data3生成title选择标题栏
     */
    private void initHorizontalScrollContain() {
        String teacher_type_one_index_str = mQueryMap.get("teacher_type_one_index");
        if (TextUtils.isEmpty(teacher_type_one_index_str)) {

        }
        // With no category data, the menu view is only refreshed and no strip is built.
        if (data3 == null || data3.size() <= 0) {
            mMenuView.refreshDatas();
            return;
        }
        int dataLen = data3.size();
        int chosedIndex = 0;
        int chosedOffset = 0;
        // Removes the old title views so a rebuild does not add a second copy of each title.
        if (null != mLlTittleContain && mLlTittleContain.getChildCount() > 0) {
            // 清空列表
            mLlTittleContain.removeAllViews();
        }

        for (int i = 0; i < data3.size(); i++) {
            final View view = LayoutInflater.from(this).inflate(R.layout.textview_scrolltitle, null);
            final TextView tv = (TextView) view.findViewById(R.id.tv_subject_tittle);
            // While the parsed bean exists, chosedIndex is set to each i in turn and ends at the
            // last index; for example, with 5 titles it ends at 4.
            if (null != homeNotesTitleBean) {
                tv.setText(data3.get(i).getClass_name());
                    chosedIndex = i;
            }
            mLlTittleContain.addView(view);
            final int finalI = i;
            // A tap highlights the title and sets the menu's subject text. It updates
            // type_one_bean through titleChosenChanged, keeps only the level-one id and sets
            // titleIsEnabled, so the page-one reply with order "1" replaces the list.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv.setTextColor(getResources().getColor(R.color.system_green));
                    mHorizontalSelected = true;
                    mMenuView.setSubjectText(data3.get(finalI).getClass_name());
                    titleChosenChanged(finalI);
                    teacher_type_one = data3.get(finalI).getClass_id();
                    teacher_type_two = "";
                    teacher_type_three = "";
                    titleIsEnabled =true;
                    getDatas("","1");
                }
            });
            // chosedIndex was just set to i, so each title's width is added; the width is read
            // right after inflation, before layout.
            if (chosedIndex <= 0 || i <= chosedIndex) {
                chosedOffset += (null != view ? view.getWidth() : 0);
            }
        }
        // Scrolls by the amount the summed width exceeds the screen width; for example, an offset
        // of 1500 on a 1080 screen scrolls 420, and an offset of 900 scrolls 0.
        if (chosedIndex > 0) {
            WindowManager wm1 = this.getWindowManager();
            int width = wm1.getDefaultDisplay().getWidth(); // 屏幕宽度
            //手动先滚动到适合的位置
            mHsvTittleContain.scrollBy(chosedOffset > width ? chosedOffset - width : 0, 0);
        }
        // The menu view is refreshed once the strip is built, whether or not the strip needed
        // scrolling.
        mMenuView.refreshDatas();

    }
    /**
     * 更改选中部分的textview样式及选中条目下方通栏样式
     *
     * @param index int
     */
    private void titleChosenChanged(int index) {
        // Delegates to the two-argument form with fromInner set to true.
        titleChosenChanged(index, true);
    }
    /**
     * Colors the chosen title green and every other one grey. It stores the chosen id and index in
     * mQueryMap and then updates type_one_bean from the shared data.
     */
    private void titleChosenChanged(int index, boolean fromInner) {

        int childCount = mLlTittleContain.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final TextView tv = (TextView) mLlTittleContain.getChildAt(i).findViewById(R.id.tv_subject_tittle);
            if (null != tv) {
                if (index == i) {
                    tv.setTextColor(getResources().getColor(R.color.system_green));
                    // class_id and the map entries are written only for the matching index, so an
                    // out-of-range index leaves the previous choice in place.
                    class_id = data3.get(i).getClass_id();
                    Log.i(TAG, "titleChosenChanged: " + i + "==" + data3.get(i).getClass_name());
                    Log.i(TAG, "titleChosenChanged: " + i + "==" + data3.get(i).getClass_id());
                    mQueryMap.put("teacher_type_one_t", class_id);
                    mQueryMap.put("teacher_type_one_index", "" + i);

                } else {
                    tv.setTextColor(getResources().getColor(R.color.grey));
                }
            }
        }
        // Publishes data3 to MyDataCenter and reads the level-one bean back by the stored index;
        // an index string of "2" selects the third entry.
        if (data3 != null && data3.size() > 0) {
            MyDataCenter.getInstance().setData3Beans(data3);
            int curTypeOneIndex = 0;
            String curTypeOneStr = mQueryMap.get("teacher_type_one_index");
            if (!TextUtils.isEmpty(curTypeOneStr)) {
                curTypeOneIndex = Integer.valueOf(mQueryMap.get("teacher_type_one_index").trim());
            }
            type_one_bean = MyDataCenter.getInstance().getData3Beans().get(curTypeOneIndex);
        }
        // Has the menu view reload its subject lists for the chosen title index.
        mMenuView.refreshSubjectDatas(index, false);
    }

    /**
     * header 菜单
     */
    private void getTitleMenus2() {
        if (mWeiboDialog1 == null || !mWeiboDialog1.isShowing()) {
            mWeiboDialog1 = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        }
        final String key = "YOUR_API_KEY";
        final String code = "00005";
        // This local type_id names the four groups the server returns as data1 to data4. It
        // shadows the sort field of the same name.
        final String type_id = "jy_teacher_year,sex,jy_teacher_type_three_teacher,jy_super_text";
        final String url = "https://edu-api.example/msg";
        final Map<String, String> param = new HashMap<String, String>();
        param.put("key", key);
        param.put("type_id", type_id);
        new OkgoUtils().contentWeb(HomeQuestionsActivity.this, code, url, param, new UrlDataCallBack() {
            @Override
            public void retrunData(String jsonData) {
                Log.d(TAG, "==========onResponse===========" + jsonData);
                // The reply is parsed twice: Gson gives the nested category tree (data3), and
                // JSONObject is used for the codes and the flat arrays.
                homeNotesTitleBean = GsonUtil.parseJsonWithGson(jsonData, HomeNotesTitleBean.class);
                try {
                    JSONObject resObj = new JSONObject(jsonData);
                    // optString with a null fallback returns null when the key is missing, so the
                    // checks below treat a missing key and an empty value alike.
                    String msg_codeStr = resObj.optString("msg_code", null);
                    String msgStr = resObj.optString("msg", null);

                    if (msg_codeStr == null || "".equals(msg_codeStr)) {
                        MyLogUtils.d(TAG, "未收到msg_code");
                        showExitDialog(HomeQuestionsActivity.this, "提示", "网络服务异常请退出重试", HomeQuestionsActivity.this);
                        return;
                    }
                    if (msgStr == null || "".equals(msgStr)) {
                        MyLogUtils.d(TAG, "未收到msg");
                        showExitDialog(HomeQuestionsActivity.this, "提示", "网络服务异常请退出重试", HomeQuestionsActivity.this);
                        return;
                    }
                    // Any code other than "0000" shows the same exit dialog, whose only button
                    // finishes this screen.
                    if (!"0000".equals(msg_codeStr)) {
                        MyLogUtils.d(TAG, "msg_code= " + msg_codeStr + ",msg = " + msgStr);
                        showExitDialog(HomeQuestionsActivity.this, "提示", "网络服务异常请退出重试", HomeQuestionsActivity.this);
                    } else {
                        // year
                        JSONArray data1 = resObj.optJSONArray("data1");
                        // An absent or empty year array clears the shared year list; a non-empty
                        // one replaces it below.
                        if (data1 == null || data1.length() == 0) {
                            MyDataCenter.getInstance().getmTeacherYearList().clear();
                        }
                        List<TeacherYearBean> datas1 = new ArrayList<>();
                        int iLen1 = data1 == null ? 0 : data1.length();
                        for (int i = 0; i < iLen1; i++) {
                            // Each array item must be a JSON object; anything else throws
                            // ClassCastException, which the catch below handles. Missing fields
                            // become "".
                            JSONObject jsonItem = (JSONObject) data1.get(i);
                            TeacherYearBean bean = new TeacherYearBean();
                            bean.setId(jsonItem.optString("id", ""));
                            bean.setVal1(jsonItem.optString("val1", ""));
                            bean.setText1(jsonItem.optString("text1", ""));
                            bean.setName(jsonItem.optString("name", ""));
                            datas1.add(bean);
                        }
                        // The shared list is replaced only when the reply had items, so the clear
                        // above covers the empty case. The sex and sort arrays follow the same
                        // pattern.
                        if (datas1 != null && datas1.size() > 0) {
                            MyDataCenter.getInstance().setmTeacherYearList(datas1);
                        }

                        // sex
                        JSONArray data2 = resObj.optJSONArray("data2");
                        if (data2 == null || data2.length() == 0) {
                            MyDataCenter.getInstance().getmTeacherSexList().clear();
                        }
                        List<TeacherSexBean> datas2 = new ArrayList<>();
                        int iLen2 = data2 == null ? 0 : data2.length();
                        for (int i = 0; i < iLen2; i++) {
                            JSONObject jsonItem = (JSONObject) data2.get(i);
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
                        //科目title1
                        data3 = homeNotesTitleBean.getData3();
                        if (data3 == null || data3.size() == 0) {
                            MyDataCenter.getInstance().getmSubjectList2().clear();
                        }
                        if (null != data3 && data3.size() > 0) {
                            MyDataCenter.getInstance().setmSubjectList2(data3);
                        }

                        // mTeacherVipTitleSortList
                        JSONArray data4 = resObj.optJSONArray("data4");
                        // data4 holds the sort options, which go into the shared VIP sort title
                        // list.
                        if (data4 == null || data4.length() == 0) {
                            MyDataCenter.getInstance().getmVipTitleSortList().clear();
                        }
                        List<VipSortTitleBean.Data4Bean> datas = new ArrayList<>();
                        int iLen = data4 == null ? 0 : data4.length();
                        for (int i = 0; i < iLen; i++) {
                            JSONObject jsonItem = (JSONObject) data4.get(i);
                            VipSortTitleBean.Data4Bean bean = new VipSortTitleBean.Data4Bean();
                            bean.setId(jsonItem.optString("id", ""));
                            bean.setVal1(jsonItem.optString("val1", ""));
                            bean.setText1(jsonItem.optString("text1", ""));
                            bean.setName(jsonItem.optString("name", ""));
                            datas.add(bean);
                        }
                        if (datas != null && datas.size() > 0) {
                            MyDataCenter.getInstance().setmVipTitleSortList(datas);
                        }
                        // The loading dialog is closed only on this success path, in the catch
                        // block and in onError.
                        WeiboDialogUtils.closeDialog(mWeiboDialog1);
                        // With a parsed bean the title strip is built; the other branch loads page
                        // one with order "1" directly.
                        if (null == homeNotesTitleBean) {
                            getDatas("","1");
                        } else {
                            initHorizontalScrollContain();
                        }
                    }
                } catch (Exception e) {
                    // Any parse or cast failure in this block is printed, the loading dialog is
                    // closed and a toast is shown. Shared lists that were already replaced stay
                    // replaced.
                    e.printStackTrace();
                    WeiboDialogUtils.closeDialog(mWeiboDialog1);
                    ToastUtil.getShortToastByString(HomeQuestionsActivity.this, "网络异常");
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                // On a transport failure the dialog is closed and a toast is shown; the shared
                // lists keep whatever they held before.
                Log.d(TAG, "==========onError===========");
                WeiboDialogUtils.closeDialog(mWeiboDialog1);
                ToastUtil.getShortToastByString(HomeQuestionsActivity.this, "网络异常");
            }
        });

    }
    /**
     * Returns the input unchanged unless it is null or empty, in which case it returns "".
     */
    private String getNotNullString(String strIndex) {
        String res = "";
        if (!TextUtils.isEmpty(strIndex)) {
            res = strIndex;
        }
        return res;
    }
    /**
     * Builds and shows a dialog whose single button finishes the given activity; the shown dialog
     * is returned to the caller.
     */
    private AlertDialog showExitDialog(Context context, String title, String msg, final Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).create();
        dialog.show();
        return dialog;
    }
}
