/*
 * Full-screen popup with two linked lists: the left shows the status entries from MyDataCenter and
 * the right shows the children of the chosen left entry. Left taps only move the highlight and
 * reload the right list, while a right tap commits the pair into the Record fields and reports
 * both indices and names to the listener. The inner adapters share the outer selection fields, so
 * building an adapter also resets the current index. refreshData rebuilds both adapters from fresh
 * data and runs once from the constructor.
 */
package com.cyvaza.education.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.jsonbean.PublicBroadcastScreenBaseDean;
import com.cyvaza.education.util.MyDataCenter;

import java.util.ArrayList;
import java.util.List;

public class ScreenPopupWindow extends PopupWindow {
	private ListView mLeftListView;
	private ListView mRightListView;
	private Context mContext;
	private LeftAdapter mLeftAdapter;
	private RightAdapter mRightAdapter;
	private OnLeftListViewItemSelectedListener mOnLeftListViewItemSelectedListener;
	private OnRightListViewItemSelectedListener mOnRightListViewItemSelectedListener;
	private List<PublicBroadcastScreenBaseDean.DataBean> mDataList1;
	private List<PublicBroadcastScreenBaseDean.DataBean.ClBeanX> mDataList3;
	/**
	 * These are the currently highlighted indices; the adapters' constructors and setDataList
	 * overwrite them too.
	 */
	private int mLeftSelectedIndex = 0;
	private int mRightSelectedIndex = 0;
	/**
	 * Holds the committed choice from the last right tap, or from the first refreshData while
	 * nothing has been chosen; -1 means unset.
	 */
	private int mLeftSelectedIndexRecord = -1;
	private int mRightSelectedIndexRecord = -1;
	private View mLeftRecordView = null;
	/**
	 * Keeps the check image that is shown now, so the next right tap can hide it.
	 */
	private ImageView mRightRecordImageView = null;
	private boolean mIsFirstMeasureLeft = true;
	/**
	 * Left index passed to the latest refreshData; mIndex0Record stores its value at commit time,
	 * and the check mark shows only while the two match.
	 */
	public int index0 = -1;
	private int mIndex0Record = -1;

	public ScreenPopupWindow(Context context) {
		mContext = context;
		final View view = View.inflate(context, R.layout.layout_holder_subject, null);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);

