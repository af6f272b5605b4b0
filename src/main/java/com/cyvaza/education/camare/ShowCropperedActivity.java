/*
 * Shows a cropped photo, runs text recognition on it into an editable description, and lets the
 * user fill in an order form that is uploaded with the photo attached. onCreate reads the image
 * path, crop geometry and class, grade and subject from the intent, starts recognition, animates
 * the image from its crop position to full screen width, and starts the option request in
 * getRespose. That reply fills the filter menu, the duration strip and the parallel id and name
 * lists that the click handlers and pickers read, so fee, duration and filter choices depend on it
 * succeeding. Choices collect in string fields, and submitOrder checks them, uploads the form with
 * the photo and opens the order info screen on success.
 */
package com.cyvaza.education.camare;

import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.cyvaza.education.R;
import com.cyvaza.education.activity.EditCropperedTitle;
import com.cyvaza.education.activity.PictureOrederInfoActivity;
import com.cyvaza.education.cropper.util.Utils;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.ShowCropereBaseBean;
import com.cyvaza.education.jsonbean.ShowCropperedPhotoBase;
import com.cyvaza.education.jsonbean.ShowCropperedSibmitOrderBean;
import com.cyvaza.education.util.ConstantsUtils;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.MyDateUtils;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.RecognizeService;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.ToastUtil;

