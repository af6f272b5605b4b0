/*
 * Shows orders in a paged pull-to-refresh list and opens a details screen on tap. The account
 * preference jy_type decides the query: dataRespone turns it into sel_type, and the click listener
 * reads that same sel_type to choose the student or teacher details activity. onRefresh clears
 * datasList and requests with an empty cf_id, while onLoadMore sends the last item's cf_id so the
 * reply is appended. Each successful reply also turns load-more on or off. When nothing at all is
 * loaded, the reply swaps the list for a no-data label.
 */
package com.cyvaza.education.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.activity.StudentDetailsActivity;
import com.cyvaza.education.activity.TeacherReceiveDetailsActivity;
import com.cyvaza.education.adapter.AllOrderRecyclerAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.AllOrederBaseBean;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;
import com.cyvaza.education.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*** 订单列表
 */
public class AllDetailFragment extends Fragment implements XListView.IXListViewListener{

	private XListView mListView;
	private SharedPreferenceutils sharedPreferenceutils;
	/**
	 * Account type from the account preferences, read once in onCreateView.
	 */
	private String type;
	/**
	 * Set in dataRespone and read by the click listener; it stays null until a request maps type 1
	 * or 2.
	 */
	private String sel_type;
	private TextView tv_nodata;


	private List<AllOrederBaseBean.DataBean> datasList;
	private AllOrderRecyclerAdapter adapter;
	private Handler mHandler;
	private Dialog mWeiboDialog;

