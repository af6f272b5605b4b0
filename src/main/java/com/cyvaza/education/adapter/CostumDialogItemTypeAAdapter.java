/*
 * Binds a list of mixed bean rows into a dialog list. Each row shows a title above a five-column
 * grid of its getCl() children, and the grid is driven by a nested
 * CostumDialogItemTypeAInnerAdapter. onBindViewHolder picks a branch from the row's runtime type,
 * builds a fresh inner adapter, passes it the path built from indexStrList, and installs a click
 * listener on it. Tapping a cell in a Data5Bean or Data7Bean row opens MainIssueWayActivity
 * directly. In the other three row types, a tap first shows a SingleChoiceDialog with the two
 * entries in names, then opens TakePhoteActivity or EditOrderActivity. class_id and selectGradle
 * from the six-argument constructor are forwarded into the launched intents.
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
import com.cyvaza.education.activity.EditOrderActivity;
import com.cyvaza.education.activity.MainIssueWayActivity;
import com.cyvaza.education.camare.TakePhoteActivity;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.HomeNotesTitleBean;
import com.cyvaza.education.jsonbean.HomeTitleBarBaseBean;
import com.cyvaza.education.util.SingleChoiceDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose element matches none of the five handled bean types is left unbound, so it keeps
 * whatever a recycled holder last showed.
 */
public class CostumDialogItemTypeAAdapter extends RecyclerView.Adapter<CostumDialogItemTypeAAdapter.ViewHolder>{

    private Context mContext;
    /**
     * Elements are checked with instanceof on every bind, so the list may mix the handled bean
     * types.
     */
    private List<?> datas;

    // 非0时作为条目数量，否则使用数据集合长度
    private int size;

    private OnItemClickListener mOnItemClickLitener;
    /**
     * Forwarded unchanged to every inner adapter and sent as the class_id extra on the photo and
     * issue-way paths.
     */
    private String class_id;
    /**
     * Path state shared by initIndexList and addIndex. Element 0 is a dash-joined label string,
     * and the remaining elements are index values in the order they were added. The same list is
     * handed to each inner adapter's addIndex, which copies it.
     */
    private List<String> indexStrList;
    /**
     * Forwarded to every inner adapter and sent under the class_name extra key.
     */
    private String selectGradle;
    private List<String> names;

    /**
     * Also replaces the context given to the constructor, so intents launched later use this one.
     */
    public void setOnItemClickLitener(Context context,OnItemClickListener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
        mContext = context;
    }

    /**
     * The Activity argument is not stored. Only this constructor sets class_id and selectGradle;
     * with the four-argument form both stay null and the intents carry null for those extras.
     */
    public CostumDialogItemTypeAAdapter(Context context,List<?> data,int size, Activity activity,String class_id,String selectGradle)
    {
        mContext = context;
        datas = data;
        this.size = size;

        this.selectGradle = selectGradle;
        // 记录班级ID标识
        this.class_id = class_id;
    }

    public CostumDialogItemTypeAAdapter(Context context,List<?> data,int size,Activity activity)
    {
        mContext = context;
        datas = data;
        this.size = size;
    }

    /**
     * 创建首个点击时的索引集合
     * @param index
     * @param indexStr
     * @return
     */
    public List<String> initIndexList(String index,String indexStr){
        // Resets the path to exactly two entries: the label, or an empty string when indexStr is
        // null or empty, followed by the index. Example: ("3","Math") gives ["Math","3"]. A second
        // call replaces the contents rather than appending, and the field itself is returned, not
        // a copy.
        if(indexStrList == null){
            indexStrList = new ArrayList<>();
        }
        if(indexStrList.size() > 0){
            indexStrList.clear();
        }
        if(!TextUtils.isEmpty(indexStr)){
            indexStrList.add(indexStr);
        }else{
            indexStrList.add("");
        }
        indexStrList.add(index);

        return indexStrList;
    }

