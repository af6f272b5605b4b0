/*
 * Shows a filterable list of teachers, with every filter value kept in mQueryMap. The map is
 * seeded from the launching intent and then updated by the subject title strip, the
 * SelectMenuView2 drop-down menus and the city picker. Four filter dictionaries (work years, sex,
 * subjects, smart sort) are cached in the MyDataCenter singleton; when any cached list is empty,
 * getTitleMenus2 fetches all four, then refreshes the menu and builds the title strip. Each filter
 * change calls getDatas, which posts the filters, stores the parsed teachers in MyDataCenter and
 * rebuilds the list through initView. teacher_type_one is sent only on the first request or after
 * a title in the strip has been tapped.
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
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.TeachersBoxRecyclerAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.HomeNotesTitleBean;
import com.cyvaza.education.jsonbean.SubjectBean;
import com.cyvaza.education.jsonbean.TeacherSexBean;
import com.cyvaza.education.jsonbean.TeacherYearBean;
import com.cyvaza.education.jsonbean.TeachersBoxBean;
import com.cyvaza.education.jsonbean.VipSortTitleBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.MyDataCenter;
import com.cyvaza.education.util.MyLogUtils;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.ToastUtils;
import com.cyvaza.education.util.WeiboDialogUtils;
import com.cyvaza.education.view.complexmenu.SelectMenuView2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that lists teachers; init must run after setContentView because it looks up every view by
 * id.
 */
