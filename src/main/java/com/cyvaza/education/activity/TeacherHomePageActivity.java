/*
 * Loads one teacher's profile from the server and fills the page with it. onCreate binds the views
 * and starts getTeacherDetail with the "user_id" extra. The request shows a loading dialog, and
 * both callbacks close it. A successful reply hands the first object of its "data" array to show,
 * which writes the labelled texts and loads the avatar. Any failure ends in a toast and leaves the
 * views as the layout drew them.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.RequestCode;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.UrlUtils;
import com.cyvaza.education.util.WeiboDialogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A teacher's home page: the teacher given by the "user_id" extra, as the server's teacher detail
 * call describes him. The back button only finishes this screen.
 */
public class TeacherHomePageActivity extends AppCompatActivity {
    /**
     * Loading dialog created by getTeacherDetail and closed by whichever callback answers the
     * request.
     */
    private Dialog mWeiboDialog;
    private ImageView iv_header;
    private TextView tv_username, tv_city, tv_shool, tv_posts, tv_work_time, tv_class_time, tv_order_num, tv_assess, tv_introduction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_home_page);
        findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_header = (ImageView) findViewById(R.id.iv_header);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_shool = (TextView) findViewById(R.id.tv_shool);
        tv_posts = (TextView) findViewById(R.id.tv_posts);
        tv_work_time = (TextView) findViewById(R.id.tv_work_time);
        tv_class_time = (TextView) findViewById(R.id.tv_class_time);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_assess = (TextView) findViewById(R.id.tv_assess);
        tv_introduction = (TextView) findViewById(R.id.tv_introduction);
        // The views must be bound before the request starts, because show writes to them from the
        // reply callback.
        getTeacherDetail(getIntent().getStringExtra("user_id"));
    }

    /**
     * Sends user_id as the only parameter; a missing extra is put into the map as a null value.
     */
    private void getTeacherDetail(String userId) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        new OkgoUtils().contentWeb(this, RequestCode.CODE_SEARCH_USER_INFO, UrlUtils.TEACHER_DETAIL, param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                try {
                    JSONObject resObj = new JSONObject(data);
                    JSONArray rows = resObj.optJSONArray("data");
                    // Success needs msg_code "0000" and at least one row; otherwise the server's
                    // msg is toasted and nothing is shown. Rows after the first are ignored.
                    if (!"0000".equals(resObj.optString("msg_code")) || rows == null || rows.length() == 0) {
                        ToastUtil.getShortToastByString(TeacherHomePageActivity.this, resObj.optString("msg"));
                        return;
                    }
                    show(rows.getJSONObject(0));
                } catch (Exception e) {
                    ToastUtil.getShortToastByString(TeacherHomePageActivity.this, "网络异常");
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {
            }

            @Override
            public void onError(Exception e) {
                // The dialog is closed on this path too, so a failed request does not leave it
                // open.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(TeacherHomePageActivity.this, "网络异常");
            }
        });
    }

    /**
     * the_num packs the order count and class hours as "orders-hours", as on the teacher cards.
     */
    private void show(JSONObject teacher) {
        tv_username.setText(teacher.optString("user_name"));
        tv_city.setText("城市" + teacher.optString("city_name"));
        tv_shool.setText("学校" + teacher.optString("school_name"));
        tv_posts.setText("任职" + teacher.optString("class_id_one_name_t"));
        tv_work_time.setText("教龄" + teacher.optString("teacher_year"));
        // For "12-3.5" the split gives orders 12 and hours 3.5. For "5" only one part exists, so
        // hours fall back to "0.0". An absent the_num splits into [""], so orders show "0".
        String[] split = teacher.optString("the_num").split("-");
        tv_order_num.setText("订单" + (split[0].length() > 0 ? split[0] : "0"));
        tv_class_time.setText("学时" + (split.length > 1 ? split[1] : "0.0"));
        tv_assess.setText("评分" + teacher.optString("assess"));
        tv_introduction.setText("简介" + teacher.optString("teacher_context"));
        String img = teacher.optString("user_img_url");
        // optString yields an empty string for a missing key, so Glide is called only when a URL
        // came back; otherwise the layout's image stays.
        if (img.length() > 0) {
            Glide.with(this).load(img).into(iv_header);
        }
    }
}
