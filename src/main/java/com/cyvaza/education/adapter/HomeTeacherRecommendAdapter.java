/*
 * Feeds one RecyclerView with two sections that share the layout home_teacher_recommend_item. The
 * teacher rows come first, one per entry of datas, and the class-order rows follow, one per entry
 * of dataBeans. onBindViewHolder shows one group of views and hides the other. Adapter position p
 * maps to datas[p] when p < datas.size(), otherwise to dataBeans[p - datas.size()], and
 * getItemCount returns the sum of both sizes. A class row with cf_msg_state "1" that has not yet
 * had a reply gets a green button: it asks for confirmation, posts the order's cf_id through
 * OkgoUtils, and any reply adds that cf_id to acceptedCfIds so later binds grey the button.
 * Tapping a teacher row opens UserProfileActivity, and tapping a class title opens
 * TeacherReceiveDetailsActivity with the order's fields as extras.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.activity.HaveMoreClassActivity;
import com.cyvaza.education.activity.TeacherReceiveDetailsActivity;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.ClassAskBaseBean;
import com.cyvaza.education.jsonbean.HomeTeacherBaseBean;
import com.cyvaza.education.jsonbean.TeacherClassRequestBean;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.ToastUtil;

import demo.contact.activity.UserProfileActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 教师首页的adapter
 */
