/*
 * Shows a paged list of teachers for one order and lets the student pick one and pay, optionally
 * offsetting part of the price with gold balance. onCreateView reads the order list and "flag"
 * from its arguments, then starts three requests: teacher pages keyed by the order's cf_id, the
 * user's gold balance, and the order's price with any gold already applied. Each reply only fills
 * shared fields (datasList, cf_id, gold_num_balance, orderPrice, gold_num, tv_gold), and the item
 * click handler reads whatever has arrived by the time a teacher is tapped. A tap either opens
 * StudentPayActivity directly or first shows a gold dialog that leads to VerifyPasswordActivity or
 * StudentPayActivity.
 */
package com.cyvaza.education.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.activity.StudentPayActivity;
import com.cyvaza.education.activity.VerifyPasswordActivity;
import com.cyvaza.education.adapter.SelectTeacherAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.FindTeacherBeanBase;
import com.cyvaza.education.jsonbean.MineAllOrderBean;
import com.cyvaza.education.jsonbean.MineRunningBaseBean;
import com.cyvaza.education.jsonbean.PayStatusBaseBean;
import com.cyvaza.education.jsonbean.PersonDataBackBean;
import com.cyvaza.education.jsonbean.ShowCropperedSibmitOrderBean;
import com.cyvaza.education.jsonbean.StudentDetailsBaseBean;
import com.cyvaza.education.util.DefineLoadMoreView;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Must be created with arguments holding "flag" and a serializable "dataBeanXList", plus
 * "position" unless flag is "PhotoOrder"; onCreateView reads them without null checks.
 */