    /**
     * 添加index索引值
     * @param index
     * @param indexStr
     * @return
     */
    public List<String> addIndex(String index,String indexStr){

        // Appends one level to the path: the new label is dash-joined onto element 0 and the index
        // goes to the end. Example: ["Math","3"] plus ("7","Algebra") gives
        // ["Math-Algebra","3","7"]. An empty element 0 is not removed, so ["","3"] plus ("7","B")
        // gives ["B","","3","7"].
        if(indexStrList == null){
            indexStrList = new ArrayList<>();
        }

        String indexStrTemp = "";
        if(indexStrList.size() > 0 && !TextUtils.isEmpty(indexStrList.get(0))){
            indexStrTemp = indexStrList.get(0);
            indexStrList.remove(0);
        }
        // The dash is added only when an earlier label exists, so the first label never starts
        // with one.
        if(indexStrTemp.length() > 0){
            indexStrTemp += "-";
        }
        indexStrTemp += indexStr;

        indexStrList.add(0,indexStrTemp);
        indexStrList.add(index);

        return indexStrList;
    }

    @Override
    public CostumDialogItemTypeAAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerviewitem_costumdialog,viewGroup,false);

        ViewHolder vh = new ViewHolder(view);

        // Recreated for every new holder, always with the same two labels. The dialog branches
        // below match the chosen entry against these labels by text, so the strings must stay in
        // sync.
        names = new ArrayList<>();
        names.add("拍照搜题");
        names.add("直接创建订单");

        return vh;
    }

    @Override
    public void onBindViewHolder(final CostumDialogItemTypeAAdapter.ViewHolder viewHolder, final int position)
    {
        // Unlike the other four branches, the Data5Bean branch does not pass a path to the inner
        // adapter.
        if(datas.get(position) instanceof HomeTitleBarBaseBean.Data5Bean)
        {
            final HomeTitleBarBaseBean.Data5Bean data = (HomeTitleBarBaseBean.Data5Bean)datas.get(position);

            viewHolder.tv_title.setText(data.getClass_name());

            final RecyclerView menu = viewHolder.rv_menu;

            // A new GridLayoutManager and inner adapter are created on every bind, so a recycled
            // holder's grid fully switches to the new row's children. Size 0 makes the inner
            // adapter show all of them.
            if(menu != null && datas.size() > position)
            {
                GridLayoutManager mLayoutManager = new GridLayoutManager(mContext,5);

                menu.setLayoutManager(mLayoutManager);

                final List<HomeTitleBarBaseBean.Data5Bean> mDataList = data.getCl();
                final CostumDialogItemTypeAInnerAdapter costumDialogListAdapter = new CostumDialogItemTypeAInnerAdapter(mContext,mDataList,0,class_id,selectGradle);

                menu.setAdapter(costumDialogListAdapter);

                // The inner adapter attaches cell click handlers only while binding, and only if a
                // listener is already set. Setting it here, before the grid's layout pass binds
                // the cells, is what makes the cells clickable.
                costumDialogListAdapter.setOnItemClickLitener(mContext,new OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int pos) {

                        // class_id and selectGradle come from this adapter, the gradle pair from
                        // this row, and the subject pair from the tapped cell. pos indexes
                        // mDataList directly because the inner adapter reports its own layout
                        // position.
                        Intent intent = new Intent(mContext, MainIssueWayActivity.class);
                        intent.putExtra("class_id",class_id);
                        intent.putExtra("class_name",selectGradle);
                        intent.putExtra("gradle_id",data.getClass_id());
                        intent.putExtra("gradle_name",data.getClass_name());
                        intent.putExtra("subject_id",mDataList.get(pos).getClass_id());
                        intent.putExtra("subject_name",mDataList.get(pos).getClass_name());

                        mContext.startActivity(intent);

                    }
                });
            }
        }
        else if(datas.get(position) instanceof HomeTitleBarBaseBean.Data7Bean)
        {
            // Same flow as the Data5Bean branch, except that the inner adapter also gets the
            // current path extended by this row's id and name.
            final HomeTitleBarBaseBean.Data7Bean data = (HomeTitleBarBaseBean.Data7Bean)datas.get(position);
            viewHolder.tv_title.setText(data.getClass_name());

            final RecyclerView menu = viewHolder.rv_menu;

            if(menu != null && datas.size() > position)
            {
                GridLayoutManager mLayoutManager = new GridLayoutManager(mContext,5);

                menu.setLayoutManager(mLayoutManager);

                final List<HomeTitleBarBaseBean.Data7Bean> mDataList = data.getCl();
                final CostumDialogItemTypeAInnerAdapter costumDialogListAdapter = new CostumDialogItemTypeAInnerAdapter(mContext,mDataList,0,class_id,selectGradle);

                // indexStrList must already exist, built by initIndexList or addIndex, because the
                // inner adapter copies it with addAll.
                costumDialogListAdapter.addIndex(indexStrList,data.getClass_id(),data.getClass_name());

                menu.setAdapter(costumDialogListAdapter);

                costumDialogListAdapter.setOnItemClickLitener(mContext,new OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int pos) {

                        Intent intent = new Intent(mContext, MainIssueWayActivity.class);
                        intent.putExtra("class_id",class_id);
                        intent.putExtra("class_name",selectGradle);
                        intent.putExtra("gradle_id",data.getClass_id());
                        intent.putExtra("gradle_name",data.getClass_name());
                        intent.putExtra("subject_id",mDataList.get(pos).getClass_id());
                        intent.putExtra("subject_name",mDataList.get(pos).getClass_name());

                        mContext.startActivity(intent);

                    }
                });
            }
        }
        else if(datas.get(position) instanceof HomeNotesTitleBean.Data3Bean.ClBeanX)
        {
            // For this row type the title is hidden at position 0 and shown elsewhere. Both cases
            // set visibility explicitly because a holder can be reused at a different position.
            final HomeNotesTitleBean.Data3Bean.ClBeanX data = (HomeNotesTitleBean.Data3Bean.ClBeanX)datas.get(position);

            //不显示第一个
            if(position != 0){
                viewHolder.tv_title.setVisibility(View.VISIBLE);
                viewHolder.tv_title.setText(data.getClass_name());
            }else{
                viewHolder.tv_title.setVisibility(View.GONE);
            }

            final RecyclerView menu = viewHolder.rv_menu;

            if(menu != null && datas.size() > position)
            {
                GridLayoutManager mLayoutManager = new GridLayoutManager(mContext,5);

                menu.setLayoutManager(mLayoutManager);

                final List<HomeNotesTitleBean.Data3Bean.ClBeanX.ClBean> mDataList = data.getCl();
                final CostumDialogItemTypeAInnerAdapter costumDialogListAdapter = new CostumDialogItemTypeAInnerAdapter(mContext,mDataList,0,class_id,selectGradle);

                costumDialogListAdapter.addIndex(indexStrList,data.getClass_id(),data.getClass_name());

                menu.setAdapter(costumDialogListAdapter);

                costumDialogListAdapter.setOnItemClickLitener(mContext,new OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, final int position) {

                        // The listener's position parameter shadows the row position, so
                        // mDataList.get(position) below uses the tapped cell index. The dialog
                        // choice is matched by its title text; position1 is not read.
                        new SingleChoiceDialog.Builder(mContext).
                                addList(names).
                                setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(String title,int position1) {

                                        // The title is tested against the two labels added in
                                        // onCreateViewHolder; a title matching neither launches
                                        // nothing.
                                        if(title.contains("拍照搜题")){

                                            Intent intent = new Intent(mContext, TakePhoteActivity.class);
                                            intent.putExtra("class_id",class_id);
                                            intent.putExtra("class_name",selectGradle);
                                            intent.putExtra("gradle_id",data.getClass_id());
                                            intent.putExtra("gradle_name",data.getClass_name());
                                            intent.putExtra("subject_id",mDataList.get(position).getClass_id());
                                            intent.putExtra("subject_name",mDataList.get(position).getClass_name());

                                            mContext.startActivity(intent);

                                        }else if(title.contains("直接创建订单")){

                                            // On this path the order screen gets type "one" and
                                            // three names: grade, row and cell. No ids are sent.
                                            Intent intent = new Intent(mContext, EditOrderActivity.class);

                                            intent.putExtra("type", "one");
                                            intent.putExtra("class_name",selectGradle);
                                            intent.putExtra("gradle_name",data.getClass_name());
                                            intent.putExtra("subject_name",mDataList.get(position).getClass_name());
                                            mContext.startActivity(intent);

                                        }
                                    }
                                }).show();
                    }
                });
            }
        }
        else if(datas.get(position) instanceof HomeTitleBarBaseBean.Data9Bean.ClBeanX)
        {
            // Same dialog flow as the ClBeanX branch, but the title is shown at every position.
            final HomeTitleBarBaseBean.Data9Bean.ClBeanX data = (HomeTitleBarBaseBean.Data9Bean.ClBeanX)datas.get(position);

            viewHolder.tv_title.setText(data.getClass_name());

            final RecyclerView menu = viewHolder.rv_menu;

            if(menu != null && datas.size() > position)
            {
                GridLayoutManager mLayoutManager = new GridLayoutManager(mContext,5);

                menu.setLayoutManager(mLayoutManager);

                final List<HomeTitleBarBaseBean.Data9Bean.ClBeanX.ClBean> mDataList = data.getCl();
                final CostumDialogItemTypeAInnerAdapter costumDialogListAdapter = new CostumDialogItemTypeAInnerAdapter(mContext,mDataList,0,class_id,selectGradle);

                costumDialogListAdapter.addIndex(indexStrList,data.getClass_id(),data.getClass_name());

                menu.setAdapter(costumDialogListAdapter);

                costumDialogListAdapter.setOnItemClickLitener(mContext,new OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, final int position) {

                        new SingleChoiceDialog.Builder(mContext).
                                addList(names).
                                setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(String title,int position1) {

                                        if(title.contains("拍照搜题")){

                                            Intent intent = new Intent(mContext, TakePhoteActivity.class);
                                            intent.putExtra("class_id",class_id);
                                            intent.putExtra("class_name",selectGradle);
                                            intent.putExtra("gradle_id",data.getClass_id());
                                            intent.putExtra("gradle_name",data.getClass_name());
                                            intent.putExtra("subject_id",mDataList.get(position).getClass_id());
                                            intent.putExtra("subject_name",mDataList.get(position).getClass_name());

                                            mContext.startActivity(intent);

                                        }else if(title.contains("直接创建订单")){

                                            // Here only type "one" is sent; the ClBeanX branch
                                            // also sends the three names.
                                            Intent intent = new Intent(mContext, EditOrderActivity.class);

                                            intent.putExtra("type", "one");

                                            mContext.startActivity(intent);

                                        }
                                    }
                                }).show();
                    }
                });
            }
        }
        else if(datas.get(position) instanceof HomeTitleBarBaseBean.Data8Bean.ClBeanXX)
        {
            // Handled like the Data9Bean branch, for this row type and its ClBeanX children.
            final HomeTitleBarBaseBean.Data8Bean.ClBeanXX data = (HomeTitleBarBaseBean.Data8Bean.ClBeanXX)datas.get(position);

            viewHolder.tv_title.setText(data.getClass_name());

            final RecyclerView menu = viewHolder.rv_menu;

            if(menu != null && datas.size() > position)
            {
                GridLayoutManager mLayoutManager = new GridLayoutManager(mContext,5);

                menu.setLayoutManager(mLayoutManager);

                final List<HomeTitleBarBaseBean.Data8Bean.ClBeanXX.ClBeanX> mDataList = data.getCl();
                final CostumDialogItemTypeAInnerAdapter costumDialogListAdapter = new CostumDialogItemTypeAInnerAdapter(mContext,mDataList,0,class_id,selectGradle);

                costumDialogListAdapter.addIndex(indexStrList,data.getClass_id(),data.getClass_name());

                menu.setAdapter(costumDialogListAdapter);

                costumDialogListAdapter.setOnItemClickLitener(mContext,new OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, final int position) {

                        new SingleChoiceDialog.Builder(mContext).
                                addList(names).
                                setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(String title,int position1) {

                                        if(title.contains("拍照搜题")){

                                            Intent intent = new Intent(mContext, TakePhoteActivity.class);
                                            intent.putExtra("class_id",class_id);
                                            intent.putExtra("class_name",selectGradle);
                                            intent.putExtra("gradle_id",data.getClass_id());
                                            intent.putExtra("gradle_name",data.getClass_name());
                                            intent.putExtra("subject_id",mDataList.get(position).getClass_id());
                                            intent.putExtra("subject_name",mDataList.get(position).getClass_name());

                                            mContext.startActivity(intent);

                                        }else if(title.contains("直接创建订单")){

                                            Intent intent = new Intent(mContext, EditOrderActivity.class);

                                            intent.putExtra("type", "one");

                                            mContext.startActivity(intent);

                                        }
                                    }
                                }).show();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A non-zero size overrides the list length; for example, size 3 with five rows shows only
        // the first three. The inner adapters built above always get 0 and show their whole child
        // list.
        return size != 0 ? size : datas.size();
    }

    /**
     * Looks up the title and the nested grid once per inflated view, so each bind reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_title;
        private RecyclerView rv_menu;
        public ViewHolder(View view)
        {
            super(view);
            tv_title = (TextView)view.findViewById(R.id.tv_recyclerviewitem_costumdialog_title);
            rv_menu = (RecyclerView)view.findViewById(R.id.rv_recyclerviewitem_costumdialog_menu);
        }
    }


}
