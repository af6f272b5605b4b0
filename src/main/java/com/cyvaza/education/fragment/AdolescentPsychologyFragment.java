/*
 * Shows a teacher list under an optional auto-playing banner and keeps it in step with a paged web
 * request. Each resume and each pull-down call onRefresh, which requests with an empty cursor so a
 * successful reply replaces the list; pull-up sends the last item's of_user_id so the reply is
 * appended. Both paths post to the Handler and meet in dataRespone. Its callback edits datasList,
 * the list handed to the adapter, and then notifies the adapter. The banner pages come from
 * jy_img_4, supplied through the constructor, and tapping a page that has a link opens a web
 * activity.
 */
package com.cyvaza.education.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.lidroid.xutils.BitmapUtils;
import com.cyvaza.education.R;
import com.cyvaza.education.activity.HomeImageWebActivity;
import com.cyvaza.education.adapter.AdolescentTeacherListAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.AdolescentBaseBean;
import com.cyvaza.education.jsonbean.BannerBean;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 青春心理fragment
 */
@SuppressLint("ValidFragment")
public class AdolescentPsychologyFragment extends Fragment implements XListView.IXListViewListener {

    private Context context;
    private XListView mListView;
private LinearLayout head;
    private RollPagerView mRollViewPager;
    private View headview;
    private Dialog mWeiboDialog;
    private Handler mHandler;
    private AdolescentTeacherListAdapter adapter;
    /**
     * Backs the list adapter: response callbacks fill it, and onLoadMore reads its last item for
     * the paging cursor.
     */
    List<AdolescentBaseBean.DataBean> datasList;
    List<AdolescentBaseBean.Data1Bean> data1Bean;
    /**
     * Banner entries; null when the no-argument constructor is used, and then onCreateView sets no
     * banner adapter.
     */
    private List<BannerBean.DataBean.JyImg4Bean> jy_img_4;
    public AdolescentPsychologyFragment() {
    }

    @SuppressLint("ValidFragment")
    public AdolescentPsychologyFragment(List<BannerBean.DataBean.JyImg4Bean> jy_img_4) {
        this.jy_img_4 = jy_img_4;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.activity_adolescent, null);
        mListView = (XListView) view.findViewById(R.id.xListView);
        // Load-more is on from the start and nothing here turns it off, so onLoadMore checks for
        // an empty list itself.
        mListView.setPullLoadEnable(true);
        //设置下拉刷新的监听
        mListView.setXListViewListener(this);



        // The header is inflated once and the pager and the ll_head layout are looked up inside
        // it; only ll_head is added to the list as its header.
        headview = inflater.inflate(R.layout.teacher_adolescent_headview, container, false);
        mRollViewPager= (RollPagerView) headview.findViewById(R.id.roll_view_pager);
        head= (LinearLayout) headview.findViewById(R.id.ll_head);
        datasList = new ArrayList<>();
        mHandler = new Handler();
        //设置适配器
        adapter = new AdolescentTeacherListAdapter(getActivity(),datasList);
        mListView.setAdapter(adapter);
        mListView.addHeaderView(head);
        // The banner is set up only for a non-null, non-empty list: it advances every 2000 ms with
        // a 500 ms transition.
        if(jy_img_4!=null){
            if(jy_img_4.size()>0){
                mRollViewPager.setPlayDelay(2000);
                mRollViewPager.setAnimationDurtion(500);

                RollViewAdapter rollViewAdapter = new RollViewAdapter(getContext());
                mRollViewPager.setAdapter(rollViewAdapter);
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        // Running onRefresh on every resume means returning to this fragment reloads the first
        // page, and a successful reply replaces anything appended by load-more.
        super.onResume();
        //初始化显示数据
        onRefresh();
    }

    /**
     * Stops both XListView indicators; called after a successful reply or a network error.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }
    @Override
    public void onRefresh() {
        // Posted with zero delay, so the request runs from the Handler's queue and not inside the
        // caller; the empty id tells dataRespone to clear the list before adding the reply.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                String id= "";
                dataRespone(id);
            }

        }, 0);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The last loaded item's of_user_id is the cursor: with 20 items, the 20th item's
                // id is sent. With no items, nothing is requested.
                if(datasList.size()>0){
                    String id= datasList.get(datasList.size()-1).getOf_user_id();
                    dataRespone(id);
                }
            }

        }, 0);

    }
    /**
     * Sends id as of_user_id. Only msg_code "0000" changes the list; it or a network error stops
     * the refresh and load indicators.
     */
    private void dataRespone(final String id){

        new OkgoUtils().contentWeb(context, "01259", "https://api.example/teach_us", new HashMap<String, String>() {
            {
                put("of_user_id", id);
            }
        }, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                AdolescentBaseBean adolescentBaseBean =  GsonUtil.parseJsonWithGson( data,AdolescentBaseBean.class);
                if (adolescentBaseBean.getMsg_code().equals("0000")) {
                    // Only a first-page request (empty id) clears the list, so a refresh replaces
                    // the rows and a load-more appends to them.
                    if(id.equals("")){
                        datasList.clear();
                    }
                    List<AdolescentBaseBean.DataBean> dataBean = adolescentBaseBean.getData();

                    data1Bean = adolescentBaseBean.getData1();

                    datasList.addAll(dataBean);
                     adapter.notifyDataSetChanged();
                    //刷新完成后
                    onLoad();

                }
            }

            @Override
            public void onError(Exception ex) {
                // A toast is shown and the indicators are stopped. The list is left as it was.
                ToastUtil.getShortToastByString(context, "网络异常");
                onLoad();
            }

            @Override
            public void retrunBitmap(Bitmap response) {

            }
        });
    }

    /**
     * Serves banner pages straight from the fragment's jy_img_4, so that list must stay non-null
     * while the pager uses it; getCount is its size.
     */
    public class RollViewAdapter extends StaticPagerAdapter {
        private OnItemClickListener mOnItemClickLitener;
        private Context mContext;
        private BitmapUtils bitmapUtils;

        public RollViewAdapter(Context context) {
            this.mContext = context;
            bitmapUtils = new BitmapUtils(context);

        }


        public void setOnItemClickLitener(Context context, OnItemClickListener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
            this.mContext = context;
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());

            // sys_type_value1 is the image source handed to BitmapUtils, which loads it into this
            // view.
            bitmapUtils.display(view, jy_img_4.get(position).getSys_type_value1());

            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // sys_type_value2 is the link. A null or empty value makes the tap do nothing;
                    // otherwise the value is passed on as the text7 extra.
                    final String text7 = jy_img_4.get(position).getSys_type_value2();
                    if( text7== null || text7.equals("")){

                        return;
                    }

                    Intent intent = new Intent(getActivity(),HomeImageWebActivity.class);
                    intent.putExtra("text7",text7);
                    startActivity(intent);
                }
            });

            return view;
        }

        @Override
        public int getCount() {
            return jy_img_4.size();
        }
    }

}