public class TeachersActivity extends Activity {
    private RecyclerView mRecyclerView;
    /**
     * Points at the list object held by MyDataCenter, reassigned on each initView call and handed
     * to a new adapter.
     */
    private List<TeachersBoxBean> mDataList;
    /**
     * Loading dialog for the dictionary request in getTitleMenus2.
     */
    private Dialog mWeiboDialog1;
    /**
     * Loading dialog for the teacher request in getDatas, kept apart from mWeiboDialog1 because
     * init can start both requests at once and each callback closes only its own dialog.
     */
    private Dialog mWeiboDialog2;
    private ProgressDialog mProgressDialog;
    private final static String TAG = TeachersActivity.class.getSimpleName();
    private SharedPreferenceutils sharedPreferenceutils;
    private HorizontalScrollView mHsvTittleContain;
    private LinearLayout mLlTittleContain;
    private LinearLayout mLlSearchElement;
    /**
     * Labels shown as removable chips in mLlSearchElement; it starts with the intent's indexStr
     * extra, and onSubjectChanged clears it before adding, so after a subject pick it holds
     * exactly one label.
     */
    private List<String> indexBlogStrsList;
    private SelectMenuView2 mMenuView;
    private TextView mTvLoc;
    /**
     * Filter state sent by getDatas: smart_sort, sex, work_year, city_id, city_name and
     * teacher_type_one/two/three; teacher_type_one_index holds the chosen title position as a
     * decimal string and is never sent. latitude, longitude and sel_text are read too; with no
     * value they go out as empty strings.
     */
    private Map<String, String> mQueryMap;
    /**
     * Starts false and is only ever set to true, so after the first title tap every later request
     * includes teacher_type_one.
     */
    private boolean mHorizontalSelected = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teachers);
        // Wires the views, seeds the filters and starts the network requests.
        init();
    }

    private void refresh() {
    }

    /**
     * Looks up views, attaches the back and city listeners, seeds mQueryMap from the intent
     * extras, loads the dictionaries (from cache or network), starts the first teacher request and
     * registers the menu listener that turns menu picks into query keys.
     */
    private void init() {
        sharedPreferenceutils = new SharedPreferenceutils(TeachersActivity.this, "account");
        findViewById(R.id.ll_activity_teachers_backpress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mHsvTittleContain = (HorizontalScrollView) findViewById(R.id.hsv_activity_teachers_scroll_contain);
        mLlTittleContain = (LinearLayout) findViewById(R.id.ll_activity_teachers_scroll_contain);
        mLlSearchElement = (LinearLayout) findViewById(R.id.ll_activity_teachers_search_elements);
        mMenuView = (SelectMenuView2) findViewById(R.id.lv_activity_teachers_menuview);
        mRecyclerView = (RecyclerView) findViewById(R.id.lv_activity_teachers_datas);
        mTvLoc = (TextView) findViewById(R.id.tv_activity_teachers_loc);
        ImageView ivLoc = (ImageView) findViewById(R.id.iv_activity_teachers_loc);
        mTvLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLocation();
            }
        });
        ivLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLocation();
            }
        });
        // indexStr is shown as a toast and becomes the first chip label, but chips are only drawn
        // once initView runs after the teacher list arrives.
        Intent intentInn = getIntent();
        mQueryMap = new HashMap<>();
        indexBlogStrsList = new ArrayList<>();
        String indexStr = intentInn.getStringExtra("indexStr");

        if(indexStr != null){
            ToastUtils.showToast(TeachersActivity.this,indexStr);
            indexBlogStrsList.add(indexStr);
        }

        String indexCode1 = intentInn.getStringExtra("indexCode1");
        // A missing extra becomes "" so the map never holds null for the three subject levels.
        if(indexCode1 == null){
            indexCode1 = "";
        }

        // mQueryMap was created empty a few lines above, so this check always passes here; the
        // guard only matters if a value were already present.
        if(TextUtils.isEmpty(mQueryMap.get("teacher_type_one"))){
            mQueryMap.put("teacher_type_one",indexCode1);
        }

        String indexCode2 = intentInn.getStringExtra("indexCode2");
        if(indexCode2 == null){
            indexCode2 = "";
        }
        if(TextUtils.isEmpty(mQueryMap.get("teacher_type_two"))){
            mQueryMap.put("teacher_type_two",indexCode2);
        }

        String indexCode3 = intentInn.getStringExtra("indexCode3");
        if(indexCode3 == null){
            indexCode3 = "";
        }
        if(TextUtils.isEmpty(mQueryMap.get("teacher_type_three"))){
            mQueryMap.put("teacher_type_three",indexCode3);
        }

        // All four cached dictionaries must be non-empty to reuse them; a single empty list makes
        // getTitleMenus2 fetch all four again.
        if(MyDataCenter.getInstance().getmTeacherYearList().size() >0
                && MyDataCenter.getInstance().getmTeacherSexList().size() >0
                && MyDataCenter.getInstance().getmSubjectList().size() >0
                && MyDataCenter.getInstance().getmTeacherSmartSortList().size() >0){
            initHorizontalScrollContain();
        }else{
            getTitleMenus2();
        }

        // Passing true sends the intent's teacher_type_one on this first request even though no
        // title has been tapped; this request runs alongside getTitleMenus2, and neither waits for
        // the other.
        getDatas(true);


        // Every callback that changes a filter writes to mQueryMap first and then calls getDatas,
        // which reads the map when it builds its request.
        mMenuView.setOnMenuSelectDataChangedListener(new SelectMenuView2.OnMenuSelectDataChangedListener() {
            @Override
            public void onSelectedChanged(String index, String info, String key) {
                ToastUtils.showToast(TeachersActivity.this,"index-"+index+"***info-"+info+"***key-"+key);
                // Menu index "3" maps to work_year and "4" to sex, with key as the chosen value;
                // any other index reloads with the filters unchanged.
                if("3".equals(index)){
                    mQueryMap.put("work_year",key);
                }else if("4".equals(index)){
                    mQueryMap.put("sex",key);
                }
                getDatas();
            }

            @Override
            public void onSelectedDismissed(String gender, String classType) {

            }

            @Override
            public void onSortChanged(String sortTypeStr,String id) {
                ToastUtils.showToast(TeachersActivity.this,"sortType-"+sortTypeStr);
                // The sort callback stores the id, not the display text, as smart_sort.
                mQueryMap.put("smart_sort",id);
                getDatas();
            }

            @Override
            public void onViewClicked(View view) {
            }

            // Resolves levels two and three from the level-one position saved by
            // titleChosenChanged, or position 0 if no title was tapped. Example:
            // teacher_type_one_index "2", left 1, right 0 picks subjects[2].childs[1].childs[0].
            // The class_ids of all three levels are stored and their names become the single chip
            // label.
            @Override
            public void onSubjectChanged(int left, int middle, int right) {
                String str ="";
                ToastUtils.showToast(TeachersActivity.this,"left-"+left+"***middle-"+middle+"***right-"+right);
                String typeOneStr = mQueryMap.get("teacher_type_one_index");
                int typeOneInt = 0;
                if ( !TextUtils.isEmpty(typeOneStr)) {
                    // The stored index is always written as ""+i by titleChosenChanged, so it
                    // parses as an int; a non-numeric value would throw NumberFormatException.
                    typeOneInt = Integer.valueOf(mQueryMap.get("teacher_type_one_index").trim());
                }
                SubjectBean type_one_bean = MyDataCenter.getInstance().getmSubjectList().get(typeOneInt);
                List<SubjectBean> list1 = type_one_bean.getChilds();
                SubjectBean type_two_bean = list1.get(left);
                mQueryMap.put("teacher_type_two",type_two_bean.getClass_id());
                List<SubjectBean> list2 = type_two_bean.getChilds();
                SubjectBean type_three_bean = list2.get(right);
                mQueryMap.put("teacher_type_three",type_three_bean.getClass_id());
                // teacher_type_one is stored here too, but getDatas sends it only once
                // mHorizontalSelected is true.
                mQueryMap.put("teacher_type_one",MyDataCenter.getInstance().getmSubjectList().get(typeOneInt).getClass_id());
                // Builds a label like "Math-Algebra-Basics" from the three class names joined by
                // dashes.
                str += type_one_bean.getClass_name();
                str = str +"-"+type_two_bean.getClass_name();
                str = str +"-"+type_three_bean.getClass_name();
                // Replaces any earlier label, including the intent's indexStr, before the chips
                // are rebuilt.
                indexBlogStrsList.clear();
                indexBlogStrsList.add(str);
                mLlSearchElement.removeAllViews();
                initSearchElement();
                getDatas();
            }
        });
    }

    /**
     * Rebuilds the chip row from indexBlogStrsList, skipping null or empty labels, so calling it
     * repeatedly does not duplicate chips.
     */
    private void initSearchElement(){
        if (mLlSearchElement.getChildCount() > 0) {
            mLlSearchElement.removeAllViews();
        }
        if( this.indexBlogStrsList!=null && indexBlogStrsList.size() >0){
            int len = indexBlogStrsList.size();
            for(int i = 0;i< len;i++){
                String str = indexBlogStrsList.get(i);
                if(!TextUtils.isEmpty(str)){
                    View view = LayoutInflater.from(this).inflate(R.layout.layout_item_teachers_select, null);
                    TextView tv = (TextView) view.findViewById(R.id.tv_item);
                    ImageButton ibtn = (ImageButton) view.findViewById(R.id.ib_close);
                    tv.setText(str);
                    // The close button removes only its parent view from the row;
                    // indexBlogStrsList and mQueryMap keep their values, so the next rebuild shows
                    // the label again and the filter stays applied.
                    ibtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(v.getParent()!=null)
                            {
                                mLlSearchElement.removeView((View) v.getParent());
                            }
                        }
                    });
                    mLlSearchElement.addView(view);
                }
            }
        }
    }
    /**
     * Builds one tappable title per level-one subject from the cached list; nothing happens when
     * the list is null or empty. A title whose class name equals the stored teacher_type_one_index
     * string is coloured green and becomes chosenIndex, and the strip is then scrolled toward it.
     */
    private void initHorizontalScrollContain() {
        String typeOneIndexStr = mQueryMap.get("teacher_type_one_index");
        if(TextUtils.isEmpty(typeOneIndexStr)){
            typeOneIndexStr = "";
        }
        List<SubjectBean> list = MyDataCenter.getInstance().getmSubjectList();
        if (list != null && list.size() > 0) {
            int len = list.size();
            int chosenIndex = 0;
            int horizontalMove = 0;
            // Clears old titles first because this runs both from init (cached path) and after a
            // network refresh.
            if (mLlTittleContain != null && mLlTittleContain.getChildCount() > 0) {
                mLlTittleContain.removeAllViews();
            }

            for (int i = 0; i < len; i++) {
                SubjectBean bean = list.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.textview_scrolltitle, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_subject_tittle);
                if (TextUtils.equals(bean.getClass_name(),typeOneIndexStr)) {
                    tv.setTextColor(getResources().getColor(R.color.system_green));
                    chosenIndex = i;
                }

                if (tv != null) {
                    tv.setText(bean.getClass_name());
                }
                mLlTittleContain.addView(view);

                // Copies the loop index into a final local so the click listener can capture it.
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets the flag so that this request and all later ones include
                        // teacher_type_one, as titleChosenChanged has just stored it.
                        mHorizontalSelected = true;
                        titleChosenChanged(finalI);
                        getDatas();
                    }
                });

                // Before the chosen title is reached chosenIndex is still 0, so every earlier
                // title's width is summed; once a title is chosen, later titles are left out. Only
                // the widths up to and including the chosen title count.
                if (chosenIndex <= 0 || i <= chosenIndex) {
                    horizontalMove = horizontalMove + (view != null ? view.getWidth() : 0);
                }
            }

            // Scrolls only when a title other than the first is chosen, and only by the amount the
            // summed width passes the screen width. Example: widths summing to 1500 on a
            // 1080-pixel screen scroll by 420; a sum of 900 scrolls by 0.
            if (chosenIndex > 0) {
                WindowManager wm1 = this.getWindowManager();
                int width1 = wm1.getDefaultDisplay().getWidth();
                mHsvTittleContain.scrollBy(horizontalMove > width1 ? horizontalMove - width1 : 0, 0);
            }
        }
    }

    /**
     * Tap path: marks the title chosen without asking the menu view to click.
     */
    private void titleChosenChanged(int index) {
        titleChosenChanged(index, false);
    }

    /**
     * Recolours every title, green for index and grey for the rest, and for the chosen one stores
     * the subject's class_id and its position in mQueryMap. The menu view is then told to refresh
     * its subject data for that position. The map is updated before the caller runs getDatas, so
     * the new subject is in that request.
     */
    private void titleChosenChanged(int index, boolean doClick) {
        int len = mLlTittleContain.getChildCount();
        for (int i = 0; i < len; i++) {
            // Each title view is expected to contain tv_subject_tittle; a child without it is
            // skipped.
            TextView tv = (TextView) mLlTittleContain.getChildAt(i).findViewById(R.id.tv_subject_tittle);
            if (tv != null) {
                if (index == i) {
                    tv.setTextColor(getResources().getColor(R.color.system_green));
                    mQueryMap.put("teacher_type_one",MyDataCenter.getInstance().getmSubjectList().get(i).getClass_id());
                    mQueryMap.put("teacher_type_one_index",""+i);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.grey));
                }
            }
        }
        mMenuView.refreshSubjectDatas(index, doClick);
    }


    /**
     * Fetches all four filter dictionaries in one request. On success it replaces the MyDataCenter
     * caches, closes the loading dialog, refreshes the menu view and rebuilds the title strip.
     */
    private void getTitleMenus2() {
        // A dialog that is already showing is reused instead of stacking a second one.
        if (mWeiboDialog1 == null || !mWeiboDialog1.isShowing()) {
            mWeiboDialog1 = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        }

        String key = "YOUR_API_KEY";
        String code = "00005";
        // Four dictionary ids in one comma-separated value; the response carries their lists as
        // data1 to data4.
        String type_id = "jy_teacher_year,sex,jy_teacher_type_three,jy_brain";
        String url = "https://api.example/msg";

        Map<String, String> param = new HashMap<>();
        param.put("key", key);
        param.put("type_id", type_id);
        // A missing msg_code, a missing msg, or any msg_code other than "0000" shows the exit
        // dialog, whose button finishes this activity; only "0000" reaches the parsing branch.
        new OkgoUtils().contentWeb(this, code, url, param, new UrlDataCallBack() {
            @Override
            public void retrunData(String response) {
                Log.d(TAG, "==========onResponse===========" + response);
                try {
                    JSONObject resObj = new JSONObject(response);
                    String msg_codeStr = resObj.optString("msg_code", null);
                    String msgStr = resObj.optString("msg", null);
                    if (msg_codeStr == null || "".equals(msg_codeStr)) {
                        MyLogUtils.d(TAG, "未收到msg_code");
                        showExitDialog(TeachersActivity.this, "提示", "网络服务异常请退出重试", TeachersActivity.this);
                    } else {
                        if (msgStr == null || "".equals(msgStr)) {
                            MyLogUtils.d(TAG, "未收到msg");
                            showExitDialog(TeachersActivity.this, "提示", "网络服务异常请退出重试", TeachersActivity.this);
                        } else if (!"0000".equals(msg_codeStr)) {
                            MyLogUtils.d(TAG, "msg_code= " + msg_codeStr + ",msg = " + msgStr);
                            showExitDialog(TeachersActivity.this, "提示", "网络服务异常请退出重试", TeachersActivity.this);
                        } else {
                            JSONArray data1 = resObj.optJSONArray("data1");
                            // A missing or empty data1 clears the cached work-year list in place;
                            // a non-empty one replaces it below. Either way no stale list from an
                            // earlier load survives.
                            if (data1 == null || data1.length() == 0) {
                                MyDataCenter.getInstance().getmTeacherYearList().clear();
                            }

                            List<TeacherYearBean> datas1 = new ArrayList<>();
                            int len = data1 == null ? 0 : data1.length();
                            for (int i = 0; i < len; i++) {
                                // Each array element must be a JSON object; anything else throws
                                // ClassCastException, which the outer catch swallows.
                                JSONObject jsonItem = (JSONObject) data1.get(i);
                                TeacherYearBean bean1 = new TeacherYearBean();
                                bean1.setId(jsonItem.optString("id", ""));
                                bean1.setVal1(jsonItem.optString("val1", ""));
                                bean1.setText1(jsonItem.optString("text1", ""));
                                bean1.setName(jsonItem.optString("name", ""));
                                datas1.add(bean1);
                            }

                            if (datas1 != null && datas1.size() > 0) {
                                MyDataCenter.getInstance().setmTeacherYearList(datas1);
                            }

                            JSONArray data2 = resObj.optJSONArray("data2");
                            if (data2 == null || data2.length() == 0) {
                                MyDataCenter.getInstance().getmTeacherSexList().clear();
                            }

                            List<TeacherSexBean> datas2 = new ArrayList<>();
                            len = data2 == null ? 0 : data2.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject jsonItem = (JSONObject) data2.get(i);
                                TeacherSexBean bean2 = new TeacherSexBean();
                                bean2.setId(jsonItem.optString("id", ""));
                                bean2.setVal1(jsonItem.optString("val1", ""));
                                bean2.setText1(jsonItem.optString("text1", ""));
                                bean2.setName(jsonItem.optString("name", ""));
                                datas2.add(bean2);
                            }

                            if (datas2 != null && datas2.size() > 0) {
                                MyDataCenter.getInstance().setmTeacherSexList(datas2);
                            }

                            JSONArray data3 = resObj.optJSONArray("data3");
                            if (data3 == null || data3.length() == 0) {
                                MyDataCenter.getInstance().getmSubjectList().clear();
                            }
                            // getDatasSubjects returns null for an empty array, so the setter
                            // below is skipped and the list cleared above stays empty.
                            List<SubjectBean> datas3 = getDatasSubjects(data3);

                            if (datas3 != null && datas3.size() > 0) {
                                MyDataCenter.getInstance().setmSubjectList(datas3);
                            }
                            // The subject panel lists this same tree.
                            MyDataCenter.getInstance().setData3Beans(GsonUtil.parseJsonWithGson(response, HomeNotesTitleBean.class).getData3());


                            JSONArray data4 = resObj.optJSONArray("data4");
                            if (data4 == null || data4.length() == 0) {
                                MyDataCenter.getInstance().getmTeacherSmartSortList().clear();
                            }

                            List<VipSortTitleBean.Data4Bean> datas4 = new ArrayList<>();
                            len = data4 == null ? 0 : data4.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject jsonItem = (JSONObject) data4.get(i);
                                VipSortTitleBean.Data4Bean bean4 = new VipSortTitleBean.Data4Bean();
                                bean4.setId(jsonItem.optString("id", ""));
                                bean4.setVal1(jsonItem.optString("val1", ""));
                                bean4.setText1(jsonItem.optString("text1", ""));
                                bean4.setName(jsonItem.optString("name", ""));
                                datas4.add(bean4);
                            }

                            if (datas4 != null && datas4.size() > 0) {
                                MyDataCenter.getInstance().setmTeacherSmartSortList(datas4);
                            }


                            // Closed only on this success path; the error branches above show the
                            // exit dialog instead.
                            WeiboDialogUtils.closeDialog(mWeiboDialog1);

                            // The menu is refreshed before the title strip is built, so both read
                            // the dictionaries just stored.
                            mMenuView.refreshDatas();

                            initHorizontalScrollContain();
                        }
                    }
                } catch (Exception e) {
                    // Any parsing failure (bad JSON, wrong element type, missing "cl") is only
                    // printed: the loading dialog stays open and the menu and title strip are not
                    // refreshed.
                    e.printStackTrace();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {
            }

            @Override
            public void onError(Exception e) {
                // On network failure the dialog closes and a toast appears, and the cached lists
                // are left as they were.
                Log.d(TAG, "==========onError===========");
                WeiboDialogUtils.closeDialog(mWeiboDialog1);
                ToastUtil.getShortToastByString(TeachersActivity.this,"网络异常");
            }

            // Builds the subject tree recursively from the nested "cl" arrays
            private List<SubjectBean> getDatasSubjects( JSONArray data) throws JSONException {
                // Recurses into each item's "cl" array to build the subject tree, sorting every
                // level by SubjectBean's natural order. An empty or missing level returns null, so
                // leaf subjects have null childs. Example: one item with cl [] gives a bean whose
                // childs is null.
                List<SubjectBean> datas;
                if (data == null || data.length() == 0) {
                    datas = null;
                }else{
                    datas = new ArrayList<>();
                    int len = data.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonItem = (JSONObject) data.get(i);
                        SubjectBean bean = new SubjectBean();
                        bean.setClass_order(jsonItem.optString("class_order", ""));
                        bean.setClass_id(jsonItem.optString("class_id", ""));
                        bean.setClass_name(jsonItem.optString("class_name", ""));
                        bean.setClass_id_up(jsonItem.optString("class_id_up", ""));

                        // getJSONArray throws JSONException when an item has no "cl" key, which
                        // aborts the whole parse.
                        List<SubjectBean> cl = getDatasSubjects(jsonItem.getJSONArray("cl"));
                        bean.setChilds(cl);
                        datas.add(bean);
                    }
                    // Sorts only this level; child levels were already sorted by their own
                    // recursive call.
                    Collections.sort(datas);
                }
                return  datas;
            }

        });
    }

    /**
     * Rebuilds the chips and replaces the list adapter with a new one over the current
     * MyDataCenter teacher list, in a one-column grid. It runs after every successful teacher
     * request. Item clicks only show a toast.
     */
    private void initView() {
        initSearchElement();
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter gets the list object held by MyDataCenter; an empty response clears that
        // list in place, while a non-empty one swaps in a new list object.
        mDataList = MyDataCenter.getInstance().getmTeachersBoxList();
        TeachersBoxRecyclerAdapter homeTeacherListAdapter = new TeachersBoxRecyclerAdapter(this, mDataList,0);
        mRecyclerView.setAdapter(homeTeacherListAdapter);
        homeTeacherListAdapter.setOnItemClickLitener(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ToastUtil.getShortToastByString(TeachersActivity.this, "预约体验课");
            }
        });
    }

    /**
     * Maps null and "" to "", so every request parameter is a non-null string.
     */
    private String getNotNullString(String str){
        if(TextUtils.isEmpty(str)){
            str = "";
        }
        return str;
    }

    /**
     * Filter changes reload without forcing teacher_type_one.
     */
    private void getDatas(){
        getDatas(false);
    }
    /**
     * Posts the current filters to the teacher endpoint. On success it caches the parsed teachers
     * in MyDataCenter, closes mWeiboDialog2 and calls initView; error handling matches
     * getTitleMenus2.
     */
    private void getDatas(boolean initFlag) {
        if (mWeiboDialog2 == null || !mWeiboDialog2.isShowing()) {
            mWeiboDialog2 = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        }
        String token = sharedPreferenceutils.getToken();
        String key = "YOUR_API_KEY";
        String code = "01015";

        String smart_sort = getNotNullString(mQueryMap.get("smart_sort"));
        String sex = getNotNullString(mQueryMap.get("sex"));
        String work_year = getNotNullString(mQueryMap.get("work_year"));
        String city_id = getNotNullString(mQueryMap.get("city_id"));
        String city_name = getNotNullString(mQueryMap.get("city_name"));
        String teacher_type_one = "";
        // Example: launched with indexCode1 "X", the first request sends "X"; a later sex change
        // sends "" for teacher_type_one until a title is tapped.
        if(mHorizontalSelected || initFlag){
            teacher_type_one = getNotNullString(mQueryMap.get("teacher_type_one"));
        }
        String teacher_type_two = getNotNullString(mQueryMap.get("teacher_type_two"));
        String teacher_type_three = getNotNullString(mQueryMap.get("teacher_type_three"));
        String latitude  = getNotNullString(mQueryMap.get("latitude"));
        String longitude  = getNotNullString(mQueryMap.get("longitude"));
        // Latitude and longitude are sent under the parameter names x and y.
        String x = latitude;
        String y = longitude;
        String sel_text = getNotNullString(mQueryMap.get("sel_text"));
        String url = "https://api.example/teach_cf";

        Map<String, String> param = new HashMap<>();
        // With no stored token the login screen is opened, but the request below is still sent,
        // just without a token parameter.
        if (token == null || token.equals("")) {
            LoginActivity.start(this, true);
        } else {
            param.put("token", token);
        }
        param.put("key", key);
        param.put("smart_sort", smart_sort);
        param.put("sex", sex);
        param.put("work_year", work_year);
        param.put("city_id", city_id);
        param.put("city_name", city_name);
        param.put("teacher_type_one", teacher_type_one);
        param.put("teacher_type_two", teacher_type_two);
        param.put("teacher_type_three", teacher_type_three);
        param.put("x", x);
        param.put("y", y);
        param.put("sel_text", sel_text);

        new OkgoUtils().contentWeb(this, code, url, param, new UrlDataCallBack() {
            @Override
            public void retrunData(String response) {
                try {
                    JSONObject resObj = new JSONObject(response);
                    String msg_codeStr = resObj.optString("msg_code", null);
                    String msgStr = resObj.optString("msg", null);
                    if (msg_codeStr == null || "".equals(msg_codeStr)) {
                        MyLogUtils.d(TAG, "未收到msg_code");
                        showExitDialog(TeachersActivity.this, "提示", "网络服务异常请退出重试", TeachersActivity.this);
                    } else {
                        if (msgStr == null || "".equals(msgStr)) {
                            MyLogUtils.d(TAG, "未收到msg");
                            showExitDialog(TeachersActivity.this, "提示", "网络服务异常请退出重试", TeachersActivity.this);
                        } else if (!"0000".equals(msg_codeStr)) {
                            MyLogUtils.d(TAG, "msg_code= " + msg_codeStr + ",msg = " + msgStr);
                            showExitDialog(TeachersActivity.this, "提示", "网络服务异常请退出重试", TeachersActivity.this);
                        } else {

                            JSONArray data = resObj.optJSONArray("data");
                            // An empty or missing data array clears the cached teacher list, so
                            // initView shows an empty list rather than the previous results.
                            if (data == null || data.length() == 0) {
                                MyDataCenter.getInstance().getmTeachersBoxList().clear();
                            }

                            List<TeachersBoxBean> datas = new ArrayList<>();
                            int len = data == null ? 0 : data.length();
                            for (int i = 0; i < len; i++) {
                                // Elements that are not JSON objects throw ClassCastException,
                                // swallowed by the catch below.
                                JSONObject jsonItem = (JSONObject) data.get(i);
                                TeachersBoxBean bean = new TeachersBoxBean();
                                bean.setUser_name(jsonItem.optString("user_name", ""));
                                bean.setCity_name(jsonItem.optString("city_name", ""));
                                bean.setAccid_teacher(jsonItem.optString("accid_teacher", ""));
                                bean.setUser_img_url(jsonItem.optString("user_img_url", ""));
                                bean.setSchool_name(jsonItem.optString("school_name", ""));
                                bean.setUser_assess(jsonItem.optString("user_assess", ""));
                                bean.setTeacher_year(jsonItem.optString("teacher_year", ""));
                                bean.setTeacher_context(jsonItem.optString("teacher_context", ""));
                                bean.setAssess(jsonItem.optString("assess", ""));
                                bean.setUser_id(jsonItem.optString("user_id", ""));
                                bean.setThe_num(jsonItem.optString("the_num", ""));
                                bean.setClass_id_one_name_t(jsonItem.optString("class_id_one_name_t", ""));
                                datas.add(bean);
                            }

                            if (datas != null && datas.size() > 0) {
                                MyDataCenter.getInstance().setmTeachersBoxList(datas);
                            }
                            // The dialog is closed before the list is rebuilt; the error branches
                            // above leave it open behind the exit dialog.
                            WeiboDialogUtils.closeDialog(mWeiboDialog2);
                            initView();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are only printed; the loading dialog stays open and the list
                    // keeps its previous content.
                    e.printStackTrace();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {
            }

            @Override
            public void onError(Exception e) {
                Log.d(TAG, "==========onError===========");
                WeiboDialogUtils.closeDialog(mWeiboDialog2);
                ToastUtil.getShortToastByString(TeachersActivity.this,"网络异常");
            }
        });
    }

    /**
     * Shows a dialog with a single button that finishes the given activity; every caller in this
     * class passes this activity, so confirming closes the screen. The dialog is returned so a
     * caller could dismiss it.
     */
    private AlertDialog showExitDialog(Context context, String title, String msg, final Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).create();
        dialog.show();
        return dialog;
    }

    /**
     * Opens CityActivity with request code 1, passing the current trimmed location label as
     * city_name, and closes any open menu first so it is not left showing over the picker.
     */
    public void getLocation() {
        Intent intent = new Intent(TeachersActivity.this, CityActivity.class);
        String str = mTvLoc.getText().toString().trim();
        intent.putExtra("city_name", str);
        mMenuView.notifyClose();
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 1:
                        String cityName = data.getStringExtra("c_name");
                        String cityId = data.getStringExtra("c_id");
                        String s = "要处理的数据有：\n城市名称 = " + cityName + ";\n和城市id = " + cityId;
                        // An empty or null city id is stored as is; getDatas turns it into "",
                        // which sends no city filter value.
                        mQueryMap.put("city_id", cityId);
                        mQueryMap.put("city_name", cityName);
                        if(TextUtils.isEmpty(cityName)){
                            mTvLoc.setText("全部地区");
                        }else{
                            mTvLoc.setText(cityName);
                        }
                        getDatas();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

}
