/*
 * Shows teacher candidates in a RecyclerView with name, years of teaching, rating, the text from
 * getMi and an avatar. Both click handlers are attached only when an item listener was set before
 * binding. The link text reports its current layout position to that listener. Tapping the row
 * body writes session values to SharedPreferences and opens a one-to-one chat with that teacher.
 * The preferences and cf_id come from the caller and are written for every chat started from a
 * row.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.FindTeacherBeanBase;
import com.cyvaza.education.view.CircleImageView;

import demo.session.SessionHelper;

import java.util.List;

public class SelectTeacherAdapter extends RecyclerView.Adapter<SelectTeacherAdapter.ViewHolder> {
    public List<FindTeacherBeanBase.DataBean> datas = null;
    private OnItemClickListener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public SelectTeacherAdapter(Context context, List<FindTeacherBeanBase.DataBean> data,
                                SharedPreferences sharedPreferences, String cf_id) {
        datas = data;
        mContext = context;
        this.sharedPreferences = sharedPreferences;
        this.cf_id = cf_id;
    }

    private Context mContext;
    private String cf_id;
    private SharedPreferences sharedPreferences;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent but not attached, so the item gets the RecyclerView's layout
        // params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_teacher_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        viewHolder.tvName.setText(datas.get(position).getUser_name());
        viewHolder.tvTeacherAge.setText(datas.get(position).getTeacher_year() + "年教龄");
        viewHolder.tvRank.setText("评分:" + datas.get(position).getAssess());
        viewHolder.tvLocation.setText(datas.get(position).getMi());
        // A null URL loads the default header.
        if (datas.get(position).getUser_img_url() != null) {
            Glide.with(mContext).load(datas.get(position).getUser_img_url()).into(viewHolder.iv_circle_header);
        } else {
            Glide.with(mContext).load(R.mipmap.defaultheader).into(viewHolder.iv_circle_header);
        }
        if (mOnItemClickLitener != null) {
            viewHolder.tvLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the layout position at click time, so the index stays current after
                    // items above are inserted or removed.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.tvLink, pos);
                }
            });

            // The row body instead uses the position stored at bind time, which the next bind of
            // this holder overwrites.
            viewHolder.rl_content.setTag(position);
            viewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // Four values are written with commit, which writes synchronously, before the
                    // session starts: an empty chatType, the cf_id from the constructor, the
                    // teacher's user id, and operate_type "2".
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("chatType", "");
                    edit.putString("cf_id", cf_id);
                    edit.putString("user_id_teacher", datas.get(position).getUser_id());
                    edit.putString("operate_type", "2");
                    edit.commit();
                    // The teacher's accid identifies the chat peer.
                    SessionHelper.startP2PSession(mContext, datas.get(position).getAccid_teacher());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list directly.
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_content;
        private TextView tvName, tvTeacherAge, tvRank, tvLink, tvLocation;
        private CircleImageView iv_circle_header;

        public ViewHolder(View view) {
            super(view);
            rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
            iv_circle_header = (CircleImageView) view.findViewById(R.id.iv_circle_header);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvTeacherAge = (TextView) view.findViewById(R.id.tvTeacherAge);
            tvRank = (TextView) view.findViewById(R.id.tvRank);
            tvLink = (TextView) view.findViewById(R.id.tvLink);
            tvLocation = (TextView) view.findViewById(R.id.tvLocation);
        }
    }
}