public class SelectFragment extends Fragment {
    private SharedPreferenceutils sharedPreferenceutils;
    private SwipeMenuRecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView tv_gold, tv_real_payment, tv_total_order, cancel_btn, tv_nodata;
    private FragmentTransaction ftransaction;
    private FragmentManager fmanager;
    /**
     * Shared by reference with the adapter: refresh clears it in place and each page reply appends
     * to it, so the adapter never needs a new list.
     */
    private List<FindTeacherBeanBase.DataBean> datasList = new ArrayList<>();
    private SelectTeacherAdapter selectTeacherAdapter;
    private Dialog mWeiboDialog;
    private String smart_sort = "";
    private String sex = "";
    private String worker_year = "";
    private String city_id = "";
    private String city_name = "";
    private String teacher_type_one = "";
    private String teacher_type_two = "";
    private String teacher_type_three = "";
    /**
     * Sent as "x" in every teacher page request; it stays empty because nothing in this class
     * assigns it.
     */
    private String x = "";
    private String y = "";
    private String sel_text = "";
    private LinearLayout llGoldDetail;
    private SharedPreferences sharedPreferences;
    /**
     * Zero-based page index sent as "page_no"; refresh resets it to 0 and each load-more adds one.
     */
    private int page_no = 0;
    /**
     * Chooses which of the three order lists below holds the order: "PhotoOrder", "MineNoProcess",
     * or any other value for the all-orders list. Only the matching list is assigned.
     */
    private String flag;
    private List<ShowCropperedSibmitOrderBean.DataBeanX> dataBeanXList;
    private List<MineAllOrderBean.DataBean> dataBeanXList1;
    private List<MineRunningBaseBean.DataBean> dataBeanXList2;
    /**
     * Index of the order in its list; stays 0 for "PhotoOrder", whose order is always read from
     * the first group.
     */
    private int position1 = 0;
    /**
     * Order id, assigned inside dataRespone just before its request goes out; the cancel button
     * and dataResponse both send it, so they rely on loadData having run first.
     */
    private String cf_id = "";
    /**
     * Gold already applied to the order per dataResponse; passed on when the user pays without a
     * balance.
     */
    private String gold_num;
    private RelativeLayout rl_gold;
    /**
     * User's gold balance as text from postString; null until that reply arrives.
     */
    private String gold_num_balance;
    /**
     * Order price as text from dataResponse; parsed in the dialog, so it must stay numeric.
     */
    private String orderPrice = "0.0";
    /**
     * Holds only the most recently built gold dialog, which onPause dismisses.
     */
    private Dialog dialog;
    /**
     * True while the gold select icon is checked and the amount field is locked.
     */
    boolean goldFalg = false;
    private double beforeGold = 0.0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Colours the status bar before the layout is inflated.
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);

        View viewLayout = inflater.inflate(R.layout.picture_select_fragment, container, false);
        // Arguments must be present, since flag is read from them further down without a check.
        Bundle bundle = getArguments();
        tv_gold = (TextView) viewLayout.findViewById(R.id.tv_gold);
        tv_real_payment = (TextView) viewLayout.findViewById(R.id.tv_real_payment);
        tv_total_order = (TextView) viewLayout.findViewById(R.id.tv_total_order);
        cancel_btn = (TextView) viewLayout.findViewById(R.id.cancel_btn);
        rl_gold = (RelativeLayout) viewLayout.findViewById(R.id.rl_gold);
        llGoldDetail = (LinearLayout) viewLayout.findViewById(R.id.llGoldDetail);
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        // Sends cf_id to remove the gold applied to this order; on a "0000" reply it hides the
        // gold row and this button, empties tv_gold (which the dialog reads as gold already
        // applied), and reloads the order detail so the totals update.
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> stringStringMap = new HashMap<>();
                stringStringMap.put("cf_id", cf_id);
                new OkgoUtils().contentWeb(getActivity(), "01023", "https://api.school.example/pay", stringStringMap, new UrlDataCallBack() {
                    @Override
                    public void retrunData(String data) {
                        PayStatusBaseBean payStatusBaseBean = GsonUtil.parseJsonWithGson(data, PayStatusBaseBean.class);
                        String msg_code = payStatusBaseBean.getMsg_code();
                        if (msg_code.equals("0000")) {
                            ToastUtil.getShortToastByString(getActivity(), "取消抵扣成功");
                            cancel_btn.setVisibility(View.GONE);
                            rl_gold.setVisibility(View.GONE);
                            tv_gold.setText("");
                            // Same arguments as the startup call, so orderPrice, gold_num and the
                            // totals are refreshed.
                            dataResponse("01003", "1", "1");
                        }
                    }

                    @Override
                    public void retrunBitmap(Bitmap bitmap) {

                    }

                    // Failures are ignored and leave the gold row as it was.
                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        });
        sharedPreferences = getActivity().getSharedPreferences("chatType", Context.MODE_PRIVATE);
        flag = bundle.getString("flag");
        // For "PhotoOrder" the class ids come from the first item of the first group, whatever
        // position was passed.
        if (flag.equals("PhotoOrder")) {
            dataBeanXList = (List<ShowCropperedSibmitOrderBean.DataBeanX>) bundle.getSerializable("dataBeanXList");
            teacher_type_one = dataBeanXList.get(0).getData().get(0).getClass_id_one();
            teacher_type_two = dataBeanXList.get(0).getData().get(0).getClass_id_two();
            teacher_type_three = dataBeanXList.get(0).getData().get(0).getClass_id_three_name();
        } else if (flag.equals("MineNoProcess")) {
            dataBeanXList2 = (List<MineRunningBaseBean.DataBean>) bundle.getSerializable("dataBeanXList");
            position1 = bundle.getInt("position", 0);
            teacher_type_one = dataBeanXList2.get(position1).getClass_id_one();
            teacher_type_two = dataBeanXList2.get(position1).getClass_id_two();
            teacher_type_three = dataBeanXList2.get(position1).getClass_id_three_name();
        } else {
            dataBeanXList1 = (List<MineAllOrderBean.DataBean>) bundle.getSerializable("dataBeanXList");
            position1 = bundle.getInt("position", 0);
            teacher_type_one = dataBeanXList1.get(position1).getClass_id_one();
            teacher_type_two = dataBeanXList1.get(position1).getClass_id_two();
            teacher_type_three = dataBeanXList1.get(position1).getClass_id_three_name();
        }
        tv_total_order = (TextView) viewLayout.findViewById(R.id.tv_total_order);
        mRecyclerView = (SwipeMenuRecyclerView) viewLayout.findViewById(R.id.recycler_view);
        tv_nodata = (TextView) viewLayout.findViewById(R.id.tv_nodata);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // 设置布局管理器
        mRecyclerView.setLayoutManager(mLayoutManager);
        // 添加分割线
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.divider_color)));
        // 添加滚动监听
        final DefineLoadMoreView loadMoreView = new DefineLoadMoreView(getActivity());
        mRecyclerView.addFooterView(loadMoreView); // 添加为Footer。
        mRecyclerView.setLoadMoreView(loadMoreView); // 设置Footer。
        mRecyclerView.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。
        // 设置下拉刷新的进度View。
        mRefreshLayout = (SwipeRefreshLayout) viewLayout.findViewById(R.id.layout_swipe_refresh);
        mRefreshLayout.setOnRefreshListener(mRefreshListener); // 下来刷新的监听。
        // Order matters: loadData sets cf_id synchronously inside dataRespone, and dataResponse
        // below sends cf_id, so it must run after loadData.
        loadData();
        postString();
        // Loads price and applied gold for this order; the codes "01003", "1", "1" are the same
        // ones the cancel button reuses.
        dataResponse("01003", "1", "1");
        return viewLayout;
    }

    /**
     * 刷新监听。
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        // The adapter is notified right after the clear so the RecyclerView doesn't keep positions
        // beyond the now empty list.
        @Override
        public void onRefresh() {
            // Refresh waits 1000 ms, clears the list and reloads from the first page.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Clearing in place keeps the adapter pointing at the same list it was built
                    // with.
                    datasList.clear();
                    if (selectTeacherAdapter != null) {
                        selectTeacherAdapter.notifyDataSetChanged();
                    }
                    page_no = 0;
                    loadData();
                }
            }, 1000);
        }
    };
    /**
     * 加载更多的监听。
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener
            = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Load-more also waits 1000 ms before fetching the next page.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // page_no advances before the next page is requested; the reply refreshes the
                    // adapter over the grown list.
                    page_no++;
                    dataRespone();
                    // Marks the footer as non-empty with more to come, so load-more fires again
                    // each time the end is reached; no end-of-list signal is ever given.
                    mRecyclerView.loadMoreFinish(false, true);
                }
            }, 1000);
        }
    };

    /**
     * 数据加载数据
     */
    private void loadData() {
        // Closed by whichever reply or error arrives first, in dataRespone or postString.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
        // dataRespone returns datasList itself before its reply arrives, so this assignment keeps
        // the same list object.
        datasList = dataRespone();
        // 数据完更多数据，一定要掉用这个方法。
        // 第一个参数：表示此次数据是否为空。
        // 第二个参数：表示是否还有更多数据。
        mRefreshLayout.setRefreshing(false);
        // Runs immediately, not when the page reply comes back.
        mRecyclerView.loadMoreFinish(false, true);
    }

    /**
     * 数据请求
     */
    private List<FindTeacherBeanBase.DataBean> dataRespone() {
        // Each teacher page request carries cf_id, sel_type "2", x and page_no.
        String code = "01015";
        Map<String, String> stringStringMap = new HashMap<>();
        if (flag.equals("PhotoOrder")) {
            // Also stores cf_id for later use by the cancel button, dataResponse, the adapter and
            // the pay intents.
            stringStringMap.put("cf_id", dataBeanXList.get(position1).getCf_id());
            cf_id = dataBeanXList.get(position1).getCf_id();
        } else if (flag.equals("MineNoProcess")) {
            stringStringMap.put("cf_id", dataBeanXList2.get(position1).getCf_id());
            cf_id = dataBeanXList2.get(position1).getCf_id();
        } else {
            stringStringMap.put("cf_id", dataBeanXList1.get(position1).getCf_id());
            cf_id = dataBeanXList1.get(position1).getCf_id();
        }

        stringStringMap.put("sel_type", "2");
        stringStringMap.put("x", x);
        stringStringMap.put("x", x);
        // Sent as decimal text, e.g. "0" on first load and "1" after the first load-more.
        stringStringMap.put("page_no", page_no + "");
        new OkgoUtils().contentWeb(getContext(), code, "https://api.school.example/teach_cf", stringStringMap, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                // The loading dialog closes on any reply, whatever its code.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                FindTeacherBeanBase findTeacherBeanBase = GsonUtil.parseJsonWithGson(data, FindTeacherBeanBase.class);
                List<FindTeacherBeanBase.DataBean> data1 = findTeacherBeanBase.getData();
                String msg_code = findTeacherBeanBase.getMsg_code();
                if (msg_code.equals("0000")) {
                    // An empty first page shows nothing and leaves tv_nodata hidden; a later empty
                    // page with items already shown still reaches the notify below.
                    if (datasList.size() == 0 && data1.size() == 0) {

                    } else {
                        // The gold and price block becomes visible only once at least one teacher
                        // is listed.
                        llGoldDetail.setVisibility(View.VISIBLE);
                        datasList.addAll(data1);
                        // Later pages only refresh the adapter; the adapter and its click listener
                        // are set up once, on the first non-empty reply.
                        if (selectTeacherAdapter != null) {
                            selectTeacherAdapter.notifyDataSetChanged();
                            return;
                        }
                        // 创建Adapter，并指定数据集
                        selectTeacherAdapter = new SelectTeacherAdapter(getActivity(), datasList, sharedPreferences, cf_id);
                        mRecyclerView.setAdapter(selectTeacherAdapter);
                        selectTeacherAdapter.setOnItemClickLitener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // A missing balance or exactly "0.0" skips the dialog; a balance
                                // of "0" still opens it, with goldNum 0.
                                if (gold_num_balance == null || gold_num_balance.equals("0.0")) {
                                    Intent intent = new Intent(getActivity(), StudentPayActivity.class);
                                    intent.putExtra("cf_id", cf_id);
                                    intent.putExtra("gold_num", gold_num);
                                    intent.putExtra("user_id_teacher", datasList.get(position).getUser_id_teacher());
                                    intent.putExtra("operate_type", "2");
                                    startActivity(intent);
                                    // Finishing the host activity means back does not return to
                                    // this list.
                                    getActivity().finish();
                                } else {
                                    // Both values are read at click time, so they reflect
                                    // whichever replies have arrived.
                                    double goldNum = Double.parseDouble(gold_num_balance);
                                    // orderPrice is "0.0" until dataResponse has answered.
                                    // parseDouble throws on non-numeric text.
                                    double orderTotolPrice = Double.parseDouble(orderPrice);
                                    // A new dialog is built on every click and the field is
                                    // overwritten, so onPause dismisses only the latest.
                                    dialog = new Dialog(getActivity());
                                    goldFalg = false;

                                    View view2 = View.inflate(getActivity(), R.layout.gold_dialog, null);
                                    EditText et_gold = view2.findViewById(R.id.et_gold);
                                    TextView tv_gold_num = view2.findViewById(R.id.tv_gold_num);
                                    ImageView iv_gold_select = view2.findViewById(R.id.iv_gold_select);
                                    ImageView iv_gold_close = view2.findViewById(R.id.iv_gold_close);
                                    TextView tv_cancel = view2.findViewById(R.id.tv_cancel);
                                    TextView tv_sure = view2.findViewById(R.id.tv_sure);

                                    tv_gold_num.setText(gold_num_balance);


                                    iv_gold_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    iv_gold_select.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // goldFalg is a field, reset each time a dialog is
                                            // built.
                                            if (goldFalg) {
                                                iv_gold_select.setBackgroundResource(R.mipmap.gold_weixuan);
                                                goldFalg = false;
                                                // Unchecking puts "0" in the field and makes it
                                                // editable and focused again.
                                                et_gold.setText("0");

                                                et_gold.setFocusable(true);
                                                et_gold.setFocusableInTouchMode(true);
                                                et_gold.setClickable(true);
                                                et_gold.requestFocus();

                                            } else {
                                                iv_gold_select.setBackgroundResource(R.mipmap.gold_xuanzhong);
                                                // tv_gold holds gold already applied to the order,
                                                // set by dataResponse and emptied by the cancel
                                                // button.
                                                String beforeGoldStr = tv_gold.getText().toString().trim();
                                                et_gold.setFocusable(false);
                                                et_gold.setClickable(false);
                                                et_gold.setFocusableInTouchMode(false);

                                                goldFalg = true;
                                                // No gold applied yet: fill the smaller of price and
                                                // balance. Balance 50 and price 30 gives orderPrice;
                                                // balance 20 and price 30 gives "20".
                                                if (beforeGoldStr.equals("") || beforeGoldStr == null || beforeGoldStr.equals("0")) {
                                                    if (goldNum >= orderTotolPrice) {//填充订单总价
                                                        et_gold.setText(orderPrice);
                                                    } else {//填充猴币余额
                                                        et_gold.setText(gold_num_balance);
                                                    }
                                                } else {
                                                    // Gold already applied: fill what remains of the
                                                    // price, capped by the balance. Applied 10, balance
                                                    // 50, price 30 gives "20.0"; applied 10, balance 5,
                                                    // price 30 gives "5".
                                                    beforeGold = Double.parseDouble(beforeGoldStr);
                                                    if (beforeGold + goldNum >= orderTotolPrice) {
                                                        // Concatenating a double always yields a decimal
                                                        // form such as "20.0".
                                                        et_gold.setText((orderTotolPrice - beforeGold) + "");
                                                    } else if (beforeGold + goldNum < orderTotolPrice) {
                                                        et_gold.setText(gold_num_balance);
                                                    }
                                                }
                                            }
                                        }
                                    });

                                    // Goes to StudentPayActivity with whatever text the field
                                    // holds, even empty or "0", and finishes the host activity.
                                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String inputGold = et_gold.getText().toString().trim();
                                            Intent intent = new Intent(getActivity(), StudentPayActivity.class);
                                            intent.putExtra("cf_id", cf_id);
                                            intent.putExtra("gold_num", inputGold);
                                            intent.putExtra("user_id_teacher", datasList.get(position).getUser_id_teacher());
                                            intent.putExtra("operate_type", "2");
                                            startActivity(intent);
                                            getActivity().finish();
                                        }
                                    });

                                    tv_sure.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The typed or prefilled amount; it is only parsed
                                            // here, not checked against the balance.
                                            String inputGold = et_gold.getText().toString().trim();
                                            // An empty or non-numeric field does nothing.
                                            double inputGoldDouble;
                                            try {
                                                inputGoldDouble = Double.parseDouble(inputGold);
                                            } catch (NumberFormatException e) {
                                                return;
                                            }
                                            // Zero or a negative amount does nothing and the
                                            // dialog stays open.
                                            if (inputGoldDouble <= 0) {
                                            } else {
                                                // An amount at or above the price sends the full
                                                // orderPrice instead of the typed text; price 30
                                                // with input 45 sends "30" as gold_num.
                                                if (inputGoldDouble >= orderTotolPrice) {
                                                    Intent intent = new Intent(getActivity(), VerifyPasswordActivity.class);
                                                    intent.putExtra("cf_id", cf_id);
                                                    intent.putExtra("gold_num", orderPrice);
                                                            intent.putExtra("operate_type", "2");
                                                            intent.putExtra("user_id_teacher",datasList.get(position).getUser_id_teacher());
                                                            startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(getActivity(), VerifyPasswordActivity.class);
                                                    intent.putExtra("cf_id", cf_id);
                                                    intent.putExtra("gold_num", inputGold);
                                                    intent.putExtra("gold_num", inputGold);
                                                            intent.putExtra("operate_type", "2");
                                                            intent.putExtra("user_id_teacher",datasList.get(position).getUser_id_teacher());
                                                            intent.putExtra("isOpenPay", "is");
                                                            startActivity(intent);
                                                }


                                            }
                                        }
                                    });
                                    // The inflated layout becomes the dialog content before it is
                                    // shown.
                                    dialog.setContentView(view2);
                                    dialog.show();
                                }
                            }
                        });

                    }
                } else {
                    // Any non-"0000" code shows the no-data text while keeping the teachers
                    // already listed.
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    tv_nodata.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                // On failure only the loading dialog closes; the list and page_no keep their
                // values.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
        // Returns the shared list at once; the reply fills it later.
        return datasList;
    }

    /**
     * Reads jy_type from the "account" preferences and stores the first returned entry's gold_num
     * as the balance; an empty result leaves the balance null, which sends taps straight to
     * payment.
     */
    public void postString() {
        String type = sharedPreferenceutils.getJy_type();
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("jy_type", type);
        new OkgoUtils().contentWeb(getActivity(), "00204", "https://api.school.example/teach_user", hashMap, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                // Closes the same loading dialog as the teacher request, so whichever reply comes
                // first hides it.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                PersonDataBackBean smsBackInfo = GsonUtil.parseJsonWithGson(data, PersonDataBackBean.class);
                List<PersonDataBackBean.DataBean> dataBeans = smsBackInfo.getData();
                if (dataBeans.size() > 0) {
                    gold_num_balance = dataBeans.get(0).getGold_num();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Fetches order detail for cf_id and reads only the first data entry; fields and views change
     * only when its action is "5", otherwise previous values stay.
     */
    private void dataResponse(String code, String sel_type, String cf_type) {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("sel_type", sel_type);
        stringStringMap.put("cf_id", cf_id);
        stringStringMap.put("cf_type", cf_type);
        new OkgoUtils().contentWeb(getActivity(), code, "https://api.school.example/teach_cf", stringStringMap, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                StudentDetailsBaseBean studentDetailsBaseBean = GsonUtil.parseJsonWithGson(data, StudentDetailsBaseBean.class);
                StudentDetailsBaseBean.DataBean dataBean = studentDetailsBaseBean.getData().get(0);
                if (dataBean.getAction().equals("5")) {
                    // gold_num and orderPrice are assigned whether or not gold is already applied,
                    // so the dialog compares against the order's price.
                    gold_num = dataBean.getGold_num();
                    orderPrice = dataBean.getCf_money();
                    // Null or any text parsing to zero (e.g. "0.00") hides the gold row and cancel
                    // button; otherwise the amount goes into tv_gold, where the dialog reads it.
                    if (dataBean.getGold_num() == null || Double.parseDouble(dataBean.getGold_num()) == 0) {
                        rl_gold.setVisibility(View.GONE);
                        cancel_btn.setVisibility(View.GONE);
                    } else {
                        tv_gold.setText(dataBean.getGold_num());
                    }
                    // Total and real payment both show cf_money prefixed with a yen sign.
                    tv_total_order.setText("￥" + dataBean.getCf_money());
                    tv_real_payment.setText("￥" + dataBean.getCf_money());
                }

            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Swaps the content of R.id.ll_root for a new AllDetailFragment in one committed transaction.
     */
    public void gotoDownloadFragment() {
        // 开启一个Fragment事务
        fmanager = getActivity().getSupportFragmentManager();
        ftransaction = fmanager.beginTransaction();
        AllDetailFragment allDetailFragment = new AllDetailFragment();
        ftransaction.replace(R.id.ll_root, allDetailFragment);
        ftransaction.commit();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onPause() {
        super.onDetach();
        // Dismisses the latest gold dialog when this screen pauses, e.g. once
        // VerifyPasswordActivity opens over it.
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
