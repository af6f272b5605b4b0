/*
 * Collects a star rating and a written comment for the item whose cf_id comes in the intent, and
 * posts them to the server. The rating bar listener keeps the latest rating as a whole number in
 * starNum. On submit, if the text is not empty, it sends cf_check from the stored account
 * preferences, cf_id, the score and the text under request code "01009". A "0000" reply shows a
 * success toast and closes the screen; any other code shows the server's message.
 */
package com.cyvaza.education.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.EvaluationBaseBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.BaseRatingBar;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 学生评价
 */
public class StudentEvaluationActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_reback;
    private Button btn_submit;
    private EditText add_content;

    /**
     * Stays 0 until the user touches the rating bar, so a submit without rating sends "0".
     */
    private int starNum;//评分
    private String cf_id;
    private String cf_type;
    private Map<String, String> param;
    private SharedPreferenceutils sharedPreferenceutils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.student_evaluation_activity);
        BaseRatingBar baseRatingBar = (BaseRatingBar) findViewById(R.id.baseratingbar_main);
        tv_reback = (TextView) findViewById(R.id.tv_reback);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        add_content = (EditText) findViewById(R.id.add_content);

        tv_reback.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        cf_id = getIntent().getStringExtra("cf_id");
        cf_type = getIntent().getStringExtra("cf_type");

        // Account values are read from the "account" preferences file; cf_check is taken from
        // there on submit.
        sharedPreferenceutils = new SharedPreferenceutils(this,"account");

        //评分
        baseRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                Log.d("StudentEvaluationActivity", "BaseRatingBar onRatingChange: " + rating);
                // The cast drops any fraction, so a rating of 3.5 is stored as 3.
                starNum = (int) rating;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reback:
                finish();
                break;

            //确认提交
            case R.id.btn_submit:
                // With an empty comment nothing is sent and no message is shown.
                if (add_content.getText().toString().equals("") || add_content.getText().toString() == null) {

                } else {
                    // A fresh map is built for each submit, so values from an earlier attempt do
                    // not carry over.
                    param = new HashMap<>();
                    param.put("cf_check", sharedPreferenceutils.getJy_type());
                    param.put("cf_id", cf_id);
                    // Concatenation with "" turns the integer score into the string the request
                    // map needs.
                    param.put("cf_score", "" + starNum);
                    param.put("cf_text", add_content.getText().toString());
                    new OkgoUtils().contentWeb(StudentEvaluationActivity.this, "01009", "https://api.example/teach_cf", param, new UrlDataCallBack() {
                        @Override
                        public void retrunData(String data) {
                            EvaluationBaseBean evaluationBaseBean = GsonUtil.parseJsonWithGson(data, EvaluationBaseBean.class);
                            // "0000" is the success code; the screen closes only in this case.
                            if (evaluationBaseBean.getMsg_code().equals("0000")) {
                                ToastUtil.getShortToastByString(StudentEvaluationActivity.this,"评价成功");
                                finish();
                            } else {
                                // Any other code leaves the screen open and shows the server's own
                                // msg text.
                                ToastUtil.getShortToastByString(StudentEvaluationActivity.this,evaluationBaseBean.getMsg());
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
                break;
        }
    }
}
