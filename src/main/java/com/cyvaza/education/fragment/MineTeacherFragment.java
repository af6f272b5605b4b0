/*
 * Runs the teacher's own profile page. onCreateView inflates the layout, opens the "account"
 * preferences and routes every tappable row to onClick, which starts the matching activity, clears
 * the cache or asks for logout confirmation. onResume calls postString, which fetches the profile
 * each time the page returns and fills the name, age, grade, subject, avatar and certification
 * label, and also stores the order ready-hour in preferences. Logging out blanks the stored
 * credentials, clears the JPush alias through JpushHandler, then opens the login screen and
 * finishes activities. postString reads sharedPreferenceutils, which exists only because
 * onCreateView runs before onResume.
 */
package com.cyvaza.education.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lidroid.xutils.BitmapUtils;
import com.cyvaza.education.R;
import com.cyvaza.education.activity.AboutActivity;
import com.cyvaza.education.activity.BalanceActivity;
import com.cyvaza.education.activity.LoginActivity;
import com.cyvaza.education.activity.MineAllOrderActivity;
import com.cyvaza.education.activity.MineLiveActivity;
import com.cyvaza.education.activity.MineNoEvaluaOrderActivity;
import com.cyvaza.education.activity.MineNoPayOrderActivity;
import com.cyvaza.education.activity.MineNoProcessOrderActivity;
import com.cyvaza.education.activity.MineRunningOrderActivity;
import com.cyvaza.education.activity.PersonalDataActivity;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.PersonDataBackBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.CleanMessageUtil;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.WeiboDialogUtils;
import com.cyvaza.education.view.CircleImageView;

