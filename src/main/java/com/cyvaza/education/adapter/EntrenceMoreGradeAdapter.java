/*
 * Binds a list of grade entries, Data8Bean or Data9Bean, as plain title cells. It uses the same
 * cell layout as the dialog's child grid and forwards a click to the registered
 * OnItemClickListener with the cell's layout position. Elements of other types are counted but
 * left unbound. addIndex builds a private copy of a level code list, extending its first code and
 * appending a parent id.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.HomeTitleBarBaseBean;

import java.util.ArrayList;
import java.util.List;

public class EntrenceMoreGradeAdapter extends RecyclerView.Adapter<EntrenceMoreGradeAdapter.ViewHolder> {

    private Context mContext = null;
    private List<?> datas = null;
    private OnItemClickListener mOnItemClickLitener;
    private List<String> indexList;//向里面存放每一级别的编号标识
    private int size;

    public void setOnItemClickLitener(Context mContext, OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
        this.mContext = mContext;
    }

    public  EntrenceMoreGradeAdapter(Context mContext, List<?> datas, int size) {
        this.mContext = mContext;
        this.datas = datas;
        this.size=size;

    }

    /**
     * 初始化级别索引编码
     *
     * @param indexStrList
     * @param parentIndex
     * @param index
     * @return
     */
    public List<String> addIndex(List<String> indexStrList, String parentIndex, String index) {
        // Copies the caller's list before editing, so the caller's list keeps its entries, and
        // indexStrList must not be null because addAll reads it. For example, ["0-1", "a"] with
        // parentIndex "p" and index "2" gives ["0-1-2", "a", "p"], and an empty list gives ["2",
        // "p"].
        if (indexList == null) {
            indexList = new ArrayList<>();
        }
        indexList.clear();
        indexList.addAll(indexStrList);
        String topindex = "";
        //如果顶级标识不是空 且集合元数个数大于0,那就将第一个实体取出来
        if (indexList.size() > 0 && !TextUtils.isEmpty(indexList.get(0))) {
            topindex = indexList.get(0);
            indexList.remove(0);
        }
        if (topindex.length() > 0) {
            topindex = topindex + "-";
        }
        topindex = topindex + index;
        indexList.add(0, topindex);
        indexList.add(parentIndex);
        return indexList;

    }


    /**
     * 实例化ViewHolder对应布局的实例
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Reuses recyclerviewitem_costumdialog_inner, so each grade entry looks like a child cell
        // of the dialog grid.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerviewitem_costumdialog_inner, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    /**
     * 绑定ViewHolder中的控件并赋值
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Both branches set only the title and wire the click; they differ only in the bean type
        // cast.
        if (datas.get(position) instanceof HomeTitleBarBaseBean.Data8Bean) {
            HomeTitleBarBaseBean.Data8Bean data = (HomeTitleBarBaseBean.Data8Bean) datas.get(position);
            viewHolder.tv_title.setText(data.getClass_name());
            // The listener is checked while binding, so it must be set before rows bind for them
            // to respond to clicks.
            if (mOnItemClickLitener != null) {

                viewHolder.view_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read at click time, not captured at bind, so it matches
                        // the cell's place in the current layout.
                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                    }
                });

            }
        }else if (datas.get(position) instanceof HomeTitleBarBaseBean.Data9Bean) {
            HomeTitleBarBaseBean.Data9Bean data = (HomeTitleBarBaseBean.Data9Bean) datas.get(position);
            viewHolder.tv_title.setText(data.getClass_name());
            if (mOnItemClickLitener != null) {

                viewHolder.view_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                    }

                });
            }
        }

    }

    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        // Unlike the inner dialog adapter, the count is always the full list size, whatever size
        // the constructor received.
        return datas.size();
    }


    /**
     * 自定义的ViewHolder并将布局中的控件进行实例化
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private View view_click;

        public ViewHolder(View view) {
            super(view);
            view_click = view;
            tv_title = (TextView) view.findViewById(R.id.tv_recyclerviewitem_costumdialog_inner_title);
        }
    }

}
