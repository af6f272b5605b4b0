/*
 * Shows teachers two per row in a BaseAdapter backed by one shared list. getCount reports half the
 * list size rounded up, and getView maps row position p to list indices 2p and 2p+1. It fills the
 * card whose views end in "1" with the first of these, and the card inside rl_rightview with the
 * second, or hides that card when the list has run out. Each card shows labelled profile text,
 * order and hour counts split out of one field, a star image chosen from the rating string, and an
 * avatar loaded through Glide. Tapping a card opens the teacher's home page, and a button, hidden
 * when the stored account type is "2", opens a user profile.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.activity.TeacherHomePageActivity;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.AdolescentBaseBean;
import com.cyvaza.education.util.SharedPreferenceutils;

import demo.contact.activity.UserProfileActivity;

import java.util.List;

public class AdolescentTeacherListAdapter extends BaseAdapter {
    /**
     * Kept by reference from the caller. getCount, getView and both click handlers all read it
     * directly, and the handlers look entries up by index only when tapped, so a caller that edits
     * the list changes what a later tap resolves to.
     */
    private List<AdolescentBaseBean.DataBean> datas = null;
    private Context mContext;
    /**
     * Holder of the row currently being bound. It is reassigned at the start of every getView, so
     * it only has meaning during one call.
     */
    private ViewHolder viewHolder;
    private OnItemClickListener mOnItemClickLitener;
    /**
     * Opened on the "account" preferences. getView asks it for the account type on every bind, so
     * a changed type shows on the next redraw.
     */
    private SharedPreferenceutils sharedPreferenceutils;

    public AdolescentTeacherListAdapter(Context context, List<AdolescentBaseBean.DataBean> data) {
        mContext = context;
        datas = data;
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
    }

    /**
     * Replaces the context as well as the listener. From then on the new context is used to
     * inflate rows, look up drawables, load images with Glide and start activities.
     */
    public void setOnItemClickLitener(Context context, OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
        this.mContext = context;
    }

    @Override
    public int getCount() {

        // Two teachers share a row, so the count is size/2 rounded up. For example, 5 teachers
        // gives 5/2 = 2 with remainder 1, which makes 3 rows, and the last row holds one teacher.
        // An empty list gives 0 rows.
        int count = 0;
        count = datas.size() / 2;
        if (datas.size() % 2 == 1)
            count += 1;

        return count;
    }

    @Override
    public Object getItem(int i) {
        // Rows are not exposed as items. Row data is reached only through datas, by computed
        // index, inside getView and the click handlers.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated once, and both cards' views are cached in its tag. A recycled row
        // reuses them, which is why every field below is set on each bind, including the fallback
        // branches, so that values from another row do not remain.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adolescent_psychology_list_item, null);
            viewHolder.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
            viewHolder.tv_shool = (TextView) convertView.findViewById(R.id.tv_shool);
            viewHolder.tv_posts = (TextView) convertView.findViewById(R.id.tv_posts);
            viewHolder.tv_work_time = (TextView) convertView.findViewById(R.id.tv_work_time);
            viewHolder.tv_class_time = (TextView) convertView.findViewById(R.id.tv_class_time);
            viewHolder.tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
            viewHolder.img_rank = (ImageView) convertView.findViewById(R.id.img_rank);
            viewHolder.tv_introduction = (TextView) convertView.findViewById(R.id.tv_introduction);
            viewHolder.button = (TextView) convertView.findViewById(R.id.button);
            viewHolder.rl_root = (RelativeLayout) convertView.findViewById(R.id.rl_root);

            // Container of the right-hand card, the only part of the row that is hidden for an
            // unpaired last row.
            viewHolder.rl_rightview = (RelativeLayout) convertView.findViewById(R.id.rl_rightview);
            viewHolder.iv_header1 = (ImageView) convertView.findViewById(R.id.iv_header1);
            viewHolder.tv_username1 = (TextView) convertView.findViewById(R.id.tv_username1);
            viewHolder.tv_city1 = (TextView) convertView.findViewById(R.id.tv_city1);
            viewHolder.tv_shool1 = (TextView) convertView.findViewById(R.id.tv_shool1);
            viewHolder.tv_posts1 = (TextView) convertView.findViewById(R.id.tv_posts1);
            viewHolder.tv_work_time1 = (TextView) convertView.findViewById(R.id.tv_work_time1);
            viewHolder.tv_class_time1 = (TextView) convertView.findViewById(R.id.tv_class_time1);
            viewHolder.tv_order_num1 = (TextView) convertView.findViewById(R.id.tv_order_num1);
            viewHolder.img_rank1 = (ImageView) convertView.findViewById(R.id.img_rank1);
            viewHolder.tv_introduction1 = (TextView) convertView.findViewById(R.id.tv_introduction1);
            viewHolder.button1 = (TextView) convertView.findViewById(R.id.button1);
            viewHolder.rl_root1 = (RelativeLayout) convertView.findViewById(R.id.rl_root1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Slot b=0 binds index 2p to the "1"-suffixed card, and slot b=1 binds index 2p+1 to the
        // card in rl_rightview. For example, row 1 binds indices 2 and 3.
        for (int b = 0; b < 2; b++) {
            if (b % 2 == 0) {
                viewHolder.tv_username1.setText(datas.get(position * 2 + b).getUser_name());
                viewHolder.tv_city1.setText("城市" + datas.get(position * 2 + b).getCity_name());
                viewHolder.tv_shool1.setText("学校" + datas.get(position * 2 + b).getSchool_name());
                viewHolder.tv_posts1.setText("任职" + datas.get(position * 2 + b).getClass_id_one_name_t());
                viewHolder.tv_work_time1.setText("教龄" + datas.get(position * 2 + b).getTeacher_year());
                // the_num holds "orders-hours". For "12-30.5", split[0] "12" is shown as orders
                // and split[1] "30.5" as hours. An empty string shows 0 orders and 0.0 hours
                // instead.
                String the_num = datas.get(position * 2 + b).getThe_num();
                if (the_num.length() > 0) {
                    String[] split = the_num.split("-");
                    viewHolder.tv_class_time1.setText("学时" + split[1]);
                    viewHolder.tv_order_num1.setText("订单" + split[0]);
                } else {
                    viewHolder.tv_class_time1.setText("学时" + "0.0");
                    viewHolder.tv_order_num1.setText("订单" + "0");
                }
                // Only the exact strings "1.00" through "5.00" pick a star image. Anything else,
                // such as "4.50", clears the image, so a recycled view never keeps the previous
                // teacher's stars.
                String assess = datas.get(position * 2 + b).getAssess();
                if (assess.equals("1.00")) {
                    viewHolder.img_rank1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xing_one));
                } else if (assess.equals("2.00")) {
                    viewHolder.img_rank1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xing_two));
                } else if (assess.equals("3.00")) {
                    viewHolder.img_rank1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xing_three));
                } else if (assess.equals("4.00")) {
                    viewHolder.img_rank1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xing_four));
                } else if (assess.equals("5.00")) {
                    viewHolder.img_rank1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xing_five));
                } else {
                    viewHolder.img_rank1.setImageDrawable(null);
                }

                viewHolder.tv_introduction1.setText(datas.get(position * 2 + b).getTeacher_context());

                // A null URL falls back to the bundled default avatar. Loading that avatar
                // explicitly also replaces any image left from a recycled row.
                if (datas.get(position * 2 + b).getUser_img_url() != null) {
                    Glide.with(mContext).load(datas.get(position * 2 + b).getUser_img_url()).into(viewHolder.iv_header1);

                } else {
                    Glide.with(mContext).load(R.mipmap.defaultheader).into(viewHolder.iv_header1);
                }

                // Account type "2" hides the profile button on this card, and any other stored
                // value shows it.
                if (sharedPreferenceutils.getJy_type().equals("2")) {
                    viewHolder.button1.setVisibility(View.GONE);

                } else {
                    // The list index is stored on the button and read back at tap time, so the
                    // handler resolves whichever teacher this view was last bound to.
                    viewHolder.button1.setTag(position * 2 + b);
                    viewHolder.button1.setVisibility(View.VISIBLE);
                    viewHolder.button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int tag = (int) v.getTag();
                            UserProfileActivity.start(mContext, datas.get(tag).getAccid_teacher());
                        }
                    });
                }

                // Tapping the whole card starts TeacherHomePageActivity with the teacher's user_id
                // extra. It uses the same tag-to-index lookup as the button.
                viewHolder.rl_root1.setTag(position * 2 + b);
                viewHolder.rl_root1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tag = (int) v.getTag();
                        Intent intent = new Intent(mContext, TeacherHomePageActivity.class);
                        intent.putExtra("user_id", datas.get(tag).getUser_id());
                        mContext.startActivity(intent);
                    }
                });
            } else if (b % 2 == 1) {
                // With an odd list the last row has no partner. For example, with 5 teachers, row
                // 2 binds index 4 on the left, and index 5 equals the size, so the right card is
                // set INVISIBLE and still keeps its space in the layout.
                if ((position * 2 + b) == datas.size()) {
                    viewHolder.rl_rightview.setVisibility(View.INVISIBLE);
                } else {
                    // Made visible again because a recycled row may have been hidden the last time
                    // it showed an unpaired row.
                    viewHolder.rl_rightview.setVisibility(View.VISIBLE);
                    viewHolder.tv_username.setText(datas.get(position * 2 + b).getUser_name());
                    viewHolder.tv_city.setText("城市" + datas.get(position * 2 + b).getCity_name());
                    viewHolder.tv_shool.setText("学校" + datas.get(position * 2 + b).getSchool_name());
                    viewHolder.tv_posts.setText("任职" + datas.get(position * 2 + b).getClass_id_one_name_t());
                    viewHolder.tv_work_time.setText("教龄" + datas.get(position * 2 + b).getTeacher_year());
                    String the_num = datas.get(position * 2 + b).getThe_num();
                    if (the_num.length() > 0) {
                        String[] split = the_num.split("-");
                        viewHolder.tv_class_time.setText("学时" + split[1]);
                        viewHolder.tv_order_num.setText("订单" + split[0]);

                    } else {
                        viewHolder.tv_class_time.setText("学时" + "0.0");
                        viewHolder.tv_order_num.setText("订单" + "0");

                    }

                    viewHolder.tv_introduction.setText(datas.get(position * 2 + b).getTeacher_context());
                    String assess = datas.get(position * 2 + b).getAssess();
                    if (assess.equals("1.00")) {
                        viewHolder.img_rank.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xing_one));
                    } else if (assess.equals("2.00")) {
                        viewHolder.img_rank.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xing_two));
                    } else if (assess.equals("3.00")) {
                        viewHolder.img_rank.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xing_three));
                    } else if (assess.equals("4.00")) {
                        viewHolder.img_rank.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xing_four));
                    } else if (assess.equals("5.00")) {
                        viewHolder.img_rank.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xing_five));
                    } else {
                        viewHolder.img_rank.setImageDrawable(null);
                    }

                    if (datas.get(position * 2 + b).getUser_img_url() != null) {
                        Glide.with(mContext).load(datas.get(position * 2 + b).getUser_img_url()).into(viewHolder.iv_header);

                    } else {
                        Glide.with(mContext).load(R.mipmap.defaultheader).into(viewHolder.iv_header);
                    }

                    if (sharedPreferenceutils.getJy_type().equals("2")) {
                        viewHolder.button.setVisibility(View.GONE);

                    } else {
                        viewHolder.button.setTag(position * 2 + b);
                        viewHolder.button.setVisibility(View.VISIBLE);
                        viewHolder.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int tag = (int) v.getTag();
                                UserProfileActivity.start(mContext, datas.get(tag).getAccid_teacher());
                            }
                        });
                    }

                    viewHolder.rl_root.setTag(position * 2 + b);
                    viewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int tag = (int) v.getTag();
                            Intent intent = new Intent(mContext, TeacherHomePageActivity.class);
                            intent.putExtra("user_id", datas.get(tag).getUser_id());
                            mContext.startActivity(intent);
                        }
                    });
                }
            }
        }

        return convertView;
    }


    /**
     * Views of both cards of one row. The unsuffixed fields belong to the card inside rl_rightview
     * and the "1"-suffixed fields to the other card. They are looked up once in getView and reused
     * through the row's tag.
     */
    public static class ViewHolder {
        private ImageView iv_header;
        private TextView tv_username;
        private TextView tv_city;
        private TextView tv_shool;
        private TextView tv_posts;
        private TextView tv_work_time;
        private TextView tv_class_time;
        private TextView tv_order_num;
        private ImageView img_rank;
        private TextView tv_introduction;
        private TextView button;

        private RelativeLayout rl_root;

        private RelativeLayout rl_rightview;
        private ImageView iv_header1;
        private TextView tv_username1;
        private TextView tv_city1;
        private TextView tv_shool1;
        private TextView tv_posts1;
        private TextView tv_work_time1;
        private TextView tv_class_time1;
        private TextView tv_order_num1;
        private ImageView img_rank1;
        private TextView tv_introduction1;
        private TextView button1;
        private RelativeLayout rl_root1;
    }
}
