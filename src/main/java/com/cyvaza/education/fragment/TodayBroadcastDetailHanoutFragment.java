/*
 * Loads the handout for one item and fills in the teacher's profile and the handout text. The
 * cf_id and type arguments are posted to the teach_channel endpoint. On a "0000" reply, the first
 * data entry supplies the avatar URL, name, level, teaching age, introduction and handout text.
 * Failed replies and network errors leave the views empty.
 */
package com.cyvaza.education.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.DetailHanoutDataBase;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class TodayBroadcastDetailHanoutFragment extends Fragment {

    private BitmapUtils bitmapUtils;
    private CircleImageView iv_header;
    private TextView user_name, teacher_level, teacher_time, teacher_detail, handout_content;
    private SharedPreferenceutils sharedPreferenceutils;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_today_broadcast_detail_handout, null);
        initView(view);
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        // The fragment must be created with arguments that hold both cf_id and type.
        String cf_id = getArguments().getString("cf_id");
        String type = getArguments().getString("type");
        // xUtils BitmapUtils is created once here and later loads the avatar from its URL into
        // iv_header.
        bitmapUtils = new BitmapUtils(getActivity());
        loadData(cf_id, type);
        return view;
    }

    private void initView(View view) {
        iv_header = view.findViewById(R.id.iv_header);
        user_name = view.findViewById(R.id.user_name);
        teacher_level = view.findViewById(R.id.teacher_level);
        teacher_time = view.findViewById(R.id.teacher_time);
        teacher_detail = view.findViewById(R.id.teacher_detail);
        handout_content = view.findViewById(R.id.handout_content);
    }

    private void loadData(String cf_id, String type) {
        Map<String, String> param = new HashMap<>();
        param.put("cf_id", cf_id);
        param.put("type", type);
        new OkgoUtils().contentWeb(getActivity(), "01292", "https://api.example/teach_channel", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String Data) {
                DetailHanoutDataBase dataBase = GsonUtil.parseJsonWithGson(Data, DetailHanoutDataBase.class);
                if (dataBase.getMsg_code().equals("0000")) {
                    // Only the first entry is used, so a successful reply must contain at least
                    // one data item.
                    DetailHanoutDataBase.DataBean bean = dataBase.getData().get(0);
                    bitmapUtils.display(iv_header, bean.getUser_img_url());
                    user_name.setText(bean.getUser_name());
                    teacher_level.setText(bean.getAut_teacher_type());
                    // The teaching age is wrapped in a label and unit; for example, a teach_age of
                    // 5 shows as "教龄：5年".
                    teacher_time.setText("教龄：" + bean.getTeach_age() + "年");
                    teacher_detail.setText(bean.getTeacher_context());
                    handout_content.setText(bean.getCf_text());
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
}
