/*
 * Binds a list of dialog rows. Each row is a title over a nested five-column grid of child cells,
 * bound by CostumMoreDialogItemTypeAInnerAdapter. A row may be a Data8Bean.ClBeanXX or a
 * Data9Bean, and other element types leave the row unbound. Each bind builds a fresh grid and
 * inner adapter. A click on a cell starts TakePhoteActivity with ids and names taken from the
 * constructor, the row and the clicked child. The level list in indexStrList, built by
 * initIndexList or addIndex, is handed to the inner adapter for Data9Bean rows, so one of those
 * methods must run before such a row binds.
 */
package com.cyvaza.education.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.camare.TakePhoteActivity;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.HomeTitleBarBaseBean;

import java.util.ArrayList;
import java.util.List;

public class CostumMoreDialogItemTypeAAdapter extends RecyclerView.Adapter<CostumMoreDialogItemTypeAAdapter.ViewHolder> {

    private Context mContext = null;

    private List<?> datas = null;
    private OnItemClickListener mOnItemClickLitener;
    private List<String> indexStrList;//向里面存放每一级别的编号标识
    private int size;
String class_id,selectGradle;

    public void setOnItemClickLitener(Context mContext, OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
        this.mContext = mContext;

    }
    /**
     * class_id and gradleid are kept only to be forwarded in the Intent built on a cell click, as
     * the class_id and class_name extras.
     */
    public  CostumMoreDialogItemTypeAAdapter(Context mContext, List<?> datas, int size, Activity activity, String class_id, String gradleid) {
        this.mContext = mContext;
        this.datas = datas;
        this.size=size;
        selectGradle=gradleid;
        this.class_id=class_id;
    }

    /**
     * 初始化级别索引编码
     */
    public List<String> initIndexList(String indexTop, String index) {
        // Rebuilds the shared list as [index, indexTop]. For example, indexTop "0" with index "1"
        // gives ["1", "0"], and an empty index gives ["", "0"]. An empty indexTop leaves the list
        // empty whatever index is.
        if (indexStrList == null) {
            indexStrList = new ArrayList<String>();
        }
        if (indexStrList.size() > 0) {
            indexStrList.clear();//清空级别
        }
        if (!TextUtils.isEmpty(indexTop)) {//一级菜单的的标识
            if (!TextUtils.isEmpty(index)) {//包括 一级二级
                indexStrList.add(index);
            } else {
                indexStrList.add("");
            }
            indexStrList.add(indexTop);
        }
        return indexStrList;
    }

    /**
     * @param index
     * @param parentIndex 标识对应级别编号形式  如：0-0-1
     */
    public List<String> addIndex(String parentIndex, String index) {
        // Unlike initIndexList, this edits indexStrList in place without clearing it: it extends
        // the dotted code in slot 0 and appends parentIndex at the end. Starting from ["0-1", "a"]
        // with index "2" and parentIndex "p", the result is ["0-1-2", "a", "p"], and from an empty
        // list it is ["2", "p"].
        if (indexStrList == null) {
            indexStrList = new ArrayList<String>();
        }
        // An empty slot 0 is not removed, so the new code goes in ahead of it: ["", "a"] with
        // index "2" and parentIndex "p" becomes ["2", "", "a", "p"].
        String topindex = "";
        //如果顶级标识不是空 且集合元数个数大于0,那就将第一个实体取出来
        if (indexStrList.size() > 0 && !TextUtils.isEmpty(indexStrList.get(0))) {
            topindex = indexStrList.get(0);
            indexStrList.remove(0);
        }
        if (topindex.length() > 0) {
            topindex = topindex + "-";
        }
        topindex = topindex + index;
        indexStrList.add(0, topindex);

        indexStrList.add(parentIndex);
        return indexStrList;
    }


