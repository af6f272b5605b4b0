/*
 * Adapter for a RecyclerView of class entries built from a list of mixed item types.
 * onBindViewHolder fills only rows whose item is a ClBean, setting the class name and forwarding
 * clicks to the item listener. Other item types are left as inflated or recycled. getItemCount
 * shows either the whole list or a fixed number of rows. addIndex is a separate helper that builds
 * a path list by joining labels with "-".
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
import com.cyvaza.education.jsonbean.SimulationDataBackBean;

import java.util.ArrayList;
import java.util.List;

/**班级适配器
 *
 *
 */
public class SimulationDataAInnerAdapter extends RecyclerView.Adapter<SimulationDataAInnerAdapter.ViewHolder> {
    private  List<String> indexList;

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

    private Context mContext;

    private  int  size;

    private List<?> datas;

    /**
     * class_id, selectGradle, subject_id and subject_name are only stored here and returned by the
     * accessors; binding reads none of them.
     */
    private String class_id;
    private String selectGradle;
    private String subject_id;
    private String subject_name;

    private OnItemClickListener mOnItemClickLitener;
    /**
     * Also replaces the adapter's context. It must be called before binding for rows to get click
     * listeners.
     */
    public void setOnItemClickLitener( Context mContext,OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
        this.mContext = mContext;
    }

    public SimulationDataAInnerAdapter(Context context, List<?> data, int size) {
        this.mContext = context;
        this.datas = data;
        this.size = size;
    }

    public SimulationDataAInnerAdapter(Context context, List<?> data, int size,  String class_id, String
                                       selectGradle) {
        this.mContext = context;
        this.datas = data;
        this.size = size;
        this.class_id=class_id;
        this.selectGradle=selectGradle;
    }


    /**
     * Copies indexStrList into the reused indexList, joins its first entry with indexStr using
     * "-", and appends index. For example, (["A","x"], "y", "B") gives ["A-B","x","y"], and an
     * empty input gives ["B","y"]. An empty first entry is kept, with "B" inserted before it: [""]
     * gives ["B","","y"]. The same list object is returned on every call, so the next call
     * overwrites an earlier result. Passing that returned list back in clears it first.
     */
    public List<String> addIndex(List<String> indexStrList,String index,String indexStr) {
        if (indexList==null){
            indexList = new ArrayList<>();
        }
        indexList.clear();
        indexList.addAll(indexStrList);
        String str = "";
        if (indexList.size() > 0 && ! TextUtils.isEmpty(indexList.get(0))) {
            str = indexList.get(0);
            indexList.remove(0);
        }
        if (str.length() > 0) {
            str += "-";
        }
        str += indexStr;
        indexList.add(0, str);
        indexList.add(index);
        return indexList;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public SimulationDataAInnerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recyclerviewitem_costumdialog_inner, viewGroup, false);
        ViewHolder vh = new SimulationDataAInnerAdapter.ViewHolder(view);
        return vh;
    }

   

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position){
        if (datas.get(position) instanceof  SimulationDataBackBean.DataBean.ClBeanX.ClBean){// 班级
            SimulationDataBackBean.DataBean.ClBeanX.ClBean data=(SimulationDataBackBean.DataBean.ClBeanX.ClBean)datas.get(position);
            viewHolder.tv_title.setText(data.getClass_name());
            if (mOnItemClickLitener != null) {
                viewHolder.view_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the layout position at click time rather than the bound position.
                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        // A size of 0 means show every item; otherwise exactly size rows show. For example, size 3
        // with 10 items shows 3. size must not exceed datas.size(), because binding reads
        // datas.get(position).
        return size==0?datas.size():size;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private View view_click;
        public ViewHolder(View view) {
            super(view);
            view_click =view;
            tv_title = (TextView) view.findViewById(R.id.tv_recyclerviewitem_costumdialog_inner_title);
        }
    }
}
