/*
 * Binds gold log entries to ListView rows, reusing inflated rows through a ViewHolder kept in the
 * view's tag. The amount text is shown as the server sent it, and only its leading sign picks the
 * colour.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.jsonbean.GoldDetailBean;

import java.util.List;

/**
 * Rows of the gold log: what the change was for, when, and the amount (green for a gain, red for a spend).
 */
public class GoldDetailAdapter extends BaseAdapter {
    private Context context;
    private List<GoldDetailBean.DataBean> list;

    public GoldDetailAdapter(Context context, List<GoldDetailBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is held by reference and must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its views looked up once; a recycled row takes them from its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gold_detail_item, parent, false);
            holder = new ViewHolder();
            holder.tv_gold_text = (TextView) convertView.findViewById(R.id.tv_gold_text);
            holder.tv_gold_time = (TextView) convertView.findViewById(R.id.tv_gold_time);
            holder.tv_gold_num = (TextView) convertView.findViewById(R.id.tv_gold_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoldDetailBean.DataBean bean = list.get(position);
        holder.tv_gold_text.setText(bean.getGold_text());
        holder.tv_gold_time.setText(bean.getCreate_time());
        holder.tv_gold_num.setText(bean.getGold_num());
        // "-20" counts as a spend and shows in gold_detail_spend, while "15" or a null amount
        // shows in system_green. The colour is set on every bind, so a recycled row never keeps
        // the previous row's colour.
        boolean spend = bean.getGold_num() != null && bean.getGold_num().startsWith("-");
        holder.tv_gold_num.setTextColor(context.getResources().getColor(spend ? R.color.gold_detail_spend : R.color.system_green));
        return convertView;
    }

    static class ViewHolder {
        TextView tv_gold_text, tv_gold_time, tv_gold_num;
    }
}
