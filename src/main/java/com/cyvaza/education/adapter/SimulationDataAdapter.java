/*
 * Shows one row per class group, each with a title and a nested five-column grid of that group's
 * sub-classes, and tapping a grid cell opens SimulationTestActivity for that sub-class.
 * initIndexList and addIndex build a shared breadcrumb list: its first entry is a dash-joined
 * label path and the entries after it are ids. onBindViewHolder hands that same list instance to
 * every nested adapter it creates. class_id and selectGradle come from the six-argument
 * constructor and are passed both to each nested adapter and into the launch intent.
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
import com.cyvaza.education.activity.SimulationTestActivity;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.SimulationDataBackBean;

import java.util.ArrayList;
import java.util.List;

public class SimulationDataAdapter extends RecyclerView.Adapter<SimulationDataAdapter.ViewHolder> {
    private List<?> datas;
    private int size;
    private Context mContext;
    private OnItemClickListener mOnItemClickLitener;
    private Activity mActivity;

    private int selectedPosition = -5;
    private List<String> indexStrList;
    /**
     * Set only by the six-argument constructor; with the four-argument one both stay null and
     * reach the nested adapters and the intent as null.
     */
    String class_id,selectGradle;

    public void setOnItemClickLitener(Context context, OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
        this.mContext = context;
    }

    public SimulationDataAdapter(Context context, List<?> data, int size, Activity activity) {
        this.mContext = context;
        this.datas = data;
        this.size = size;
        this.mActivity = activity;
    }

    public SimulationDataAdapter(Context context, List<?> data, int size, Activity activity,
                                 String class_id, String selectGradle) {
        this.mContext = context;
        this.datas = data;
        this.size = size;
        this.mActivity = activity;
        this.selectGradle = selectGradle;
        this.class_id = class_id;
    }

    /**
     * Clears and refills the existing list instead of replacing it, so any reference already
     * handed to a nested adapter sees the new contents. With a non-empty index the result is
     * [label, index], the label falling back to "" when indexStr is empty; with an empty index the
     * list ends up empty. Example: ("7", "Math") gives ["Math", "7"].
     */
    public List<String> initIndexList(String index,String indexStr) {
        if (indexStrList == null) {
            indexStrList = new ArrayList<>();
        }
        if (indexStrList.size() > 0) {
            indexStrList.clear();
        }
        if (!TextUtils.isEmpty(index)) {
            if (!TextUtils.isEmpty(indexStr)) {
                indexStrList.add(indexStr);
            } else {
                indexStrList.add("");
            }
            indexStrList.add(index);
        }
        return indexStrList;
    }

    /**
     * Extends the path: the head label is taken out, joined to indexStr with a dash, put back at
     * position 0, and index is appended after the existing ids. Example: after initIndexList("7",
     * "Math"), addIndex("9", "Algebra") gives ["Math-Algebra", "7", "9"].
     */
    public List<String> addIndex(String index,String indexStr) {
        if (indexStrList == null) {
            indexStrList = new ArrayList<>();
        }
        String str = "";
        if (indexStrList.size() > 0) {
            if (!TextUtils.isEmpty(indexStrList.get(0))) {
                str = indexStrList.get(0);
                indexStrList.remove(0);
            }
        }
        if (str.length() > 0) {
            str += "-";
        }
        str += indexStr;
        indexStrList.add(0, str);
        indexStrList.add(index);
        return indexStrList;
    }

    @Override
    public SimulationDataAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.recyclerviewitem_simulation, viewGroup, false);
        SimulationDataAdapter.ViewHolder vh = new SimulationDataAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int postion) {
        // The list is typed List<?>, so elements must be ClBeanX instances or this cast throws
        // ClassCastException.
        final SimulationDataBackBean.DataBean.ClBeanX  data = (SimulationDataBackBean.DataBean.ClBeanX ) datas.get(postion);
        viewHolder.tv_title.setText(data.getClass_name());
        final RecyclerView menu = viewHolder.rv_menu;
        if (menu != null && datas.size() > postion) {
            // A fresh layout manager and nested adapter are built on every bind, so a recycled row
            // never keeps the previous group's grid.
            GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 5);
            menu.setLayoutManager(mLayoutManager);
            final List<SimulationDataBackBean.DataBean.ClBeanX.ClBean> mDataList = data.getCl();
            final SimulationDataAInnerAdapter costumDialogListAdapter= new SimulationDataAInnerAdapter(mContext, mDataList,0,
                    class_id,selectGradle);
            // Hands over the shared breadcrumb list, which is still null if neither initIndexList
            // nor addIndex has run, together with this group's id and name.
            costumDialogListAdapter.addIndex(indexStrList,data.getClass_id(),data.getClass_name());
            menu.setAdapter(costumDialogListAdapter);
            costumDialogListAdapter.setOnItemClickLitener(mContext, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The intent carries three levels of ids: the constructor's class_id, this
                    // group's id, and the tapped sub-class id looked up by position in this
                    // group's list.
                    Intent intent = new Intent(mContext, SimulationTestActivity.class);
                    intent.putExtra("class_id_one",class_id);
                    intent.putExtra("class_id_two",data.getClass_id());
                    intent.putExtra("class_id_three",mDataList.get(position).getClass_id());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A non-zero size fixes the row count regardless of the list; e.g. size 3 with 10 items
        // shows 3 rows, while size 0 shows all 10.
        return size == 0 ? datas.size() : size;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private RecyclerView rv_menu;

        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_recyclerviewitem_costumdialog_title);
            rv_menu = (RecyclerView) view.findViewById(R.id.rv_recyclerviewitem_costumdialog_menu);
        }
    }
}
