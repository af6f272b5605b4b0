/*
 * Form where the user enters the school they graduated from, picks its location on a three-level
 * linked picker built from server data, and picks an enrolment date before submitting. onCreate
 * styles the window, binds the views, starts the asynchronous region request (postString) and
 * builds the date picker. The location picker exists only after that request returns "0000". Its
 * pick listener stores names and indices in fields that submit later uses to look up code ids in
 * countryList. onClick checks the school text, the first-level name and the date, in that order,
 * before submit runs.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.bigkoo.pickerview.TimePickerView;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.GraduatedSchoolBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.MyDateUtils;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntheSchoolActivity extends AppCompatActivity implements View.OnClickListener {
	private RelativeLayout rl_address ;
	private TextView tv_city;
	private RelativeLayout rl_enrolment_time ;
	private TextView tv_enrolment_time ;
	private RelativeLayout rl_graduate_school ;
	private TextView tv_graduate_school;
	private TextView tv_province;

	private TimePickerView pvTime;
	private Button btn_submit ;
	private Dialog mWeiboDialog;


	/**
	 * Region tree taken from the response's data1. Each entry's getCl() holds its children, down
	 * to three levels, and the stored pick indices address into it.
	 */
	private List<GraduatedSchoolBean.Data1Bean> countryList;	// 第一级数据源
	private List<GraduatedSchoolBean.Data3Bean> educationList;	// 第一级数据源
	private LinkagePicker.DataProvider countryProvider;
	private LinkagePicker.DataProvider educaionProvider;
	/**
	 * Each list holds whatever the provider returned most recently. submit reads index 0 of each
	 * list to decide whether that level exists.
	 */
	private ArrayList<String> firstList;
	private ArrayList<String> secondList;
	private ArrayList<String> thirdList;
	private ArrayList<String> educationFirstList;
	private ArrayList<String> educationSecondList;
	private ArrayList<String> educationThirdList;
	private LinkagePicker countryPpicker;
	private LinkagePicker educationPpicker;

	/**
	 * These hold the picker's last selected positions and stay 0 until the first pick.
	 */
	private int selectedFirstIndex;
	private int selectedSecondIndex;
	private int selectedThirdIndex;

	private int selectedEducationFirstIndex;
	private int selectedEducationSecondIndex;
	private int selectedEducationThirdIndex;

	/**
	 * These start empty, so the submit check on firstName can tell that no location has been
	 * picked yet.
	 */
	private String thirdName = "";
	private String secondName = "";
	private String firstName = "";

	private String thirdEducationName = "";
	private String secondEducationName = "";
	private String firstEducationName = "";

	/**
	 * Stays empty until a date is picked, then holds it in yyyy-MM-dd form.
	 */
	private String time = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AtyContainer.getInstance().addActivity(this);
		setContentView(R.layout.activity_inthe_school); 
		initTitleBar();
		initView();
		// This returns before the response arrives, so countryPpicker stays null for a while after
		// onCreate.
		postString();
		initTimePicker();
		
	}

	private void initView() {
		findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}) ;
				rl_graduate_school = (RelativeLayout) findViewById(R.id.rl_graduate_school) ;
				tv_graduate_school = (TextView) findViewById(R.id.tv_graduate_school) ;
				rl_address = (RelativeLayout) findViewById(R.id.rl_address) ;
				tv_province = (TextView) findViewById(R.id.tv_province) ;
				tv_city = (TextView) findViewById(R.id.tv_city) ;
				rl_enrolment_time = (RelativeLayout) findViewById(R.id.rl_enrolment_time) ;
				tv_enrolment_time = (TextView) findViewById(R.id.tv_enrolment_time) ;
		btn_submit = (Button) findViewById(R.id.bt_ok) ;
		rl_address.setOnClickListener(this);
		rl_enrolment_time.setOnClickListener(this);
		btn_submit.setOnClickListener(this);

	}
	//点击事件的处理
	@Override
	public void onClick(View v) {
		//隐藏键盘
		InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
		// Hides the soft keyboard on every handled click, using the clicked view's window token.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		switch (v.getId()) {
			case R.id.rl_address:
				// Stays null if the region request failed or did not return "0000", so the address
				// row then does nothing.
				if (countryPpicker != null) {
					countryPpicker.show();
				}
				break;
			case R.id.rl_enrolment_time:
				pvTime.show();
				break;
			case R.id.bt_ok:
				// Only the first failing check shows a toast, so the user fixes one field at a
				// time.
				if(tv_graduate_school.getText().toString().equals("")){
					Toast.makeText(this, "请填写毕业学校", Toast.LENGTH_SHORT).show();
				}else if(firstName.equals("")){
					Toast.makeText(this,"请选择毕业学校所在地址", Toast.LENGTH_SHORT).show();
				}else if(time.equals("")){
					Toast.makeText(this,"请选择入学年份", Toast.LENGTH_SHORT).show();
				}else{
					submit();
				}
				break;
			default:
					break;
		}
	}
	///00224
	public void submit(){
		mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
		Map<String,String> param = new HashMap<>();
		// The country is always sent as id "0" with a fixed name. Only the lower levels depend on
		// the pick.
		param.put("aut_oj_country_id","0");
		param.put("aut_oj_country_name","中国");
		// A level whose list is the single "" placeholder is left out. For example, a first-level
		// entry with no children sends only the province fields.
		if(!firstList.get(0).equals("")){
			param.put("aut_oj_province_id",countryList.get(selectedFirstIndex).getCode_id());
			param.put("aut_oj_province_name",firstName);
		}
		if(!secondList.get(0).equals("")){
			// Walks the tree with the stored indices. For example, indices 2, 0 and 3 select
			// countryList[2].cl[0].cl[3] for the area id.
			param.put("aut_oj_city_id",countryList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCode_id());
			param.put("aut_oj_city_name",secondName);
		}
		if(!thirdList.get(0).equals("")){
			param.put("aut_oj_area_id",countryList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().get(selectedThirdIndex).getCode_id());
			param.put("aut_oj_area_name",thirdName);
		}
		param.put("aut_oj_name",tv_graduate_school.getText().toString());
		param.put("aut_oj_time",time);

		// The response is parsed as GraduatedSchoolBean. "0000" shows a toast and closes the
		// screen; any other code shows the server's msg, and the form stays open.
		new OkgoUtils().contentWeb(this, "00224", "https://service.example/teach_user", param, new UrlDataCallBack() {
			@Override
			public void retrunData(String data) {
				// The loading dialog is closed first on every path, including onError.
				WeiboDialogUtils.closeDialog(mWeiboDialog);
				GraduatedSchoolBean baseBean = GsonUtil.parseJsonWithGson(data, GraduatedSchoolBean.class);
				if (baseBean.getMsg_code().equals("0000")){
					Toast.makeText(IntheSchoolActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					Toast.makeText(IntheSchoolActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void retrunBitmap(Bitmap data) {

			}

			@Override
			public void onError(Exception e) {
				WeiboDialogUtils.closeDialog(mWeiboDialog);
				ToastUtil.getShortToastByString(IntheSchoolActivity.this, "网络异常");
			}
		});
	}

	//省市
	public void postString(){
		mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
		Map<String,String> param = new HashMap<>();
		// Asks for two type ids in one request. Only data1 is read from the response.
		param.put("type_id","province_city_ch,jy_level");

		new OkgoUtils().contentWeb(this, "00005", "https://service.example/msg", param, new UrlDataCallBack() {
			@Override
			public void retrunData(String data) {
				WeiboDialogUtils.closeDialog(mWeiboDialog);
				GraduatedSchoolBean baseBean = GsonUtil.parseJsonWithGson(data, GraduatedSchoolBean.class);
				if (baseBean.getMsg_code().equals("0000")){
					// The tree must be assigned before initgrade, because the provider reads
					// countryList whenever the picker asks for data.
					countryList = baseBean.getData1() ;
					initgrade() ;
				}
			}

			@Override
			public void retrunBitmap(Bitmap data) {

			}

			@Override
			public void onError(Exception e) {
				WeiboDialogUtils.closeDialog(mWeiboDialog);
				ToastUtil.getShortToastByString(IntheSchoolActivity.this, "网络异常");
			}
		});
	}

	/**
	 * Builds the region picker. The provider creates each level's list from countryList on demand,
	 * and every call replaces the matching list field that submit later checks.
	 */
	private void initgrade() {
		countryProvider = new LinkagePicker.DataProvider() {
			@Override
			public boolean isOnlyTwo() {
				return false;
			}

			@NonNull
			@Override
			public List<String> provideFirstData() {
				firstList = new ArrayList<>();
				for (int i = 0; i < countryList.size(); i++) {
					firstList.add(countryList.get(i).getCode_name());
				}
				return firstList;
			}

			@NonNull
			@Override
			public List<String> provideSecondData(int firstIndex) {
				secondList = new ArrayList<>();
				// A single "" entry keeps the second wheel from being empty when a province has no
				// children. The pick listener and submit both treat "" as a missing level.
				if(countryList.get(firstIndex).getCl().size()==0){
					secondList.add("");
				}else{
					for (int i = 0; i < countryList.get(firstIndex).getCl().size(); i++) {
						secondList.add(countryList.get(firstIndex).getCl().get(i).getCode_name());
					}
				}
				return secondList;
			}

			@Nullable
			@Override
			public List<String> provideThirdData(int firstIndex, int secondIndex) {
				thirdList = new ArrayList<>();
				// Both a missing city level and a city with no districts give the one-item ""
				// list.
				if(countryList.get(firstIndex).getCl().size() == 0){
					thirdList.add("");
				}else{
					if(countryList.get(firstIndex).getCl().get(secondIndex).getCl().size() == 0){
						thirdList.add("");
					}else{
						for (int i = 0; i < countryList.get(firstIndex).getCl().get(secondIndex).getCl().size(); i++) {
							thirdList.add(countryList.get(firstIndex).getCl().get(secondIndex).getCl().get(i).getCode_name());
						}
					}
				}
				return thirdList;
			}
		};
		countryPpicker = new LinkagePicker<>(this, countryProvider);
		countryPpicker.setCycleDisable(true);
		countryPpicker.setUseWeight(true);
		countryPpicker.setContentPadding(10, 0);
		countryPpicker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
			@Override
			public void onPicked(String first, String second, String third) {
				firstName = first;
				secondName = second;
				thirdName = third;
				// Indices come from the picker itself, not from the names, because submit needs
				// positions to find code ids.
				selectedFirstIndex = countryPpicker.getSelectedFirstIndex();
				selectedSecondIndex = countryPpicker.getSelectedSecondIndex();
				selectedThirdIndex = countryPpicker.getSelectedThirdIndex();
				// Only non-empty levels are shown. For example, first "A", second "B" and third ""
				// display "A/B".
				if(second.equals("")){
					tv_province.setText(first);
				}else{
					if(third.equals("")){
						tv_province.setText(first + "/" + second);
					}else{
						tv_province.setText(first + "/" + second + "/" + third);
					}
				}
			}
		});
	}
	/**
	 * Mirrors initgrade over educationList using class names. A pick is stored only in the
	 * education name and index fields.
	 */
	private void initeducation() {
		educaionProvider = new LinkagePicker.DataProvider() {
			@Override
			public boolean isOnlyTwo() {
				return false;
			}

			@NonNull
			@Override
			public List<String> provideFirstData() {
				educationFirstList = new ArrayList<>();
				for (int i = 0; i < educationList.size(); i++) {
					educationFirstList.add(educationList.get(i).getClass_name());
				}
				return educationFirstList;
			}

			@NonNull
			@Override
			public List<String> provideSecondData(int firstIndex) {
				educationSecondList = new ArrayList<>();
				if(educationList.get(firstIndex).getCl().size()==0){
					educationSecondList.add("");
				}else{
					for (int i = 0; i < educationList.get(firstIndex).getCl().size(); i++) {
						educationSecondList.add(educationList.get(firstIndex).getCl().get(i).getClass_name());
					}
				}
				return educationSecondList;
			}

			@Nullable
			@Override
			public List<String> provideThirdData(int firstIndex, int secondIndex) {
				educationThirdList = new ArrayList<>();
				if(educationList.get(firstIndex).getCl().size() == 0){
					educationThirdList.add("");
				}else{
					if(educationList.get(firstIndex).getCl().get(secondIndex).getCl().size() == 0){
						educationThirdList.add("");
					}else{
						for (int i = 0; i < educationList.get(firstIndex).getCl().get(secondIndex).getCl().size(); i++) {
							educationThirdList.add(educationList.get(firstIndex).getCl().get(secondIndex).getCl().get(i).getClass_name());
						}
					}
				}
				return educationThirdList;
			}
		};
		educationPpicker = new LinkagePicker<>(this, educaionProvider);
		educationPpicker.setCycleDisable(true);
		educationPpicker.setUseWeight(true);
		educationPpicker.setContentPadding(10, 0);
		educationPpicker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
			@Override
			public void onPicked(String first, String second, String third) {
				firstEducationName = first;
				secondEducationName = second;
				thirdEducationName = third;
				selectedEducationFirstIndex = educationPpicker.getSelectedFirstIndex();
				selectedEducationSecondIndex = educationPpicker.getSelectedSecondIndex();
				selectedEducationThirdIndex = educationPpicker.getSelectedThirdIndex();
			}
		});
	}
	private void initTimePicker() {
		//控制时间范围
		Calendar selectedDate = Calendar.getInstance();
		Calendar startDate = Calendar.getInstance();
		// Calendar months are zero-based, so (1970, 0, 1) is 1 January 1970, the earliest
		// selectable date.
		startDate.set(1970, 0, 1);
		Calendar endDate = Calendar.getInstance();
		// Passes the current time in seconds, as a string, to MyDateUtils. The -1 turns the month
		// it returns into Calendar's zero-based month, so the range ends today.
		long current = System.currentTimeMillis()/1000;
		endDate.set(Integer.parseInt(MyDateUtils.getYear(current + "")),Integer.parseInt(MyDateUtils.getMonth(current + ""))-1, Integer.parseInt(MyDateUtils.getDay(current + "")));
//取系统当前时间 yyyy-mm-dd
		//时间选择器
		pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				time = getTime(date);
				tv_enrolment_time.setText(time);
			}
		})
				//年月日时分秒 的显示与否
				.setType(new boolean[]{true, true, true, false, false, false})
				.setLabel("", "", "", "", "", "")
				.isCenterLabel(false)
				.setDividerColor(Color.DKGRAY)
				.setSubCalSize(15)
				.setTitleSize(15)
				.setContentSize(18)
				.setDate(selectedDate)
				.setRangDate(startDate, endDate)
				.setDecorView(null)
				.build();
	} private String getTime(Date date) {
		// Gives a four-digit year with a two-digit month and day, joined by hyphens. This is the
		// string sent as aut_oj_time.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}
	private void initTitleBar() {
		// From Lollipop on, the status bar becomes transparent and content is laid out beneath it.
		// The second setSystemUiVisibility call replaces the first, so the final flags are
		// layout-fullscreen plus light status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

			window.setStatusBarColor(Color.TRANSPARENT);
			ViewGroup contentView = (ViewGroup) this.findViewById(Window.ID_ANDROID_CONTENT);
			View mChildView = contentView.getChildAt(0);
			// With fitsSystemWindows, the layout's root child is padded below the status bar
			// instead of being drawn under it.
			if (mChildView != null) {
				mChildView.setFitsSystemWindows(true);
				contentView.setClipToPadding(false);
			}
		} else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {    // 4.4
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			ViewGroup contentView = (ViewGroup) this.findViewById(Window.ID_ANDROID_CONTENT);
			View mChildView = contentView.getChildAt(0);
			if (mChildView != null) {
				mChildView.setFitsSystemWindows(true);
				contentView.setClipToPadding(false);
			}
		}
	}
}
