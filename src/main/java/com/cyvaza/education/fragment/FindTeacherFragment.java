/*
 * Shows one tutoring order's summary at the top and, below it, a paged teacher list that can be
 * filtered. Tapping a teacher saves chat details to shared preferences and opens a peer-to-peer
 * session. The "flag" argument decides which kind of order list to deserialize: "PhotoOrder",
 * "MineNoProcess", or any other value. onCreateView fills the header from that order, getRespose
 * loads the options for the four-column drop-down menu, and onRefresh requests page 0 of teachers
 * through dataRespone. The filter ids, teacher_type fields, page_no and position are shared fields
 * that dataRespone reads again on every request.
 */
package com.cyvaza.education.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.adapter.FindTeacherAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.FindTeacherBeanBase;
import com.cyvaza.education.jsonbean.MineAllOrderBean;
import com.cyvaza.education.jsonbean.MineRunningBaseBean;
import com.cyvaza.education.jsonbean.PictureOrderInstructionBean;
import com.cyvaza.education.jsonbean.ShowCropperedSibmitOrderBean;
import com.cyvaza.education.jsonbean.StudentDetailsBaseBean;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;
import com.cyvaza.education.view.CircleImageView;
import com.cyvaza.education.view.XListView;

import demo.session.SessionHelper;

import dropdownmenu.DropDownMenu;
import dropdownmenu.OnMenuSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 寻找老师
 * */
public class FindTeacherFragment extends Fragment implements XListView.IXListViewListener {

    /**
     * Header views, filled in onCreateView from whichever order the flag argument selects.
     */
    private CircleImageView iv_circle_header;
    private TextView tvStatus;
    private TextView tvTime;
    private TextView tvMoney;
    private ImageView ivQuestion;
    private TextView tvTitle;
    private TextView tvContent;
    /**
     * Filled only when flag is "PhotoOrder". The other two order lists are filled for the other
     * flags, and dataRespone picks the list that matches flag.
     */
    private List<ShowCropperedSibmitOrderBean.DataBeanX> dataBeanXList;
    /**
     * Read from the fragment arguments. It must be present, because every branch calls flag.equals
     * and a null flag would throw.
     */
    private String flag;
    private List<MineAllOrderBean.DataBean> mineAllOrderList;
    private List<MineRunningBaseBean.DataBean> mineRunningList;
    /**
     * Backing rows of findTeacherAdapter. This class mutates them and then calls
     * notifyDataSetChanged. The item click handler also indexes into this list.
     */
    private List<FindTeacherBeanBase.DataBean> datasList = new ArrayList<>();
    /**
     * Created on the thread that runs onCreateView. onRefresh and onLoadMore post to it with zero
     * delay, so their work runs on a later turn of that thread's loop.
     */
    private Handler mHandler;
    private XListView mListView;
    private FindTeacherAdapter findTeacherAdapter;
    /**
     * 加载dialog
     */
    private Dialog mWeiboDialog;
    private DropDownMenu mMenu;
    private String city_id = "";
    private String city_name = "";
    /**
     * Server ids of the chosen filter options. Each stays null until the user picks a row in the
     * menu. While null, dataRespone leaves its parameter out of the query.
     */
    private String selectsex;
    private String selectrank;
    private String selecttime;
    private String selectmoney;
    /**
     * Copied from the displayed order in onCreateView and sent with every teacher query.
     */
    private String teacher_type_one = "", teacher_type_two = "", teacher_type_three = "";
    /**
     * Sent as the x and y parameters of every teacher query. Both start as empty strings.
     */
    private String x = "", y = "";
    private StudentDetailsBaseBean studentDetailsBaseBean;

