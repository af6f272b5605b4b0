/*
 * Fetches grade title data and builds a horizontal row of clickable titles, one per Data3Bean in
 * data3, above a RecyclerView menu. After the reply arrives, the row is filled by
 * initHorizontalScrollContain, and the first entry is then selected through titleChosenChanged.
 * Selecting a title colours it green, colours every other title grey, and installs a new
 * CostumDialogItemTypeAAdapter over that entry's cl list in mRvMenu. The title row's children must
 * stay in the same order as data3, because selection matches child index to list index.
 */
package com.cyvaza.education.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.adapter.CostumDialogItemTypeAAdapter;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.HomeNotesTitleBean;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchTopicFragment extends Fragment{
	private HomeNotesTitleBean homeNotesTitleBean;
	private RecyclerView mRvMenu;
	private LinearLayout ll_activity_teachers_scroll_contain;
	@SuppressLint("WrongViewCast")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/*设置状态栏颜色*/
		StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
		View viewLayout = inflater.inflate(R.layout.fragment_search_topic, container,false);
		ll_activity_teachers_scroll_contain = (LinearLayout) viewLayout.findViewById(R.id.ll_activity_teachers_scroll_contain);
		mRvMenu = (RecyclerView) viewLayout.findViewById(R.id.rv_activity_custom_dialog_menu);
		//头部标题数据获取
		getGradeTitile();
		return viewLayout;
	}
	//头部数据获取
	private void getGradeTitile() {
		String url = "https://api.example/msg";
		String key="YOUR_API_KEY";
		String code="00005";
		// Several type names are requested in one comma-separated parameter.
		String type_id = "jy_teacher_year,sex,jy_teacher_type_three_teacher,jy_brain";

		Map<String, String> param = new HashMap<String, String>();
		param.put("key", key);
		param.put("type_id", type_id);
		new OkgoUtils().contentWeb(getActivity(),code,url,param, new UrlDataCallBack() {
			
			@Override
			public void retrunData(String dataResult) {
				homeNotesTitleBean = GsonUtil.parseJsonWithGson(dataResult, HomeNotesTitleBean.class);
				List<HomeNotesTitleBean.Data3Bean> data3 = homeNotesTitleBean.getData3();
                // A one-column grid, so the menu items stack vertically.
                GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
				mRvMenu.setLayoutManager(mLayoutManager);
				// Passing "0" only highlights a title whose class_name is exactly "0". The call
				// below then recolours the row with index 0 chosen.
				initHorizontalScrollContain("0",data3);
				//初始化标题及菜单
				if(data3!=null && data3.size()>0){
					// The first title is selected only when the reply carries at least one entry.
					titleChosenChanged( 0, data3, data3.get(0).getClass_id(), data3.get(0).getClass_name());
				}
			}
			@Override
			public void retrunBitmap(Bitmap bitmap) {
				
			}
			@Override
			public void onError(Exception ex) {
				
			}
		});
		
	}
	
	/**
	 * 初始化水平ScrollView
	 * @param typeOneIndexStr 默认选中项的标题
	 * @param list 标题内容
	 */
	private void initHorizontalScrollContain(String typeOneIndexStr,final List<HomeNotesTitleBean.Data3Bean> list) {
		
				 // A null title is treated as empty, so it matches only titles whose class_name is
				 // empty.
				 if(TextUtils.isEmpty(typeOneIndexStr)){
		                typeOneIndexStr="";
		            }
				int horizontalMove = 0; 
		        int chosenIndex = 0;
		        if(list!=null && list.size()>0){
		            int len = list.size();
		            for(int i=0;i<len;i++){
		            	HomeNotesTitleBean.Data3Bean bean = list.get(i);
		                View view = LayoutInflater.from(getActivity()).inflate(R.layout.textview_scrolltitle, null);
		                TextView tv = (TextView)view.findViewById(R.id.tv_subject_tittle);
		                // If several titles match, the last one becomes chosenIndex.
		                if(TextUtils.equals(bean.getClass_name(),typeOneIndexStr)){
		                    tv.setTextColor(getResources().getColor(R.color.system_green));
		                    chosenIndex = i;
		                }
		                if(tv!=null){
		                    tv.setText(bean.getClass_name());
		                }
		                ll_activity_teachers_scroll_contain.addView(view);
		                // Each click handler keeps its own index, so a tap selects the matching
		                // entry of the same list.
		                final int finalI = i;
		                view.setOnClickListener(new View.OnClickListener() {
		                    @Override
		                    public void onClick(View v) {
		                    	titleChosenChanged(finalI, list,list.get(finalI).getClass_id(),list.get(finalI).getClass_name());
		                    }
		                });
		                // Width is summed for every view while no later match is found. Once a
		                // match is found, only views up to it count. Example: with a match at
		                // index 3, views 0 to 3 are summed.
		                if(chosenIndex<=0 || i<=chosenIndex){
		                    horizontalMove += view!=null?view.getWidth():0;
		                }
		            }
		            if(chosenIndex>0){
		                WindowManager wm1 = getActivity().getWindowManager();
		                int width1 = wm1.getDefaultDisplay().getWidth();
		                // The row scrolls by the amount the summed width exceeds the screen width.
		                // For example, 1500 against a 1080-pixel display scrolls by 420, and
		                // anything that fits scrolls by 0.
		                ll_activity_teachers_scroll_contain.scrollBy(horizontalMove>width1?horizontalMove-width1:0, 0);
		            }
		        }
	}
	/**
	 * 标题栏选择事件，标题选中状态改变，以及菜单内容随之改变
	 * @param index 选中position
	 * @param mDataList 标题数据
	 */
	private void titleChosenChanged(int index,List<HomeNotesTitleBean.Data3Bean> mDataList,String class_id,String selectGradle){
        // Child i is treated as the title for list entry i, which holds because
        // initHorizontalScrollContain adds the views in list order.
        int len = ll_activity_teachers_scroll_contain.getChildCount();
        for(int i=0;i<len;i++){
            View view1 = ll_activity_teachers_scroll_contain.getChildAt(i);
            TextView tv = (TextView) view1.findViewById(R.id.tv_subject_tittle);
            if(tv!=null){
                if(index==i){
                    tv.setTextColor(getResources().getColor(R.color.system_green));
                    //初始化数据
                    CostumDialogItemTypeAAdapter costumDialogListAdapter = new CostumDialogItemTypeAAdapter(getActivity(), mDataList.get(index).getCl(),0,getActivity(),class_id,selectGradle);
                    costumDialogListAdapter.initIndexList(mDataList.get(index).getClass_id(),mDataList.get(index).getClass_name());
                    mRvMenu.setAdapter(costumDialogListAdapter);
                }else{
                    tv.setTextColor(getResources().getColor(R.color.grey));
                }
            }
        }
    }

}
