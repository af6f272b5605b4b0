/*
 * Shows Data3Bean teacher entries in RecyclerView rows from home_teacher_list_item. Each row shows
 * name, city, school, post, teaching years, hours, orders and an introduction as text, plus an
 * avatar loaded by Glide. Tapping the view held as button opens UserProfileActivity with the
 * teacher's accid, and tapping the row root starts TeacherHomePageActivity with user_id as an
 * extra. Both click handlers read the holder's layout position at tap time instead of the position
 * passed to bind.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.activity.TeacherHomePageActivity;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.HomeTitleBarBaseBean;

import demo.contact.activity.UserProfileActivity;

import java.util.List;

public class HomeTeacherListAdapter extends RecyclerView.Adapter<HomeTeacherListAdapter.ViewHolder> {
    private List<HomeTitleBarBaseBean.Data3Bean> datas = null;
    private OnItemClickListener mOnItemClickLitener;
    private Context mContext;
    private  int size;
   /**
    * The size argument caps the row count when nonzero: size 5 over 20 teachers shows five rows,
    * while size 0 shows all 20. Binding reads datas at each position, so size should not exceed
    * the list.
    */
   public HomeTeacherListAdapter(Context mContext, List<HomeTitleBarBaseBean.Data3Bean> data, int size){
       this.mContext=mContext;
       this.datas=data;
       this.size=size;

   }
    /**
     * Stores the listener and replaces mContext. That context is used both for Glide and for
     * starting the activities on tap.
     */
    public void setOnItemClickLitener( Context mContext,OnItemClickListener mOnItemClickLitener )
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
        this.mContext =mContext;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.home_teacher_list_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            for(int i=0;i<datas.size();i++){
                viewHolder.tv_username.setText(datas.get(position).getUser_name());
                // Labels are fixed Chinese prefixes for city, school, post, teaching years and
                // introduction, joined straight to the value with no separator.
                viewHolder.tv_city.setText("城市"+datas.get(position).getCity_name());
                viewHolder.tv_shool.setText("学校"+datas.get(position).getSchool_name());
                viewHolder.tv_posts.setText("任职"+datas.get(position).getClass_id_one_name_t());
                viewHolder.tv_work_time.setText("教龄"+datas.get(position).getTeacher_year());
                // the_num holds the order count and the hours joined by a hyphen. For example,
                // "12-3.5" splits into ["12", "3.5"], giving orders 12 and hours 3.5. A non-empty
                // value without a hyphen would make split[1] throw ArrayIndexOutOfBoundsException.
                String the_num=datas.get(position).getThe_num();
                if(the_num.length()>0){
                    String[] split = the_num.split("-");
                    viewHolder.tv_class_time.setText("学时"+split[1]);
                    viewHolder.tv_order_num.setText("订单"+split[0]);
                }else{
                    // An empty the_num shows zero hours as 0.0 and zero orders as 0.
                    viewHolder.tv_class_time.setText("学时0.0");
                    viewHolder.tv_order_num.setText("订单0");
                }
                viewHolder.tv_introduction.setText("简介"+datas.get(position).getTeacher_context());
                // Without an avatar URL, the default header is loaded.
                if(datas.get(position).getUser_img_url()!=null){
                    Glide.with(mContext).load(datas.get(position).getUser_img_url()  ).into(viewHolder.iv_header);
                }else{
                    Glide.with(mContext).load(R.mipmap.defaultheader).into(viewHolder.iv_header);
                }
                // The handler is rebuilt on every bind and reads the holder's current layout
                // position when tapped, so the profile opened matches where the row now sits.
                viewHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //打开用户资料页
                        int pos = viewHolder.getLayoutPosition();
                        UserProfileActivity.start(mContext, datas.get(pos).getAccid_teacher());

                    }
                });
                //整体item
                viewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳到教师主页
                        int pos = viewHolder.getLayoutPosition();
                        // Uses the same tap-time layout position, so the user_id put in the intent
                        // belongs to the teacher currently shown in this row.
                        Intent intent=new Intent(mContext, TeacherHomePageActivity.class);
                        intent.putExtra("user_id",datas.get(pos).getUser_id());
                        mContext.startActivity(intent);
                    }
                });

            }


    }


    @Override
    public int getItemCount() {
        // Returns size when it is nonzero, otherwise datas.size(); for example, size 0 with 7
        // teachers gives 7 rows.
        return size!=0?size:datas.size();
    }
    /**
     * Finds all eleven child views once per inflated row. The view named button is typed as a
     * TextView, and only its click is used.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_header;
        private TextView tv_username;
        private TextView tv_city;
        private TextView tv_shool;
        private TextView  tv_posts;
        private TextView  tv_work_time;
        private TextView  tv_class_time;
        private TextView tv_order_num;
        private TextView tv_introduction;
        private TextView button;
        private RelativeLayout rl_root;


        public ViewHolder(View view) {
            super(view);
           iv_header=(ImageView)view.findViewById((R.id.iv_header));
            tv_username=(TextView)view.findViewById(R.id.tv_username);
            tv_city=(TextView)view.findViewById((R.id.tv_city));
            tv_shool=(TextView)view.findViewById(R.id.tv_shool);
            tv_posts=(TextView)view.findViewById((R.id.tv_posts));
            tv_work_time=(TextView)view.findViewById(R.id.tv_work_time);
            tv_class_time=(TextView)view.findViewById(R.id.tv_class_time);
            tv_order_num=(TextView)view.findViewById((R.id.tv_order_num));
            tv_introduction=(TextView)view.findViewById(R.id.tv_introduction);
            button=(TextView)view.findViewById(R.id.button);
            rl_root=(RelativeLayout)view.findViewById(R.id.rl_root);

        }
    }
}
