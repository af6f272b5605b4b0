/*
 * Feeds a RecyclerView with upcoming broadcast entries, one row per element of datasList. Each
 * ViewHolder looks up its child views once, when it is constructed. onBindViewHolder shows the
 * start day when one is present, loads the teacher avatar through xUtils BitmapUtils, and fills
 * the title, teacher and time range. It styles the state area by comparing cf_state with two
 * literal strings, and every other value takes a third style. Tapping the title row opens the
 * detail activity from the stored context, because a listener is attached on every bind with no
 * condition.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyvaza.education.R;
import com.cyvaza.education.activity.RecentBroadcasrDetailActivity;
import com.cyvaza.education.jsonbean.RecentBroadcastBaseDean;
import com.cyvaza.education.view.CircleImageView;

import java.util.List;

public class RecentBroadcasrItemAdapter extends RecyclerView.Adapter<RecentBroadcasrItemAdapter.ViewHolder> {
    private Context mContext;
    private  List<RecentBroadcastBaseDean.DataBean.DaBean> datasList;
    private BitmapUtils utils;
    public RecentBroadcasrItemAdapter(Context activity, List<RecentBroadcastBaseDean.DataBean.DaBean> datasList) {
        this.mContext = activity;
        this.datasList = datasList;
        // BitmapUtils is built from the same context that later starts the detail activity.
        utils = new BitmapUtils(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params and lets
        // RecyclerView handle attaching.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_recent_broadcast_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        RecentBroadcastBaseDean.DataBean.DaBean daBean=datasList.get(position);
        // An empty begin_day hides the day label with INVISIBLE, which keeps its layout space. A
        // null begin_day throws NullPointerException at equals.
        if(daBean.getBegin_day().equals("")){
            viewHolder.tv_day.setVisibility(View.INVISIBLE);
        }else{
            // Visibility is set back explicitly because an earlier bind may have made this
            // recycled holder invisible. For example, begin_day "12" is shown as 12 followed by
            // the day suffix.
            viewHolder.tv_day.setVisibility(View.VISIBLE);
            viewHolder.tv_day.setText(daBean.getBegin_day()+"日");
        }
        utils.display(viewHolder.iv_header, daBean.getUser_img_url_teacher());
        viewHolder.tv_title.setText(daBean.getCf_title());
        viewHolder.tv_username.setText("讲师：" + daBean.getUser_name_teacher());
        // Joins the begin and end times with a hyphen; for example, 09:00 and 10:00 become
        // 09:00-10:00.
        viewHolder.tv_time.setText(daBean.getCf_begin_time()+"-"+daBean.getCf_end_time());
        // This raw count is replaced in every branch below, each of which appends a suffix.
        viewHolder.tv_pople.setText(daBean.getClass_num());

        // tv_state shows the state string itself. The first literal gets the unordered background,
        // grey text and no icon.
        if(daBean.getCf_state().equals("未预约")){
            viewHolder.tv_pople.setText(daBean.getClass_num() + "人预约");
            viewHolder.tv_state.setText(daBean.getCf_state());
            viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcast_unorder_bg);
            viewHolder.img_state.setVisibility(View.GONE);
            viewHolder.tv_state.setTextColor(Color.rgb(164, 164, 164));

        }else if(daBean.getCf_state().equals("已预约")){
            // The second literal keeps the same count suffix but switches to the ordered
            // background and the orange text colour.
            viewHolder.tv_pople.setText(daBean.getClass_num() + "人预约");
            viewHolder.tv_state.setText(daBean.getCf_state());
            viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcast_order_bg);
            viewHolder.img_state.setVisibility(View.GONE);
            viewHolder.tv_state.setTextColor(Color.rgb(253, 180, 52));

        }else{
            // Any other state, an empty one included, takes the sign-up suffix, the ordered
            // background and the visible broadcast_car icon.
            viewHolder.tv_pople.setText(daBean.getClass_num()+ "人报名");
            viewHolder.tv_state.setText(daBean.getCf_state());
            viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcast_order_bg);
            viewHolder.img_state.setVisibility(View.VISIBLE);
            viewHolder.img_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.broadcast_car));
            viewHolder.tv_state.setTextColor(Color.rgb(253, 180, 52));

        }

        // The row is tagged with the bound position and gets a new listener on every bind, which
        // replaces the one from its previous binding.
        viewHolder.ll_teacher_search_title.setTag(position);
        viewHolder.ll_teacher_search_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos= (int) v.getTag();
                // The Intent is built with no extras and started from mContext.
                Intent intent = new Intent(mContext, RecentBroadcasrDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
    }



    @Override
    public int getItemCount() {
        // The row count is the list size. The list is held by reference, so changes to it need a
        // RecyclerView notify call before they show.
        return datasList.size();
    }

    /**
     * Finds every child view once at construction, so each bind only sets content.
     */
    public  static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_teacher_search_title;
        private TextView tv_day;
        private CircleImageView iv_header;
        private TextView tv_title;
        private TextView tv_username;
        private TextView tv_time;
        private TextView tv_pople;
        private LinearLayout ll_state;
        private ImageView img_state;
        private TextView tv_state;
        public ViewHolder(View view) {
            super(view);

            ll_teacher_search_title = (LinearLayout) view.findViewById(R.id.ll_teacher_search_title);
            tv_day=(TextView)view.findViewById(R.id.tv_day);
            // iv_header is cast to CircleImageView, so the layout's view with that id must be of
            // that type.
            iv_header = (CircleImageView) view.findViewById(R.id.iv_header);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_username = (TextView) view.findViewById(R.id.tv_username);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_pople = (TextView) view.findViewById(R.id.tv_pople);
            ll_state = (LinearLayout) view.findViewById(R.id.ll_state);
            img_state = (ImageView) view.findViewById(R.id.img_state);
            tv_state = (TextView) view.findViewById(R.id.tv_state);

        }
    }
}
