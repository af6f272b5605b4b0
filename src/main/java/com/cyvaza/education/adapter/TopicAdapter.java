package com.cyvaza.education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvaza.education.R;

/**
 * The mock exam's answer sheet: one numbered cell per question (1..N); the current question's
 * cell is highlighted. The screen tells it the new current position (notifyCurPosition) and the
 * one it left (notifyPrePosition, redrawn plain); a tap on a cell goes to the listener.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
    private Context mContext;
    private int num;
    private int curPosition;
    private OnTopicClickListener listener;

    public interface OnTopicClickListener {
        void onClick(TopicViewHolder holder, int position);
    }

    public TopicAdapter(Context context) {
        mContext = context;
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    /** The number of questions; the grid shows one cell each. */
    public void setDataNum(int num) {
        this.num = num;
        notifyDataSetChanged();
    }

    public void notifyCurPosition(int position) {
        curPosition = position;
        notifyItemChanged(position);
    }

    public void notifyPrePosition(int position) {
        notifyItemChanged(position);
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(final TopicViewHolder holder, int position) {
        holder.tv_id.setText(String.valueOf(position + 1));
        boolean current = position == curPosition;
        holder.tv_id.setBackgroundResource(current ? R.drawable.learning_topic_current : R.drawable.learning_topic_normal);
        holder.tv_id.setTextColor(mContext.getResources().getColor(current ? R.color.white : R.color.color_333333));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(holder, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return num;
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        TextView tv_id;

        public TopicViewHolder(View itemView) {
            super(itemView);
            tv_id = (TextView) itemView.findViewById(R.id.tv_id);
        }
    }
}