public class HomeTeacherRecommendAdapter extends
        RecyclerView.Adapter<HomeTeacherRecommendAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickLitener;
    private Context mContext;
    /**
     * Teacher rows. This list must be non-null, since getItemCount and onBindViewHolder call
     * size() on it, and its size is the position where the class rows begin.
     */
    private List<HomeTeacherBaseBean.Data4Bean> datas = null;
    /**
     * Class-order rows, indexed by adapter position minus datas.size(). This list must be non-null
     * for getItemCount.
     */
    private List<TeacherClassRequestBean.DataBean> dataBeans = null;
    /**
     * Last parsed reply to an accept request; each reply overwrites it before its msg is shown in
     * a toast.
     */
    private ClassAskBaseBean classAskBaseBean;
    private int size;
    /**
     * Shared by all rows. Each bind of a class row overwrites it. A tap on btn_teach keeps its
     * own copy of the tapped row for the confirm dialog.
     */
    private TeacherClassRequestBean.DataBean dataBean;
    /**
     * cf_ids of orders that got a reply to the accept request, so a rebind keeps them greyed.
     */
    private final Set<String> acceptedCfIds = new HashSet<String>();
    /**
     * Each class-row bind writes that row's dataBeans index here. The click handlers do not read
     * this field; they take the index from the view's tag into a local pos, because one shared
     * field only holds the index of the last row bound.
     */
    private int pos;

    /**
     * Replaces both the listener and mContext, and mContext is what the binds use for Glide,
     * drawables, the confirm dialog and starting activities.
     */
    public void setOnItemClickLitener(Context context, OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
        this.mContext = context;
    }

    /**
     * Holds the views of both sections from the same layout; each bind makes either
     * ll_teacher_search or ll_recyclerview_teachers visible and hides the other.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_teacher_search;
        //教师名家推荐
        private LinearLayout ll_teacher_search;
        private RelativeLayout rl_teacher_search_title;
        private TextView tv_teacher_more;
        private ImageView iv_header;
        private TextView tv_username;
        private TextView tv_work_time;
        private TextView tv_teach_times;
        private ImageView tv_rank;
        //教师待接班级
        private LinearLayout ll_recyclerview_teachers;
        private RelativeLayout rl_recyclerview_teachers;
        private RelativeLayout rl_recyclerview_teachers_title;
        private TextView tv_teacher_more2;
        private ImageView iv_header1;
        private TextView tv_username1;
        private TextView tv_class;
        private TextView tv_grade;
        private TextView tv_time;
        private TextView tv_money;
        private Button btn_teach;

        public ViewHolder(View view) {
            super(view);
            //教师名家推荐
            ll_teacher_search = view.findViewById(R.id.ll_teacher_search);
            // rl_teacher_search holds the view with id rl_teacher_search_title_line, the section
            // header line that the bind shows on the first teacher row only.
            rl_teacher_search = view.findViewById(R.id.rl_teacher_search_title_line);
            rl_teacher_search_title = view.findViewById(R.id.rl_teacher_search_title);
            tv_teacher_more = view.findViewById(R.id.tv_teacher_more);
            iv_header = view.findViewById(R.id.iv_header);
            tv_username = view.findViewById(R.id.tv_username);
            tv_work_time = view.findViewById(R.id.tv_work_time);
            tv_teach_times = view.findViewById(R.id.tv_teach_times);
            tv_rank = view.findViewById(R.id.tv_rank);
            //教师待接班级
            ll_recyclerview_teachers = view.findViewById(R.id.ll_recyclerview_teachers);
            // In the same way, rl_recyclerview_teachers holds rl_recyclerview_teachers_title_line,
            // the header line shown on the first class row only.
            rl_recyclerview_teachers = view.findViewById(R.id.rl_recyclerview_teachers_title_line);
            rl_recyclerview_teachers_title = view.findViewById(R.id.rl_recyclerview_teachers_title);
            tv_teacher_more2 = view.findViewById(R.id.tv_teacher_more2);
            iv_header1 = view.findViewById(R.id.iv_header1);
            tv_username1 = view.findViewById(R.id.tv_username1);
            tv_class = view.findViewById(R.id.tv_class);
            tv_grade = view.findViewById(R.id.tv_grade);
            tv_time = view.findViewById(R.id.tv_time);
            tv_money = view.findViewById(R.id.tv_money);
            btn_teach = view.findViewById(R.id.btn_teach);
        }

    }

    /**
     * Keeps both lists by reference, so changes the caller later makes to them appear on later
     * binds; both lists must be non-null.
     */
    public HomeTeacherRecommendAdapter(Context context, List<HomeTeacherBaseBean.Data4Bean> data,
                                       List<TeacherClassRequestBean.DataBean> data1, int size) {
        this.mContext = context;
        this.datas = data;
        this.dataBeans = data1;
        this.size = size;
    }

    //复写的第1个方法，用于创建ViewHolder
    //这个方法用来返回自定义布局的ViewHolder，加载Item的布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets the item take its layout params from the
        // parent while leaving the attaching to RecyclerView.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.home_teacher_recommend_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    //复写的第2个方法，用于对RecyclerView子项数据赋值
    //通过position参数可以得到当前项的实例，然后在对控件的属性进行设置，完成数据绑定和UI的设置
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        //前面是推荐教师，后面是待接班级
        if (position <= datas.size() - 1) {

            // Positions below datas.size() are teacher rows: with 3 teachers, positions 0 to 2
            // land in this branch and position 3 becomes class row 0. The header line is set on
            // every bind, visible at position 0 and gone elsewhere, because a recycled holder
            // keeps the visibility from its last bind.
            if (position == 0) {
                viewHolder.rl_teacher_search.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rl_teacher_search.setVisibility(View.GONE);
            }
            // Both groups are set on every bind, since a holder last used for a class row would
            // otherwise still show that group.
            viewHolder.ll_teacher_search.setVisibility(View.VISIBLE);
            viewHolder.ll_recyclerview_teachers.setVisibility(View.GONE);
            viewHolder.tv_username.setText(datas.get(position).getUser_name());
            viewHolder.tv_work_time.setText(datas.get(position).getTeacher_year() + "教龄");
            // A null cf_num shows the tutoring count as 0 instead of putting null into the text.
            if (datas.get(position).getCf_num() != null) {
                viewHolder.tv_teach_times.setText("辅导次数:" + datas.get(position).getCf_num());
            } else {
                viewHolder.tv_teach_times.setText("辅导次数:0");
            }
            // getAssess() must be non-null. The checks run from "1" upward and the first digit
            // found wins, so "15" gives one star. If no digit from 1 to 5 appears, no star image is
            // shown.
            String assess = datas.get(position).getAssess();
            if (assess.contains("1")) {
                viewHolder.tv_rank.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xing_one));
            } else if (assess.contains("2")) {
                viewHolder.tv_rank.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xing_two));
            } else if (assess.contains("3")) {
                viewHolder.tv_rank.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xing_three));
            } else if (assess.contains("4")) {
                viewHolder.tv_rank.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xing_four));
            } else if (assess.contains("5")) {
                viewHolder.tv_rank.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xing_five));
            } else {
                // Clearing the image matters on a recycled holder, which would otherwise keep the
                // stars of the teacher it showed before.
                viewHolder.tv_rank.setImageDrawable(null);
            }
            // Both branches load into iv_header, so a recycled holder does not keep the previous
            // teacher's photo; a null URL gets the default header image.
            if (datas.get(position).getUser_img_url() != null) {
                Glide.with(mContext).load(datas.get(position).getUser_img_url()).into(viewHolder.iv_header);
            } else {
                Glide.with(mContext).load(R.mipmap.defaultheader).into(viewHolder.iv_header);
            }
            // The tag is rewritten on each bind and read at click time, so a reused holder opens
            // the profile, found by getAccid_teacher, of the teacher it now shows.
            viewHolder.rl_teacher_search_title.setTag(position);
            viewHolder.rl_teacher_search_title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int pos = (int)v.getTag();
                    UserProfileActivity.start(mContext,datas.get(pos).getAccid_teacher());

                }
            });

        } else {
            //将position换算为dataBeans中的下标
            pos = position - datas.size();

            // Example of the mapping above: with 3 teachers, position 5 gives pos 2. Only pos 0
            // shows the class section header line.
            if (pos == 0) {
                viewHolder.rl_recyclerview_teachers.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rl_recyclerview_teachers.setVisibility(View.GONE);
            }
            viewHolder.ll_teacher_search.setVisibility(View.GONE);
            viewHolder.ll_recyclerview_teachers.setVisibility(View.VISIBLE);
            viewHolder.tv_username.setText("(" + dataBeans.get(pos).getUser_name() + ")");
            viewHolder.tv_grade.setText(dataBeans.get(pos).getCf_title());
            viewHolder.tv_class.setText(dataBeans.get(pos).getClass_id_two_name());
            viewHolder.tv_money.setText(dataBeans.get(pos).getCf_money());
            viewHolder.tv_time.setText(dataBeans.get(pos).getCf_hour_text());
            viewHolder.tv_username1.setText(dataBeans.get(pos).getUser_name());
            if (dataBeans.get(pos).getUser_img_url() != null) {
                Glide.with(mContext).load(dataBeans.get(pos).getUser_img_url()).into(viewHolder.iv_header1);
            } else {
                Glide.with(mContext).load(R.mipmap.defaultheader).into(viewHolder.iv_header1);
            }
            // Starts HaveMoreClassActivity with no extras, whichever order this holder shows.
            viewHolder.tv_teacher_more2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HaveMoreClassActivity.class);
                    mContext.startActivity(intent);
                }
            });
            // The dataBeans index is kept in the button's tag for two readers: the click handler,
            // and the reply handler's check that the holder still shows this order.
            viewHolder.btn_teach.setTag(pos);
            dataBean = dataBeans.get(pos);
            // The button label comes from the server through getCf_button_text, in both the green
            // state and the grey state.
            viewHolder.btn_teach.setText(dataBean.getCf_button_text());
            // getCf_msg_state() must be non-null. Only state "1" orders not yet answered here get
            // the confirm dialog; any other order only greys the button.
            if (dataBean.getCf_msg_state().equals("1") && !acceptedCfIds.contains(dataBean.getCf_id())) {
                // Green marks an order that can still be accepted from this list.
                viewHolder.btn_teach.setBackgroundResource(R.color.system_green);
                viewHolder.btn_teach.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The index and the order are read again at click time from the tag. This
                        // way the dialog and the request use the tapped row, not the shared
                        // dataBean field that later binds overwrite.
                        final int pos = (int)v.getTag();
                        final TeacherClassRequestBean.DataBean dataBean = dataBeans.get(pos);
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("您确认要接受订单吗?");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The request sends the order's cf_id and a fixed cf_type of "2";
                                // nothing is sent unless the user confirms.
                                Map<String, String> param = new HashMap<String, String>();
                                final String cf_id = dataBean.getCf_id();
                                param.put("cf_id", cf_id);
                                param.put("cf_type", "2");
                                new OkgoUtils().contentWeb(mContext, "01004", "https://api.school.example/teach_cf", param, new UrlDataCallBack() {
                                    @Override
                                    public void retrunData(String data) {
                                        Log.i("ClassAskAdapter", "retrunData: " + data);
                                        classAskBaseBean = GsonUtil.parseJsonWithGson(data, ClassAskBaseBean.class);
                                        // The button is greyed and stops acting (if this holder still
                                        // shows the order), and the reply's msg is shown, after any
                                        // reply. onError does nothing, so a failed request leaves the
                                        // button as it was.
                                        acceptedCfIds.add(cf_id);
                                        // Example: the user accepts the order at pos 2, then
                                        // scrolls so that this holder shows pos 5 before the reply
                                        // arrives. The tag is then 5, not 2, so this button is
                                        // left alone. When pos 2 is bound again, acceptedCfIds
                                        // holds its cf_id and the else branch greys it.
                                        if ((int) viewHolder.btn_teach.getTag() == pos) {
                                            viewHolder.btn_teach.setBackgroundResource(R.drawable.gery_corner_shap);
                                            viewHolder.btn_teach.setOnClickListener(null);
                                        }
                                        ToastUtil.getShortToastByString(mContext, classAskBaseBean.getMsg());
                                    }

                                    // Bitmap replies are ignored; the reply to this request is
                                    // handled as text in retrunData.
                                    @Override
                                    public void retrunBitmap(Bitmap bitmap) {

                                    }

                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling only closes the dialog: no request is sent and the
                                // button stays green.
                                dialog.dismiss();
                            }
                        }).create().show();

                    }
                });
            } else {
                // Clearing the listener matters on a recycled holder, which would otherwise keep
                // the accept handler it got for an earlier order.
                viewHolder.btn_teach.setBackgroundResource(R.drawable.gery_corner_shap);
                viewHolder.btn_teach.setOnClickListener(null);
            }

            // Tagged with the dataBeans index so that a title tap opens the order this holder
            // shows at tap time.
            viewHolder.rl_recyclerview_teachers_title.setTag(pos);
            viewHolder.rl_recyclerview_teachers_title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the tag from the holder's title view, which is the same view that was
                    // tapped.
                    int pos = (int)viewHolder.rl_recyclerview_teachers_title.getTag();
                    TeacherClassRequestBean.DataBean dataBean = dataBeans.get(pos);

                    // Passes the order's own fields plus fixed values: an empty cf_text, cf_type
                    // "1", sel_type "4" and dataClass "AllDetailFragment". The class_id_one_name
                    // extra carries the row's class_id_two_name.
                    Intent intent = new Intent(mContext, TeacherReceiveDetailsActivity.class);
                    intent.putExtra("cf_id", dataBean.getCf_id());
                    intent.putExtra("cf_money", dataBean.getCf_money());
                    intent.putExtra("cf_hour_text", dataBean.getCf_hour_text());
                    intent.putExtra("cf_text", "");
                    intent.putExtra("cf_state", dataBean.getCf_msg_state());
                    intent.putExtra("cf_title", dataBean.getCf_title());
                    intent.putExtra("cf_type", "1");
                    intent.putExtra("sel_type", "4");
                    intent.putExtra("class_id_one_name", dataBean.getClass_id_two_name());
                    intent.putExtra("show_url", dataBean.getUser_img_url());
                    intent.putExtra("show_name", dataBean.getUser_name());
                    intent.putExtra("dataClass", "AllDetailFragment");
                    mContext.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Teacher rows plus class rows; a null list throws here.
        return datas.size() + dataBeans.size();
    }

}