    /**
     * Option lists from the dictionary response. A row index chosen in the menu indexes directly
     * into the matching list.
     */
    private List<PictureOrderInstructionBean.Data1Bean> sexDatas;
    private List<PictureOrderInstructionBean.Data2Bean> timeDatas;
    private List<PictureOrderInstructionBean.Data3Bean> rankDatas;
    private List<PictureOrderInstructionBean.Data4Bean> moneyDatas;
    /**
     * Display names, parallel to the option lists above and sized to match them in getRespose.
     */
    private String[] rankNames;
    private String[] timeNames;
    private String[] moneyNames;
    private String[] sexNames;
    /**
     * Assigned only in the "PhotoOrder" branch. In the other branches it is still null when
     * checked, so the question image is fetched from the server there.
     */
    private String path;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Tints the hosting activity's status bar before the layout is inflated.
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        View viewLayout = inflater.inflate(R.layout
                .find_picture_fragment, container, false);

        iv_circle_header = viewLayout.findViewById(R.id.iv_circle_header);
        tvStatus = viewLayout.findViewById(R.id.tvStatus);
        tvTime = viewLayout.findViewById(R.id.tvTime);
        tvMoney = viewLayout.findViewById(R.id.tvMoney);
        ivQuestion = viewLayout.findViewById(R.id.ivQuestion);
        tvTitle = viewLayout.findViewById(R.id.tvTitle);
        tvContent = viewLayout.findViewById(R.id.tvContent);

