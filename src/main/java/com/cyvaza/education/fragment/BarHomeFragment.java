/*
 * Builds a home screen from lists given to the constructor and two lists read from the
 * MyDataCenter singleton. It shows a banner carousel, a notification strip and five grid sections.
 * onCreateView inflates the layout and hides each section whose list is null or empty. Only for
 * non-empty lists does it attach a GridLayoutManager and the matching adapter. Item taps start
 * other activities, passing the tapped item's fields or its position. The inner RollViewAdapter
 * reads the fragment's data1 directly, so it is created only once data1 is known to be non-empty.
 */
package com.cyvaza.education.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.lidroid.xutils.BitmapUtils;
import com.cyvaza.education.R;
import com.cyvaza.education.activity.EntrenceMoreActivity;
import com.cyvaza.education.activity.HomeHomeWorkMoreActivity;
import com.cyvaza.education.activity.HomeImageWebActivity;
import com.cyvaza.education.activity.HomeNotesActivity;
import com.cyvaza.education.activity.HomeQuestionsActivity;
import com.cyvaza.education.activity.HomeWebPagerActivity;
import com.cyvaza.education.activity.SimulationOptionActivity;
import com.cyvaza.education.activity.TeachersActivity;
import com.cyvaza.education.adapter.HomeFuncEnterListAdapter;
import com.cyvaza.education.adapter.HomeHomeWorkListAdapter;
import com.cyvaza.education.adapter.HomeStudentStatusListAdapter;
import com.cyvaza.education.adapter.HomeSubjectsListAdapter;
import com.cyvaza.education.adapter.HomeTeacherListAdapter;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.BannerBean;
import com.cyvaza.education.jsonbean.HomeTitleBarBaseBean;
import com.cyvaza.education.util.MyDataCenter;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.view.costumdialog.CostumDialogActivity;

import java.io.Serializable;
import java.util.List;

/**
 * The suppression is needed because the fragment has a constructor with arguments. When the system
 * recreates a fragment it calls the no-argument constructor, so the constructor-backed lists come
 * back null and those sections stay hidden.
 */
@SuppressLint("ValidFragment")
public class BarHomeFragment extends Fragment implements OnClickListener{

	private RollPagerView mRollViewPager;
	private RecyclerView mRecyclerView;
	private RecyclerView mRecyclerViewFuncs;
	private RecyclerView mRecyclerViewStudentStatus;
	private Context mContext;
	/**
	 * Banner entries: getSys_type_value1 gives the image address and getSys_type_value2 an
	 * optional link opened on tap.
	 */
	private List<BannerBean.DataBean.JyImg1Bean> data1;
	private List<HomeTitleBarBaseBean.Data3Bean> data3;
	private List<HomeTitleBarBaseBean.Data4Bean> data4;
	/**
	 * data5 and data7 are not constructor arguments; onCreateView refills them from MyDataCenter
	 * every time the view is built.
	 */
	private List<HomeTitleBarBaseBean.Data5Bean> data5;
	private List<HomeTitleBarBaseBean.Data6Bean> data6;
	private List<HomeTitleBarBaseBean.Data7Bean> data7;
	private RecyclerView recyclerviewWork;
	private TextView tvNotification;
	private ImageButton ib_notification_close;
	private RelativeLayout llNotification;
	private TextView tv_teacher_more,
			tv_teacher_more2,
			tv_homework_more;
	private RecyclerView mRecyclerViewSubjects;
	private RelativeLayout root;

	/**
	 * Stores the caller's list references as they are, and they are read later in onCreateView and
	 * in click handlers, so later changes the caller makes to these lists are seen here.
	 */
	@SuppressLint("ValidFragment")
	public BarHomeFragment(Context mContext,
						   List<BannerBean.DataBean.JyImg1Bean> data1,
						   List<HomeTitleBarBaseBean.Data3Bean> data3,
						   List<HomeTitleBarBaseBean.Data4Bean> data4,
						   List<HomeTitleBarBaseBean.Data6Bean> data6) {
		this.mContext = mContext;
		this.data1 = data1;
		this.data3 = data3;
		this.data4 = data4;
		this.data6 = data6;
	}