import demo.login.LogoutHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MineTeacherFragment extends Fragment implements View.OnClickListener {

    /**
     * Preference store opened on "account" in onCreateView; it supplies jy_type for the profile
     * request, receives the ready-hour, and is blanked on logout.
     */
    private SharedPreferenceutils sharedPreferenceutils;
    //界面

    private CircleImageView iv_circle_header;
    private TextView tv_name, tv_old, ib_edit, tv_subject, tv_grade, tv_cleancache, tvnoevaluation;
    private BitmapUtils utils;
    private RelativeLayout rl_userinfo, rl_all_order, rl_money, rl_about, rl_cleancache, rlLive;
    private LinearLayout rl_exit;
    private TextView tvnoprocessed, tvrunning, tvnopay;
    /**
     * Created by postString and closed in both of its callbacks.
     */
    private Dialog mWeiboDialog;//等待框

    private TextView tv_rank;
    /**
     * Overwritten by each profile reply with the pay URL of the last data row.
     */
    private String payUrl = "";
    /**
     * The what-code for alias messages; JpushHandler acts on no other code.
     */
    private static final int MSG_SET_ALIAS = 1001;


    /**
     * Created during field initialisation, so it uses the looper of the thread that constructs the
     * fragment; the alias is set when the message is handled, not when it is sent, and msg.obj
     * must be a String because of the cast.
     */
    private final Handler JpushHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // 通过 JPush 设置别名
                    JPushInterface.setAlias(getActivity().getApplication(), (String) msg.obj, new TagAliasCallback() {
                        // The result code and alias passed back are ignored, so a failed alias
                        // change is neither reported nor retried.
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                        }


                    });
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        View viewLayout = inflater.inflate(R.layout.activity_mine_teacher, container, false);
        // Opened here, before onResume can call postString, which reads jy_type from it.
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        rl_userinfo = (RelativeLayout) viewLayout.findViewById(R.id.rl_userinfo);
        ib_edit = (TextView) viewLayout.findViewById(R.id.ib_edit);

        rl_all_order = (RelativeLayout) viewLayout.findViewById(R.id.rl_all_order);
        tvnoprocessed = (TextView) viewLayout.findViewById(R.id.tvnoprocessed);
        tvrunning = (TextView) viewLayout.findViewById(R.id.tvrunning);
        tv_cleancache = (TextView) viewLayout.findViewById(R.id.tv_cleancache);
        tvnopay = (TextView) viewLayout.findViewById(R.id.tvnopay);
        tvnoevaluation = (TextView) viewLayout.findViewById(R.id.tvnoevaluation);
        rl_money = (RelativeLayout) viewLayout.findViewById(R.id.rl_money);
        rl_about = (RelativeLayout) viewLayout.findViewById(R.id.rl_about);
        rl_cleancache = (RelativeLayout) viewLayout.findViewById(R.id.rl_cleancache);
        rl_exit = (LinearLayout) viewLayout.findViewById(R.id.rl_exit);


        iv_circle_header = (CircleImageView) viewLayout.findViewById(R.id.civ_header);
        // Loads the avatar URL from each profile reply into the circular header view.
        utils = new BitmapUtils(getActivity());
        tv_name = (TextView) viewLayout.findViewById(R.id.tv_name);
        tv_old = (TextView) viewLayout.findViewById(R.id.tv_old);
        tv_grade = (TextView) viewLayout.findViewById(R.id.tv_grade);
        tv_subject = (TextView) viewLayout.findViewById(R.id.tv_subject);
        rlLive = (RelativeLayout) viewLayout.findViewById(R.id.rlLive);

        tv_rank = (TextView) viewLayout.findViewById(R.id.tv_rank);

        // Every order tab and row shares this fragment as its listener, and onClick tells them
        // apart by view id.
        tvnoprocessed.setOnClickListener(this);
        tvrunning.setOnClickListener(this);
        tvnopay.setOnClickListener(this);
        tvnoevaluation.setOnClickListener(this);

        rl_userinfo.setOnClickListener(this);
        ib_edit.setOnClickListener(this);

        rl_all_order.setOnClickListener(this);
        rl_money.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_cleancache.setOnClickListener(this);
        rl_exit.setOnClickListener(this);
        rlLive.setOnClickListener(this);

        return viewLayout;
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // On API 21 and up the status bar becomes transparent and the layout extends beneath it;
        // exactly API 19 gets the translucent flags instead; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            //清除透明状态栏标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //让布局顶进状态栏，并且不改变根布局
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //状态栏设为透明
            window.setStatusBarColor(Color.TRANSPARENT);
            // The content's first child is made to fit system windows, so it is padded by the
            // status-bar inset and stays below the bar; with clipToPadding off, drawing may still
            // reach into that padding.
            ViewGroup contentLayout = (ViewGroup) getActivity().findViewById(android.R.id.content);
            View chilidView = contentLayout.getChildAt(0);
            if (chilidView != null) {
                chilidView.setFitsSystemWindows(true);//某些布局获取不到这个值，所以需要判空处理
                contentLayout.setClipToPadding(false);
            }

        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {//4.4的沉浸式状态栏
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            ViewGroup contentLayout = (ViewGroup) getActivity().findViewById(android.R.id.content);
            View chilidView = contentLayout.getChildAt(0);
            if (chilidView != null) {
                chilidView.setFitsSystemWindows(true);//某些布局获取不到这个值，所以需要判空处理
                contentLayout.setClipToPadding(false);
            }
        }
    }


    @Override
    public void onResume() {
        // Because the fetch runs on every resume, changes made in an activity started from this
        // page appear when the user comes back.
        super.onResume();
        //请求网络数据
        //数据展示
        postString();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // ib_edit and rl_userinfo both open PersonalDataActivity.
            case R.id.ib_edit:
                startActivity(new Intent(getActivity(), PersonalDataActivity.class));
                break;
            case R.id.rlLive:
                startActivity(new Intent(getActivity(), MineLiveActivity.class));
                break;
            case R.id.rl_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.rl_all_order:
                startActivity(new Intent(getActivity(), MineAllOrderActivity.class));
                break;
            case R.id.rl_cleancache:

                // No confirmation is asked; the cache is cleared on the first tap.
                cleanCache();
                break;
            case R.id.rl_exit:
                // Logout needs confirmation; the negative button's handler is empty, so it only
                // dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("功能选择").setMessage("您确定退出当前帐号吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Token, key, password and store id are set to empty strings, and the
                        // alias message also carries an empty string, before onLogout leaves this
                        // screen.
                        sharedPreferenceutils.setToken("");
                        sharedPreferenceutils.setKey("");
                        sharedPreferenceutils.setUserPwd("");
                        sharedPreferenceutils.setStore_id("");
                        JpushHandler.sendMessage(JpushHandler.obtainMessage(MSG_SET_ALIAS, ""));

                        onLogout();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
                break;

            case R.id.rl_money:
                Intent intent = new Intent(getActivity(), BalanceActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_userinfo:
                startActivity(new Intent(getActivity(), PersonalDataActivity.class));
                break;
            case R.id.tvnoevaluation://未评价
                Intent intentnoevaluation = new Intent(getActivity(), MineNoEvaluaOrderActivity.class);
                startActivity(intentnoevaluation);
                break;
            case R.id.tvnopay://未支付
                Intent intentnopay = new Intent(getActivity(), MineNoPayOrderActivity.class);
                startActivity(intentnopay);
                break;
            case R.id.tvnoprocessed://待处理
                Intent intentnoprocessed = new Intent(getActivity(), MineNoProcessOrderActivity.class);
                startActivity(intentnoprocessed);
                break;
            case R.id.tvrunning://进行中
                Intent intentrunning = new Intent(getActivity(), MineRunningOrderActivity.class);
                startActivity(intentrunning);
                break;
        }
    }

    private void cleanCache() {
        try {
            // The size is recomputed after clearing, so the label shows what remains; an exception
            // from either call is printed and the label keeps its previous text.
            CleanMessageUtil.clearAllCache(getActivity());
            tv_cleancache.setText(CleanMessageUtil.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void onLogout() {
        // The login screen is started first, then AtyContainer's finishAllActivity runs, and
        // finally the host activity is finished directly.
        LogoutHelper.logout();
        startActivity(new Intent(getActivity(), LoginActivity.class));
        AtyContainer.getInstance().finishAllActivity();
        getActivity().finish();
    }

    /**
     * 获取个人信息并展示
     */
    public void postString() {
        // The dialog is created before the request; both callbacks close it first, so it is closed
        // even when the reply code is not "0000".
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
        // jy_type decides which class fields fill the labels below: "1" uses the grade and subject
        // names, "2" the three _t names.
        String type = sharedPreferenceutils.getJy_type();
        Map<String, String> param = new HashMap<>();
        param.put("jy_type", type);
        OkgoUtils okgoUtils = new OkgoUtils();
        okgoUtils.contentWeb(getActivity(), "00204", "https://api.example/teach_user", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                PersonDataBackBean smsBackInfo = GsonUtil.parseJsonWithGson(result, PersonDataBackBean.class);
                // A reply other than "0000" (e.g. "0003", the login has lapsed) has no data.
                if (!"0000".equals(smsBackInfo.getMsg_code())) {
                    return;
                }
                List<PersonDataBackBean.DataBean> dataBeans = smsBackInfo.getData();
                // The certification label comes from the first row only: "1" gives 未认证 (not
                // certified), "2" 认证失败 (certification failed), "3" 已认证 (certified), and any other
                // value leaves the label as it was. An empty list skips both this block and the
                // loop, so every view keeps its earlier content.
                if (dataBeans.size() > 0) {
                    String teach_rank = dataBeans.get(0).getAut_code_state();
                    if (teach_rank.equals("1")) {
                        tv_rank.setText("未认证");
                    } else if (teach_rank.equals("2")) {
                        tv_rank.setText("认证失败");
                    } else if (teach_rank.equals("3")) {
                        tv_rank.setText("已认证");
                    }


                }

                // Each row writes into the same views, so with several rows the last row's values
                // remain on screen; with one row that row is shown.
                for (int i = 0; i < dataBeans.size(); i++) {
                    tv_name.setText(dataBeans.get(i).getUser_name());
                    // 性别暂不显示
                    if (dataBeans.get(i).getUser_sex().equals("1")) {
                    } else if (dataBeans.get(i).getUser_sex().equals("2")) {
                    }
                    // The age gets a 岁 suffix; for example, an age of 30 is shown as 30岁.
                    tv_old.setText(dataBeans.get(i).getAge() + "岁");
                    // For jy_type "1" the grade and subject come from the one/two class names; for
                    // "2" the grade label joins the three _t names with single spaces (A, B and C
                    // become "A B C") and the subject label is not touched; for other types
                    // neither label changes.
                    if (sharedPreferenceutils.getJy_type().equals("1")) {
                        tv_grade.setText(dataBeans.get(i).getClass_id_one_name());
                        tv_subject.setText(dataBeans.get(i).getClass_id_two_name());
                    } else if (sharedPreferenceutils.getJy_type().equals("2")) {

                        tv_grade.setText(dataBeans.get(i).getClass_id_one_name_t() + " " + dataBeans.get(i).getClass_id_two_name_t() + " " + dataBeans.get(i).getClass_id_three_name_t());
                    }
                    utils.display(iv_circle_header, dataBeans.get(i).getUser_img_url());
                    // The ready-hour is written to the account preferences on every successful
                    // load.
                    sharedPreferenceutils.setReady_hour(dataBeans.get(i).getJy_order_ready_hour());
                    payUrl = dataBeans.get(i).getPay_user_url();

                }
            }

            @Override
            public void retrunBitmap(Bitmap result) {
            }

            @Override
            public void onError(Exception e) {
                // On failure only the dialog is closed; no message is shown and the labels keep
                // their earlier values.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

}
