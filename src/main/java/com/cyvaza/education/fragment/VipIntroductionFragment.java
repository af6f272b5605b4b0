/*
 * Shows the details of one series and offers a pay button. The id comes from the fragment
 * arguments. When the view is built, one "01605" request is sent. From a successful reply, only
 * the first data element fills the title, teacher, lesson count, learner count, introduction and
 * price. An empty data list leaves the views as the layout defines them. The pay button opens
 * StudentPayActivity for the same series id.
 */
package com.cyvaza.education.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.activity.StudentPayActivity;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.VipDetailBean;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *
 *
 *课程简介
 */
public class VipIntroductionFragment extends Fragment{



    private TextView tv_title;

    private TextView tv_name;


    private TextView tv_class_num;

    private TextView tv_teach_person;


    /**
     * Its text gets the prefix "简介:" before the series description.
     */
    private TextView tvIntroduction;

    private TextView tv_money;

    private Button btn_pay;


    /**
     * Used both as the request parameter and as the cf_id passed to the payment screen.
     */
    private String series_id;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        View viewLayout = inflater.inflate(R.layout.vip_introduction_fragment, container, false);


        tv_title = viewLayout.findViewById(R.id.tv_title);
        tv_name = viewLayout.findViewById(R.id.tv_name);
        tv_class_num = viewLayout.findViewById(R.id.tv_class_num);
        tv_teach_person = viewLayout.findViewById(R.id.tv_teach_person);
        tvIntroduction = viewLayout.findViewById(R.id.tvIntroduction);
        tv_money = viewLayout.findViewById(R.id.tv_money);
        btn_pay = viewLayout.findViewById(R.id.btn_pay);


        // getArguments() is null without a bundle, so the fragment must be created with one that
        // carries "series_id".
        series_id = getArguments().getString("series_id");


        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment screen gets the series' id as cf_id, with operate_type "3".
                Intent intent = new Intent(getActivity(), StudentPayActivity.class);
                intent.putExtra("cf_id", series_id);
                intent.putExtra("operate_type", "3");
                startActivity(intent);
            }
        });



        // Details are fetched once per view creation. No refresh path exists here.
        getRespose();


        return viewLayout;
    }

    private void getRespose() {
        String code="01605";

        String url = "https://api.example/teach_video";

        Map<String, String> param = new HashMap<>();
        // series_id is the only parameter, and the request code "01605" tells this call apart from
        // the other calls to the same address.
        param.put("series_id", series_id);


        OkgoUtils ok = new OkgoUtils();

        ok.contentWeb(getActivity(), code, url, param, new UrlDataCallBack() {
            @Override
            public void retrunData(String response) {
                 Log.i("retrunDataretrunData", "retrunData: "+response);
                VipDetailBean vipDetailBean = GsonUtil.parseJsonWithGson(response,VipDetailBean.class);


                // Only a msg_code of "0000" fills the views. Any other code shows the server's msg
                // as a toast.
                if (vipDetailBean.getMsg_code().equals("0000")) {


                        // Only index 0 is read. Any further elements are ignored.
                        if(vipDetailBean.getData().size()>0){
                            VipDetailBean.DataBean dataBean =vipDetailBean.getData().get(0);

                            tv_title.setText(dataBean.getSeries_title());
                            tv_name.setText(dataBean.getSeries_teacher_name());
                            // A video count of 12 shows as "12节课", and a view count of 300 on the
                            // next line shows as "300人学过".
                            tv_class_num.setText(dataBean.getSeries_video_count()+"节课");
                            tv_teach_person.setText(dataBean.getSeries_view_count()+"人学过");
                            tvIntroduction.setText("简介:"+dataBean.getSeries_text());
                            // A current price of 99 shows as "¥99".
                            tv_money.setText("¥"+dataBean.getSeries_now_price());

                        }
                }else{
                    ToastUtil.getShortToastByString(getActivity(), vipDetailBean.getMsg());

                }
            }

            @Override
            public void retrunBitmap(Bitmap bm) {
            }

            @Override
            public void onError(Exception e) {
                // On failure the views keep their previous text and a generic network-error toast
                // is shown.
                ToastUtil.getShortToastByString(getActivity(), "网络异常");
            }


        });

    }
}
