/*
 * Shows one row's child beans as cells of the nested grid inside the dialog adapter, displaying
 * each child's class name and reporting taps through an OnItemClickListener. onBindViewHolder
 * picks a branch from the runtime type, and every branch for the five child types does the same
 * work: set the title and attach a click handler only if a listener is already set. addIndex
 * copies a parent path list and extends it by one level into indexList. The parent adapter creates
 * one instance per bound row with size 0, then sets the listener after setAdapter.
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
import com.cyvaza.education.jsonbean.HomeNotesTitleBean;
import com.cyvaza.education.jsonbean.HomeTitleBarBaseBean;

import java.util.ArrayList;
import java.util.List;

public class CostumDialogItemTypeAInnerAdapter extends RecyclerView.Adapter<CostumDialogItemTypeAInnerAdapter.ViewHolder>{

    private Context mContext;
    private List<?> datas;

    // 非0时作为条目数量，否则使用数据集合长度
    private int size;

    /**
     * Null until setOnItemClickLitener is called. Cells bound while it is null get no click
     * handler until they are bound again.
     */
    private OnItemClickListener mOnItemClickLitener;

    private String subject_id;
    private String subject_name;
    private String class_id;
    private String selectGradle;
    // 索引集合
    private List<String> indexList;

    public String getSubject_id() {
        return subject_id;
    }
    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }
    public String getSubject_name() {
        return subject_name;
    }
    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    /**
     * Also replaces the context passed to the constructor.
     */
    public void setOnItemClickLitener(Context context, OnItemClickListener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
        mContext = context;
    }

    /**
     * Leaves class_id and selectGradle null; the five-argument form sets them.
     */
    public CostumDialogItemTypeAInnerAdapter(Context context,List<?> data,int size)
    {
        mContext = context;
        datas = data;
        this.size = size;
    }
    public CostumDialogItemTypeAInnerAdapter(Context context,List<?> data,int size,String class_id, String selectGradle)
    {
        mContext = context;
        datas = data;
        this.size = size;
        this.class_id = class_id;
        this.selectGradle = selectGradle;
    }

    /**
     * 添加index索引值
     * @param indexStrList
     * @param index
     * @param indexStr
     * @return
     */
    public List<String> addIndex(List<String> indexStrList,String index,String indexStr){

        // Same path rule as the parent adapter's addIndex, but applied to a private copy.
        // indexList is cleared and refilled from indexStrList, so repeat calls do not accumulate
        // entries and the caller's list is not changed. Example: parent ["Math","3"] with
        // ("7","Algebra") leaves indexList as ["Math-Algebra","3","7"] while the parent still
        // holds ["Math","3"].
        if(indexList == null){
            indexList = new ArrayList<>();
        }

        indexList.clear();

        indexList.addAll(indexStrList);

        String indexStrTemp = "";
        if(indexList.size() > 0 && !TextUtils.isEmpty(indexList.get(0))){
            indexStrTemp = indexList.get(0);
            indexList.remove(0);
        }
        // As in the parent, an empty element 0 stays in place and the new label is inserted ahead
        // of it.
        if(indexStrTemp.length() > 0){
            indexStrTemp += "-";
        }
        indexStrTemp += indexStr;

        indexList.add(0,indexStrTemp);
        indexList.add(index);

        return indexList;
    }

    @Override
    public CostumDialogItemTypeAInnerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the cell view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerviewitem_costumdialog_inner,viewGroup,false);

        ViewHolder vh = new ViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(final CostumDialogItemTypeAInnerAdapter.ViewHolder viewHolder, int position)
    {
        // A child whose type matches no branch gets neither a title nor a click handler.
        if(datas.get(position) instanceof HomeTitleBarBaseBean.Data5Bean)
        {
            HomeTitleBarBaseBean.Data5Bean data = (HomeTitleBarBaseBean.Data5Bean)datas.get(position);

            viewHolder.tv_title.setText(data.getClass_name());

            if(mOnItemClickLitener != null)
            {
                viewHolder.view_click.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The position is read at click time rather than captured at bind time, so
                        // it stays correct if cells shift after binding. The parent uses it to
                        // index its own child list.
                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                    }
                });
            }
        }
        else if(datas.get(position) instanceof HomeTitleBarBaseBean.Data7Bean)
        {
            HomeTitleBarBaseBean.Data7Bean data = (HomeTitleBarBaseBean.Data7Bean)datas.get(position);

            viewHolder.tv_title.setText(data.getClass_name());

            if(mOnItemClickLitener != null)
            {
                viewHolder.view_click.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                    }
                });
            }
        }
        else if(datas.get(position) instanceof HomeNotesTitleBean.Data3Bean.ClBeanX.ClBean)
        {
            HomeNotesTitleBean.Data3Bean.ClBeanX.ClBean data = (HomeNotesTitleBean.Data3Bean.ClBeanX.ClBean)datas.get(position);

            viewHolder.tv_title.setText(data.getClass_name());

            if(mOnItemClickLitener != null)
            {
                viewHolder.view_click.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                    }
                });
            }
        }
        else if(datas.get(position) instanceof HomeTitleBarBaseBean.Data9Bean.ClBeanX.ClBean)
        {
            HomeTitleBarBaseBean.Data9Bean.ClBeanX.ClBean data = (HomeTitleBarBaseBean.Data9Bean.ClBeanX.ClBean)datas.get(position);

            viewHolder.tv_title.setText(data.getClass_name());

            if(mOnItemClickLitener != null)
            {
                viewHolder.view_click.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                    }
                });
            }
        }
        else if(datas.get(position) instanceof HomeTitleBarBaseBean.Data8Bean.ClBeanXX.ClBeanX)
        {
            HomeTitleBarBaseBean.Data8Bean.ClBeanXX.ClBeanX data = (HomeTitleBarBaseBean.Data8Bean.ClBeanXX.ClBeanX)datas.get(position);

            viewHolder.tv_title.setText(data.getClass_name());

            if(mOnItemClickLitener != null)
            {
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

    @Override
    public int getItemCount() {
        // The parent always passes 0, so in that use the count is the child list length.
        return size != 0 ? size : datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private View view_click;
        private TextView tv_title;

        public ViewHolder(View view)
        {
            super(view);
            // The whole cell root is the click target, so a tap anywhere on the cell counts.
            view_click = view;
            tv_title = (TextView)view.findViewById(R.id.tv_recyclerviewitem_costumdialog_inner_title);
        }
    }
}