    /**
     * 实例化ViewHolder对应布局的实例
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerviewitem_costumdialog, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);

        return vh;
    }

    /**
     * 绑定ViewHolder中的控件并赋值
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        // Row type is chosen by instanceof. The two branches differ only in the bean types and in
        // the Data9Bean branch passing the level list to the inner adapter.
        if (datas.get(i) instanceof HomeTitleBarBaseBean.Data8Bean.ClBeanXX) {
            final HomeTitleBarBaseBean.Data8Bean.ClBeanXX data = (HomeTitleBarBaseBean.Data8Bean.ClBeanXX) datas.get(i);
            viewHolder.tv_title.setText(data.getClass_name());
            RecyclerView menu = viewHolder.rv_menu;
            if (menu != null && datas.size() > i) {
                // A new GridLayoutManager and inner adapter are created on every bind, so a
                // recycled row view shows only the current row's children.
                GridLayoutManager mLayoutManager = new GridLayoutManager (mContext, 5);
                menu.setLayoutManager(mLayoutManager);
                final List<HomeTitleBarBaseBean.Data8Bean.ClBeanXX.ClBeanX> mDataList = data.getCl();
                // A size of 0 makes the inner adapter count every child returned by getCl().
                CostumMoreDialogItemTypeAInnerAdapter costumDialogListAdapter = new CostumMoreDialogItemTypeAInnerAdapter(mContext, mDataList, 0);
                menu.setAdapter(costumDialogListAdapter);
                // The inner adapter reads this listener only while binding its cells, so it must
                // be set before those cells bind to make them clickable.
                costumDialogListAdapter.setOnItemClickLitener(mContext, new OnItemClickListener() {//为里面的每一项设置监听
                    @Override
                    public void onItemClick(View view, int pos) {
                        // pos is the clicked cell's layout position in mDataList. data and
                        // mDataList are captured from this bind, so the extras describe the row
                        // that built this listener. class_name carries the gradleid constructor
                        // value, and gradle_id and gradle_name carry the row's own id and name.
                        Intent intent = new Intent(mContext, TakePhoteActivity.class);
                        intent.putExtra("class_id",class_id);
                        intent.putExtra("class_name", selectGradle);
                        intent.putExtra("gradle_id",data.getClass_id());
                        intent.putExtra("gradle_name", data.getClass_name());
                        intent.putExtra("subject_id",mDataList.get(pos).getClass_id());
                        intent.putExtra("subject_name",mDataList.get(pos).getClass_name());

                        mContext.startActivity(intent);
                    }
                });

            }
        }else if (datas.get(i) instanceof HomeTitleBarBaseBean.Data9Bean) {
            final HomeTitleBarBaseBean.Data9Bean data = (HomeTitleBarBaseBean.Data9Bean) datas.get(i);
            viewHolder.tv_title.setText(data.getClass_name());
            RecyclerView menu = viewHolder.rv_menu;
            if (menu != null && datas.size() > i) {
                GridLayoutManager mLayoutManager = new GridLayoutManager (mContext, 5);
                menu.setLayoutManager(mLayoutManager);
                // The row's children, the cells the inner adapter binds as Data9Bean.ClBeanX.
                final List<HomeTitleBarBaseBean.Data9Bean.ClBeanX> mDataList = data.getCl();
                CostumMoreDialogItemTypeAInnerAdapter costumDialogListAdapter = new CostumMoreDialogItemTypeAInnerAdapter(mContext, mDataList, 0);
                // Passes the row's class id as parentIndex and its name as index. The inner copy
                // therefore gets the name joined onto code slot 0 and the id appended at the end.
                // indexStrList must already be non-null, since the inner addIndex copies it with
                // addAll.
                costumDialogListAdapter.addIndex(indexStrList, data.getClass_id(),data.getClass_name());
                menu.setAdapter(costumDialogListAdapter);
                costumDialogListAdapter.setOnItemClickLitener(mContext, new OnItemClickListener() {//为里面的每一项设置监听
                    @Override
                    public void onItemClick(View view, int pos) {
                        Intent intent = new Intent(mContext, TakePhoteActivity.class);
                        intent.putExtra("class_id",class_id);
                        intent.putExtra("class_name", selectGradle);
                        intent.putExtra("gradle_id",data.getClass_id());
                        intent.putExtra("gradle_name", data.getClass_name());
                        intent.putExtra("subject_id",mDataList.get(pos).getClass_id());
                        intent.putExtra("subject_name",mDataList.get(pos).getClass_name());

                        mContext.startActivity(intent);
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
        // Every element gets a row, including elements of neither bean type, which stay unbound.
        return datas.size();
    }

    /**
     * 自定义的ViewHolder并将布局中的控件进行实例化
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;

        private RecyclerView rv_menu;//根据索引的级别进行划分

        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_recyclerviewitem_costumdialog_title);
            rv_menu = (RecyclerView) view.findViewById(R.id.rv_recyclerviewitem_costumdialog_menu);

        }
    }
}
