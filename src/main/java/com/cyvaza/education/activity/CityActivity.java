/*
 * Lets the user pick a city from a pinyin-sorted list, a grid of hot cities, a search box, the
 * device's current location, or an "all regions" choice, and returns the pick to the caller with
 * result code 1. Every pick goes through mCitySelHandler: a city name is sent to a lookup service
 * (getCityCode), the reply is parsed by requestDatas, and a confirmation dialog (message 5)
 * decides whether to finish with the name and id. Location works in the same way: a location fix
 * is turned into a city name by a reverse-geocoding request whose reply also goes through the
 * handler. The clickable flag is shared by all pick paths, so only one lookup runs at a time.
 */
package com.cyvaza.education.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.cyvaza.education.R;
import com.cyvaza.education.adapter.CityAdapter;
import com.cyvaza.education.adapter.SortAdapter;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.CitySortModel;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.EasyPermissionsEx;
import com.cyvaza.education.util.MyLocationUtil;
import com.cyvaza.education.util.MyLogUtils;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.PinyinComparator;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.ToastUtils;
import com.cyvaza.education.view.CityUtils;
import com.cyvaza.education.view.EditTextWithDel;
import com.cyvaza.education.view.SideBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityActivity extends Activity {
    /**
     * Log tag; it is the simple class name.
     */
    private static final String TAG = CityActivity.class.getSimpleName();
    private EditTextWithDel mEtCityName;
    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private TextView mTvCancel;
    private SortAdapter adapter;
    private List<CitySortModel> SourceDateList;
    private Button mLocBtn;
    /**
     * Set only after reverse geocoding gives a non-empty city name. After that, tapping mLocBtn
     * looks up that city instead of asking for location again.
     */
    private boolean gotLocFlag;

	private String storedCityName;
	private TextView mTvStoredName;
	/**
	 * Name of the city being confirmed. It is set by getCityCode, or set to "" for the all-regions
	 * choice, and is returned as the "c_name" extra.
	 */
	private String mCityName;
	/**
	 * City id from the lookup reply, filled when message 5 is handled. An empty id means the city
	 * is outside the service area.
	 */
	private String mCityId;

    /**
     * Set to false when a list, grid or location pick starts a lookup. It is set back to true by
     * the dialog buttons, by a network error, or by a parse exception, so repeated taps cannot
     * start parallel lookups.
     */
    private boolean clickable = true;
	/**
	 * Set by the all-regions view. It is cleared when the confirm button is added, so a later
	 * message 5 is checked against name and id again.
	 */
	private boolean mSelectAll = false;
	private AlertDialog.Builder mDialogBuilder;
	private AlertDialog mDialog;

    /**
     * The Handler is created on the thread that builds the activity, so its callbacks run there.
     * Background network replies post here instead of touching views. Message codes: 1 looks up a
     * city name, 2 parses a reply (arg1 picks the parser), 3 shows a toast, 4 logs, 5 shows the
     * confirmation dialog.
     */
    private Handler mCitySelHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getCityCode((String) msg.obj);
                    break;
                case 2:
                    requestDatas((String) msg.obj,msg.arg1);
                    break;
                case 3:
                    ToastUtils.showToast(getApplication(), (String) msg.obj);
                    break;
				case 4:
				    MyLogUtils.e(TAG,(String) msg.obj);
					break;
				case 5:
					mCityId = (String) msg.obj;
					// The dialog text depends on three cases: all regions, a non-empty id, or an
					// empty id. For example, a non-empty name with an empty id gives the
					// out-of-service text that includes the name.
					mDialogBuilder = new AlertDialog.Builder(CityActivity.this);
					String title;
					String dialogMsg;
					if (mSelectAll) {
						title = "提示";
						dialogMsg = "您选择全部地区";
					} else if (mCityId != null && !"".equals(mCityId)) {
						if(mCityName != null && !"".equals(mCityName)) {
							title = "提示";
							dialogMsg = "您确认选择城市为" + mCityName;
						} else {
							title = "提示";
							dialogMsg = "您选择的城市不在服务范围内，请选择其他城市。";
						}
					} else {
						if(mCityName != null && !"".equals(mCityName)) {
							title = "提示";
							dialogMsg = "您选择的城市为" + mCityName + "。\n该城市不在服务范围内，请选择其他城市。";
						} else {
							title = "提示";
							dialogMsg = "您选择的城市不在服务范围内，请选择其他城市。";
						}
					}
					mDialogBuilder = mDialogBuilder.setTitle(title).setMessage(dialogMsg)
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								clickable = true;
								dialog.cancel();
							}
					});
					// The confirm button is added only for all regions, or when both name and id
					// are non-empty. Otherwise only cancel is shown, and it re-enables picking.
					if(mSelectAll || ((mCityName!=null&&(!"".equals(mCityName)))
							&& ((mCityId!=null)&&(!"".equals(mCityId))))) {
						mSelectAll = false;
						mDialogBuilder = mDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent();
								intent.putExtra("c_name", mCityName);
								intent.putExtra("c_id", mCityId);
								// The caller reads "c_name" and "c_id" under result code 1; for
								// all regions both are "".
								CityActivity.this.setResult(1, intent);
								clickable = true;
								dialog.cancel();
								finish();
							}
						});
					}
					mDialog = mDialogBuilder.create();
					// The dialog cannot be dismissed by tapping outside it, so clickable is always
					// reset through one of its buttons.
					mDialog.setCancelable(false);
					mDialog.show();
					break;
            }
            return true;
        }
    });

	public static final int LOCATE_GET_PERMISION_CODE = 1;
	/**
	 * Fine and coarse location, checked and requested together.
	 */
	public static final String[] LOCATE_PERMISSION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION}; //定位权限组

	/**
	 * Records the name first, so the dialog can show it when the reply arrives. The reply must
	 * carry a non-empty msg_code and msg, and msg_code "0000"; if not, an exit dialog is shown. A
	 * valid reply is parsed directly by requestDatas case 2 on the callback's thread.
	 */
	private void getCityCode(String city_name) {
    	mCityName = city_name;
    	String key = "YOUR_API_KEY";
		String code = "00003";
		String url = "https://api.example/msg";
		Map<String,String> param = new HashMap<>();
		param.put("key", key);
		param.put("city_name", city_name);

		new OkgoUtils().contentWeb(this, code, url, param, new UrlDataCallBack() {
			@Override
			public void retrunData(String object) {
                Log.d(TAG, "==========onResponse===========" + object);
				try {
					JSONObject resObj = new JSONObject(object);
					String msg_codeStr = resObj.optString("msg_code", null);
					String msgStr = resObj.optString("msg", null);
					if ((msg_codeStr == null)||"".equals(msg_codeStr)){
						MyLogUtils.d(TAG, "未收到msg_code");
						showExitDialog(CityActivity.this, "提示", "网络服务异常请退出重试", CityActivity.this);
					} else if((msgStr == null)||"".equals(msgStr)){
						MyLogUtils.d(TAG, "未收到msg");
						showExitDialog(CityActivity.this, "提示", "网络服务异常请退出重试", CityActivity.this);
					} else {
						if (!"0000".equals(msg_codeStr)) {
							MyLogUtils.d(TAG, "msg_code= "+msg_codeStr+",msg = "+msgStr);
							showExitDialog(CityActivity.this, "提示", "网络服务异常请退出重试", CityActivity.this);
						} else {
							requestDatas(object,2);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					clickable = true;
				}
			}

			@Override
			public void retrunBitmap(Bitmap object) {

			}

			@Override
			public void onError(Exception e) {
                Log.d(TAG, "==========onError===========");
				clickable = true;
				ToastUtil.getShortToastByString(CityActivity.this, "网络异常");
			}
		});
  }

	/**
	 * arg 1 parses a reverse-geocoding reply into the location button's text. arg 2 parses a
	 * city-lookup reply into message 5.
	 */
	private void requestDatas(String jsonStr, int arg) {
        switch (arg){
            case 1:
                try {
                    JSONObject getJson = new JSONObject(jsonStr);
                    String statusStr = getJson.optString("status", "");
                    if ("OK".equals(statusStr)) {
                        // getJSONObject throws when "result" or "addressComponent" is missing, so
                        // such replies end in the catch and leave the button text unchanged.
                        JSONObject result = getJson.getJSONObject("result");
                        if (result != null) {
                            JSONObject addJson = result.getJSONObject("addressComponent");
                            if (addJson != null) {
                                String cityNameStr = addJson.optString("city", "");
								//gotLocFlag就是标志位
                                if (cityNameStr != null&&!"".equals(cityNameStr)) {
                                	gotLocFlag = true;
                                    mLocBtn.setText(cityNameStr);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    JSONObject getJson = new JSONObject(jsonStr);
                    String msg_code = getJson.optString("msg_code", "");
                    String msg_str = getJson.optString("msg", "");
					// Message 5 is sent even when the lookup fails, with an empty id, so the user
					// always sees the out-of-service dialog.
					Message msgD = Message.obtain();
					msgD.what = 5;
					msgD.obj = "";
					if (!"0000".equals(msg_code)) {
                        Message msgL = Message.obtain();
						if (!"".equals(msg_str)) {
							msgL.obj = msg_str;
						} else {
							msgL.obj = "msg_str字段为空";
						}
						msgL.what = 4;
                        mCitySelHandler.sendMessage(msgL);
                    } else {
						JSONArray dataArray = getJson.optJSONArray("data");
						if (dataArray != null) {
							int len = dataArray.length();
							// When data holds several entries, the last city_id wins: for
							// [{"city_id":"a"},{"city_id":"b"}] the id sent is "b".
							for (int i = 0; i < len; i++) {
								JSONObject obj = (JSONObject)dataArray.get(i);
								if(obj != null) {
									String cityId = obj.optString("city_id", "");
									msgD.obj = cityId;
								}
							}
						}
                    }
                    mCitySelHandler.sendMessage(msgD);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with the shared container of open activities.
        AtyContainer.getInstance().addActivity(this);
        setContentView(R.layout.activity_city_select);
        initViews();
    }

    private void initViews() {
        mEtCityName = (EditTextWithDel) findViewById(R.id.et_search);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        // All-regions choice: it clears the name and goes straight to the dialog without a network
        // lookup.
        findViewById(R.id.tv_select_null).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msgD = Message.obtain();
				msgD.what = 5;
				mCityName = "";
				msgD.obj = "";
				mSelectAll = true;
				mCitySelHandler.sendMessage(msgD);
			}
		});
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityActivity.this.finish();
            }
        });
        // The order matters: the sidebar's text view and listeners are set before setAdapter,
        // because filledData fills the sidebar index. The header, including mLocBtn, must exist
        // before getLocInfo can write a city into it.
        initDatas();
        initEvents();
		setAdapter();
        getLocInfo();
    }

    private void setAdapter() {
        // The source list is built once and sorted by PinyinComparator; filterData works on this
        // list.
        SourceDateList = filledData(CityUtils.getInstance().getCityListAll());
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, new PinyinComparator());
        adapter = new SortAdapter(this, SourceDateList);
        mHeadView = initHeadView();
		// The header is added before setAdapter, as ListView requires on older platforms.
		sortListView.addHeaderView(mHeadView);
        sortListView.setAdapter(adapter);
    }

    private void initEvents() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // One is added to the position because the header occupies list row 0. If the
                // letter has no section, nothing happens.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position + 1);
                }
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With an empty search box, row 0 is the header and adapter rows start at 1. While
				// filtering, the header is removed, so list positions match adapter positions.
				if (position == 0 && TextUtils.isEmpty(mEtCityName.getText())) {
					return;
				}
				if (clickable) {
					clickable = false;
					Message msg = Message.obtain();
					msg.what = 1;
					if (TextUtils.isEmpty(mEtCityName.getText())) {
						msg.obj = ((CitySortModel) adapter.getItem(position - 1)).getName();
					} else {
						msg.obj = ((CitySortModel) adapter.getItem(position)).getName();
					}
					mCitySelHandler.sendMessage(msg);
				}
            }
        });

        // 根据输入框输入值的改变来过滤搜索
        mEtCityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initDatas() {
        // 设置右侧触摸监听
        sideBar.setTextView(dialog);
    }

    private View mHeadView;

    private View initHeadView() {
        mHeadView = LayoutInflater.from(this).inflate(R.layout.headview, null);
        GridView mGvCity = (GridView) mHeadView.findViewById(R.id.gv_hot_city);
        mTvStoredName = (TextView) mHeadView.findViewById(R.id.btn_city_name_stored);
		// The city name passed in by the caller is only displayed; it is not used for lookups.
		String storedCityName = getIntent().getStringExtra("city_name");
        mTvStoredName.setText(storedCityName);
        mLocBtn = (Button) mHeadView.findViewById(R.id.btn_city_name);
        mLocBtn.setText("尚未取得定位信息");

        // The hot-city names come from a string array resource. The same array is used to read the
        // tapped name, so grid positions map straight to names.
        final String[] datas = this.getResources().getStringArray(R.array.grid_cities);
        ArrayList<String> cityList = new ArrayList<String>();
        for (int i = 0; i < datas.length; i++) {
            cityList.add(datas[i]);
        }
        CityAdapter adapter = new CityAdapter(getApplicationContext(),
                R.layout.gridview_item, cityList);
        mGvCity.setAdapter(adapter);

		mGvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (clickable) {
					clickable = false;
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = datas[position];
					mCitySelHandler.sendMessage(msg);
				}
			}
		});

        mLocBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no city yet, a tap tears down the location helper and asks again. With a
                // city, the tap starts a lookup for the button's text.
                if (!gotLocFlag) {
                    MyLocationUtil.getInstance().removeListener();
                    MyLocationUtil.getInstance().destroyAll();
                    getLocInfo();
                } else {
					if (clickable) {
						clickable = false;
						Message msg = Message.obtain();
						msg.what = 1;
						msg.obj = mLocBtn.getText();
						mCitySelHandler.sendMessage(msg);
					}
                }
            }
        });
        return mHeadView;
    }

    private void getLocInfo() {
    	// If permission is missing, it is requested under LOCATE_GET_PERMISION_CODE; location is
    	// asked for only when the check passes.
    	if (EasyPermissionsEx.hasPermissions(this, LOCATE_PERMISSION)){
            askForLocation();
		} else {
    		EasyPermissionsEx.requestPermissions(this,"需要定位权限位置信息",
					LOCATE_GET_PERMISION_CODE, LOCATE_PERMISSION);
		}
	}

    private void askForLocation() {
        MyLocationUtil.getInstance().getLocation(this, mLocListener);
    }

    // Removed when the picker closes, so a later fix never reaches a closed picker.
    private final LocationListener mLocListener = new LocationListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onLocationChanged(Location location) {
                // A null fix starts the permission check and location request again. A real fix
                // stops the helper before reverse geocoding, so only one request is made per fix.
                if (location == null) {
                	getLocInfo();
                } else {
                    MyLocationUtil.getInstance().removeListener();
                    MyLocationUtil.getInstance().destroyAll();
                    getCityDatas(String.valueOf(location.getLatitude()),
                            String.valueOf(location.getLongitude()));
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };

    @Override
    protected void onDestroy() {
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(mLocListener);
        super.onDestroy();
    }

    /**
     * Coordinates are sent as "lat,lng" appended to the query. OkHttp runs the callback off the
     * main thread, so the body is handed to the handler as message 2 with arg1 1. Failures are
     * ignored, so the button keeps its placeholder text.
     */
    private void getCityDatas(String latitude, String longitude) {
        String url = "https://api.map.baidu.com/geocoder?output=json&location=";
        OkHttpClient mHttpClient = OkGo.getInstance().getOkHttpClient();
        Request request = new Request.Builder().url(url + latitude + "," + longitude).build();
        mHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String bodyStr = response.body().string();
                Message msg = Message.obtain();
                msg.what = 2;
                msg.arg1 = 1;
                msg.obj = bodyStr;
                mCitySelHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Empty text restores the full list and sidebar. Otherwise a city matches when its name
     * contains the text, or its pinyin or short name starts with it, all case-insensitive. For
     * example, "shang" keeps a city whose pinyin is "SHANGHAI".
     */
    private void filterData(String filterStr) {
        List<CitySortModel> mSortList = new ArrayList<CitySortModel>();
        if (TextUtils.isEmpty(filterStr)) {
            // This reuses SourceDateList itself, so the sort below reorders the source list in
            // place.
            mSortList = SourceDateList;
            sideBar.setVisibility(View.VISIBLE);
        } else {
            sideBar.setVisibility(View.INVISIBLE);
            mSortList.clear();
            for (CitySortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 ||
						sortModel.getPinyin().toUpperCase().startsWith(filterStr.toString().toUpperCase()) ||
						sortModel.getShortName().toUpperCase().startsWith(filterStr.toString().toUpperCase())
                        ) {
                    mSortList.add(sortModel);
                }
            }
        }
        // 排序
        Collections.sort(mSortList, new PinyinComparator());
		if (!TextUtils.isEmpty(filterStr)) {
			// The header is hidden while filtering, so filtered results start at row 0.
			sortListView.removeHeaderView(mHeadView);
		} else {
			// The adapter is detached and set again around addHeaderView, because the header has
			// to be added before an adapter is set.
			sortListView.setAdapter(null);
			sortListView.addHeaderView(mHeadView);
			sortListView.setAdapter(adapter);
		}
        adapter.updateListView(mSortList);
        sortListView.setSelection(0);
    }

    /**
     * Copies each model and upper-cases its sort letter. The distinct A–Z letters are collected in
     * sorted order for the sidebar: sort letters "b", "A", "b" give the index [A, B]. Models whose
     * letter is not A–Z are still kept but get no index entry.
     */
    private List<CitySortModel> filledData(List<CitySortModel> data) {
        List<CitySortModel> mSortList = new ArrayList<CitySortModel>();
        ArrayList<String> indexString = new ArrayList<String>();
        for (int i = 0, len = data.size(); i < len; i++) {
            CitySortModel sortModel = new CitySortModel(data.get(i));
            String sortString = sortModel.getSortLetters().toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
                if (!indexString.contains(sortString)) {
                    indexString.add(sortString);
                }
            }
            mSortList.add(sortModel);
        }
        Collections.sort(indexString);
        sideBar.setIndexText(indexString);
        return mSortList;
    }

	/**
	 * Shows a one-button dialog whose button finishes the given activity; it returns the dialog.
	 */
	private AlertDialog showExitDialog(Context context, String title, String msg, final Activity activity) {
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton("返回", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.create();
		dialog.show();
		return dialog;
	}
}