	/**
	 * Last parsed reply, overwritten by each response.
	 */
	private AllOrederBaseBean allOrederBaseBean;


	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
			View view_layout = inflater.inflate(R.layout.all_detail_fragment, container, false);
			mListView = (XListView) view_layout.findViewById(R.id.xListView);
			//设置下拉刷新的监听
			mListView.setXListViewListener(this);
			tv_nodata = (TextView) view_layout.findViewById(R.id.tv_nodata);
			datasList = new ArrayList<AllOrederBaseBean.DataBean>();
			mHandler = new Handler();
			sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
			type = sharedPreferenceutils.getJy_type();
			//设置适配器
			adapter = new AllOrderRecyclerAdapter(getActivity(), datasList);
			// Items open through mItemClickListener. The first load starts right after this, and
			// it also binds the adapter to the list.
			adapter.setOnItemClickLitener(mItemClickListener);
			//初始化显示数据
			onRefresh();
		return view_layout;
	}



	/**
	 * Stops both indicators; called after a non-empty merge or a network error.
	 */
	private void onLoad() {

		mListView.stopRefresh();
		mListView.stopLoadMore();


	}
	@Override
	public void onRefresh() {
		// Clears the rows before the request so the reply fills an empty list; the adapter is
		// bound to the list again on each refresh.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {

				datasList.clear();
				String id= "";
				dataRespone(id);
				//绑定适配器之前先清除
				mListView.setAdapter(adapter);

			}

		}, 0);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The last row's cf_id is the cursor: with 10 rows, the 10th row's cf_id is sent.
				// With no rows, nothing is requested.
				if(datasList.size()>0){
					String id= datasList.get(datasList.size()-1).getCf_id();
					dataRespone(id);
				}

			}

		}, 0);

	}

	private void dataRespone(final String id) {
		// Any type other than 1 or 2 leaves sel_type as it was, or null if it was never set.
		if(type.equals("1")){
			sel_type = "2";
		}else if(type.equals("2")){
			sel_type = "4";
		}
		final String cf_id = id;
		final String cf_state = ""; //查询状态
		// These filters are always sent empty; only cf_id and sel_type vary between calls.
		final String city_id = "";
		final String class_id_one = "";
		final String class_id_two = "";
		final String class_id_three = "";

		Map<String, String> param = new HashMap();
		param.put("cf_id", cf_id);
		param.put("sel_type", sel_type);
		param.put("cf_state", cf_state);
		param.put("city_id", city_id);
		param.put("class_id_one", class_id_one);
		param.put("class_id_two", class_id_two);
		param.put("class_id_three", class_id_three);
		WeiboDialogUtils.closeDialog(mWeiboDialog);
		new OkgoUtils().contentWeb(getActivity(),"01002", "https://api.example/teach_cf", param,
				new UrlDataCallBack() {
					@Override

					public void retrunData(String data) {
						WeiboDialogUtils.closeDialog(mWeiboDialog);
						allOrederBaseBean = GsonUtil.parseJsonWithGson(data, AllOrederBaseBean.class);
						if (allOrederBaseBean.getMsg_code().equals("0000")) {
							// An empty page turns load-more off, so pulling up after the last page
							// sends nothing more.
							if (allOrederBaseBean.getData().size()>0){
								mListView.setPullLoadEnable( true );
							}else {
								mListView.setPullLoadEnable( false );
							}
							// A refresh that returns 0 rows leaves datasList empty (onRefresh
							// cleared it) and shows tv_nodata instead of the list. A load-more
							// that returns 0 rows with 10 already shown takes the else branch,
							// appends nothing and keeps the 10.
							if (allOrederBaseBean.getData().size() == 0 && datasList.size()==0){
								tv_nodata.setVisibility( View.VISIBLE);
								mListView.setVisibility( View. GONE);
							}else {
								tv_nodata.setVisibility( View.GONE);
								mListView.setVisibility( View. VISIBLE );
								datasList.addAll(allOrederBaseBean.getData());
								adapter.notifyDataSetChanged();
								onLoad();
							}


						} else {
							// Any other msg_code shows the server's msg and leaves the rows
							// unchanged.
							ToastUtil.getShortToastByString(getActivity(), allOrederBaseBean.getMsg());
						}

					}

					@Override
					public void onError(Exception ex) {

						// Stops the indicators after a failed request; the rows already shown are
						// kept.
						WeiboDialogUtils.closeDialog(mWeiboDialog);
						onLoad();
						ToastUtil.getShortToastByString(getActivity(), "网络异常");
					}

					@Override
					public void retrunBitmap(Bitmap response) {
					}
				}
		);
	}

	/**
	 * The position indexes datasList directly. sel_type "2" opens the student details and "4" the
	 * teacher details, each handed that sel_type.
	 */
	private OnItemClickListener mItemClickListener = new OnItemClickListener() {

		// Reused across clicks; each click overwrites it in the branch for the current sel_type.
		Intent intent;

		@Override
		public void onItemClick(View itemView, final int position) {

			final AllOrederBaseBean.DataBean dataBean =  datasList.get(position);
			if(sel_type.equals("2")){
				intent = new Intent(getActivity(), StudentDetailsActivity.class);
				intent.putExtra("cf_id",dataBean.getCf_id());
				intent.putExtra("cf_money",dataBean.getCf_money());
				intent.putExtra("cf_hour_text",dataBean.getCf_hour_text());
				intent.putExtra("cf_text",dataBean.getCf_text());
				intent.putExtra("cf_state",dataBean.getCf_state());
				intent.putExtra("cf_title",dataBean.getCf_title());
				intent.putExtra("cf_type",dataBean.getCf_type());
				intent.putExtra("show_url",dataBean.getShow_url());
				intent.putExtra("show_name",dataBean.getShow_name());
				// The student screen gets the class_id_one_name value under the key shool_name,
				// while the teacher screen gets it under class_id_one_name. In both branches,
				// dataClass tells the screen it was opened from this fragment.
				intent.putExtra("shool_name",dataBean.getClass_id_one_name());
				intent.putExtra("dataClass","AllDetailFragment");
			}else if(sel_type.equals("4")){
				intent = new Intent(getActivity(), TeacherReceiveDetailsActivity.class);
				intent.putExtra("cf_id",dataBean.getCf_id());
				intent.putExtra("cf_money",dataBean.getCf_money());
				intent.putExtra("cf_hour_text",dataBean.getCf_hour_text());
				intent.putExtra("cf_text",dataBean.getCf_text());
				intent.putExtra("cf_state",dataBean.getCf_state());
				intent.putExtra("cf_title",dataBean.getCf_title());
				intent.putExtra("cf_type",dataBean.getCf_type());
				intent.putExtra("class_id_one_name",dataBean.getClass_id_one_name());
				intent.putExtra("show_url",dataBean.getShow_url());
				intent.putExtra("show_name",dataBean.getShow_name());
				intent.putExtra("dataClass","AllDetailFragment");
			}
			intent.putExtra("sel_type",sel_type);
			startActivity(intent);
		}
	};

}
