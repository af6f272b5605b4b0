/*
 * Binds playback and broadcast course records into ListView rows. It keeps each row's child views
 * in a ViewHolder stored as the view's tag and loads the teacher avatar asynchronously with xUtils
 * BitmapUtils. getView fills the title, teacher name and duration. It then styles the state area
 * from the record's cf_state string: count and icon visibility, background drawable, icon and text
 * colour. Two separate listeners can be registered, one for the title row and one for the state
 * area, and each click reads the row position back from the view's tag. Both setters also replace
 * the context used for inflation and resource lookups, so the last context passed is the one in
 * use.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.PlaybackBroadcastBaseDean;
import com.cyvaza.education.view.CircleImageView;

import java.util.List;

public class PlaybackBroadcastAdapter extends BaseAdapter {

    private Context mContext;
    private List<PlaybackBroadcastBaseDean.DataBean> datalist;
    // 定义自定义控件集合
    private ViewHolder viewHolder = null;
    // 定义图片异步加载工具类
    private BitmapUtils utils;
    /**
     * Notified when a row's title area is tapped. It stays null, and no handler is attached, until
     * setOnItemClickLitener is called.
     */
    private OnItemClickListener mOnItemClickLitener;
    /**
     * Notified when a row's state area is tapped; it is registered through onStateClickListener.
     */
    private OnItemClickListener mOnStateClickListener;
    // 给适配器设置数据集合
    public PlaybackBroadcastAdapter(Context context, List<PlaybackBroadcastBaseDean.DataBean> datalist) {
        this.mContext = context;
        this.datalist = datalist;
        // One BitmapUtils per adapter, built from the constructor's context even if a setter later
        // swaps mContext.
        utils = new BitmapUtils(context);
    }
    /**
     * Registers the title-row listener and also replaces mContext, so later inflation, colour and
     * drawable lookups use this context.
     */
    public void setOnItemClickLitener(Context context,OnItemClickListener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
       this.mContext=context;
    }
    /**
     * Registers the state-area listener and, like the other setter, overwrites mContext with the
     * given context.
     */
    public void onStateClickListener(Context context,OnItemClickListener mOnStateClickListener)
    {
        this.mOnStateClickListener = mOnStateClickListener;
        this.mContext=context;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows; a null list throws NullPointerException here.
        return datalist.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return null and 0 for every position; getView reads datalist
        // directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // 如果 convertView 为空
        if (convertView == null) {
            // 自定义控件集合 new出来
            viewHolder = new ViewHolder();
            // 导入 布局
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.activity_today_broadcast_item, null);
            // 找到自定义 控件ID
            viewHolder.ll_teacher_search_title = (LinearLayout) convertView.findViewById(R.id.ll_teacher_search_title);
            // The avatar is cast to CircleImageView, so the layout must declare iv_header as that
            // type or the cast throws ClassCastException.
            viewHolder.iv_header = (CircleImageView) convertView.findViewById(R.id.iv_header);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_data = (TextView) convertView.findViewById(R.id.tv_data);
            viewHolder.tv_pople = (TextView) convertView.findViewById(R.id.tv_pople);
            viewHolder.ll_state = (LinearLayout) convertView.findViewById(R.id.ll_state);
            viewHolder.img_state = (ImageView) convertView.findViewById(R.id.img_state);
            viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);

            // 将自定义控件集合 setTag
            convertView.setTag(viewHolder);
        } else {
            // 将自定义控件集合 getTag
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 判断集合的大小不等于0的时候 赋予数据
        if (datalist.size() != 0) {
            // 获取集合的集合元素对象
            PlaybackBroadcastBaseDean.DataBean dataBean = datalist.get(position);
            // 对自定义控件赋予数据
            utils.display(viewHolder.iv_header,dataBean.getUser_img_url());
            viewHolder.tv_title.setText(dataBean.getCf_title());
            viewHolder.tv_username.setText("讲师：" + dataBean.getUser_name());
            viewHolder.tv_time.setText(dataBean.getVideo_duration_time());
            // Hidden on every bind because a recycled row may have shown it. Only the playback
            // branch below makes it visible again.
            viewHolder.tv_data.setVisibility(View.GONE);

            // equals is called on the state, so a null cf_state throws NullPointerException. A
            // state matching none of the branches leaves tv_pople, the state background, the icon
            // and the text colour as the recycled row last had them. State "0" hides the count and
            // icon and uses the broadcasting background with white text.
            if(dataBean.getCf_state().equals("0")){
                viewHolder.tv_pople.setVisibility(View.GONE);
                viewHolder.tv_state.setText(dataBean.getUser_name());
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcasting_bg);
                viewHolder.img_state.setVisibility(View.GONE);
                viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.white));
            }else if(dataBean.getCf_state().equals("1")){
                // States "1" to "3" show the class count with the same suffix and no icon. "1"
                // uses the unordered background with grey text, while "2" and "3" bind identically
                // with the ordered background and the orange text colour.
                viewHolder.tv_pople.setVisibility(View.VISIBLE);
                viewHolder.tv_pople.setText(dataBean.getClass_num() + "人预约");
                viewHolder.tv_state.setText(dataBean.getUser_name());
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcast_unorder_bg);
                viewHolder.img_state.setVisibility(View.GONE);
                viewHolder.tv_state.setTextColor(Color.rgb(164, 164, 164));
            }else if(dataBean.getCf_state().equals("2")){
                viewHolder.tv_pople.setVisibility(View.VISIBLE);
                viewHolder.tv_pople.setText(dataBean.getClass_num() + "人预约");
                viewHolder.tv_state.setText(dataBean.getUser_name());
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcast_order_bg);
                viewHolder.img_state.setVisibility(View.GONE);
                viewHolder.tv_state.setTextColor(Color.rgb(253, 180, 52));

            }else if(dataBean.getCf_state().equals("3")){
                viewHolder.tv_pople.setVisibility(View.VISIBLE);
                viewHolder.tv_pople.setText(dataBean.getClass_num()+"人预约");
                viewHolder.tv_state.setText(dataBean.getUser_name());
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcast_order_bg);
                viewHolder.img_state.setVisibility(View.GONE);
                viewHolder.tv_state.setTextColor(Color.rgb(253, 180, 52));

            }else if(dataBean.getCf_state().equals("4")){
                viewHolder.tv_pople.setVisibility(View.VISIBLE);
                // State "4" is the only numbered state that uses a different count suffix and
                // shows an icon, broadcast_car, which is set as the ImageView's background.
                viewHolder.tv_pople.setText(dataBean.getClass_num()+"人报名");
                viewHolder.tv_state.setText(dataBean.getUser_name());
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcast_order_bg);
                viewHolder.img_state.setVisibility(View.VISIBLE);
                viewHolder.img_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.broadcast_car));
                viewHolder.tv_state.setTextColor(Color.rgb(253, 180, 52));

            }else if(dataBean.getCf_state().equals("5")){
                // States "5" and "6" bind identically: no count, the unordered background, the
                // broadcast_end icon and grey text.
                viewHolder.tv_pople.setVisibility(View.GONE);
                viewHolder.tv_state.setText(dataBean.getUser_name());
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcast_unorder_bg);
                viewHolder.img_state.setVisibility(View.VISIBLE);
                viewHolder.img_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.broadcast_end));
                viewHolder.tv_state.setTextColor(Color.rgb(164, 164, 164));

            }else if(dataBean.getCf_state().equals("6")){
                viewHolder.tv_pople.setVisibility(View.GONE);
                viewHolder.tv_state.setText(dataBean.getUser_name());
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcast_unorder_bg);
                viewHolder.img_state.setVisibility(View.VISIBLE);
                viewHolder.img_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.broadcast_end));
                viewHolder.tv_state.setTextColor(Color.rgb(164, 164, 164));

            }else if(dataBean.getCf_state().equals("看回放")){
                // The playback literal branch overwrites tv_time and tv_data with fixed text and
                // puts fixed text in tv_state instead of the user name. It then shows the
                // broadcast_start icon on the broadcasting background with white text.
                viewHolder.tv_time.setText("时长:20分钟");
                viewHolder.tv_data.setVisibility(View.VISIBLE);
                viewHolder.tv_data.setText("2018-05-09");
                viewHolder.tv_pople.setVisibility(View.GONE);
                viewHolder.tv_state.setText("回放");
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcasting_bg);
                viewHolder.img_state.setVisibility(View.VISIBLE);
                viewHolder.img_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.broadcast_start));
                viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.white));

            }

            // Attached only when a listener is registered. A row bound while mOnItemClickLitener
            // was null gets no handler until it is bound again.
            if (mOnItemClickLitener!=null){
                // The position is stored in the view's tag at bind time and read back on click, so
                // a recycled row reports the position of its latest bind. The int cast in onClick
                // relies on the tag holding an Integer.
                viewHolder.ll_teacher_search_title.setTag(position);
                viewHolder.ll_teacher_search_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos= (int) v.getTag();
                        mOnItemClickLitener.onItemClick(v, pos);
                    }
                });
            }
            if (mOnStateClickListener!=null){
                // The state area uses the same tag pattern and reports to the state listener,
                // passing the tapped ll_state as the view.
                viewHolder.ll_state.setTag(position);
                viewHolder.ll_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos= (int) v.getTag();
                        mOnStateClickListener.onItemClick(v, pos);
                    }
                });
            }

        }
        // Returned whether or not the size check passed. With an empty list getCount is 0, so the
        // ListView does not normally ask for a row.
        return convertView;
    }
    /**
     * Holds the child views found once per inflated row; it lives in that row's tag.
     */
    static class ViewHolder{
        private LinearLayout ll_teacher_search_title;
        private CircleImageView iv_header;
        private TextView tv_title;
        private TextView tv_username;
        private TextView tv_time;
        private TextView tv_data;
        private TextView tv_pople;
        private LinearLayout ll_state;
        private ImageView img_state;
        private TextView tv_state;
    }

}