import dropdownmenu.DropDownMenu;
import dropdownmenu.OnMenuSelectedListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowCropperedActivity extends Activity implements View.OnClickListener {

    private static final String TAG = ShowCropperedActivity.class.getSimpleName();


    private TextView tvTitle, tvMoney, tvTime, tvStuInfo, tvLocation, tvHeaderTitle;
    /**
     * City name shown in tvLocation and sent as city_name; it is copied once from
     * ConstantsUtils.LOCALITY in onCreate.
     */
    private String locality;
    private ImageButton ib_reback;
    private TextView tvSave;
    /**
     * Local path of the image file; it is fed to text recognition, attached to the upload through
     * files, and passed on to the order info screen.
     */
    private String path;
    private DropDownMenu mMenu;
    /**
     * Each of these lists is filled from the matching dataN group of the getRespose reply and
     * stays null until that reply succeeds.
     */
    private List<ShowCropereBaseBean.Data2Bean> timeData;       //工作年限
    private List<ShowCropereBaseBean.Data3Bean> rankData;       //智能排序
    private List<ShowCropereBaseBean.Data4Bean> longTimeData;   //授课时长
    private List<ShowCropereBaseBean.Data5Bean> moneyData;      //授课费用
    private List<ShowCropereBaseBean.Data1Bean> sexData;        //教师性别
    private List<ShowCropereBaseBean.Data6Bean> titleDefault;    //标题默认值
    /**
     * Parallel lists: entry i of an id list and entry i of its name list come from the same bean,
     * so one picker index selects both.
     */
    private List<String> longTimeStr, moneyStr;     //授课时长id   授课费用id
    private List<String> longTimeName, moneyName;   //授课时长名称 授课费用名称
    /**
     * Default menu column titles; their order (ranking, work years, sex) must match the order
     * arr1, arr2 and arr3 are added to the menu and the column numbers handled in onSelected.
     */
    final String strings[] = {"智能排序", "工作年限", "教师性别"};
    /**
     * Display names for menu columns 0, 1 and 2, built from rankData, timeData and sexData.
     */
    private String[] arr1, arr2, arr3;
    /**
     * Id of the chosen fee; submitOrder refuses to send without it.
     */
    private String selectMoney = "";
    /**
     * Id of the chosen lesson duration from the horizontal strip, sent as cf_hour; not to be
     * confused with selecttime below, which holds the work-years filter id.
     */
    private String selectTime = "";
    /**
     * Work-years filter id from menu column 1, sent as worker_year; empty when that column was
     * never used.
     */
    private String selecttime = "";
    private String selectrank = "";
    private String selectsex = "";

    ImageView imageView;
    private DateTimePicker dateTimePicker;

    /**
     * Start size of the scale animation, set in onCreate from the crop with width and height
     * swapped to match the 90-degree start of the rotation.
     */
    int beginHeight;
    int beginWidht;
    private LinearLayout ll_activity_teachers_scroll_contain;
    /**
     * Start time text built by the date picker as year-month-day hour:minute; it stays empty until
     * a time is picked and is sent as cf_begin_time as it stands.
     */
    private String date = "";
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * Class, grade and subject ids and names come from the intent and are echoed into both header
     * texts and the submitted form.
     */
    private String class_id = "", class_name = "";
    private String gradle_id = "", gradle_name = "";
    private String subject_id = "", subject_name = "";
    /**
     * Title returned by the title editor; it is shown in tvTitle, whose text is what submitOrder
     * actually reads.
     */
    private String title;
    private String featureName;
    /**
     * Files uploaded with the order: the image at path, or nothing when no path was given.
     */
    private List<File> files;
    private EditText tvContent;
    /**
     * Row indexes last picked in the menu for ranking, work years and sex; onSelected writes them
     * alongside the matching ids.
     */
    int rank_index;
    int time_index;
    int sex_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_croppered);
        sharedPreferenceutils = new SharedPreferenceutils(ShowCropperedActivity.this, "account");
        path = getIntent().getStringExtra("path");
        tvContent = ((EditText) findViewById(R.id.tvContent));
        files = new ArrayList<>();
        if (path != null) {
            files.add(new File(path));
        }
        // Recognition runs on the image path; when it answers, every recognised word is
        // concatenated without separators into the editable description, and an exception while
        // parsing leaves the field as it was.
        RecognizeService.recAccurateBasic(path, new RecognizeService.ServiceListener() {
            @Override
            public void onResult(String result) {
                try {
                    StringBuilder sb = new StringBuilder();
                    ShowCropperedPhotoBase showCropperedPhotoBase = GsonUtil.parseJsonWithGson(result, ShowCropperedPhotoBase.class);
                    List<ShowCropperedPhotoBase.WordsResultBean> words_result = showCropperedPhotoBase.getWords_result();
                    for (int i = 0; i < words_result.size(); i++) {
                        Log.i(TAG, "onResult: " + words_result.get(i).getWords());
                        sb.append(words_result.get(i).getWords());
                    }
                    tvContent.setText(sb);
                }catch (Exception e){

                }
            }
        });
        imageView = ((ImageView) findViewById(R.id.image));

        ib_reback = ((ImageButton) findViewById(R.id.ib_reback));
        tvSave = ((TextView) findViewById(R.id.tvSave));
        tvLocation = ((TextView) findViewById(R.id.tvLocation));
        locality = ConstantsUtils.LOCALITY;
        tvLocation.setText(locality);
        //下拉菜单
        mMenu = (DropDownMenu) findViewById(R.id.menu);

        tvTitle = ((TextView) findViewById(R.id.tvTitle));
        tvTitle.setOnClickListener(this);

        tvStuInfo = ((TextView) findViewById(R.id.tvStuInfo));
        ll_activity_teachers_scroll_contain = ((LinearLayout) findViewById(R.id.ll_activity_teachers_scroll_contain));

        tvMoney = ((TextView) findViewById(R.id.tvMoney));
        tvHeaderTitle = ((TextView) findViewById(R.id.tvHeaderTitle));
        tvTime = ((TextView) findViewById(R.id.tvTime));


        tvMoney.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        ib_reback.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        longTimeStr = new ArrayList<>();
        moneyStr = new ArrayList<>();
        longTimeName = new ArrayList<>();
        moneyName = new ArrayList<>();

        // Crop position and size on the previous screen; doAnimation reads its x, y, width and
        // height, so this extra must be present.
        cropperImage = (CropperImage) getIntent().getSerializableExtra("cropperImage");
        // Source image size; each is 0 when its extra is missing, which skips the sizing below.
        int width = getIntent().getIntExtra("width", 0);
        int height = getIntent().getIntExtra("height", 0);

        class_id = getIntent().getStringExtra("class_id");
        class_name = getIntent().getStringExtra("class_name");
        gradle_id = getIntent().getStringExtra("gradle_id");
        gradle_name = getIntent().getStringExtra("gradle_name");
        subject_id = getIntent().getStringExtra("subject_id");
        subject_name = getIntent().getStringExtra("subject_name");
        tvHeaderTitle.setText(class_name + " " + gradle_name + " " + subject_name);
        tvStuInfo.setText(class_name + " " + gradle_name + " " + subject_name);

        beginWidht = (int) (cropperImage.getHeight());
        beginHeight = (int) (cropperImage.getWidth());
        // Fits the image to the screen width keeping its aspect ratio: with a 1080 px screen and a
        // 540 x 300 image, scale is 2.0 and the view gets height 600; these also become the end
        // size of the scale animation, which otherwise keeps 0 for both.
        if (width != 0 && height != 0) {
            int screenWidth = Utils.getWidthInPx(this);
            float scale = (float) screenWidth / (float) width;
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            int imgHeight = (int) (scale * height);
            endWidth = screenWidth;
            endHeight = imgHeight;
            lp.height = imgHeight;
            imageView.setLayoutParams(lp);
            Log.e(TAG, "imageView.getLayoutParams().width:" + imageView.getLayoutParams().width);
        }

        // The image shown comes from the intent data URI, not from path.
        imageView.setImageURI(getIntent().getData());
        // The animation reads the begin and end sizes, so it must run after they are set above.
        doAnimation();
        // The option request starts here; menu items and the selection listener are attached in
        // its reply handler, while the menu look is set below.
        getRespose();

        //下拉菜单
        mMenu.setmMenuCount(3);
        mMenu.setmShowCount(6);//设置菜单显示的个数
        mMenu.setShowCheck(true);//是否显示对号
        mMenu.setmMenuTitleTextSize(15);//菜单标题文字大小
        mMenu.setmMenuTitleTextColor(Color.parseColor("#777777"));//标题文字颜色
        mMenu.setmMenuListTextSize(15);//菜单列表文字大小
        mMenu.setmMenuListTextColor(Color.BLACK);//列表文字颜色
        mMenu.setmMenuBackColor(Color.parseColor("#eeeeee"));    //菜单背景色
        mMenu.setmMenuPressedBackColor(Color.WHITE); //菜单按下的背景色
        mMenu.setmMenuPressedTitleTextColor(Color.BLACK);//菜单按下标题文字的色
        mMenu.setmUpArrow(R.mipmap.dasanjiao);
        mMenu.setmDownArrow(R.mipmap.dasanjiao);
        mMenu.setDefaultMenuTitle(strings);//指定菜单的默认显示标题
        mMenu.setShowDivider(false);
        mMenu.setmMenuListBackColor(getResources().getColor(R.color.white));//列表背景色
        mMenu.setmMenuListSelectorRes(R.color.white);//列表项选中的背景色
        mMenu.setmArrowMarginTitle(20);
    }

    /**
     * Collects the names of all ranking, work-years and sex options into one local list in that
     * order; it reads all three lists, so it may only run after getRespose has filled them, as it
     * does from onSelected.
     */
    private void setFilter() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rankData.size(); i++) {
            names.add(rankData.get(i).getName());
        }
        for (int i = 0; i < timeData.size(); i++) {
            names.add(timeData.get(i).getName());
        }
        for (int i = 0; i < sexData.size(); i++) {
            names.add(sexData.get(i).getName());
        }
    }

    /**
     * Fills the horizontal strip with one label per duration option and picks a default
     * selectTime. An entry whose name equals typeOneIndexStr is remembered as chosenIndex for
     * scrolling; getRespose passes "0".
     */
    private void initHorizontalScrollContain(String typeOneIndexStr, List<ShowCropereBaseBean.Data4Bean> list) {
        if (TextUtils.isEmpty(typeOneIndexStr)) typeOneIndexStr = "";
        //水平滑动滚动条往右侧移动padding值
        int horizontalMove = 0;

        if (list != null && list.size() > 0) {
            int len = list.size();
            int chosenIndex = 0;//选中项下标
            for (int i = 0; i < len; i++) {
                final ShowCropereBaseBean.Data4Bean bean = list.get(i);
                //获得科目标题item项view
                final View view = LayoutInflater.from(ShowCropperedActivity.this).inflate(R.layout.textview_scrolltitle, null);
                //设置文字并添加到容器
                TextView tv = (TextView) view.findViewById(R.id.tv_subject_tittle);
                final int finalI = i;
                // A name match records chosenIndex, but its colour is overwritten just below,
                // because the position rule sets every label's final colour.
                if (TextUtils.equals(bean.getName(), typeOneIndexStr)) {
                    tv.setTextColor(getResources().getColor(R.color.system_green));
                    chosenIndex = i;
                }
                if (tv != null) {
                    tv.setText(bean.getName());
                }

                ll_activity_teachers_scroll_contain.addView(view);

                // Default selection by position: index 2 (reached only when the list has three or
                // more items) or, for a one-item list, index 0; that entry's id becomes selectTime
                // and it is highlighted while the rest turn grey. Of the two colour calls the
                // second, a fixed green, is the one that stays.
                if (list.size() >= 2 && i == 2) {
                    selectTime = list.get(2).getId();
                    tv.setTextColor(getResources().getColor(R.color.system_green));
                    tv.setTextColor(Color.parseColor("#57bca8"));
                } else if (list.size() < 2 && i == 0) {
                    selectTime = list.get(0).getId();
                    tv.setTextColor(getResources().getColor(R.color.system_green));
                    tv.setTextColor(Color.parseColor("#57bca8"));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.grey));
                }


                // Tapping a label greys every label in the strip except the child at position
                // finalI and makes this entry the selected duration; child positions line up with
                // list indexes because labels are added in list order.
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        //设置字体颜色
                        int len = ll_activity_teachers_scroll_contain.getChildCount();
                        for (int i = 0; i < len; i++) {
                            View other = ll_activity_teachers_scroll_contain.getChildAt(i);
                            TextView tv = (TextView) other.findViewById(R.id.tv_subject_tittle);
                            if (tv != null) {
                                if (finalI == i) {
                                    tv.setTextColor(ShowCropperedActivity.this.getResources().getColor(R.color.system_green));
                                } else {
                                    tv.setTextColor(ShowCropperedActivity.this.getResources().getColor(R.color.grey));
                                }
                            }
                        }
                        selectTime = bean.getId();
                    }
                });
                // Only widths up to and including the chosen label count toward the scroll offset.
                if (chosenIndex > 0 && i > chosenIndex)
                    continue;
                horizontalMove += (view != null ? view.getWidth() : 0);
            }
            // Scrolls by how far those widths run past the screen width, e.g. 1500 px of labels on
            // a 1080 px screen scrolls 420 px; nothing scrolls when no entry after the first
            // matched the name.
            if (chosenIndex > 0) {
                WindowManager vm = getWindowManager();
                int width = vm.getDefaultDisplay().getWidth();
                ll_activity_teachers_scroll_contain.scrollBy(horizontalMove > width ? (horizontalMove - width) : 0, 0);
            }
        }
    }

    /**
     * Plays three property animations together for one second at linear speed: the view slides
     * from the crop's x and y offsets to 0 and resizes from the begin to the end size. A separate
     * rotation from 90 to 0 degrees runs for the same second and keeps its final state through
     * setFillAfter.
     */
    private void doAnimation() {
        AnimatorSet animSet = new AnimatorSet();
        ValueAnimator scale = getScaleAnimator(imageView,
                beginWidht, endWidth, beginHeight, endHeight);
        ObjectAnimator xTra = ObjectAnimator.ofFloat(imageView, "translationX",
                cropperImage.getX(), 0);
        ObjectAnimator yTra = ObjectAnimator.ofFloat(imageView, "translationY",
                cropperImage.getY(), 0);
        animSet.play(xTra)
                .with(yTra)
                .with(scale);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.setDuration(1000);
        animSet.start();

        // 从90度旋转到0度，旋转中心为裁剪区域的绝对坐标
        float centerX = cropperImage.getX() + cropperImage.getWidth() / 2;
        float centerY = cropperImage.getY() + cropperImage.getWidth() / 2;
        // The rotation is a view animation, so it changes only how the view is drawn, while the
        // animators above change its layout size and translation.
        RotateAnimation rotateAnimation = new RotateAnimation(90, 0, 0, centerX,
                0, centerY);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        imageView.startAnimation(rotateAnimation);

    }

    /**
     * End size of the scale animation, set in onCreate from the screen width and the image's
     * aspect ratio.
     */
    int endWidth;
    int endHeight;

    /**
     * Crop geometry read from the intent in onCreate; doAnimation depends on it being set first.
     */
    CropperImage cropperImage;

    /**
     * Returns an unstarted animator that resizes target through its layout params; duration,
     * interpolator and start come from the caller, here the AnimatorSet in doAnimation.
     */
    public static ValueAnimator getScaleAnimator(final View target, final int startWidth, final int endWidth, final int startHeight, final int endHeight) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100); // 这里动画不是作用到view上而是动画一直监听返回值
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private IntEvaluator mEvaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                //获取当前动画的进度值，整型，1-100之间
                int currentValue = (Integer) animator.getAnimatedValue();
                // The value runs 1 to 100, so fraction runs 0.01 to 1.0; IntEvaluator gives start
                // + fraction * (end - start), e.g. a width going from 400 to 1080 is 740 at value
                // 50.
                float fraction = currentValue / 100f;
                target.getLayoutParams().width = mEvaluator.evaluate(fraction, startWidth, endWidth);
                target.getLayoutParams().height = mEvaluator.evaluate(fraction, startHeight, endHeight);
                // Changing layout params in place does not lay the view out again by itself, so
                // every frame requests a new layout.
                target.requestLayout();
            }
        });
        return valueAnimator;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_reback:
                finish();
                break;

            case R.id.tvMoney:
                // With a single fee option it is taken at once and only its name is shown;
                // otherwise a picker opens with index 1 preselected, and the chosen index reads
                // both moneyStr and moneyName because they are parallel.
                if (moneyName.size() == 1) {
                    selectMoney = moneyStr.get(0);
                    tvMoney.setText(moneyName.get(0));
                } else {
                    SinglePicker<String> picker = new SinglePicker<>(ShowCropperedActivity.this, moneyName);
                    picker.setCanceledOnTouchOutside(false);
                    picker.setSelectedIndex(1);
                    picker.setCycleDisable(false);
                    picker.setTextSize(18);
                    picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                        @Override
                        public void onItemPicked(int index, String item) {
                            selectMoney = moneyStr.get(index);
                            tvMoney.setText("我希望支付" + moneyName.get(index) + "钱");
                        }
                    });
                    picker.show();
                }
                break;

            case R.id.tvTime:
                // Current time in seconds, the form MyDateUtils is given here; the picker's range
                // starts at today.
                long nowSeconds = System.currentTimeMillis() / 1000;
                dateTimePicker = new DateTimePicker(this, 3);
                dateTimePicker.setDateRangeStart(Integer.parseInt(MyDateUtils.getYear("" + nowSeconds)),
                        Integer.parseInt(MyDateUtils.getMonth("" + nowSeconds)),
                        Integer.parseInt(MyDateUtils.getDay("" + nowSeconds)));
                // The range ends on the 11th of November of the next year.
                dateTimePicker.setDateRangeEnd(Integer.parseInt(MyDateUtils.getYear("" + nowSeconds)) + 1, 11, 11);
                dateTimePicker.setTimeRangeStart(0, 0);
                dateTimePicker.setTopLineColor(0x99FF0000);
                dateTimePicker.setLabelTextColor(0xFFFF0000);
                dateTimePicker.setDividerColor(0xFFFF0000);
                dateTimePicker.setOnDateTimePickListener(
                        new DateTimePicker.OnYearMonthDayTimePickListener() {
                            @Override
                            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                                date = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                                //当前的时间
                                String year1 = MyDateUtils.getYear("" + nowSeconds);
                                String month1 = MyDateUtils.getMonth("" + nowSeconds);
                                String day1 = MyDateUtils.getDay("" + nowSeconds);
                                String hour1 = MyDateUtils.getHour("" + nowSeconds);
                                String branch = MyDateUtils.getBranch("" + nowSeconds);

                                // Both times are joined into digit strings of year, month, day,
                                // hour and minute and compared as numbers, which orders them
                                // correctly only when every part has a fixed width such as
                                // two-digit months. A pick earlier than now is replaced, in date
                                // and on screen, by the time the picker was opened.
                                String nowTime = year1 + month1 + day1 + hour1 + branch;

                                String pickedTime = year + month + day + hour + minute;


                                if (Long.parseLong(pickedTime) < Long.parseLong(nowTime)) {
                                    date = year1 + "-" + month1 + "-" + day1 + " " + hour1 + ":" + branch;
                                    tvTime.setText(date);
                                } else {
                                    tvTime.setText(date);
                                }
                            }
                        });
                dateTimePicker.show();
                break;

            case R.id.tvTitle:
                // The title editor receives the default title options; titleDefault is still null
                // until getRespose succeeds.
                Bundle bundle = new Bundle();
                bundle.putSerializable("titleDefault", (Serializable) titleDefault);
                startActivityForResult(new Intent(ShowCropperedActivity.this, EditCropperedTitle.class).putExtras(bundle), 10);
                break;

            case R.id.tvSave:
                submitOrder();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null) {
            if (resultCode == 10) {
                title = data.getStringExtra("title");
                tvTitle.setText(title);
            }

        }
    }

    /**
     * Requests all option groups in one call: type_id names six groups, and a reply whose msg_code
     * is "0000" fills the six data lists, the menu columns, the duration strip and the fee lists;
     * any other code changes nothing.
     */
    private void getRespose() {
        String key = "YOUR_API_KEY";
        String code = "00005";
        String type_id = "sex,jy_teacher_year,jy_brain,jy_cf_hour,jy_cf_money,jy_cf_title_sel";
        String url = "https://api.example/msg";

        Map<String, String> param = new HashMap<>();
        param.put("key", key);
        param.put("type_id", type_id);

        new OkgoUtils().contentWeb(this, code, url, param, new UrlDataCallBack() {
            @Override
            public void retrunData(String response) {

                Log.i(TAG, "retrunData: " + response);
                ShowCropereBaseBean showCropereBaseBean = GsonUtil.parseJsonWithGson(response, ShowCropereBaseBean.class);
                if (showCropereBaseBean.getMsg_code().equals("0000")) {

                    sexData = showCropereBaseBean.getData1();
                    timeData = showCropereBaseBean.getData2();
                    rankData = showCropereBaseBean.getData3();
                    longTimeData = showCropereBaseBean.getData4();
                    moneyData = showCropereBaseBean.getData5();
                    titleDefault = showCropereBaseBean.getData6();

                    arr1 = new String[rankData.size()];
                    arr2 = new String[timeData.size()];
                    arr3 = new String[sexData.size()];

                    for (int i = 0; i < rankData.size(); i++) {
                        arr1[i] = (rankData.get(i).getName());
                    }
                    for (int i = 0; i < timeData.size(); i++) {
                        arr2[i] = (timeData.get(i).getName());
                    }
                    for (int i = 0; i < sexData.size(); i++) {
                        arr3[i] = (sexData.get(i).getName());
                    }

                    // Builds the strip and sets the default selectTime before the fee and duration
                    // id lists are filled; "0" matters only if an entry carries that name.
                    initHorizontalScrollContain("0", longTimeData);

                    for (int i = 0; i < longTimeData.size(); i++) {
                        longTimeStr.add(longTimeData.get(i).getId());
                        longTimeName.add(longTimeData.get(i).getName());
                    }
                    for (int i = 0; i < moneyData.size(); i++) {
                        moneyStr.add(moneyData.get(i).getId());
                        moneyName.add(moneyData.get(i).getName());
                    }

                    //筛选
                    List<String[]> items = new ArrayList<>();
                    items.add(arr1);
                    items.add(arr2);
                    items.add(arr3);

                    // Column order here must match strings and the column numbers checked in
                    // onSelected.
                    mMenu.setmMenuItems(items);

                    mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {
                        @Override
                        public void onSelected(View listview, int RowIndex, int ColumnIndex) {
                            Log.i("MainActivity", "select " + ColumnIndex + " column and " + RowIndex + " row");

                            // Row indexes map straight into the data lists because the name arrays
                            // were built from them in the same order; column 2 is sex, 0 is
                            // ranking and any other, here 1, is work years.
                            if (ColumnIndex == 2) {
                                sex_index = RowIndex;
                                selectsex = sexData.get(RowIndex).getId();
                            } else if (ColumnIndex == 0) {
                                rank_index = RowIndex;
                                selectrank = rankData.get(RowIndex).getId();
                            } else {
                                time_index = RowIndex;
                                selecttime = timeData.get(RowIndex).getId();
                            }
                            setFilter();
                        }
                    });

                    //if Debug outPut Log while Select-Item
                    mMenu.setIsDebug(false);
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            // A network failure only shows a toast, so the option lists stay null and the pickers
            // have nothing to offer.
            @Override
            public void onError(Exception e) {
                Log.d(TAG, "==========onError===========");
                ToastUtil.getShortToastByString(ShowCropperedActivity.this,"网络异常");
            }
        });


    }

    //提交发单
    private void submitOrder() {
        // Checks fee, title, description and duration in that order, stopping with a toast at the
        // first one missing; then posts the form together with the image files.
        String tvTitleStr = tvTitle.getText().toString().trim();
        String tvContentStr = tvContent.getText().toString().trim();

        if (TextUtils.isEmpty(selectMoney)) {
            ToastUtil.getShortToastByString(this,"请选择授课费用");
            return;
        }

        if (tvTitleStr.equals("")) {

            ToastUtil.getShortToastByString(this,"请输入标题");
            return;
        }
        if (tvContentStr.equals("")) {

            ToastUtil.getShortToastByString(this,"请输入描述内容");
            return;
        }

        if (TextUtils.isEmpty(selectTime)) {
            ToastUtil.getShortToastByString(this,"请选择查找老师时间");
            return;
        }

        String url = "https://api.example/teach_cf/add_cf";

        HashMap<String, String> postData = new HashMap<>();
        // These four values are fixed and sent unchanged with every order from this screen.
        postData.put("cf_type", "1");
        postData.put("cf_instruction_type", "4");
        postData.put("class_num_begin", "1");
        postData.put("class_num_end", "1");
        postData.put("cf_money", selectMoney);//费用id

        postData.put("class_id_one", class_id);
        postData.put("class_id_one_name", class_name);
        postData.put("class_id_two", gradle_id);
        postData.put("class_id_two_name", gradle_name);
        postData.put("class_id_three", subject_id);
        postData.put("class_id_three_name", subject_name);

        postData.put("cf_begin_time", date);//开班时间
        postData.put("cf_hour", selectTime);//时长的id

        postData.put("cf_title", tvTitleStr);//标题
        postData.put("cf_text", tvContentStr);//正文,描述内容
        postData.put("city_id", ConstantsUtils.LOCALITY_ID);
        postData.put("city_name", locality);
        // The three filter ids are optional and are sent as empty strings when their menu column
        // was never used.
        postData.put("sex", selectsex);//性别的id
        postData.put("smart_sort", selectrank);//智能排序的id
        postData.put("worker_year", selecttime);//工作年限的id

        // On msg_code "0000" the returned data, the image path and the flag PhotoOrder go to the
        // order info screen and this screen closes, so going back skips it; any other code shows
        // the server's message.
        new OkgoUtils().contentFileWeb(this,"", url, postData,files, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                Log.i(TAG, "retrunData: " + data);
                ShowCropperedSibmitOrderBean showCropperedSibmitOrderBean = GsonUtil.parseJsonWithGson(data, ShowCropperedSibmitOrderBean.class);
                if (showCropperedSibmitOrderBean.getMsg_code().equals("0000")) {
                    ToastUtil.getShortToastByString(ShowCropperedActivity.this,"发单成功");

                    List<ShowCropperedSibmitOrderBean.DataBeanX> dataBeanXList = showCropperedSibmitOrderBean.getData();

                    Intent intent = new Intent(ShowCropperedActivity.this,PictureOrederInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dataBeanXList", (Serializable) dataBeanXList);
                    bundle.putString("path",path);
                    bundle.putString("flag","PhotoOrder");
                    intent.putExtras(bundle);

                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.getShortToastByString(ShowCropperedActivity.this,showCropperedSibmitOrderBean.getMsg());
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                Log.i(TAG, "onError: "+e);
                ToastUtil.getShortToastByString(ShowCropperedActivity.this,"网络异常");
            }
        });

    }

}
