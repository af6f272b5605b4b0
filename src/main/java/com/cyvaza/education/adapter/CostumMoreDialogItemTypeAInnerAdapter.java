/*
 * Binds the child cells of one dialog row as plain titles and forwards a click to the registered
 * OnItemClickListener with that cell's current layout position. Cells may be
 * Data8Bean.ClBeanXX.ClBeanX or Data9Bean.ClBeanX, and both are shown the same way. addIndex keeps
 * a private copy of a level code list extended with this row's codes.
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

public class CostumMoreDialogItemTypeAInnerAdapter extends RecyclerView.Adapter<CostumMoreDialogItemTypeAInnerAdapter.ViewHolder> {

    private Context mContext = null;
    private List<?> datas = null;
    private OnItemClickListener mOnItemClickLitener;
    private List<String> indexList;//向里面存放每一级别的编号标识
    private int size;

    public void setOnItemClickLitener(Context mContext, OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
        this.mContext = mContext;
    }


    public  CostumMoreDialogItemTypeAInnerAdapter(Context mContext, List<?> datas, int size) {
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
        // Copies the caller's list into indexList before editing, so the caller's list keeps its
        // entries; indexStrList must not be null because addAll reads it. For example, ["0-1",
        // "a"] with parentIndex "p" and index "2" gives ["0-1-2", "a", "p"], and an empty list
        // gives ["2", "p"]. An empty first entry stays in place behind the new code.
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
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerviewitem_costumdialog_inner, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    /**
     * 绑定ViewHolder中的控件并赋值
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (datas.get(position) instanceof HomeTitleBarBaseBean.Data8Bean.ClBeanXX.ClBeanX) {
            HomeTitleBarBaseBean.Data8Bean.ClBeanXX.ClBeanX data = (HomeTitleBarBaseBean.Data8Bean.ClBeanXX.ClBeanX) datas.get(position);


            viewHolder.tv_title.setText(data.getClass_name());
            // The listener is checked at bind time, so cells bound before setOnItemClickLitener is
            // called get no click handler until they bind again.
            if (mOnItemClickLitener != null) {

                viewHolder.view_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind, so it
                        // reflects the cell's place in the current layout.
                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                    }
                });

            }
        }else if (datas.get(position) instanceof HomeTitleBarBaseBean.Data9Bean.ClBeanX) {//学科
            HomeTitleBarBaseBean.Data9Bean.ClBeanX data = (HomeTitleBarBaseBean.Data9Bean.ClBeanX) datas.get(position);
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
        // A size of 0 shows all entries. A nonzero size sets the count directly and must not
        // exceed datas.size(), since onBindViewHolder calls datas.get(position).
        return size==0?datas.size():size;
    }


    /**
     * 自定义的ViewHolder并将布局中的控件进行实例化
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private View view_click;

        public ViewHolder(View view) {
            super(view);
            // The whole cell view is the click target, and only the title is looked up by id.
            view_click = view;
            tv_title = (TextView) view.findViewById(R.id.tv_recyclerviewitem_costumdialog_inner_title);
        }
    }

}
