/*
 * Shows a student's profile (avatar, nickname, sex, birthday, school, subject) loaded from the
 * server, and lets the user change it. Each onResume runs postString, which stores the first
 * profile record in dataBean and fills the labels; it also runs postSumMonet, which fills the
 * parallel moneyStr/moneyName lists, and rebuilds the birthday picker. Tapping a row either opens
 * another screen or posts one field to the teach_user endpoint, with update_type 2 for sex, 7 for
 * birthday and 4 for subject. The avatar moves from camera or gallery to the cropper and then to
 * upload, with each step chained through a request code in onActivityResult. The subject picker
 * reads dataBean, so it only opens once a load has succeeded.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.bigkoo.pickerview.TimePickerView;
import com.lidroid.xutils.BitmapUtils;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.PersonDataBackBean;
import com.cyvaza.education.jsonbean.PicDataBackBean;
import com.cyvaza.education.jsonbean.ShowCropereBaseBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.MyDateUtils;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.PictureUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.SingleChoiceDialog;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalStudentDataActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageButton ib_reback;
    private ImageView header;
    private RelativeLayout rl_header;
    private RelativeLayout rl_nick;
    private RelativeLayout rl_sex;
    private RelativeLayout rl_brithday;
    private RelativeLayout rl_school;
    private RelativeLayout rl_subject;
    private RelativeLayout rl_gold_password;
    private TextView tv_nick;
    private TextView tv_sex;
    private TextView tv_brithday;
    private TextView tv_school;
    private TextView tv_subject;
    /**
     * Opened on the "account" preferences; its jy_type value is sent with the profile request and
     * decides which subject fields are shown.
     */
    SharedPreferenceutils sharedPreferenceutils;
    Intent intent;
    /**
     * Filled by postSumMonet in step with moneyStr, so index i in both lists describes the same
     * server entry.
     */
    private List<String> moneyName;
    private List<String> moneyStr;
    /**
     * Created by postString; closed by whichever response callback runs first, in postString,
     * postSumMonet or the birthday update.
     */
    private Dialog mWeiboDialog;
    private TimePickerView pvTime;
    private BitmapUtils utils;
    /**
     * First record of the last successful profile load; null until then, which is why the nick,
     * subject and sex-error paths check it.
     */
    private PersonDataBackBean.DataBean dataBean;
    /**
     * Set by provideSecondData and read in onPicked, where the picked second-column index is used
     * directly as an index into this list.
     */
    private List<PersonDataBackBean.DataBean.ClassClBean> class_cl;
    private ArrayList<String> thirdList;
    private String firstSubject;
    private String secondSubject;
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private int selectedThirdIndex;
    private ArrayList<String> firstList;
    private ArrayList<String> secondList;
    /**
     * Crop output file: startPhotoZoom picks its name, the crop result adds it to files, and a
     * successful upload deletes it.
     */
    private File uritempFile;
    /**
     * Upload list; it is cleared before each crop result so exactly one file is sent.
     */
    private List<File> files;

    /**
     * The three request codes (10, 11, 22) are distinct so onActivityResult can tell the camera,
     * gallery and crop results apart.
     */
    protected static final int CHOOSE_PICTURE = 10;
    protected static final int TAKE_PICTURE = 11;
    private static final int CROP_SMALL_PICTURE = 22;
    /**
     * Content Uri handed to the camera app; a later TAKE_PICTURE result is only acted on when this
     * is non-null.
     */
    private Uri imageUri;
    /**
     * Camera target file; startPhotoZoom falls back to it when it is called with a null file.
     */
    private File file;
    private static final String TAG = "gerenziliaotouxiang";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_student_data);
        AtyContainer.getInstance().addActivity(this);
        StatusBarUtil.setWindowStatusBarColor(this,R.color.system_green);
        ib_reback = (ImageButton) findViewById(R.id.ib_reback);

        header = (ImageView) findViewById(R.id.header);
        tv_nick = (TextView) findViewById(R.id.tv_nick);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_brithday = (TextView) findViewById(R.id.tv_brithday);
        tv_school = (TextView) findViewById(R.id.tv_school);
        tv_subject = (TextView) findViewById(R.id.tv_subject);
        rl_header = (RelativeLayout) findViewById(R.id.rl_header);
        rl_nick = (RelativeLayout) findViewById(R.id.rl_nick);
        rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);
        rl_brithday = (RelativeLayout) findViewById(R.id.rl_brithday);
        rl_school = (RelativeLayout) findViewById(R.id.rl_school);
        rl_subject = (RelativeLayout) findViewById(R.id.rl_subject);
        rl_gold_password = (RelativeLayout) findViewById(R.id.rl_gold_password);

        sharedPreferenceutils = new SharedPreferenceutils(PersonalStudentDataActivity.this, "account");
        sharedPreferenceutils.getJy_type();
        moneyName = new ArrayList<String>();
        moneyStr = new ArrayList<String>();


        rl_header.setOnClickListener(this);
        rl_nick.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        rl_brithday.setOnClickListener(this);
        rl_school.setOnClickListener(this);
        rl_subject.setOnClickListener(this);
        rl_gold_password.setOnClickListener(this);

        ib_reback.setOnClickListener(this);

        files = new ArrayList<>();
        utils = new BitmapUtils(this);
    }

    @Override
    public void onClick(View v) {
        // Each row routes by view id. Sex, birthday and subject send their change straight from
        // this screen, while nick, school and gold password open other activities.
        switch (v.getId()) {
            case R.id.ib_reback:
                this.finish();
                break;
            case R.id.rl_header:
                new SingleChoiceDialog.Builder(PersonalStudentDataActivity.this)
                        .addList("拍照")
                        .addList("选择本地照片")
                        .setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(String title, int position) {
                                if (position == 0) {
                                    // 创建File对象，用于储存拍照后的图片
                                    cameraImage();
                                } else if (position == 1) {
                                    locationImage();
                                }
                            }
                        })
                        .show();
                break;
            case R.id.rl_nick:
                intent = new Intent(PersonalStudentDataActivity.this, ModifyNickActivity.class);
                // The current nickname is only passed as an extra when a profile has loaded and
                // has a name.
                if (dataBean != null && dataBean.getUser_name() != null) {
                    intent.putExtra("nick", dataBean.getUser_name());
                }
                // Request code 0 matches none of the cases in onActivityResult. The new nickname
                // reaches this screen because onResume reloads the profile when it returns.
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_sex:
                new SingleChoiceDialog.Builder(PersonalStudentDataActivity.this)
                        .addList("男")
                        .addList("女")
                        .setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(String title, int position) {
                                if (position == 0) {
                                    // The label changes before the request is sent. If the request
                                    // fails, setSex's onError puts back the value from dataBean.
                                    tv_sex.setText("男");
                                    // The server codes sex as "1" for male and "2" for female;
                                    // postString reads the same codes back.
                                    setSex("1");
                                } else if (position == 1) {
                                    tv_sex.setText("女");
                                    setSex("2");
                                }
                            }
                        })
                        .show();
                break;
            case R.id.rl_brithday:
                // pvTime is built in onResume, so it is rebuilt each time the screen is resumed.
                pvTime.show(v);
                break;
            case R.id.rl_school:
                intent = new Intent(PersonalStudentDataActivity.this, ModifySchoolActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_subject:

                // Without a loaded profile the picker's data providers would have nothing to read,
                // so the tap does nothing.
                if (dataBean != null) {
                    initgrade();
                }

                break;

            case R.id.rl_gold_password:
                startActivity(new Intent(PersonalStudentDataActivity.this, GoldPasswordActivity.class));
                break;
        }
    }

    private void initgrade() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("sel_type", "2");
        // A two-column linkage picker: the first column holds the student's single level-one class
        // name, and the second holds the level-two names from dataBean.
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

            @Override
            public boolean isOnlyTwo() {
                // Only two columns, so provideThirdData returning null is expected.
                return true;
            }

            @Override
            @NonNull
            public List<String> provideFirstData() {
                firstList = new ArrayList<String>();
                // Only one entry here, so the first column's index is always 0 and
                // provideSecondData ignores firstIndex.
                firstList.add(dataBean.getClass_id_one_name());
                return firstList;
            }

            @Override
            @NonNull
            public List<String> provideSecondData(int firstIndex) {
                secondList = new ArrayList<String>();
                class_cl = dataBean.getClass_cl();
                // With no level-two classes, one empty string keeps the column non-empty. onPicked
                // then shows only the first name and returns before sending anything, because
                // class_cl is empty.
                if (class_cl.size() == 0) {
                    secondList.add("");
                } else {
                    for (int i = 0; i < class_cl.size(); i++) {
                        secondList.add(class_cl.get(i).getClass_two_name());
                    }
                }
                // Built in the same order as class_cl, so the second index maps straight back into
                // class_cl.
                return secondList;
            }

            @Override
            @Nullable
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }
        };
        final LinkagePicker<String, String, String> picker = new LinkagePicker<>(
                this, provider);
        picker.setCycleDisable(true);
        picker.setUseWeight(true);
        picker.setContentPadding(10, 0);
        picker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {

            @Override
            public void onPicked(String first, String second, String third) {
                firstSubject = first;
                secondSubject = second;
                selectedFirstIndex = picker.getSelectedFirstIndex();
                selectedSecondIndex = picker.getSelectedSecondIndex();


                // An empty second value means no level-two class, so the label shows just the
                // first name without a trailing hyphen.
                if (secondSubject.equals("")) {
                    tv_subject.setText(firstSubject);
                } else {
                    tv_subject.setText(firstSubject + "-" + secondSubject);
                }

                Map<String, String> map = new HashMap<String, String>();
                if (class_cl.isEmpty()) {
                    return;
                }
                // Example: class_cl holds two entries and the user picks the second name, so
                // selectedSecondIndex is 1 and the id and name come from class_cl.get(1).
                String class_two_id = class_cl.get(selectedSecondIndex).getClass_two_id();
                String class_two_name = class_cl.get(selectedSecondIndex).getClass_two_name();
                map.put("update_type", "4");
                map.put("class_id_two", class_two_id);
                map.put("class_id_two_name", class_two_name);
                // Sends update_type 4 with the level-two id and name. The success toast is shown
                // for any reply, without checking msg_code.
                new OkgoUtils().contentWeb(PersonalStudentDataActivity.this, "00205", "https://edu-server.example/teach_user", map, new UrlDataCallBack() {
                    @Override
                    public void retrunData(String data) {
                        Log.i(TAG, "retrunData: " + data);
                        ToastUtil.getShortToastByString(PersonalStudentDataActivity.this, "修改成功");
                    }

                    @Override
                    public void retrunBitmap(Bitmap bitmap) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        });
        picker.show();
    }


    private void cameraImage() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Only starts the camera when some app can handle the capture intent; otherwise the tap
        // does nothing.
        if (takePhotoIntent.resolveActivity(getPackageManager()) != null) {
            file = createTakePhotoFile();
            // 通过FileProvider创建一个content类型的Uri
            imageUri = FileProvider.getUriForFile(PersonalStudentDataActivity.this, "com.cyvaza.education.fileprovider", file);
            Log.i(TAG, "contentUri = " + imageUri.toString());
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takePhotoIntent, TAKE_PICTURE);
        }

    }


    @NonNull
    private File createTakePhotoFile() {
        // The folder under the app-specific external pictures directory is created on first use.
        File path = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "take_photo");//建立一个路径,创建一个文件夹,检查是否存在
        if (!path.exists()) {//检查路径是否存在
            path.mkdirs();
        }
        // A fixed name, so each capture overwrites the previous one.
        File file = new File(path, "default_image.jpg");
        return file;
    }

    private void locationImage() {
        //选择从相册选择照片
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_PICK这个Action */
        intent.setAction(Intent.ACTION_PICK);
        /* 取得相片后返回本画面 */
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // The result arrives in onActivityResult under CHOOSE_PICTURE.
        startActivityForResult(intent, CHOOSE_PICTURE);
    }

    /**
     * Sends the image to the system crop activity for a square 800 by 800 JPEG, which is written
     * to uritempFile. The uri argument is replaced in every branch, so only the file argument (or
     * this.file when it is null) decides the input.
     */
    protected void startPhotoZoom(Uri uri, File file) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (file == null) {
                uri = FileProvider.getUriForFile(this, "com.cyvaza.education.fileprovider", this.file);
            } else {
                uri = FileProvider.getUriForFile(this, "com.cyvaza.education.fileprovider", file);
            }
        } else {
            uri = Uri.fromFile(file == null ? this.file : file);
        }
        String pgth = Environment.getExternalStorageDirectory().getAbsolutePath();
        // A timestamped name in the external storage root, so each crop gets its own output file.
        uritempFile = new File(pgth, System.currentTimeMillis() + ".jpg");

        intent.setDataAndType(uri, "image/*");
