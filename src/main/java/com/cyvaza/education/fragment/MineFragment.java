/*
 * Builds the profile tab. onCreateView binds the views and makes this fragment their click
 * listener, and each onResume calls postString to fetch the profile for the stored jy_type. A
 * "0000" response fills in the name, age, grade or subject, avatar and pay URL, and keeps the gold
 * and money balances in fields. Later click handlers pass those fields as extras to the order and
 * wallet screens. A "0003" response and a confirmed exit both clear the stored credentials, queue
 * an empty JPush alias through JpushHandler and call onLogout.
 */
package com.cyvaza.education.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lidroid.xutils.BitmapUtils;
import com.cyvaza.education.R;
import com.cyvaza.education.activity.AboutActivity;
import com.cyvaza.education.activity.GoldMoneyActivity;
import com.cyvaza.education.activity.LoginActivity;
import com.cyvaza.education.activity.MineAllOrderActivity;
import com.cyvaza.education.activity.MineNoEvaluaOrderActivity;
import com.cyvaza.education.activity.MineNoPayOrderActivity;
import com.cyvaza.education.activity.MineNoProcessOrderActivity;
import com.cyvaza.education.activity.MineRunningOrderActivity;
import com.cyvaza.education.activity.PersonalStudentDataActivity;
import com.cyvaza.education.activity.SignInActivity;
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