	/**
	 * Leaves mContext and all constructor lists null, which makes every null check below take its
	 * hidden branch for those lists.
	 */
	public BarHomeFragment() {
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		StatusBarUtil.setWindowStatusBarColor(getActivity(),
				R.color.system_green);
		View viewLayout = inflater.inflate(R.layout.main_bar_home_view,
				container, false);

		tvNotification = (TextView) viewLayout.findViewById(R.id.tvNotification);
		tvNotification.setText("欢迎来到示例学堂!");
		mRollViewPager = (RollPagerView) viewLayout.findViewById(R.id.roll_view_pager);
		ib_notification_close = (ImageButton) viewLayout.findViewById(R.id.ib_notification_close);
		llNotification = (RelativeLayout) viewLayout.findViewById(R.id.llNotification);
		ib_notification_close.setOnClickListener(this);
		root = (RelativeLayout) viewLayout.findViewById(R.id.root);


		mRecyclerViewFuncs = (RecyclerView) viewLayout.findViewById(R.id.recyclerview_func_entrence);
		// The grid is hidden here, and its layout manager and adapter are set only in the matching
		// non-empty branch further down, so a hidden grid never gets an adapter.
		if(data6==null||data6.size()<=0){
			mRecyclerViewFuncs.setVisibility(View.GONE);
		}
		mRecyclerView = (RecyclerView) viewLayout.findViewById(R.id.recyclerview);
		// Both the section title row and the grid are hidden, so no empty heading is left behind.
		if(data3==null||data3.size()<=0){
			RelativeLayout rv = (RelativeLayout) viewLayout.findViewById(R.id.rl_recyclerview_teachers_title_line);
			rv.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.GONE);
		}
		recyclerviewWork = (RecyclerView) viewLayout.findViewById(R.id.recyclerviewWork);
		if(data4==null||data4.size()<=0){
			RelativeLayout rv = (RelativeLayout) viewLayout.findViewById(R.id.rl_recyclerview_toppaper_title_line);
			rv.setVisibility(View.GONE);
			recyclerviewWork.setVisibility(View.GONE);
		}
		data5 = MyDataCenter.getInstance().getmTeachersGradeList();
		mRecyclerViewStudentStatus = (RecyclerView) viewLayout.findViewById(R.id.recyclerview_student_status);
		if(data5==null||data5.size()<=0){
			mRecyclerViewStudentStatus.setVisibility(View.GONE);
		}
		data7 = MyDataCenter.getInstance().getmTeachersSubjectsList();
		mRecyclerViewSubjects = (RecyclerView) viewLayout.findViewById(R.id.recyclerview_subjects);
		// The title row covers both the student status and subjects grids, so it is hidden only
		// when both lists are empty; with data5 holding 3 items and data7 empty, the title stays
		// and only the subjects grid disappears.
		if(data7==null||data7.size()<=0){
			mRecyclerViewSubjects.setVisibility(View.GONE);
			if(data5==null||data5.size()<=0){
				RelativeLayout rv = (RelativeLayout) viewLayout.findViewById(R.id.rl_teacher_search_title_line);
				rv.setVisibility(View.GONE);
			}
		}

		tv_teacher_more = (TextView) viewLayout.findViewById(R.id.tv_teacher_more);
		tv_teacher_more2 = (TextView) viewLayout.findViewById(R.id.tv_teacher_more2);
		tv_homework_more = (TextView) viewLayout.findViewById(R.id.tv_homework_more);