// 设置裁剪
        intent.putExtra("crop", "true");
// aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
// outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 800);
        intent.putExtra("scale", true);//设置是否保留比例
        // With return-data false the cropper writes the image to this file instead of putting a
        // bitmap in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(uritempFile));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * Written by cUri2fUri; it keeps its old value when a query finds no row.
     */
    String path = null;

    private void setSex(String valueStr) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("update_type", "2");
        map.put("user_sex", valueStr);
        new OkgoUtils().contentWeb(PersonalStudentDataActivity.this, "00205", "https://edu-server.example/teach_user", map, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                try {
                    JSONObject reply = new JSONObject(data);
                    // "0000" is the success code; any other code shows the server's msg text.
                    if (reply.optString("msg_code").equals("0000")) {
                        ToastUtil.getShortToastByString(PersonalStudentDataActivity.this, "修改成功");
                    } else {
                        ToastUtil.getShortToastByString(PersonalStudentDataActivity.this, reply.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                ToastUtil.getShortToastByString(PersonalStudentDataActivity.this, "网络异常");
                // Puts the label back to the stored sex, since onClick already showed the new
                // choice.
                if (dataBean != null) {
                    tv_sex.setText("1".equals(dataBean.getUser_sex()) ? "男" : "女");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case TAKE_PICTURE:
                // Only a completed capture is cropped. The null file tells startPhotoZoom to use
                // the camera target in this.file.
                if (resultCode == RESULT_OK && imageUri != null) {
                    startPhotoZoom(imageUri, null);
                }
                break;
            case CHOOSE_PICTURE:
                // A cancelled pick gives null data, so nothing starts.
                if (data != null) {
                    // The picked content Uri is turned into a filesystem path, and startPhotoZoom
                    // builds its own input Uri from the File made from that path.
                    String path = PictureUtils.getPath_above19(PersonalStudentDataActivity.this, data.getData());
                    startPhotoZoom(Uri.parse(path), uri2File(Uri.parse(path)));
                }
                break;

            case CROP_SMALL_PICTURE:
                // A null intent means the crop was cancelled. Otherwise uritempFile holds the
                // cropped image and becomes the only upload file.
                if (data != null) {
                    files.clear();
                    files.add(uritempFile);
                    upLodPic();
                }
                break;
        }
    }

    /**
     * Reads the DATA column of the first row for the Uri. When the query gives no cursor, the
     * Uri's own path is used as the file path.
     */
    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = this.managedQuery(uri, proj, null, null, null);
        if (actualimagecursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor.
                    getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor.getString(actual_image_column_index);
        }
        File file = new File(img_path);
        return file;
    }

    private void upLodPic() {
        Map<String, String> map = new HashMap<String, String>();
        // Multipart upload with up_type 1 and the single cropped file.
        map.put("up_type", "1");
        new OkgoUtils().contentFileWeb(PersonalStudentDataActivity.this, "", "https://edu-server.example/msg_upload", map, files, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                PicDataBackBean picDataBackBean = GsonUtil.parseJsonWithGson(data, PicDataBackBean.class);
                // On success every returned file URL is shown in the same header view, so the last
                // one stays. The temporary crop file is then deleted.
                if (picDataBackBean.getMsg_code().equals("0000")) {
                    Toast.makeText(PersonalStudentDataActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                    for (int i = 0; i < picDataBackBean.getData().size(); i++) {
                        utils.display(header, picDataBackBean.getData().get(i).getFile_all_url());
                    }
                    uritempFile.delete();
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
     * Same DATA-column lookup as uri2File, but through the content resolver; the path is kept in
     * the path field and returned as a file Uri.
     */
    private Uri cUri2fUri(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.getString(column_index);
        }
        cursor.close();
        return Uri.fromFile(new File(path));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Shows the storage-permission toast for any request code other than 1, or when the first
        // permission was denied.
        if (requestCode != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "需要存储权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so edits made in the nickname or school screens show up when the
        // user returns.
        postString();
        postSumMonet();
        // Rebuilt here so the picker's upper bound tracks the current day.
        initTimePicker();
    }

    private void initTimePicker() {
        //日期选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based and day 0 rolls back to the last day of the previous
        // month, so the range starts one day before the year 1900 begins.
        startDate.set(1900, 00, 00);
        Calendar endDate = Calendar.getInstance();
        // Seconds since the epoch, passed as a string to the MyDateUtils getters.
        long time = System.currentTimeMillis() / 1000;
        // One is subtracted from the parsed month because Calendar months count from 0.
        endDate.set(Integer.parseInt(MyDateUtils.getYear("" + time)), Integer.parseInt(MyDateUtils.getMonth("" + time)) - 1, Integer.parseInt(MyDateUtils.getDay("" + time)));

        //时间选择器
        pvTime = new TimePickerView.Builder(PersonalStudentDataActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formatted as yyyy-MM-dd and shown at once. It is sent with update_type 7, and
                // errors only show a toast without resetting the label.
                final String time = getTime(date);
                Log.i(TAG, "onTimeSelect: " + time);
                tv_brithday.setText(time);
                Map<String, String> map = new HashMap<String, String>();
                map.put("update_type", "7");
                map.put("user_birthday", time);
                new OkgoUtils().contentWeb(PersonalStudentDataActivity.this, "00205", "https://edu-server.example/teach_user", map, new UrlDataCallBack() {
                    @Override
                    public void retrunData(String data) {

                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        ToastUtil.getShortToastByString(PersonalStudentDataActivity.this, "修改成功");
                    }

                    @Override
                    public void retrunBitmap(Bitmap bitmap) {

                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.getShortToastByString(PersonalStudentDataActivity.this, "网络异常");
                    }
                });

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)//设置滚轮文字大小
                .setDate(selectedDate)//如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(null)//非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build();

    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A four-digit year, then a two-digit month and day, joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }

    public void postString() {
        // The loading dialog stays open until a response callback closes it.
        this.mWeiboDialog = WeiboDialogUtils.createLoadingDialog(PersonalStudentDataActivity.this, "加载中...");
        // The same jy_type value is sent to the server and later picks which subject fields are
        // shown.
        final String type = sharedPreferenceutils.getJy_type();
        Map<String, String> map = new HashMap<String, String>();
        map.put("jy_type", type);
        new OkgoUtils().contentWeb(PersonalStudentDataActivity.this, "00204", "https://edu-server.example/teach_user", map, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                Log.i(TAG, "retrunData: " + data);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                PersonDataBackBean smsBackInfo = GsonUtil.parseJsonWithGson(data, PersonDataBackBean.class);
                if (smsBackInfo.getMsg_code().equals("0000")) {
                    // Only the first record is used and kept; the nick, subject and sex handlers
                    // read it later.
                    dataBean = smsBackInfo.getData().get(0);
                    tv_nick.setText(dataBean.getUser_name());
                    tv_sex.setText(dataBean.getUser_sex().equals("1") ? "男" : "女");
                    tv_school.setText(dataBean.getSchool_name());
                    tv_brithday.setText(dataBean.getUser_birthday());
                    // Type "1" uses the class_id_two_name field. Other types use the _t fields,
                    // with up to three levels joined by hyphens and with empty levels left out.
                    if (type.equals("1")) {
                        if (dataBean.getClass_id_two_name().equals("")) {
                            tv_subject.setText(dataBean.getClass_id_one_name());
                        } else {
                            tv_subject.setText(dataBean.getClass_id_one_name() + "-" + dataBean.getClass_id_two_name());
                        }

                    } else {
                        // When the second _t level is empty, the plain class_id_one_name is shown
                        // instead of the _t name.
                        if (dataBean.getClass_id_two_name_t().equals("")) {
                            tv_subject.setText(dataBean.getClass_id_one_name());
                        } else {
                            if (dataBean.getClass_id_three_name_t().equals("")) {
                                tv_subject.setText(dataBean.getClass_id_one_name_t() + "-" + dataBean.getClass_id_two_name_t());
                            } else {
                                tv_subject.setText(dataBean.getClass_id_one_name_t() + "-" + dataBean.getClass_id_two_name_t() + "-" + dataBean.getClass_id_three_name_t());
                            }
                        }
                    }
                    utils.display(header, dataBean.getUser_img_url());

                } else {
                    ToastUtil.getShortToastByString(PersonalStudentDataActivity.this, smsBackInfo.getMsg());

                }

            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(PersonalStudentDataActivity.this, "网络异常");
            }
        });
    }


    public void postSumMonet() {

        sharedPreferenceutils.getJy_type();
        Map<String, String> map = new HashMap<String, String>();
        // Asks the msg endpoint (code 00005) for the jy_teacher_money entries.
        map.put("type_id", "jy_teacher_money");
        new OkgoUtils().contentWeb(PersonalStudentDataActivity.this, "00005", "https://edu-server.example/msg", map, new UrlDataCallBack() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void retrunData(String data) {
                Log.i(TAG, "retrunData: " + data);
                // Closes the shared loading dialog, so it goes away on whichever of the two
                // onResume requests answers first.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ShowCropereBaseBean showCropereBaseBean = GsonUtil.parseJsonWithGson(data, ShowCropereBaseBean.class);
                if (showCropereBaseBean.getMsg_code().equals("0000")) {
                    try {
                        // The data field is itself a JSON array string. Each element's id and name
                        // are added to moneyStr and moneyName at the same index.
                        JSONArray jsonArray = new JSONArray(showCropereBaseBean.getData());
                        for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i1);
                            moneyStr.add(jsonObject.get("id").toString());
                            moneyName.add(jsonObject.get("name").toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(PersonalStudentDataActivity.this, "网络异常");
            }
        });
    }


}