public class MineFragment extends Fragment implements View.OnClickListener{
    private TextView tv_name,tv_old,tv_grade,tv_subject,tv_shool,
            tvrunning,tvnoprocessed,tvnopay,tvnoevaluation,tv_rank,tv_money,tv_cleancache;
    private RelativeLayout rl_userinfo,rl_all_order,rl_sign,rl_money,rl_about,rl_cleancache;
    /**
     * Loads the avatar URL from the profile response into iv_circle_header.
     */
    private BitmapUtils utils;
    private CircleImageView iv_circle_header;
    private ImageView iv_sex;
    /**
     * Shared across clicks; every case that uses it first assigns a fresh Intent.
     */
    private Intent intent;
    private LinearLayout rl_exit;
    private SharedPreferenceutils sharedPreferenceutils;
    private Dialog mWeiboDialog;
    /**
     * The balances stay null until a "0000" profile response with at least one row arrives; payUrl
     * starts as "" until then.
     */
    private String gold_num,gold_num_lock,money,money_lock,payUrl="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        View viewLayout = inflater.inflate(R.layout.activity_mine, container, false);
        // The "account" preferences hold the token, key, password, store id and jy_type that this
        // class reads and clears.
        sharedPreferenceutils=new SharedPreferenceutils(getActivity(),"account");
        utils = new BitmapUtils(getActivity());
        tv_name=(TextView)viewLayout.findViewById(R.id.tv_name);
        tv_old=(TextView)viewLayout.findViewById(R.id.tv_old);
        tv_grade=(TextView)viewLayout.findViewById(R.id.tv_grade);
        tv_subject=(TextView)viewLayout.findViewById(R.id.tv_subject);
        tv_shool=(TextView)viewLayout.findViewById(R.id.tv_shool);
        rl_all_order=(RelativeLayout)viewLayout.findViewById(R.id.rl_all_order);
        rl_userinfo=(RelativeLayout)viewLayout.findViewById(R.id.rl_userinfo);
        iv_circle_header=(CircleImageView) viewLayout.findViewById(R.id.civ_header);
        rl_money=(RelativeLayout)viewLayout.findViewById(R.id.rl_money);
        tv_money=(TextView)viewLayout.findViewById(R.id.tv_money);
        rl_exit=(LinearLayout)viewLayout.findViewById(R.id.rl_exit);
        tvnoprocessed=(TextView)viewLayout.findViewById(R.id.tvnoprocessed);
        tvrunning=(TextView)viewLayout.findViewById(R.id.tvrunning);
        tvnopay=(TextView)viewLayout.findViewById(R.id.tvnopay);
        tv_rank=(TextView)viewLayout.findViewById(R.id.tv_rank);
        tv_cleancache=(TextView)viewLayout.findViewById(R.id.tv_cleancache);
        tvnoevaluation=(TextView)viewLayout.findViewById(R.id.tvnoevaluation);
        rl_sign=(RelativeLayout)viewLayout.findViewById(R.id.rl_sign);
        tvnoprocessed.setOnClickListener(this);
        rl_sign.setOnClickListener(this);
        tvrunning.setOnClickListener(this);
        tvnopay.setOnClickListener(this);
        tvnoevaluation.setOnClickListener(this);
        rl_exit.setOnClickListener(this);
        rl_about=(RelativeLayout)viewLayout.findViewById(R.id.rl_about);
        rl_cleancache=(RelativeLayout)viewLayout.findViewById(R.id.rl_cleancache);
        rl_userinfo.setOnClickListener(this);
        rl_cleancache.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_money.setOnClickListener(this);
        rl_all_order.setOnClickListener(this);
        return viewLayout;
    }
    @Override
    public void onResume() {
        // Fetches the profile on every resume, including each return from a screen started here,
        // so the labels and balance fields are reloaded each time.
        super.onResume();
        postString();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_userinfo:
                startActivity(new Intent(getActivity(), PersonalStudentDataActivity.class));
                break;
            case R.id.rl_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.rl_cleancache:
                cleanCache();
                break;
            // gold_num may still be null here if no profile has loaded yet; the extra is then
            // stored as null.
            case R.id.rl_all_order:
                intent=new Intent(getActivity(), MineAllOrderActivity.class);
                intent.putExtra("gold_num",gold_num);
                startActivity(intent);
                break;
            case R.id.ib_edit:
                startActivity(new Intent(getActivity(),PersonalStudentDataActivity.class));
                break;
            case R.id.tvnoprocessed:
                intent=new Intent(getActivity(), MineNoProcessOrderActivity.class);
                intent.putExtra("gold_num",gold_num);
                startActivity(intent);
                break;
            case R.id.tvrunning:
                intent=new Intent(getActivity(), MineRunningOrderActivity.class);
                intent.putExtra("gold_num",gold_num);
                startActivity(intent);
                break;
            case R.id.tvnopay:
                intent=new Intent(getActivity(), MineNoPayOrderActivity.class);
                intent.putExtra("gold_num",gold_num);
                startActivity(intent);
                break;
            case R.id.tvnoevaluation:
                intent=new Intent(getActivity(), MineNoEvaluaOrderActivity.class);
                intent.putExtra("gold_num",gold_num);
                startActivity(intent);
                break;
            case R.id.rl_exit:
                // Confirmation dialog asking whether to log out of the current account; the
                // negative button only dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("功能选择").setMessage("您确定退出当前帐号吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Credentials are cleared before the alias message and onLogout, so the
                        // next screens find no stored token.
                        sharedPreferenceutils.setToken("");
                        sharedPreferenceutils.setKey("");
                        sharedPreferenceutils.setUserPwd("");
                        sharedPreferenceutils.setStore_id("");
                        // The message is queued on JpushHandler and handled after this click
                        // handler, and so after onLogout, returns.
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
                intent=new Intent(getActivity(), GoldMoneyActivity.class);
                // The balance extras and payUrl are added only when both money values were loaded;
                // otherwise GoldMoneyActivity is started with no extras.
                if (money!=null&&money_lock!=null){
                    intent.putExtra("gold_num",gold_num);
                    intent.putExtra("gold_num_lock",gold_num_lock);
                    intent.putExtra("money",money);
                    intent.putExtra("money_lock",money_lock);
                    intent.putExtra("payUrl",payUrl);
                }
                startActivity(intent);
                break;
            case R.id.rl_sign:
                intent=new Intent(getActivity(), SignInActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * Clears the caches and then shows the recomputed total size. Any exception is only printed,
     * and the label keeps its previous text.
     */
    private void cleanCache() {
        try {
            CleanMessageUtil.clearAllCache(getActivity());
            tv_cleancache.setText(CleanMessageUtil.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts LoginActivity first, then finishes every activity that AtyContainer tracks and the
     * host activity.
     */
    private void onLogout() {
        LogoutHelper.logout();
        startActivity(new Intent(getActivity(), LoginActivity.class));
        AtyContainer.getInstance().finishAllActivity();
        getActivity().finish();
    }
    private static final int MSG_SET_ALIAS = 1001;
    // Sets the JPush alias given in the message (an empty one on logout)
    private final Handler JpushHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only MSG_SET_ALIAS is handled, and its obj is cast to String; the result passed to
            // gotResult is ignored.
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAlias(getActivity().getApplication(), (String) msg.obj, new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                        }
                    });
                    break;
            }
        }
    };
    public void postString() {
        // A loading dialog opens on each call and is closed in both retrunData and onError.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
        // jy_type is sent as a request parameter and read again below to decide which class names
        // fill the grade and subject labels.
        String type =sharedPreferenceutils.getJy_type();
        Map<String, String> param = new HashMap<>();
        param.put("jy_type", type);
        new OkgoUtils().contentWeb(getActivity(), "00204", "https://edu.example/teach_user", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                PersonDataBackBean smsBackInfo = GsonUtil.parseJsonWithGson(result, PersonDataBackBean.class);
                if (smsBackInfo.getMsg_code().equals("0000")) {
                    List<PersonDataBackBean.DataBean> dataBeans = smsBackInfo.getData();
                    // Balances come from the first row only; an empty data list leaves the
                    // previous values in place.
                    if (dataBeans.size()>0){
                        gold_num=dataBeans.get(0).getGold_num();
                        gold_num_lock=dataBeans.get(0).getGold_num_lock();
                        money=dataBeans.get(0).getMoney();
                        money_lock=dataBeans.get(0).getMoney_lock();
                    }
                    // Each row writes to the same views, so the last row's values win. Example:
                    // with two rows, the second row's name, avatar, ready hour and payUrl remain.
                    for (int i = 0; i < dataBeans.size(); i++) {
                        tv_name.setText(dataBeans.get(i).getUser_name());
                        if (dataBeans.get(i).getUser_sex().equals("1")){
                        }else if (dataBeans.get(i).getUser_sex().equals("2")){
                        }
                        // The age is shown with the suffix "岁" appended to the server value.
                        tv_old.setText(dataBeans.get(i).getAge()+"岁");
                        // For jy_type "1", grade and subject come from the first and second class
                        // names. For "2", only grade is set, from the second class name. For any
                        // other value, both labels keep their previous text.
                        if (sharedPreferenceutils.getJy_type().equals("1")){
                            tv_grade.setText(dataBeans.get(i).getClass_id_one_name());
                            tv_subject.setText(dataBeans.get(i).getClass_id_two_name());
                        }else if (sharedPreferenceutils.getJy_type().equals("2")){
                            tv_grade.setText(dataBeans.get(i).getClass_id_two_name());
                        }
                        utils.display(iv_circle_header, dataBeans.get(i).getUser_img_url());
                        // The ready hour is saved to preferences for use outside this fragment.
                        sharedPreferenceutils.setReady_hour(dataBeans.get(i).getJy_order_ready_hour());
                        payUrl=dataBeans.get(i).getPay_user_url();
                    }
                } else if (smsBackInfo.getMsg_code().equals("0003")) {
                    sharedPreferenceutils.setToken("");
                    sharedPreferenceutils.setKey("");
                    sharedPreferenceutils.setUserPwd("");
                    sharedPreferenceutils.setStore_id("");
                    JpushHandler.sendMessage(JpushHandler.obtainMessage(MSG_SET_ALIAS, ""));
                    onLogout();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception ex) {
                // On a network error the dialog closes, and the labels and balance fields keep
                // their earlier values.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }
}
