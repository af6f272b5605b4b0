/*
 * Shows a pull-to-refresh list of broadcast sessions and lets the user open, reserve or pay for
 * one. onCreateView wires the XListView, the adapter and two row listeners, then calls onRefresh.
 * Refresh and load-more both go through dataRespone, which requests a page and appends to, or for
 * page "0" replaces, datasList, the list the adapter renders. Tapping a row fetches that session's
 * room details, stores its stream URLs in the "account" preferences and opens the audience screen.
 * Tapping a row's state control goes through toDetail, which picks by state name between the
 * detail screen and subscribe.
 */
package com.cyvaza.education.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cyvaza.education.R;
import com.cyvaza.education.activity.StudentPayActivity;
import com.cyvaza.education.activity.TodayBradcastDetailActivity;
import com.cyvaza.education.adapter.TodayBroadcastAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.DetailHanoutDataBase;
import com.cyvaza.education.jsonbean.ToadayBroadcastBaseDean;
import com.cyvaza.education.live.AudienceActivity;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the XListView listener itself, so pull-down and pull-up gestures call onRefresh and
 * onLoadMore directly.
 */
public class TodayBroadcastFragment extends Fragment implements XListView.IXListViewListener {


    private XListView mListView;
    private Handler mHandler;
    private SharedPreferenceutils sharedPreferenceutils;
    private TodayBroadcastAdapter adapter;
    /**
     * Passed to the adapter by reference and changed only in place, never reassigned after
     * onCreateView, so notifyDataSetChanged shows each change.
     */
    private List<ToadayBroadcastBaseDean.DataBean> datasList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_today_broadcast, null);
        mListView = (XListView) view.findViewById(R.id.xListView);
        mListView.setXListViewListener(this);
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");

        // Built before the adapter because the adapter is given this same list instance.
        datasList = new ArrayList<>();
        adapter = new TodayBroadcastAdapter(getActivity(), datasList);
        mHandler = new Handler();
        mListView.setAdapter(adapter);

        // The click position is used as an index into datasList, so adapter positions must follow
        // the list's order.
        adapter.setOnItemClickLitener(getActivity(), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ToadayBroadcastBaseDean.DataBean dataBean = datasList.get(position);
                Map<String, String> param = new HashMap<>();
                param.put("cf_id", dataBean.getCf_id());
                param.put("type", "1");
                new OkgoUtils().contentWeb(getActivity(), "01292", "https://api.education.example/teach_channel", param, new UrlDataCallBack() {

                    @Override
                    public void retrunData(String responseData) {
                        DetailHanoutDataBase dataBase = GsonUtil.parseJsonWithGson(responseData, DetailHanoutDataBase.class);
                        // The code acts only when msg_code equals "0000". Any other code, and
                        // onError, leave the screen unchanged.
                        if (dataBase.getMsg_code().equals("0000")) {
                            // Only the first element of data is used. Its room id opens
                            // AudienceActivity and is saved, along with the five channel URLs,
                            // into the "account" preferences.
                            DetailHanoutDataBase.DataBean base = dataBase.getData().get(0);
                            AudienceActivity.start(getActivity(), base.getRoomid());
                            sharedPreferenceutils.setRoomid(base.getRoomid());
                            sharedPreferenceutils.setChannel_id(base.getChannel_id());
                            sharedPreferenceutils.setChannel_rtmppull_url(base.getChannel_rtmppull_url());
                            sharedPreferenceutils.setChannel_hlspull_url(base.getChannel_hlspull_url());
                            sharedPreferenceutils.setChannel_push_url(base.getChannel_push_url());
                            sharedPreferenceutils.setChannel_httppull_url(base.getChannel_httppull_url());
                        }
                    }

                    @Override
                    public void retrunBitmap(Bitmap bm) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });

            }
        });

        // jy_type is read from preferences at click time, so subscribe gets the value stored at
        // that moment as cf_type.
        adapter.onStateClickListener(getActivity(), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final ToadayBroadcastBaseDean.DataBean dataBean = datasList.get(position);
                String jy_type = sharedPreferenceutils.getJy_type();
                toDetail(dataBean, jy_type);
            }
        });

        // Starts the first-page load as soon as the view exists.
        onRefresh();
        return view;

    }

    /**
     * Stops both the header refresh and the footer load-more indicators. Every reply path in
     * dataRespone ends here, so neither indicator is left running.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // A zero delay still posts the work to the handler, so the request starts on a later turn
        // of the main loop rather than inside the gesture callback.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // "0" requests the first page. dataRespone also checks this same value to decide
                // whether to clear the list.
                dataRespone("0");
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Paging is by cursor: the last loaded cf_id is sent as page_no. With an empty
                // list nothing is requested and the footer is stopped.
                if (datasList.size() > 0) {
                    dataRespone(datasList.get(datasList.size() - 1).getCf_id());
                } else {
                    onLoad();
                }
            }
        }, 0);
    }

    /**
     * The id is sent as page_no. For example, with rows whose cf_id values are 17, 12 and 9,
     * load-more sends "9". A reply of two rows then grows the list to five.
     */
    private void dataRespone(final String id) {
        Map<String, String> param = new HashMap<>();
        param.put("page_no", id);
        param.put("type", "1");
        new OkgoUtils().contentWeb(getActivity(), "01291", "https://api.education.example/teach_channel", param, new UrlDataCallBack() {

            @Override
            public void retrunData(String responseData) {
                ToadayBroadcastBaseDean toadayBroadcastBaseDean = GsonUtil.parseJsonWithGson(responseData, ToadayBroadcastBaseDean.class);
                if (toadayBroadcastBaseDean.getMsg_code().equals("0000")) {
                    // The list is cleared only after a successful first-page reply, so a failed
                    // refresh keeps the old rows on screen.
                    if (id.equals("0")) {
                        datasList.clear();
                    }
                    // The load-more footer stays enabled only while pages return rows. One empty
                    // page turns it off until a later reply brings rows again.
                    if (toadayBroadcastBaseDean.getData().size() > 0) {
                        mListView.setPullLoadEnable(true);
                    } else {
                        mListView.setPullLoadEnable(false);
                    }

                    // New rows are appended after any existing ones, whether from a refresh, now
                    // emptied, or from an earlier page.
                    datasList.addAll(toadayBroadcastBaseDean.getData());
                    adapter.notifyDataSetChanged();
                    onLoad();
                } else {
                    onLoad();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bm) {

            }

            // A failed request still stops the indicators, so the list can be pulled again.
            @Override
            public void onError(Exception e) {
                onLoad();
                ToastUtil.getShortToastByString(getActivity(), "网络异常");
            }
        });
    }


    /**
     * The choice depends on the exact cf_state_name text. "未预约" asks to reserve, "已预約" opens the
     * detail screen with cf_id, "待付款" asks to pay, and any other value asks to reserve and pay.
     */
    private void toDetail(final ToadayBroadcastBaseDean.DataBean dataBean, final String jy_type) {
        if (dataBean.getCf_state_name().equals("未预约")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("提示").setMessage("您还未预约直播，是否现在预约");
            builder.setPositiveButton("预约", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // pay is true only in this branch. After a successful reply, subscribe
                    // refreshes the list instead of opening payment.
                    subscribe(dataBean.getCf_id(), jy_type, true, dataBean.getUser_id_teacher());
                }
            }).setNegativeButton("不了", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            }).setCancelable(false).create().show();

        } else if (dataBean.getCf_state_name().equals("已预约")) {
            // Reserved sessions go straight to the detail screen without a network call.
            Intent intent = new Intent(getActivity(), TodayBradcastDetailActivity.class);
            intent.putExtra("cf_id", dataBean.getCf_id());
            startActivity(intent);

        } else if (dataBean.getCf_state_name().equals("待付款")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("提示").setMessage("您还未付款，是否现在付款");
            builder.setPositiveButton("付款", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // pay is false here, so subscribe goes on to StudentPayActivity.
                    subscribe(dataBean.getCf_id(), jy_type, false, dataBean.getUser_id_teacher());
                }
            }).setNegativeButton("不了", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            }).setCancelable(false).create().show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("提示").setMessage("您还未预约并付款，是否现在预约并付款");
            builder.setPositiveButton("预约并付款", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Same call as the pending-payment branch: reservation followed by the payment
                    // screen.
                    subscribe(dataBean.getCf_id(), jy_type, false, dataBean.getUser_id_teacher());
                }
            }).setNegativeButton("不了", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            }).setCancelable(false).create().show();
        }
    }


    /**
     * Sends cf_id and cf_type to the reservation endpoint. With pay true, success shows msg and
     * refreshes the list, and failure only shows msg. With pay false, StudentPayActivity opens
     * whether or not msg_code is "0000". Only on success is msg shown first.
     */
    private void subscribe(final String cf_id, String cf_type, final boolean pay, final String id_teacher) {
        Map<String, String> param = new HashMap<>();
        param.put("cf_id", cf_id);
        param.put("cf_type", cf_type);
        new OkgoUtils().contentWeb(getActivity(), "01004", "https://api.education.example/teach_cf", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String responseData) {
                // The reply may come after the user has left the screen.
                if (getActivity() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    // getString throws JSONException when msg_code or msg is missing. That is
                    // caught below and only printed, so the user sees nothing.
                    if (jsonObject.getString("msg_code").equals("0000")) {
                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        if (pay) {
                            onRefresh();
                        } else {
                            // Payment receives the session id, the teacher id and operate_type
                            // "1".
                            Intent intent = new Intent(getActivity(), StudentPayActivity.class);
                            intent.putExtra("cf_id", cf_id);
                            intent.putExtra("user_id_teacher", id_teacher);
                            intent.putExtra("operate_type", "1");
                            startActivity(intent);
                        }
                    } else {
                        if (pay) {
                            Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(getActivity(), StudentPayActivity.class);
                            intent.putExtra("cf_id", cf_id);
                            intent.putExtra("user_id_teacher", id_teacher);
                            intent.putExtra("operate_type", "1");
                            getActivity().startActivity(intent);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bm) {

            }

            // Network failures on reservation give the user no feedback, and the list is not
            // refreshed.
            @Override
            public void onError(Exception e) {

            }
        });
    }
}
