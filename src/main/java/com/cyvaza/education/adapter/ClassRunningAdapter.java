/*
 * Binds a list of running items into the same class_ask_item rows, showing title, class name,
 * money, hour text and a Glide-loaded image taken from show_url. A row's button turns green and
 * clickable only when the item's cf_state equals "1". Any other value greys the button and clears
 * its listener, and a null cf_state throws. Confirming the dialog posts the item's cf_id with
 * cf_type "2" through OkgoUtils, parses the reply into ClassAskBaseBean, toasts its message and
 * greys the button if the holder still shows the tapped position. Every step uses mContext, set by
 * the constructor or by setOnItemClickLitener.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.ClassAskBaseBean;
import com.cyvaza.education.jsonbean.MineRunningBaseBean;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassRunningAdapter extends RecyclerView.Adapter<ClassRunningAdapter.ViewHolder> {

    /**
     * Read by position on every bind and sized by getItemCount. The reference is kept as passed
     * in, so changes to the caller's list appear only after the adapter is notified.
     */
    private List<MineRunningBaseBean.DataBean> dataBeans = null;
    private Context mContext;
    /**
     * Holds the most recent parsed reply and is shared by all rows, so each reply overwrites the
     * one before.
     */
    private ClassAskBaseBean classAskBaseBean;
    private OnItemClickListener mOnItemClickLitener;

    public ClassRunningAdapter(Context mContext, List<MineRunningBaseBean.DataBean> dataBeans) {
        this.mContext = mContext;
        this.dataBeans = dataBeans;
    }

    /**
     * 设置监听器
     *
     * @param mOnItemClickLitener
     */
    public void setOnItemClickLitener(Context context, OnItemClickListener mOnItemClickLitener) {
        // This also replaces mContext, so later Glide loads, dialogs and toasts use this context.
        this.mOnItemClickLitener = mOnItemClickLitener;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // Inflates the same layout as the request list, so the ViewHolder below finds the same six
        // view ids.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.class_ask_item, viewGroup, false);
        //创建一个ViewHolder
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ClassRunningAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.tv_grade.setText(dataBeans.get(position).getCf_title());
        viewHolder.tv_class.setText(dataBeans.get(position).getClass_id_two_name());
        viewHolder.tv_money.setText(dataBeans.get(position).getCf_money());
        viewHolder.tv_time.setText(dataBeans.get(position).getCf_hour_text());
        // The image comes from show_url; a null URL loads the default header.
        if (dataBeans.get(position).getShow_url() != null) {
            Glide.with(mContext).load(dataBeans.get(position).getShow_url()).into(viewHolder.iv_header1);
        } else {
            Glide.with(mContext).load(R.mipmap.defaultheader).into(viewHolder.iv_header1);
        }

        // Records which position this holder was bound for. Holders are recycled, so the tag is
        // rewritten on every bind and checked again when the reply arrives.
        viewHolder.btn_teach.setTag(position);
        final MineRunningBaseBean.DataBean dataBean = dataBeans.get(position);
        if (dataBean.getCf_state().equals("1")) {
            viewHolder.btn_teach.setBackgroundResource(R.color.system_green);
            viewHolder.btn_teach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Reads the position from the tag at click time and keeps it in a final local
                    // for the later comparison in the reply callback.
                    final int positions = (Integer) view.getTag();
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                    dialog.setTitle("您确认要接受订单吗?");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Map<String, String> param = new HashMap<String, String>();
                            // The cf_id comes from the bean captured at bind time, not from the
                            // clicked position.
                            String cf_id = dataBean.getCf_id();
                            param.put("cf_id", cf_id);
                            param.put("cf_type", "2");
                            new OkgoUtils().contentWeb(mContext, "01004", "https://api.example/teach_cf", param, new UrlDataCallBack() {
                                @Override
                                public void retrunData(String body) {
                                    classAskBaseBean = GsonUtil.parseJsonWithGson(body, ClassAskBaseBean.class);
                                    // The button is greyed only if the holder still carries the
                                    // tapped position. For example, if the button is tapped at
                                    // position 0 and the holder is rebound to position 5 before
                                    // the reply arrives, the tag is 5 and row 5 keeps its current
                                    // state.
                                    if (Integer.valueOf(positions).equals(viewHolder.btn_teach.getTag())) {
                                        viewHolder.btn_teach.setBackgroundResource(R.drawable.gery_corner_shap);
                                        viewHolder.btn_teach.setOnClickListener(null);
                                    }
                                    // The server's msg is shown whether or not the button was
                                    // greyed.
                                    ToastUtil.getShortToastByString(mContext, classAskBaseBean.getMsg());
                                }

                                @Override
                                public void retrunBitmap(Bitmap bitmap) {
                                }

                                // On error nothing changes: the button stays green and clickable.
                                @Override
                                public void onError(Exception e) {
                                }
                            });
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only closes the dialog and sends no request.
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            });
        } else {
            viewHolder.btn_teach.setBackgroundResource(R.drawable.gery_corner_shap);
            // This clears any listener left from an earlier bind of this recycled holder, so a
            // reused row cannot send a request for an item whose cf_state is not "1".
            viewHolder.btn_teach.setOnClickListener(null);
        }


    }

    @Override
    public int getItemCount() {
        // The count is the list size, so every position passed to onBindViewHolder indexes
        // dataBeans directly.
        return dataBeans.size();
    }

    /**
     * Looks up the row's six views once per inflated layout, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private Button btn_teach;
        private TextView tv_class, tv_grade, tv_time, tv_money;
        private ImageView iv_header1;

        public ViewHolder(View view) {
            super(view);

            iv_header1 = (ImageView) view.findViewById(R.id.iv_header1);
            tv_class = (TextView) view.findViewById(R.id.tv_class);
            tv_grade = (TextView) view.findViewById(R.id.tv_grade);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            btn_teach = (Button) view.findViewById(R.id.btn_teach);
        }
    }

}