        Bundle arguments = getArguments();
        flag = getArguments().getString("flag");
        // The photo-order case uses the first entry of the first element. Both lists must be
        // non-empty, or get(0) throws IndexOutOfBoundsException.
        if (flag.equals("PhotoOrder")) {
            dataBeanXList = (List<ShowCropperedSibmitOrderBean.DataBeanX>) arguments.getSerializable("dataBeanXList");
            path = arguments.getString("path");
            // position stays 0 in this branch, so dataRespone's dataBeanXList.get(position) reads
            // the same first element.
            teacher_type_one = dataBeanXList.get(0).getData().get(0).getClass_id_one();
            teacher_type_two = dataBeanXList.get(0).getData().get(0).getClass_id_two();
            teacher_type_three = dataBeanXList.get(0).getData().get(0).getClass_id_three_name();
            if (path != null) {
                Glide.with(getActivity()).load(path).into(ivQuestion);
            }
            if (dataBeanXList.get(0).getData().get(0).getStudent_photo_url() != null) {
                Glide.with(getActivity()).load(dataBeanXList.get(0).getData().get(0).getStudent_photo_url()).into(iv_circle_header);
            }
            ShowCropperedSibmitOrderBean.DataBeanX.DataBean dataBean = dataBeanXList.get(0).getData().get(0);
            tvStatus.setText(dataBean.getCf_state_name());
            tvTime.setText(dataBean.getCf_hour_text());
            // The money is shown with a yen prefix. For example, a cf_money of "30" displays as
            // "¥30".
            tvMoney.setText("¥" + dataBean.getCf_money());
            tvTitle.setText(dataBean.getStudent_name() + "(" + dataBean.getClass_id_one_name() + ")");
            tvContent.setText(dataBean.getCf_title());
        } else {
            // The in-progress order case reads a MineRunningBaseBean list, plus the index of the
            // order chosen (default 0).
            if (flag.equals("MineNoProcess")) {
                mineRunningList = (List<MineRunningBaseBean.DataBean>) arguments.getSerializable("dataBeanXList");
                // Stored in the field so that dataRespone later sends the cf_id of this same
                // order.
                position = arguments.getInt("position", 0);
                teacher_type_one = mineRunningList.get(position).getClass_id_one();
                teacher_type_two = mineRunningList.get(position).getClass_id_two();
                teacher_type_three = mineRunningList.get(position).getClass_id_three_name();
                if (path == null) {
                    String code = "01003";
                    String url = "https://edu.example/teach_cf";
                    Map<String, String> param = new HashMap<>();
                    param.put("sel_type", "1");
                    param.put("cf_id", mineRunningList.get(position).getCf_id());
                    param.put("cf_type", "1");
                    param.put("action", mineRunningList.get(position).getAction());
                    // Requests the order details asynchronously. The header text below is set
                    // right away, without waiting for this response.
                    new OkgoUtils().contentWeb(getContext(), code, url, param, new UrlDataCallBack() {
                        @Override
                        public void retrunData(String data) {
                            // The response can arrive after the fragment has been detached.
                            // Returning here avoids loading an image with a null activity.
                            if (getActivity() == null) return;
                            studentDetailsBaseBean = GsonUtil.parseJsonWithGson(data, StudentDetailsBaseBean.class);
                            // A "0000" msg_code is handled as success. Any other code shows the
                            // server's msg as a toast.
                            if (studentDetailsBaseBean.getMsg_code().equals("0000")) {
                                // Only the first returned image is shown. An empty image list
                                // leaves ivQuestion as it is.
                                if (studentDetailsBaseBean.getImgs().size() > 0) {
                                    Glide.with(getActivity()).load(studentDetailsBaseBean.getImgs().get(0).getImg_url()).into(ivQuestion);
                                }
                            } else {
                                ToastUtil.getShortToastByString(getContext(), studentDetailsBaseBean.getMsg());
                            }
                        }

                        @Override
                        public void retrunBitmap(Bitmap bitmap) {

                        }

                        // Network failures are ignored here, so the question image simply stays
                        // empty.
                        @Override
                        public void onError(Exception e) {

                        }
                    });

                    // The avatar loads only when a show URL is present. Otherwise the view keeps
                    // its layout default.
                    if (mineRunningList.get(position).getShow_url() != null) {
                        Glide.with(getActivity()).load(mineRunningList.get(position).getShow_url()).into(iv_circle_header);
                    }
                    MineRunningBaseBean.DataBean dataBean = mineRunningList.get(position);
                    tvStatus.setText(dataBean.getCf_state_name());
                    tvTime.setText(dataBean.getCf_hour_text());
                    tvMoney.setText("¥" + dataBean.getCf_money());
                    tvTitle.setText(dataBean.getShow_name() + "(" + dataBean.getClass_id_one_name() + ")");
                    tvContent.setText(dataBean.getCf_title());

                }
            } else {
                // Any flag other than the two above is treated as an all-orders list of
                // MineAllOrderBean items.
                mineAllOrderList = (List<MineAllOrderBean.DataBean>) arguments.getSerializable("dataBeanXList");
                position = arguments.getInt("position", 0);
                teacher_type_one = mineAllOrderList.get(position).getClass_id_one();
                teacher_type_two = mineAllOrderList.get(position).getClass_id_two();
                teacher_type_three = mineAllOrderList.get(position).getClass_id_three_name();
                if (path == null) {
                    String code = "01003";
                    String url = "https://edu.example/teach_cf";
                    Map<String, String> param = new HashMap<>();
                    param.put("sel_type", "1");
                    param.put("cf_id", mineAllOrderList.get(position).getCf_id());
                    param.put("cf_type", "1");
                    param.put("action", mineAllOrderList.get(position).getAction());
                    // Same detail request and handling as the in-progress branch, applied to the
                    // all-orders item.
                    new OkgoUtils().contentWeb(getContext(), code, url, param, new UrlDataCallBack() {
                        @Override
                        public void retrunData(String data) {
                            if (getActivity() == null) return;
                            studentDetailsBaseBean = GsonUtil.parseJsonWithGson(data, StudentDetailsBaseBean.class);
                            if (studentDetailsBaseBean.getMsg_code().equals("0000")) {
                                if (studentDetailsBaseBean.getImgs().size() > 0) {
                                    Glide.with(getActivity()).load(studentDetailsBaseBean.getImgs().get(0).getImg_url()).into(ivQuestion);
                                }
                            } else {
                                ToastUtil.getShortToastByString(getContext(), studentDetailsBaseBean.getMsg());
                            }
                        }

                        @Override
                        public void retrunBitmap(Bitmap bitmap) {

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                    if (mineAllOrderList.get(position).getShow_url() != null) {
                        Glide.with(getActivity()).load(mineAllOrderList.get(position).getShow_url()).into(iv_circle_header);
                    }
                    MineAllOrderBean.DataBean dataBean = mineAllOrderList.get(position);
                    tvStatus.setText(dataBean.getCf_state_name());
                    tvTitle.setText(dataBean.getShow_name() + "(" + dataBean.getClass_id_one_name() + ")");
                    tvTime.setText(dataBean.getCf_hour_text());
                    tvMoney.setText("¥" + dataBean.getCf_money());
                    tvContent.setText(dataBean.getCf_title());
                }
            }
        }

        mMenu = (DropDownMenu) viewLayout.findViewById(R.id.menu);
        // The adapter is given datasList, which starts empty until the first teacher response
        // arrives.
        findTeacherAdapter = new FindTeacherAdapter(getActivity(), datasList);

        mListView = (XListView) viewLayout.findViewById(R.id.xListView);
        // Enables pull-up paging. Refresh and load-more gestures call back into this fragment's
        // onRefresh and onLoadMore.
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mHandler = new Handler();
        mListView.setAdapter(findTeacherAdapter);

        // Preference file written by the item click handler just before a chat session starts.
        sharedPreferences = getActivity().getSharedPreferences("chatType", Context.MODE_PRIVATE);

        // Four columns. Their order (money, rank, years, sex) must match both the strings titles
        // and the order of items built in getRespose.
        mMenu.setmMenuCount(4);
        mMenu.setmShowCount(6);
        mMenu.setShowCheck(true);
        mMenu.setmMenuTitleTextSize(12);
        mMenu.setmMenuTitleTextColor(Color.parseColor("#777777"));
        mMenu.setmMenuListTextSize(12);
        mMenu.setmMenuListTextColor(Color.BLACK);
        mMenu.setmMenuBackColor(Color.parseColor("#eeeeee"));
        mMenu.setmMenuPressedBackColor(Color.WHITE);
        mMenu.setmMenuPressedTitleTextColor(Color.BLACK);
        mMenu.setmCheckIcon(R.mipmap.xiaosanjiao);
        mMenu.setmUpArrow(R.mipmap.xiaosanjiao);
        mMenu.setmDownArrow(R.mipmap.xiaosanjiao);
        // strings is a field initializer declared at the bottom of the class. It is already
        // assigned by the time onCreateView runs.
        mMenu.setDefaultMenuTitle(strings);

        mMenu.setShowDivider(false);
        mMenu.setmMenuListBackColor(getResources().getColor(R.color.white));
        mMenu.setmMenuListSelectorRes(R.color.white);
        mMenu.setmArrowMarginTitle(20);

        // Both calls are asynchronous. The first teacher page does not wait for the menu options,
        // because the filter ids are still null and are simply left out.
        getRespose();
        onRefresh();

        return viewLayout;
    }

    private SharedPreferences sharedPreferences;
    /**
     * Row last chosen in each menu column, set by the selection listener.
     */
    int sex_index;

    int rank_index;

    int time_index;

    int money_index;


    /**
     * Stops both the pull-down and pull-up indicators. The response and error paths of dataRespone
     * both call it.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    /**
     * Starts over from page 0. Rows are cleared before the request, but the adapter is notified
     * only when the response arrives and appends the new rows.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page_no = 0;
                datasList.clear();
                dataRespone();
            }
        }, 0);
    }

    /**
     * Requests the next page only if rows are already loaded. For example, once page 0 has filled
     * the list, page_no becomes 1.
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (datasList.size() > 0) {

                    page_no = page_no + 1;
                    dataRespone();
                }

                // Runs whether or not a request was sent. A successful response notifies the
                // adapter again after it appends rows.
                findTeacherAdapter.notifyDataSetChanged();

            }
        }, 0);
    }

    /**
     * Fetches four option dictionaries in one request. type_id lists them comma-separated, and the
     * response returns them as data1 to data4 in that order: sex, years, ranking and money.
     */
    private void getRespose() {
        String code = "00005";
        String url = "https://edu.example/msg";
        String key = "YOUR_API_KEY";
        String type_id = "sex,jy_teacher_year,jy_brain,jy_cf_money";
        Map<String, String> param = new HashMap<>();
        param.put("key", key);
        param.put("type_id", type_id);
        new OkgoUtils().contentWeb(getActivity(), code, url, param, new UrlDataCallBack() {
            @Override
            public void retrunData(String response) {
                PictureOrderInstructionBean pictureOrderInstructionBean = GsonUtil.parseJsonWithGson(response, PictureOrderInstructionBean.class);
                if (pictureOrderInstructionBean.getMsg_code().equals("0000")) {
                    sexDatas = pictureOrderInstructionBean.getData1();
                    timeDatas = pictureOrderInstructionBean.getData2();
                    rankDatas = pictureOrderInstructionBean.getData3();
                    moneyDatas = pictureOrderInstructionBean.getData4();
                    // Each names array is sized exactly to its list, so array index i and list
                    // index i describe the same option.
                    moneyNames = new String[moneyDatas.size()];
                    rankNames = new String[rankDatas.size()];
                    timeNames = new String[timeDatas.size()];
                    sexNames = new String[sexDatas.size()];

                    for (int i = 0; i < moneyDatas.size(); i++) {
                        moneyNames[i] = moneyDatas.get(i).getName();
                    }
                    for (int i = 0; i < rankDatas.size(); i++) {
                        rankNames[i] = rankDatas.get(i).getName();
                    }
                    for (int i = 0; i < timeDatas.size(); i++) {
                        timeNames[i] = timeDatas.get(i).getName();
                    }
                    for (int i = 0; i < sexDatas.size(); i++) {
                        sexNames[i] = sexDatas.get(i).getName();
                    }

                    // The order of the arrays here sets the column indexes: 0 is money, 1 is rank,
                    // 2 is years and 3 is sex.
                    final List items = new ArrayList<>();
                    items.add(moneyNames);
                    items.add(rankNames);
                    items.add(timeNames);
                    items.add(sexNames);
                    mMenu.setmMenuItems(items);

                    mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {

                        @Override
                        public void onSelected(View listview, int RowIndex, int ColumnIndex) {
                            Log.i("MainActivity", "select " + ColumnIndex + " column and " + RowIndex + " row");
                            if (ColumnIndex == 0) {
                                money_index = RowIndex;
                                selectmoney = moneyDatas.get(RowIndex).getId();
                            } else if (ColumnIndex == 1) {
                                rank_index = RowIndex;
                                selectrank = rankDatas.get(RowIndex).getId();

                            } else if (ColumnIndex == 2) {
                                time_index = RowIndex;
                                selecttime = timeDatas.get(RowIndex).getId();

                            } else {
                                sex_index = RowIndex;
                                selectsex = sexDatas.get(RowIndex).getId();
                            }
                            // A loading dialog is created for each selection. dataRespone closes
                            // it on success, failure or network error.
                            mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
                            // Reloads from page 0 so that the new filter applies to the whole
                            // list.
                            onRefresh();
                            setFilter();
                        }

                    });

                    mMenu.setIsDebug(false);
                }

            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {
            }

            @Override
            public void onError(Exception e) {
                // A failed options request leaves the menu without items. The teacher list still
                // loads, without filters.
                ToastUtil.getShortToastByString(getActivity(), "网络异常");
            }
        });
    }

    private void setFilter() {
        List<String> temp = new ArrayList<>();
        for (int i = 0; i < moneyDatas.size(); i++) {
            temp.add(moneyDatas.get(i).getName());
        }
        for (int i = 0; i < rankDatas.size(); i++) {
            temp.add(rankDatas.get(i).getName());
        }
        for (int i = 0; i < timeDatas.size(); i++) {
            temp.add(timeDatas.get(i).getName());
        }
        for (int i = 0; i < sexDatas.size(); i++) {
            temp.add(sexDatas.get(i).getName());
        }
    }

    /**
     * Zero-based page index. onRefresh resets it to 0 and onLoadMore increments it.
     */
    private int page_no = 0;
    /**
     * Index into whichever order list flag selects. It stays 0 for "PhotoOrder".
     */
    private int position = 0;

    /**
     * Builds the teacher query from the current filters, order and page, then appends or replaces
     * rows based on the response.
     */
    private void dataRespone() {
        String code = "01015";
        String url = "https://edu.example/teach_cf";
        Map<String, String> param = new HashMap<>();
        // Each filter is sent under the server's own key: sex as sex, rank as smart_sort, years as
        // worker_year and money as cf_money.
        if (selectsex != null) {
            param.put("sex", selectsex);
        }
        if (selectrank != null) {
            param.put("smart_sort", selectrank);
        }
        if (selecttime != null) {
            param.put("worker_year", selecttime);
        }
        if (selectmoney != null) {
            param.put("cf_money", selectmoney);
        }

        // Chooses the order list with the same flag branching as onCreateView, so cf_id always
        // belongs to the order shown in the header.
        if (flag.equals("PhotoOrder")) {
            param.put("cf_id", dataBeanXList.get(position).getCf_id());
        } else {
            if (flag.equals("MineNoProcess")) {
                param.put("cf_id", mineRunningList.get(position).getCf_id());
            } else {
                param.put("cf_id", mineAllOrderList.get(position).getCf_id());
            }
        }
        param.put("sel_type", "1");
        param.put("teacher_type_one", teacher_type_one);
        param.put("teacher_type_two", teacher_type_two);
        param.put("teacher_type_three", teacher_type_three);
        param.put("x", x);
        param.put("y", y);
        // Sent as a decimal string. For example, the third page is "2".
        param.put("page_no", page_no + "");
        new OkgoUtils().contentWeb(getContext(), code, url, param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                Log.i("FindTeacherFragment", "retrunData: " + data);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                FindTeacherBeanBase findTeacherBeanBase = GsonUtil.parseJsonWithGson(data, FindTeacherBeanBase.class);
                // The data is read before msg_code is checked, but it is only used in the success
                // branch.
                final List<FindTeacherBeanBase.DataBean> data1 = findTeacherBeanBase.getData();
                // Stops the refresh and load-more indicators before the result is applied.
                onLoad();
                if (findTeacherBeanBase.getMsg_code().equals("0000")) {
                    // Appends the rows. After onRefresh has cleared the list, this gives a fresh
                    // page 0; on later pages it extends the list.
                    datasList.addAll(data1);
                    findTeacherAdapter.notifyDataSetChanged();
                    // The click listener is replaced on every successful response and reads from
                    // datasList, the rows the list shows.
                    findTeacherAdapter.setOnItemClickLitener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putString("chatType", "");
                            // Stores the tapped teacher's ids. commit writes them synchronously,
                            // so they are saved before the chat session opens.
                            edit.putString("cf_id", datasList.get(position).getCf_rt_id());
                            edit.putString("user_id_teacher", datasList.get(position).getUser_id());
                            edit.putString("operate_type", "2");
                            edit.commit();
                            // Opens a one-to-one chat using the teacher's messaging account id.
                            SessionHelper.startP2PSession(getActivity(), datasList.get(position).getAccid_teacher());
                        }
                    });
                } else {
                    // A non-success code empties the whole list, even when it answers a request
                    // for a later page.
                    datasList.clear();
                    findTeacherAdapter.notifyDataSetChanged();
                    ToastUtil.getShortToastByString(getActivity(), findTeacherBeanBase.getMsg());
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }

            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                // On network failure the rows already loaded stay in place. Only the dialog and
                // the indicators are dismissed.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                onLoad();
                ToastUtil.getShortToastByString(getActivity(), "网络异常");
            }
        });
    }

    /**
     * Default menu titles, in the same column order as the option arrays added in getRespose.
     */
    final String[] strings = {"授课费用", "智能排序", "工作年限", "性别"};

}
