/*
 * Marks on a calendar the dates the server returns for the current year, and sends a request for
 * today when the sign button is tapped. onCreate binds the views, reads jy_type from the "account"
 * preferences and calls postString. postString asks request 01296 for the year's records, turns
 * each record date into the dotted, unpadded form the calendar marks, and builds the calendar with
 * init(). A successful sign request (01295) calls getSign, which repeats the records request and
 * refreshes the existing calendar through its adapter instead of building it again. The records
 * list, the year and month fields and the sign button's clickable state are shared by these
 * callbacks.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.calendar.CalendarView;
import com.cyvaza.education.calendar.OnPagerChangeListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.SignClickBean;
import com.cyvaza.education.jsonbean.SignInBean;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.MyDateUtils;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInActivity extends AppCompatActivity {
    private CalendarView calendarView;
    private TextView chooseDate;
    private List<String> list; // 设置标记列表
    private TextView ib_reback;
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * type holds jy_type from the "account" preferences and is sent with every request; month is
     * the zero-padded current month set in onCreate, and is the month postString and getSign pass
     * to setInitDate.
     */
    private String type, month;
    private Dialog mWeiboDialog;
    private TextView tvSignDay;
    private ImageView iv_sign, iv_sign_close, iv_sign_status;
    private String year;
    private String titleDate;
    private View view;
    /**
     * Today as yyyy-MM-dd; a record whose create_time contains this text marks today as already
     * done.
     */
    private String todayDate;
    private LinearLayout llGoldNum;
    private TextView tvGetGoldCount;
    /**
     * Holds the month without its leading zero; onCreate sets it only when the month starts with
     * "0".
     */
    private String substring = "";

    /**
     * initTitleBar runs right after setContentView because it reads the first child of the content
     * view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        initTitleBar();
        list = new ArrayList<String>();
        Date date = new Date();
        list = new ArrayList<String>();
        Calendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(date);
        //把当前时间赋给日历
        date = gregorianCalendar.getTime();
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        todayDate = simpleDate.format(date);
        TextView tvTitle = (TextView) findViewById(R.id.title);
        ib_reback = (TextView) findViewById(R.id.ib_reback);
        iv_sign_status = (ImageView) findViewById(R.id.iv_sign_status);
        iv_sign_close = (ImageView) findViewById(R.id.iv_sign_close);
        llGoldNum = (LinearLayout) findViewById(R.id.llGoldNum);
        tvGetGoldCount = (TextView) findViewById(R.id.tvGetGoldCount);
        view = findViewById(R.id.view);
        // Closing hides the three views the sign success handler shows: the status image, this
        // close button and the overlay view.
        iv_sign_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭
                iv_sign_status.setVisibility(View.GONE);
                iv_sign_close.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }
        });
        ib_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //  获取数据
        sharedPreferenceutils = new SharedPreferenceutils(SignInActivity.this, "account");
        type = sharedPreferenceutils.getJy_type();
        tvSignDay = (TextView) findViewById(R.id.tvSignDay);
        iv_sign = (ImageView) findViewById(R.id.iv_sign);
        iv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign request carries only jy_type; the loading dialog is closed in both the
                // data and error callbacks.
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(SignInActivity.this, "加载中...");
                Map<String, String> map = new HashMap<>();
                map.put("jy_type", type);
                new OkgoUtils().contentWeb(SignInActivity.this, "01295", "https://jy.example/teach_user", map, new UrlDataCallBack() {
                    @Override
                    public void retrunData(String backData) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);

                        SignClickBean signBean = GsonUtil.parseJsonWithGson(backData, SignClickBean.class);
                        // On msg_code "0000" the year's records are fetched again so today gets
                        // marked, the button is locked with the signed image and the overlay is
                        // shown; any other code shows the server's msg as a toast.
                        if (signBean.getMsg_code().equals("0000")) {
                            getSign(year);
                            // Making the button unclickable also stops postString and getSign from
                            // putting back the unsigned image, since they check isClickable first.
                            iv_sign.setClickable(false);
                            iv_sign.setImageResource(R.mipmap.yiqiandao);
                            iv_sign_close.setVisibility(View.VISIBLE);
                            iv_sign_status.setVisibility(View.VISIBLE);
                            view.setVisibility(View.VISIBLE);
                            // A non-empty data list shows the gold count of its first entry; an
                            // empty one leaves the gold row untouched and puts a reward background
                            // on the status image instead.
                            if (signBean.getData().size() > 0) {
                                llGoldNum.setVisibility(View.VISIBLE);
                                tvGetGoldCount.setText(signBean.getData().get(0).getGold_count());
                            } else {
                                iv_sign_status.setBackgroundResource(R.mipmap.jiangli);
                            }
                        } else {
                            ToastUtil.getShortToastByString(SignInActivity.this, signBean.getMsg());
                        }
                    }

                    @Override
                    public void retrunBitmap(Bitmap backData) {

                    }

                    @Override
                    public void onError(Exception e) {
                        // After a failed request the button stays clickable, so the user can tap
                        // again.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        ToastUtil.getShortToastByString(SignInActivity.this, "网络异常");
                    }
                });
            }
        });

        calendarView = (CalendarView) findViewById(R.id.calendar);
        chooseDate = (TextView) findViewById(R.id.choose_date);

//         当前日期
        year = MyDateUtils.getYear(System.currentTimeMillis() / 1000 + "");
        month = MyDateUtils.getMonth(System.currentTimeMillis() / 1000 + "");
        // Only the first character is tested, on every pass, so the loop just drops one leading
        // zero: month "03" gives the title year + "年3月" and titleDate year + ".3", while "11" is
        // used as it is.
        char[] ar = month.toCharArray();
        for (int i = 0; i < ar.length; i++) {
            String s = String.valueOf(ar[0]);
            if (s.equals("0")) {
                substring = month.substring(1);
                tvTitle.setText(year + "年" + (substring) + "月");
                titleDate = year + "." + substring;
            } else {
                tvTitle.setText(year + "年" + month + "月");
                titleDate = year + "." + month;
            }
        }


        //  获取数据
        postString(year);


        calendarView = (CalendarView) findViewById(R.id.calendar);
        // Paging updates the title and titleDate from date[0] (year) and date[1] (month).
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            // This field belongs to the listener and shadows the activity's month, so paging
            // leaves the month that postString and getSign pass to setInitDate unchanged.
            private String month;

            @Override
            public void onPagerChanged(int[] date) {
                tvTitle.setText(date[0] + "年" + date[1] + "月");
                titleDate = date[0] + "." + date[1];
                // Pads a one-digit month: 4 becomes "04".
                if (Integer.toString(date[1]).length() == 1) {
                    month = "0" + date[1];
                } else {
                    month = date[1] + "";
                }
            }
        });



    }

    /**
     * Loads the year's records and builds the calendar. The error callback still builds it with
     * whatever list holds (empty on the first load), so a network failure still shows a calendar.
     */
    private void postString(final String create_time) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(SignInActivity.this, "加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("jy_type", type);
        map.put("create_time", create_time);
        new OkgoUtils().contentWeb(SignInActivity.this, "01296", "https://jy.example/teach_user", map, new UrlDataCallBack() {
            @Override
            public void retrunData(String backData) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);

                SignInBean signBean = GsonUtil.parseJsonWithGson(backData, SignInBean.class);
                if (signBean.getMsg_code().equals("0000")) {
                    // The day count is the number of records returned, e.g. 12 entries show "12".
                    tvSignDay.setText(signBean.getData().size() + "");
                    // The list is cleared before refilling so repeated loads do not add duplicate
                    // marks.
                    list.clear();
                    for (int i = 0; i < signBean.getData().size(); i++) {
                        // Once a record matches today the button is locked; later records only set
                        // the unsigned image while the button is still clickable, so the signed
                        // image is not overwritten. With no records the loop does not run and the
                        // image stays as it was.
                        if(signBean.getData().get(i).getCreate_time().contains(todayDate)){
                            iv_sign.setImageResource(R.mipmap.yiqiandao);
                            iv_sign.setClickable(false);
                        }else if (iv_sign.isClickable()){
                            iv_sign.setImageResource(R.mipmap.qiandaobeijing);
                        }
                        // Dashes become dots and a "0" at index 5 (the month's first digit) is
                        // dropped: "YYYY-03-07" becomes "YYYY.03.07", then "YYYY." + "3.07" =
                        // "YYYY.3.07"; the day keeps its zero. substring(5, 6) needs at least six
                        // characters.
                        String s = signBean.getData().get(i).getCreate_time().replaceAll("-", ".");
                        String substring1 = s.substring(5, 6);
                        if (substring1.equals("0")) {
                            String substring = s.substring(0, 5);
                            String substring2 = s.substring(6);
                            String s2 = substring + substring2;
                            list.add(s2);
                        } else {
                            list.add(s);
                        }
                    }

                    // The calendar range and the enabled range are the current year, whose
                    // records were fetched. init() runs only in this method.
                    calendarView.setStartEndDate(year + ".1", year + ".12")
                            .setDisableStartEndDate(year + ".1.1", year + ".12.31")
                            .setInitDate(year + "." + month)
                            .setMultiDate(list)
                            .init();
                } else {
                    // With any other code only the server message is shown; init() is not called
                    // here.
                    ToastUtil.getShortToastByString(SignInActivity.this, signBean.getMsg());
                }
            }

            @Override
            public void retrunBitmap(Bitmap backData) {

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(SignInActivity.this, "网络异常");
                calendarView.setStartEndDate(year + ".1", year + ".12")
                        .setDisableStartEndDate(year + ".1.1", year + ".12.31")
                        .setInitDate(year + "." + month)
                        .setMultiDate(list)
                        .init();
            }
        });
    }

    /**
     * Re-fetches the records after a successful sign request using the same parsing as postString,
     * but does not call init(); the new marks reach the screen through the static
     * calendarPagerAdapter, so it relies on the calendar postString built.
     */
    private void getSign(String create_time) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(SignInActivity.this, "加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("jy_type", type);
        map.put("create_time", create_time);
        new OkgoUtils().contentWeb(SignInActivity.this, "01296", "https://jy.example/teach_user", map, new UrlDataCallBack() {
            @Override
            public void retrunData(String backData) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);

                SignInBean signBean = GsonUtil.parseJsonWithGson(backData, SignInBean.class);
                if (signBean.getMsg_code().equals("0000")) {
                    tvSignDay.setText(signBean.getData().size() + "");
                    list.clear();
                    for (int i = 0; i < signBean.getData().size(); i++) {
                        if(signBean.getData().get(i).getCreate_time().contains(todayDate)){
                            iv_sign.setImageResource(R.mipmap.yiqiandao);
                            iv_sign.setClickable(false);
                        }else if (iv_sign.isClickable()){
                            iv_sign.setImageResource(R.mipmap.qiandaobeijing);
                        }
                        String s = signBean.getData().get(i).getCreate_time().replaceAll("-", ".");
                        String substring1 = s.substring(5, 6);
                        if (substring1.equals("0")) {
                            String substring = s.substring(0, 5);
                            String substring2 = s.substring(6);
                            String s2 = substring + substring2;
                            list.add(s2);
                        } else {
                            list.add(s);
                        }
                    }

                    calendarView.setStartEndDate(year + ".1", year + ".12")
                            .setDisableStartEndDate(year + ".1.1", year + ".12.31")
                            .setInitDate(year + "." + month)
                            .setMultiDate(list);
                    // Redraws the pages with the list just passed to setMultiDate.
                    CalendarView.calendarPagerAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.getShortToastByString(SignInActivity.this, signBean.getMsg());
                }
            }

            @Override
            public void retrunBitmap(Bitmap backData) {

            }

            @Override
            public void onError(Exception e) {
                // On failure the calendar keeps its previous marks.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(SignInActivity.this, "网络异常");
            }
        });
    }

    /**
     * Pages the calendar back one month; the View argument is not used.
     */
    public void lastMonth(View view) {
        calendarView.lastMonth();
    }

    /**
     * Pages the calendar forward one month; the View argument is not used.
     */
    public void nextMonth(View view) {
        calendarView.nextMonth();
    }

    /**
     * Makes the status bar transparent and lets the layout reach under it, while the first child
     * of the content view pads itself for the system bars.
     */
    private void initTitleBar() {
        // On API 21 and above the translucent flags are cleared, the layout is drawn fullscreen
        // and stable under the bars, and the status bar is given a transparent colour.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

            ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            // The null check covers an empty content view; clipToPadding false lets children draw
            // into the padded area.
            if (mChildView != null) {
                //注意不是设置 ContentView 的 FitsSystemWindows, 而是设置 ContentView 的第一个子 View . 预留出系统 View 的空间.
                mChildView.setFitsSystemWindows(true);
                mContentView.setClipToPadding(false);

            }
        }
        //第二中样式
        else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            //        透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //        透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // On API 19 the translucent status and navigation flags give a similar effect; below
            // 19 nothing is changed.
            ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                //注意不是设置 ContentView 的 FitsSystemWindows, 而是设置 ContentView 的第一个子 View . 预留出系统 View 的空间.
                mChildView.setFitsSystemWindows(true);
                mContentView.setClipToPadding(false);
            }
        }
    }
}
