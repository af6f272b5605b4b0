/*
 * Live course detail screen. It receives a course id, cf_id, and hosts a handout page and a chat
 * page in a two-page ViewPager, with radio buttons and a cursor indicator kept in step with the
 * pager. Tab clicks and page swipes both go through ChangeGoodsBackgroud, so the checked state and
 * colours follow the current page. A channel request for the course runs once during setup. When
 * the reply carries the success code and data, the audience screen is launched and the channel
 * fields are saved to the account preferences.
 */
package com.cyvaza.education.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import com.cyvaza.education.R;
import com.cyvaza.education.common.VpAdapter;
import com.cyvaza.education.fragment.TodayBroadcastDetailChatFragment;
import com.cyvaza.education.fragment.TodayBroadcastDetailHanoutFragment;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.DetailHanoutDataBase;
import com.cyvaza.education.live.AudienceActivity;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.UniversalMediaController;
import com.cyvaza.education.util.UniversalVideoView;
import com.cyvaza.education.view.CursorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 今日直播
*/
public class TodayBradcastDetailActivity extends AppCompatActivity implements View.OnClickListener {
	private UniversalVideoView videoView;
	private UniversalMediaController media_controller;
	private FragmentManager fragmentManager;
	private RadioButton btn_handout;
	private RadioButton btn_chat;
	private ViewPager main_viewpager;
	private TodayBroadcastDetailHanoutFragment todayBroadcastDetailHanoutFragment;
	private TodayBroadcastDetailChatFragment  todayBroadcastDetailChatFragment;
	private CursorView cursorView;
	/**
	 * Page order is fixed: index 0 is the handout page and index 1 is the chat page, matching the
	 * cases in onClick and ChangeGoodsBackgroud.
	 */
	private ArrayList<Fragment> list=new ArrayList<>();
	private SharedPreferenceutils sharedPreferenceutils;
	/**
	 * Course id from the intent, used both in the channel request and in the handout fragment's
	 * arguments.
	 */
	private String cf_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AtyContainer.getInstance().addActivity(this);
		// Status bar colour is set before super.onCreate and before the layout is inflated.
		StatusBarUtil.setWindowStatusBarColor(this,R.color.system_green);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_today_bradcast_detail);
		sharedPreferenceutils=new SharedPreferenceutils(this, "account");
		initview();
	}

	private void initview() {
		/*返回按钮*/
		findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		videoView = (UniversalVideoView)findViewById(R.id.videoView);
		media_controller = (UniversalMediaController)findViewById(R.id.media_controller);
		btn_handout=(RadioButton) findViewById(R.id.btn_handout);
		btn_chat=(RadioButton) findViewById(R.id.btn_chat);
		cursorView=(CursorView) findViewById(R.id.cursorView);
		main_viewpager=(ViewPager) findViewById(R.id.main_viewpager);
		btn_handout.setOnClickListener(this);
		btn_chat.setOnClickListener(this);
		todayBroadcastDetailHanoutFragment=new TodayBroadcastDetailHanoutFragment();
		todayBroadcastDetailChatFragment=new  TodayBroadcastDetailChatFragment();
		// Only the handout fragment receives cf_id and type "1"; the chat fragment is created
		// without arguments.
		Bundle bundle =new Bundle(); 
		cf_id = getIntent().getStringExtra("cf_id");
		bundle.putString("cf_id",cf_id);
		bundle.putString("type","1");
		list.add(todayBroadcastDetailHanoutFragment);
		list.add(todayBroadcastDetailChatFragment);
		todayBroadcastDetailHanoutFragment.setArguments(bundle);;
		// Must equal the number of pages in list so the cursor width matches one page.
		cursorView.setCounts(2);
		fragmentManager=getSupportFragmentManager();
		VpAdapter vpadapter=new VpAdapter(fragmentManager);
		vpadapter.setList(list);
		main_viewpager.setAdapter(vpadapter);
		main_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float position, int positionoffset) {
				// Passes the page index and its float scroll offset, so the cursor slides along
				// with the swipe instead of jumping.
				cursorView.setXY(arg0,position);
			}

			@Override
			public void onPageSelected(int arg0) {
				// Swiping updates the tab buttons, the same way a tab click does.
				ChangeGoodsBackgroud(arg0);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		dataRespone();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_chat:
			// Tab state is set first. setCurrentItem then fires onPageSelected if the page
			// actually changes, which repeats the same update.
			ChangeGoodsBackgroud(1);
			main_viewpager.setCurrentItem(1);
			break;
		case R.id.btn_handout:
			ChangeGoodsBackgroud(0);
			main_viewpager.setCurrentItem(0);
			break;
		default:
			break;
		}

	}



	/*
	 * 网络请求数据
	 */

	private void dataRespone() {

		// 网络访问
		Map<String, String> param = new HashMap<>();
		// Same cf_id and type "1" as the handout fragment's arguments.
		param.put("cf_id", cf_id);        // 课程id 列表
		param.put("type","1");
		// Request code that OkgoUtils receives together with the URL.
		String TheRequestorders = "01292";
		// 网络请求数据
		new OkgoUtils().contentWeb(this, TheRequestorders, "https://edu.example/teach_channel",param, new UrlDataCallBack() {
			@Override
			public void retrunData(String date) {
				Log.i("retrunDataretrunData", "retrunData: "+date);

				DetailHanoutDataBase json = GsonUtil.parseJsonWithGson(date,
						DetailHanoutDataBase.class);

				// On success only the first data entry is used; an empty list is skipped. The
				// audience screen is started with its room id before the channel fields
				// are stored.
				if (json.getMsg_code().equals("0000") && json.getData() != null && !json.getData().isEmpty()) {
					DetailHanoutDataBase.DataBean  bean = json.getData().get(0);
					AudienceActivity.start(TodayBradcastDetailActivity.this,bean.getRoomid());
					sharedPreferenceutils.setRoomid(bean.getRoomid());
					sharedPreferenceutils.setChannel_id(bean.getChannel_id());
					sharedPreferenceutils.setChannel_rtmppull_url(bean.getChannel_rtmppull_url());
					sharedPreferenceutils.setChannel_hlspull_url(bean.getChannel_hlspull_url());
					sharedPreferenceutils.setChannel_push_url(bean.getChannel_push_url());
					sharedPreferenceutils.setChannel_httppull_url(bean.getChannel_httppull_url());
				}
			}

			@Override
			public void retrunBitmap(Bitmap bitmap) {
			}

			@Override
			public void onError(Exception e) {

			}
		});
	}

	/**
	 * Checks one radio button, unchecks the other and swaps their text colours; indices other than
	 * 0 and 1 leave both unchanged.
	 */
	public void ChangeGoodsBackgroud(int poistion){
		switch (poistion) {
		case 0:
			btn_handout.setChecked(true);
			btn_chat.setChecked(false);
			btn_handout.setTextColor(getResources().getColor(R.color.system_green));
			btn_chat.setTextColor(getResources().getColor(R.color.broadcast_detail));
			break;
		case 1:
			btn_handout.setChecked(false);
			btn_chat.setChecked(true);
			btn_handout.setTextColor(getResources().getColor(R.color.broadcast_detail));
			btn_chat.setTextColor(getResources().getColor(R.color.system_green));
			break;
		default:
			break;
		}
	}

}