		// Semi-transparent black fills the popup around the lists, and tapping that area dismisses
		// it through the click listener below.
		ColorDrawable dw = new ColorDrawable(0x55000000);
		view.setBackgroundDrawable(dw);
		setContentView(view);
		update();
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ScreenPopupWindow.this.dismiss();
			}
		});

		mLeftListView = (ListView) view.findViewById(R.id.listView1);
		mRightListView = (ListView) view.findViewById(R.id.listView2);

		// This list is provisional: refreshData at the end of the constructor replaces it and
		// creates both adapters, which the click handlers below need.
		mDataList1 = MyDataCenter.getInstance().getStatus();

		mLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mLeftSelectedIndex = position;
				mLeftAdapter.notifyDataSetChanged();
				// Passing -1 clears the current right index, but the check mark still follows the
				// committed Record fields, so it shows again on returning to the committed left
				// entry.
				mDataList3 = mDataList1.get(position).getCl();
				mRightAdapter.setDataList(mDataList3, -1);
				mRightAdapter.notifyDataSetChanged();
				if (mOnLeftListViewItemSelectedListener != null) {
					String lfetText = mDataList1.get(mLeftSelectedIndex).getClass_name();
					mOnLeftListViewItemSelectedListener.OnLefListViewItemSelected(mLeftSelectedIndex, lfetText);
				}
			}
		});
		mRightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				mRightSelectedIndex = position;
				// Commits the current left index, right index and index0 together; RightAdapter
				// compares against these three when it redraws.
				mLeftSelectedIndexRecord = mLeftSelectedIndex;
				mIndex0Record = index0;
				final ImageView imageView = (ImageView) view.findViewById(R.id.list2_right);
				// Hides the previous check directly instead of redrawing the list, then shows and
				// remembers the tapped row's image.
				if (mRightRecordImageView != null) {
					mRightRecordImageView.setVisibility(View.INVISIBLE);
				}
				imageView.setVisibility(View.VISIBLE);
				mRightRecordImageView = imageView;
				mRightSelectedIndexRecord = mRightSelectedIndex;
				if (mOnRightListViewItemSelectedListener != null) {
					String lfetText = mDataList1.get(mLeftSelectedIndex).getClass_name();
					// mDataList3 is the right list on display, so rightIndex is a position within
					// the children of leftIndex.
					String righTtext = mDataList3.get(mRightSelectedIndex).getClass_name();
					mOnRightListViewItemSelectedListener.OnRightListViewItemSelected(mLeftSelectedIndex, mRightSelectedIndex, lfetText, righTtext);
				}
            }
        });

		refreshData(0, -1);
	}

	public void popupshow(View attachOnView) {
		showAsDropDown(attachOnView);

	}

	@Override
	public void showAsDropDown(View anchor) {
		// From API 24 the height is set to the space below the anchor: a 1920-pixel screen with
		// the anchor's visible bottom at 300 gives 1620. Older versions keep the MATCH_PARENT
		// height.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Rect visibleFrame = new Rect();
			anchor.getGlobalVisibleRect(visibleFrame); // 把目前的视图的可见区域给visibleFrame
			int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom; // 高度等于屏幕高度减去anchor最底部的坐标
			setHeight(height);
		}
		super.showAsDropDown(anchor);
	}

	public void refreshData(int leftSelectedIndex, int rightSelectedIndex) {
		mIsFirstMeasureLeft = true;
		index0=leftSelectedIndex;
		// The first call seeds the committed index0, so the check mark can match before any right
		// tap.
		if (mIndex0Record==-1){
			mIndex0Record=index0;
		}
		// A negative or out-of-range left index, a missing status list, a null entry or an entry
		// without children all give an empty left list instead of an exception.
		if (index0 < 0 || MyDataCenter.getInstance().getStatus() == null ||  MyDataCenter.getInstance().getStatus().size() <= leftSelectedIndex || MyDataCenter.getInstance().getStatus().get(leftSelectedIndex) == null || MyDataCenter.getInstance().getStatus().get(index0).getCl() == null) {
			mDataList1 = new ArrayList<>();
		} else {
			mDataList1 = MyDataCenter.getInstance().getStatus();
		}
		if (mDataList1 != null && leftSelectedIndex >= 0 && mDataList1.size() > leftSelectedIndex) {
			mDataList3 = mDataList1.get(leftSelectedIndex).getCl();
		} else {
			mDataList3 = new ArrayList<>();
		}
		if (mDataList3 == null) {
			mDataList3 = new ArrayList<>();
		}
		// Only upper bounds are clamped: left falls back to 0 and right to -1, while a negative
		// left index passes through unchanged. Example: refreshData(5, 2) with 3 entries gives an
		// empty left list, left 0 and right -1.
		mLeftSelectedIndex = leftSelectedIndex >= mDataList1.size() ? 0 : leftSelectedIndex;
		mRightSelectedIndex = rightSelectedIndex >= mDataList3.size() ? -1 : rightSelectedIndex;
		// The indices become the committed pair only while nothing is committed yet.
		if (mRightSelectedIndexRecord == -1) {
			mLeftSelectedIndexRecord = mLeftSelectedIndex;
			mRightSelectedIndexRecord = mRightSelectedIndex;
		}
		// New adapters are created on every refresh, and their constructors also write
		// mLeftSelectedIndex and mRightSelectedIndex.
		mLeftAdapter = new LeftAdapter(mDataList1, mLeftSelectedIndex);
		mLeftListView.setAdapter(mLeftAdapter);

		mRightAdapter = new RightAdapter(mDataList3, mRightSelectedIndex);

		mRightListView.setSelection(1);//将ListView定位到position 1
		mRightListView.setAdapter(mRightAdapter);


	}

	public void setOnLeftListViewItemSelectedListener(OnLeftListViewItemSelectedListener onLeftListViewItemSelectedListener) {
		mOnLeftListViewItemSelectedListener = onLeftListViewItemSelectedListener;
	}

	public void setOnRightListViewItemSelectedListener(OnRightListViewItemSelectedListener onRightListViewItemSelectedListener) {
		mOnRightListViewItemSelectedListener = onRightListViewItemSelectedListener;
	}



	public interface OnLeftListViewItemSelectedListener {
		void OnLefListViewItemSelected(int leftIndex, String leftText);
	}

	public interface OnRightListViewItemSelectedListener {
		void OnRightListViewItemSelected(int leftIndex, int rightIndex, String leftText, String rightText);
	}

	private static class LeftViewHolder {
		public TextView leftText;
		View backgroundView;
	}

	private static class RightViewHolder {
		public TextView rightText;
		public ImageView selectedImage;
	}

	private class LeftAdapter extends BaseAdapter {
		private List<PublicBroadcastScreenBaseDean.DataBean> mLeftDataList = new ArrayList<>();

		public LeftAdapter(List<PublicBroadcastScreenBaseDean.DataBean> list, int leftIndex) {
			mLeftDataList = list;
			mLeftSelectedIndex = leftIndex;
		}

		public void setDataList(List<PublicBroadcastScreenBaseDean.DataBean> list, int leftIndex) {
			mLeftDataList = list;
			mLeftSelectedIndex = leftIndex;
		}

		@Override
		public int getCount() {
			// Null and empty data both count as zero rows.
			return mLeftDataList != null && mLeftDataList.size() > 0 ? mLeftDataList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mLeftDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LeftViewHolder holder;
			if (convertView == null) {
				holder = new LeftViewHolder();
				convertView = View.inflate(mContext, R.layout.layout_normal_menu_item, null);
				holder.leftText = (TextView) convertView.findViewById(R.id.group_textView);
				holder.backgroundView = convertView.findViewById(R.id.ll_main);
				convertView.setTag(holder);
			} else {
				holder = (LeftViewHolder) convertView.getTag();
			}
			holder.leftText.setText(mLeftDataList.get(position).getClass_name());
			// The selected row gets a white background and the other rows the app background
			// colour.
			if (mLeftSelectedIndex == position) {
				holder.backgroundView.setBackgroundResource(R.color.white);
			} else {
				holder.backgroundView.setBackgroundResource(R.color.app_bg_color);
			}

			return convertView;
		}
	}

	private class RightAdapter extends BaseAdapter {
		private List<PublicBroadcastScreenBaseDean.DataBean.ClBeanX> mRightDataList = new ArrayList<>();

		public RightAdapter(List<PublicBroadcastScreenBaseDean.DataBean.ClBeanX> list, int rightSelectedIndex) {
			mRightDataList = list;
			mRightSelectedIndex = rightSelectedIndex;
		}

		public void setDataList(List<PublicBroadcastScreenBaseDean.DataBean.ClBeanX> list, int rightSelectedIndex) {
			mRightDataList = list;
			mRightSelectedIndex = rightSelectedIndex;
		}

		@Override
		public int getCount() {
			return mRightDataList != null && mRightDataList.size() > 0 ? mRightDataList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mRightDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RightViewHolder holder;
			if (convertView == null) {
				holder = new RightViewHolder();
				convertView = View.inflate(mContext, R.layout.layout_child_menu_item, null);
				holder.rightText = (TextView) convertView.findViewById(R.id.child_textView);
				holder.selectedImage = (ImageView) convertView.findViewById(R.id.list2_right);
				convertView.setTag(holder);
			} else {
				holder = (RightViewHolder) convertView.getTag();
			}
			holder.rightText.setText(mRightDataList.get(position).getClass_name());
			// Marks the row only when it is the committed right row, the current left entry is the
			// committed one, and index0 has not changed since the commit.
			if (mRightSelectedIndexRecord == position && mLeftSelectedIndex == mLeftSelectedIndexRecord&&mIndex0Record==index0) {
				holder.selectedImage.setVisibility(View.VISIBLE);
				// Remembering the shown image lets the next right tap hide it.
				mRightRecordImageView = holder.selectedImage;
			} else {
				holder.selectedImage.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
	}
}