		tv_teacher_more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The two teacher links start their activities with no extras; only the homework
				// link below passes data.
				Intent intent = new Intent(getActivity(), EntrenceMoreActivity.class);
				startActivity(intent);
			}
		});
		tv_teacher_more2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), TeachersActivity.class);
				startActivity(intent);
			}
		});


		tv_homework_more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), HomeHomeWorkMoreActivity.class);
				Bundle bundle = new Bundle();
				// The cast needs the actual list object to implement Serializable, as ArrayList
				// does; otherwise the click throws ClassCastException. The whole homework list
				// travels under the key "data4".
				bundle.putSerializable("data4", (Serializable) data4);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});


		if(data6!=null&&data6.size()>0) {
			// Four columns per row for the function entries.
			GridLayoutManager layoutManagerFuncs = new GridLayoutManager(getActivity(), 4);
			mRecyclerViewFuncs.setLayoutManager(layoutManagerFuncs);
			HomeFuncEnterListAdapter homeFuncEnterListAdapter =
					new HomeFuncEnterListAdapter(getActivity(),
							data6, 0);
			mRecyclerViewFuncs.setAdapter(homeFuncEnterListAdapter);
			homeFuncEnterListAdapter.setOnItemClickLitener(getContext(), new OnItemClickListener() {
				// The intent is kept as a listener field; every matching branch overwrites it
				// before startActivity, and the fallback branch returns before it is used.
				private Intent intent;

				@Override
				public void onItemClick(View view, int position) {
					// Names are checked top to bottom: the first three need an exact match, while
					// the last three use contains, so any name that includes one of those phrases
					// also matches.
					String name = data6.get(position).getName();

					if(name.equals("学霸笔记")){
						intent = new Intent(getActivity(), HomeNotesActivity.class);

					}else if(name.equals("名师押题")){
						intent = new Intent(getActivity(), HomeQuestionsActivity.class);
					}else if(name.equals("模拟考试")){
						intent = new Intent(getActivity(), SimulationOptionActivity.class);
					}else if(name.contains("免费试听")){
						// Web-page entries forward the item's getText7 value under "text7"
						// together with a fixed title for the opened page.
						intent = new Intent(getActivity(), HomeWebPagerActivity.class)
								.putExtra("text7",data6.get(position).getText7())
								.putExtra("title","免费试听");
					}else if(name.contains("金牌服务")){
						intent = new Intent(getActivity(), HomeWebPagerActivity.class)
								.putExtra("text7",data6.get(position).getText7())
								.putExtra("title","金牌服务");
					}else if(name.contains("校园之星")){
						intent = new Intent(getActivity(), HomeWebPagerActivity.class)
								.putExtra("text7",data6.get(position).getText7())
								.putExtra("title","校园之星");
					}else{
						// Any other name shows a short toast and returns, so no activity is
						// started.
						ToastUtil.getShortToastByString(getActivity(),
								" 暂未开放");
						return;
					}
					startActivity(intent);
				}
			});
		}


		if(data3!=null&&data3.size()>0) {
			// Two columns per row; teacher items get no click listener here.
			GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
			mRecyclerView.setLayoutManager(mLayoutManager);
			HomeTeacherListAdapter homeTeacherListAdapter =
					new HomeTeacherListAdapter(getActivity(),
							data3, 0);
			mRecyclerView.setAdapter(homeTeacherListAdapter);
		}
		if(data4!=null&&data4.size()>0) {
			// Three columns per row for homework items.
			GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
			recyclerviewWork.setLayoutManager(layoutManager);
			HomeHomeWorkListAdapter homeHomeWorkListAdapter = new HomeHomeWorkListAdapter(getActivity(), data4, 0);
			recyclerviewWork.setAdapter(homeHomeWorkListAdapter);
		}
		if(data5!=null&&data5.size()>0) {
			// Five columns per row; seven items, for example, lay out as a row of 5 and a row of
			// 2.
			GridLayoutManager layoutManagerData5 = new GridLayoutManager(getActivity(), 5);
			mRecyclerViewStudentStatus.setLayoutManager(layoutManagerData5);
			HomeStudentStatusListAdapter homeStudentStatusWordListAdapter = new HomeStudentStatusListAdapter
					(getActivity(), data5, 0);
			mRecyclerViewStudentStatus.setAdapter(homeStudentStatusWordListAdapter);
			homeStudentStatusWordListAdapter.setOnItemClickLitener(getActivity(), new OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// dialogType 1 marks a student status tap and 2 a subject tap; only the
					// adapter position is sent, not the item itself.
					Intent intent = new Intent(getActivity(), CostumDialogActivity.class);
					intent.putExtra("dialogType", 1);
					intent.putExtra("index", position);
					startActivity(intent);
				}
			});
		}

		if(data7!=null&&data7.size()>0) {
			GridLayoutManager layoutManagerData7 = new GridLayoutManager(getActivity(), 5);
			mRecyclerViewSubjects.setLayoutManager(layoutManagerData7);
			HomeSubjectsListAdapter homeSubjectsListAdapter = new HomeSubjectsListAdapter
					(getActivity(), data7, 0);
			mRecyclerViewSubjects.setAdapter(homeSubjectsListAdapter);
			homeSubjectsListAdapter.setOnItemClickLitener(getActivity(), new OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					Intent intent = new Intent(getActivity(), CostumDialogActivity.class);
					intent.putExtra("dialogType", 2);
					intent.putExtra("index", position);
					startActivity(intent);
				}
			});
		}

		if(data1!=null&&data1.size()>0) {
			// Each banner page stays 2000 ms before advancing, with a 500 ms switch animation.
			mRollViewPager.setPlayDelay(2000);
			mRollViewPager.setAnimationDurtion(500);
			// Uses the context from the argument constructor. With the no-argument constructor
			// data1 is null too, so this line is not reached.
			RollViewAdapter rollViewAdapter = new RollViewAdapter(mContext);
			mRollViewPager.setAdapter(rollViewAdapter);
		}

		return viewLayout;
	}

	/**
	 * 轮播图adapter
	 */
	public class RollViewAdapter extends StaticPagerAdapter {

		private Context mContext;
		private OnItemClickListener mOnItemClickLitener;
		private BitmapUtils bitmapUtils;

		public RollViewAdapter(Context context) {
			this.mContext = context;
			// One BitmapUtils per adapter, shared by all pages it creates.
			bitmapUtils = new BitmapUtils(mContext);
		}
		public void setOnItemClickLitener(Context context, OnItemClickListener mOnItemClickLitener) {
			this.mOnItemClickLitener = mOnItemClickLitener;
			this.mContext = context;
		}

		@Override
		public View getView(ViewGroup container, final int position) {
			// A fresh ImageView is built for each requested page and filled from the banner's
			// image address, cropped to fill the whole page.
			ImageView view = new ImageView(container.getContext());
			bitmapUtils.display(view, data1.get(position).getSys_type_value1());
			view.setScaleType(ScaleType.CENTER_CROP);
			view.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));

			// The listener captures this page's position, so a tap looks up the same banner entry
			// that supplied the image.
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					String text7 = data1.get(position).getSys_type_value2();
					// Only a non-null, non-empty link opens a page; a banner without one does
					// nothing when tapped.
					if (text7!=null&&!text7.equals("")) {
						Intent intent = new Intent(getActivity(), HomeImageWebActivity.class);
						intent.putExtra("text7", text7);
						startActivity(intent);
					}
				}

			});
			return view;
		}

		@Override
		public int getCount() {
			// The page count follows data1's size. The adapter is created only when data1 is
			// non-null, so this is never called on a null list.
			return data1.size();
		}

	}

	@Override
	public void onClick(View v) {
		// Only the notification close button is routed here; the strip stays hidden until the
		// fragment's view is inflated again.
		switch (v.getId()){
			case R.id.ib_notification_close:
				llNotification.setVisibility(View.GONE);
				break;
			default:
				break;
		}

	}
}
