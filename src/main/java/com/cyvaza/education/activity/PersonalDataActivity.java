/*
 * Shows and edits a teacher's profile. onResume calls postString to load the profile and
 * postSumMonet to load the money options. Each row click either opens another screen or edits a
 * value in place, sending it with OkgoUtils.contentWeb and updating the label from the reply.
 * Changing the header photo chains three activity results: the camera or gallery result goes to
 * startPhotoZoom, the crop result goes to upLodPic, and the fields file, imageUri and uritempFile
 * carry the images between those steps. aut_code_state and dataBean come from the latest profile
 * reply and control what the card and payment rows do.
 */
package com.cyvaza.education.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.lidroid.xutils.BitmapUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.EditorSubjectDataBaseBean;
import com.cyvaza.education.jsonbean.PersonDataBackBean;
import com.cyvaza.education.jsonbean.PicDataBackBean;
import com.cyvaza.education.jsonbean.ShowCropereBaseBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.FllScreenVideoView;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.PictureUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.SingleChoiceDialog;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;
import com.cyvaza.education.view.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every row set in initView, and onClick dispatches on the view
 * id.
 */
public class PersonalDataActivity extends Activity implements View.OnClickListener {
    /**
     * Holds the activity itself so the anonymous callbacks below can pass it to dialogs, toasts
     * and network calls without writing PersonalDataActivity.this.
     */
    private Context context = this;

    private TextView ib_reback;//返回按钮

    private RelativeLayout ll_sum_money;
    private CircleImageView header;
    private TextView tv_nick;
    private TextView tv_cardId;
    private TextView tv_grade;
    private TextView tv_sum_money;
    private TextView tv_payname;
    private TextView tv_paynum;

    private RelativeLayout rl_header;
    private RelativeLayout rl_nick;
    private RelativeLayout rl_cardId;
    private RelativeLayout rl_grade;
    private RelativeLayout rl_paynum;
    private BitmapUtils utils;

    private Dialog mWeiboDialog;
    private SharedPreferenceutils sharedPreferenceutils;

    /**
     * The LinkagePicker provider in initgrade rebuilds these lists, and onPicked reads them. A
     * list whose first entry is "" means that level has no real entries.
     */
    private ArrayList<String> firstList, secondList, thirdList;
    private List<EditorSubjectDataBaseBean.DataBean> datasList;
    private String firstSubject, secondSubject, thirdSubject;
    private int selectedFirstIndex, selectedSecondIndex, selectedThirdIndex;
    /**
     * Stays null until postString gets a "0000" reply. onClick checks it before it reads the
     * nickname.
     */
    private PersonDataBackBean.DataBean dataBean;

    private String selectMoney = "";
    /**
     * Holds the id for each money option. commit sends the chosen id as teacher_money_code, while
     * moneyName holds the text shown in the picker.
     */
    private List<String> moneyStr;
    private List<String> moneyName;
    private String teacher_money_code;
    private String teacher_money_text;

    //上传相片请求码
    protected static final int TAKE_PICTURE = 11;//拍照
    /**
     * Request codes that onActivityResult uses to tell its results apart. The nickname screen uses
     * 0, which has no case there.
     */
    protected static final int CHOOSE_PICTURE = 10;//从相册中选择
    private static final int CROP_SMALL_PICTURE = 22;//裁剪

    /**
     * The camera output file from createTakePhotoFile. When startPhotoZoom gets a null file, it
     * crops this one.
     */
    private File file;
    /**
     * The FileProvider content URI for file. The camera writes to it, and onActivityResult needs
     * it to be non-null before it crops.
     */
    private Uri imageUri;
    /**
     * Holds the source URI of the last crop request: imageUri for a camera photo, otherwise the
     * URI that startPhotoZoom built.
     */
    private Uri headUri;
    private String path;
    private Intent intent;
    private List<File> files;


    /**
     * The crop output file that startPhotoZoom creates fresh for each crop. It is uploaded by
     * upLodPic and deleted once the upload call returns a result or an error.
     */
    private File uritempFile;
    private ArrayList<ImageItem> images = null;
    private ImagePicker imagePicker;
    private RelativeLayout ll_up_vedio;//上传视频
    /**
     * Starts as "" until the profile loads. The code checks for "1", "2" and "3", so the card and
     * payment rows do nothing while it is empty.
     */
    private String aut_code_state = "";
    private ArrayList<ImageItem> mImageItems;
    FllScreenVideoView mVideoView;
    /**
     * Set by createTakePhotoFile to the path of the camera output file.
     */
    private String mCurrentPhotoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers the activity with AtyContainer before super.onCreate runs.
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.activity_personal_data);
        // The "account" preferences supply jy_type, which the profile requests send.
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        utils = new BitmapUtils(context);
        // The list of files that upLodPic uploads. onActivityResult clears it before adding the
        // crop output, so it never holds more than one file.
        files = new ArrayList<>();
        moneyStr = new ArrayList<>();
        moneyName = new ArrayList<>();
        // Only wires up views here. Data is loaded in onResume, so it also refreshes when the user
        // comes back from any child screen.
        initView();
    }

    private void initView() {
        ib_reback = (TextView) findViewById(R.id.ib_reback);
        header = (CircleImageView) findViewById(R.id.header);
        tv_nick = (TextView) findViewById(R.id.tv_nick);
        tv_cardId = (TextView) findViewById(R.id.tv_cardId);
        tv_grade = (TextView) findViewById(R.id.tv_grade);
        tv_payname = (TextView) findViewById(R.id.tv_payname);
        tv_paynum = (TextView) findViewById(R.id.tv_paynum);
        tv_sum_money = (TextView) findViewById(R.id.tv_sum_money);

        rl_header = (RelativeLayout) findViewById(R.id.rl_header);
        rl_nick = (RelativeLayout) findViewById(R.id.rl_nick);
        rl_cardId = (RelativeLayout) findViewById(R.id.rl_cardId);
        rl_grade = (RelativeLayout) findViewById(R.id.rl_grade);
        rl_paynum = (RelativeLayout) findViewById(R.id.rl_paynum);
        ll_sum_money = (RelativeLayout) findViewById(R.id.ll_sum_money);
        ll_up_vedio = (RelativeLayout) findViewById(R.id.ll_up_vedio);
        ll_up_vedio.setOnClickListener(this);
        ib_reback.setOnClickListener(this);
        rl_header.setOnClickListener(this);
        rl_nick.setOnClickListener(this);
        rl_cardId.setOnClickListener(this);
        rl_grade.setOnClickListener(this);
        rl_paynum.setOnClickListener(this);
        ll_sum_money.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // This local variable shadows the field of the same name. The rl_nick case writes to
        // this.intent on purpose, and the other cases use the local.
        Intent intent;
        switch (v.getId()) {
            case R.id.ib_reback:
                finish();
                break;
            case R.id.ll_up_vedio:
                intent = new Intent(this, PersonUpVedioActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_nick:
                this.intent = new Intent(context, ModifyNickActivity.class);
                // dataBean is filled by postString; the "nick" extra is added only when a name is
                // present (and not before the profile has loaded).
                if (dataBean != null && dataBean.getUser_name() != null) {
                    this.intent.putExtra("nick", dataBean.getUser_name());
                }
                // onActivityResult has no case for request code 0, so any result is ignored. The
                // new nickname appears because onResume runs postString again.
                startActivityForResult(this.intent, 0);

                break;
            case R.id.rl_cardId:
                // States "1" and "2" open the verification screen and "3" opens the card screen.
                // Any other value, including the "" before the profile loads, does nothing.
                if (aut_code_state.equals("1")||aut_code_state.equals("2") ){
                    startActivity(new Intent(context, VerifyingPassportsActivity.class));
                }else if (aut_code_state.equals("3")){
                    startActivity(new Intent(context, TeacherCardIdActivity.class));
                }

                break;
            case R.id.rl_paynum:
                // Uses the same state gate as the card row. A user who is not yet verified gets a
                // dialog that offers verification, and its negative button only closes the dialog.
                if (aut_code_state .equals( "1")||aut_code_state .equals( "2")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示")
                            .setMessage("您还未实名认证，无法修改提现账号");
                    builder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            startActivity(new Intent(context, VerifyingPassportsActivity.class));
                        }
                    }).setNegativeButton("不了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
                }
                else  if (aut_code_state.equals("3")){
                    startActivity(new Intent(context, PayProvingActivity.class));
                }
                break;
            case R.id.rl_grade:
                // Fetches the grade tree from the server on every click and shows the picker only
                // after the reply arrives.
                initgrade();

                break;
            case R.id.rl_header:
                // The dialog has two choices: position 0 starts the camera flow and position 1
                // opens the gallery. Both flows end in startPhotoZoom.
                new SingleChoiceDialog.Builder(context)
                        .addList("拍照")
                        .addList("选择本地照片")
                        .setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(String title, int position) {
                                if (position == 0) {
                                    //拍照
                                    cameraImage();
                                } else if (position == 1) {
                                    //选择图片
                                    locationImage();
                                }
                            }
                        })
                        .show();

                break;
            case R.id.ll_sum_money:
                // moneyName and moneyStr are filled by postSumMonet. Picking index i stores
                // moneyStr[i] as the code and moneyName[i] as the text, then commit sends both to
                // the server.
                final SinglePicker<String> moneyPicker = new SinglePicker<>(this, moneyName);
                moneyPicker.setCanceledOnTouchOutside(false);
                moneyPicker.setSelectedIndex(0);
                moneyPicker.setCycleDisable(true);
                moneyPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        selectMoney = moneyStr.get(index);
                        teacher_money_code = moneyStr.get(index);
                        teacher_money_text = moneyName.get(index);
                        commit();
                    }
                });
                moneyPicker.show();
                break;
        }
    }
     @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so changes made on child screens and the money
        // options are reloaded each time.
        postString();
        postSumMonet();

    }
    public void postString() {
        // Shows a loading dialog. The data callback and onError each close it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(context, "加载中...");
        String type = sharedPreferenceutils.getJy_type();

        Map<String, String> param = new HashMap<>();
        param.put("jy_type", type);
        new OkgoUtils().contentWeb(context, "00204", "https://edu.example/teach_user", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                Log.i(EditOrderActivity.TAG, "retrunData: " + data);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                PersonDataBackBean smsBackInfo = GsonUtil.parseJsonWithGson(data, PersonDataBackBean.class);
                // Any msg_code other than "0000" only shows the server's msg, and the views and
                // aut_code_state keep their earlier values.
                if (smsBackInfo.getMsg_code().equals("0000")) {
                    // Only the first element of data is used, both for the verification state and
                    // for every field shown below.
                    aut_code_state = smsBackInfo.getData().get(0).getAut_code_state();
                    dataBean = smsBackInfo.getData().get(0);
                    tv_nick.setText(dataBean.getUser_name());
                    utils.display(header, dataBean.getUser_img_url());

                    tv_sum_money.setText(dataBean.getTeacher_money_text());
                    tv_payname.setText(dataBean.getPay_name());
                    tv_paynum.setText(dataBean.getPay_num());
                    // Joins the grade level names with "-", and an empty level two ends the chain
                    // before level three is checked. For example, "A" with "" gives "A"; "A", "B",
                    // "" gives "A-B"; and "A", "B", "C" gives "A-B-C".
                    if (dataBean.getClass_id_two_name_t().equals("")) {
                        tv_grade.setText(dataBean.getClass_id_one_name_t());
                    } else if (dataBean.getClass_id_three_name_t().equals("")) {
                        tv_grade.setText(dataBean.getClass_id_one_name_t() + "-" + dataBean.getClass_id_two_name_t());
                    } else {
                        tv_grade.setText(dataBean.getClass_id_one_name_t() + "-" + dataBean.getClass_id_two_name_t() + "-" + dataBean.getClass_id_three_name_t());
                    }
                    // Maps the state to a label. A value other than "1", "2" or "3" leaves the
                    // previous label in place.
                    if (aut_code_state.equals("1")) {
                        tv_cardId.setText("未认证");
                    } else if (aut_code_state.equals("2")) {
                        tv_cardId.setText("认证失败");
                    } else if (aut_code_state.equals("3")) {
                        tv_cardId.setText("已认证");
                    }


                } else {
                    ToastUtil.getShortToastByString(context, smsBackInfo.getMsg());
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(context, "网络异常");
            }
        });

    }
    public void postSumMonet() {
        sharedPreferenceutils.getJy_type();
        Map<String, String> param = new HashMap<>();
        param.put("type_id", "jy_teacher_money");
        // Requests the option list with type_id jy_teacher_money. The data field of the reply is
        // parsed as a JSON array string below.
        new OkgoUtils().contentWeb(this, "00005", "https://edu.example/msg", param, new UrlDataCallBack() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void retrunData(String data) {
                Log.i(EditOrderActivity.TAG, "retrunData: " + data);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ShowCropereBaseBean showCropereBaseBean = GsonUtil.parseJsonWithGson(data, ShowCropereBaseBean.class);
                if (showCropereBaseBean.getMsg_code().equals("0000")) {
                    final JSONArray jsonArray;
                    try {
                        // data holds a JSON array string. Each object's id goes to moneyStr and
                        // its name to moneyName at the same index, and the money picker relies on
                        // that alignment. Each reply replaces the options; a parse error keeps
                        // whatever entries were added before it.
                        jsonArray = new JSONArray(showCropereBaseBean.getData());
                        moneyStr.clear();
                        moneyName.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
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
                ToastUtil.getShortToastByString(PersonalDataActivity.this, "网络异常");
            }
        });

    }

    /**
     * Sends update_type 9 with the code and text that the money picker stored in the fields. The
     * label changes only on "0000", and no message is shown for other codes.
     */
    public void commit() {
        String type = sharedPreferenceutils.getJy_type();
        Map<String, String> param = new HashMap<>();
        param.put("jy_type", type);
        param.put("update_type", "9");
        param.put("teacher_money_code", teacher_money_code);
        param.put("teacher_money_text", teacher_money_text);
        new OkgoUtils().contentWeb(context, "00205", "https://edu.example/teach_user", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                Log.i(EditOrderActivity.TAG, "retrunData: " + data);
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ShowCropereBaseBean showCropereBaseBean = GsonUtil.parseJsonWithGson(data, ShowCropereBaseBean.class);
                if (showCropereBaseBean.getMsg_code().equals("0000")) {
                    tv_sum_money.setText(teacher_money_text);
                }

            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                ToastUtil.getShortToastByString(context, "网络异常");
            }
        });

    }

    /**
     * Uploads the files list with up_type 1 through the multipart helper and passes an empty first
     * argument.
     */
    private void upLodPic() {

        Map<String, String> param = new HashMap<>();
        param.put("up_type", "1");
        new OkgoUtils().contentFileWeb(context, "", "https://edu.example/msg_upload", param, files, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                PicDataBackBean picDataBackBean = GsonUtil.parseJsonWithGson(data, PicDataBackBean.class);
                if (picDataBackBean.getMsg_code().equals("0000")) {
                    Toast.makeText(context, "修改成功", Toast.LENGTH_LONG).show();
                    // Displays each returned URL in turn, so when there are several, the header
                    // ends up showing the last one.
                    for (int i = 0; i < picDataBackBean.getData().size(); i++) {
                        utils.display(header, picDataBackBean.getData().get(i).getFile_all_url());
                    }
                }
                // The crop output is deleted once any response arrives, success or not; onError
                // deletes it too.
                uritempFile.delete();


            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {

            }

            @Override
            public void onError(Exception e) {
                ToastUtil.getShortToastByString(context, "网络异常");
                uritempFile.delete();
            }
        });
    }

    //拍照
    private void cameraImage() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle image capture, nothing happens and no photo file is created.
        if (takePhotoIntent.resolveActivity(getPackageManager()) != null) {
            file = createTakePhotoFile();
            // The authority must match a FileProvider declared in the manifest. Otherwise
            // getUriForFile throws IllegalArgumentException.
            imageUri = FileProvider.getUriForFile(context, "com.cyvaza.education.fileprovider", file);
            Log.i(EditOrderActivity.TAG, "contentUri = " + imageUri.toString());
            // The read and write grants let the camera app write the photo through the content URI
            // given as EXTRA_OUTPUT.
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takePhotoIntent, TAKE_PICTURE);
        }
    }

    @NonNull
    private File createTakePhotoFile() {
        File storageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "take_photo");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = new File(storageDir, "default_image.jpg");
        mCurrentPhotoPath = image.getPath();
        return image;
    }

    //从相册获取照片
    private void locationImage() {
        // Asks for any openable image and wraps the request in a chooser. The result comes back
        // under CHOOSE_PICTURE.
        Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
        getImage.addCategory(Intent.CATEGORY_OPENABLE);
        getImage.setType("image/*");
        startActivityForResult(Intent.createChooser(getImage, "选择照片"), CHOOSE_PICTURE);
    }

    /**
     * A null file means the camera flow, so the crop uses this.file. A non-null file is the
     * gallery image that uri2File resolved.
     */
    protected void startPhotoZoom(Uri uri, File file) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri uri1 = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //android 7.0系统解决拍照的问题
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (file == null) {
                uri1 = FileProvider.getUriForFile(this, "com.cyvaza.education.fileprovider", this.file);
            } else {
                uri1 = FileProvider.getUriForFile(this, "com.cyvaza.education.fileprovider", file);
            }
        } else {
            uri1 = Uri.fromFile(file == null ? this.file : file);
        }
        String pgth = Environment.getExternalStorageDirectory().getAbsolutePath();//获取跟目录
        // The crop output goes to the root of external storage, with the current time in
        // milliseconds as the name, so each crop writes a new file.
        uritempFile = new File(pgth, System.currentTimeMillis() + ".jpg");

        intent.setDataAndType(uri1, "image/*");
        intent.putExtra("crop", "true");
        // Asks for a square 1:1 crop scaled to 800 by 800 pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 800);
        intent.putExtra("scale", true);
        if (file == null) {
            headUri = imageUri;
        } else {
            headUri = uri1;
        }
        // With return-data false, the cropper writes the image to this file instead of returning a
        // bitmap in the result intent. onActivityResult then uploads uritempFile.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(uritempFile));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * Resolves a URI to a file by querying the MediaStore DATA column. If the query returns no
     * cursor, it uses the URI's own path. It reads the first row without checking whether one
     * exists.
     */
    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        @SuppressWarnings("deprecation")
        Cursor actualimagecursor = this.managedQuery(uri, proj, null, null, null);
        if (actualimagecursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor.getString(actual_image_column_index);
        }
        File file = new File(img_path);
        return file;
    }

    /**
     * Loads the grade tree with sel_type 3 and shows a three-level LinkagePicker built from the
     * nested cl lists. Each entry's class_name is shown, and its class_id is sent when the user
     * picks it.
     */
    private void initgrade() {
        Map<String, String> param = new HashMap<>();
        param.put("sel_type", "3");
        new OkgoUtils().contentWeb(context, "00004", "https://edu.example/msg",
                param, new UrlDataCallBack() {
                    @Override
                    public void retrunData(String data) {
                        Log.i(EditOrderActivity.TAG, "retrunData: " + data);
                        EditorSubjectDataBaseBean editorSubjectDataBaseBean = GsonUtil.parseJsonWithGson(data, EditorSubjectDataBaseBean.class);
                        datasList = editorSubjectDataBaseBean.getData();
                        final LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {
                            //第一级数据
                            @Override
                            public List<String> provideFirstData() {
                                firstList = new ArrayList<>();
                                for (int i = 0; i < datasList.size(); i++) {
                                    firstList.add(datasList.get(i).getClass_name());
                                }

                                return firstList;
                            }

                            @Override
                            public boolean isOnlyTwo() {
                                return false;
                            }

                            //第二级数据
                            @Override
                            public List<String> provideSecondData(int firstIndex) {
                                secondList = new ArrayList<>();
                                // A first-level entry with no children gets a single "" entry so
                                // the column is never empty. onPicked later treats that "" as "no
                                // level two".
                                if (datasList.get(firstIndex).getCl().size() == 0) {
                                    secondList.add("");
                                } else {

                                    for (int i = 0; i < datasList.get(firstIndex).getCl().size(); i++) {
                                        secondList.add(datasList.get(firstIndex).getCl().get(i).getClass_name());
                                    }
                                }
                                return secondList;
                            }

                            //第三级数据
                            @Nullable
                            @Override
                            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                                thirdList = new ArrayList<>();
                                // Puts "" in level three when either the first-level entry or the
                                // chosen second-level entry has no children. This keeps the nested
                                // get calls from indexing an empty list.
                                if (datasList.get(firstIndex).getCl().size() == 0) {
                                    thirdList.add("");
                                } else {
                                    if (datasList.get(firstIndex).getCl().get(secondIndex).getCl().size() == 0) {
                                        thirdList.add("");
                                    } else {
                                        for (int i = 0; i < datasList.get(firstIndex).getCl().get(secondIndex).getCl().size(); i++) {
                                            thirdList.add(datasList.get(firstIndex).getCl().get(secondIndex).getCl().get(i).getClass_name());
                                        }
                                    }
                                }

                                return thirdList;
                            }
                        };

                        final LinkagePicker picker = new LinkagePicker(PersonalDataActivity.this, provider);
                        picker.setCycleDisable(true);
                        picker.setUseWeight(true);
                        picker.setContentPadding(10, 0);
                        picker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
                            @Override
                            public void onPicked(String first, String second, String third) {
                                firstSubject = first;
                                secondSubject = second;
                                thirdSubject = third;
                                selectedFirstIndex = picker.getSelectedFirstIndex();
                                selectedSecondIndex = picker.getSelectedSecondIndex();
                                selectedThirdIndex = picker.getSelectedThirdIndex();
                                // The label is updated before the request is sent, so the old text
                                // is kept here and restored when the reply is not "0000" or the
                                // request fails.
                                final String oldGrade = tv_grade.getText().toString();
                                if (secondSubject.equals("")) {
                                    tv_grade.setText(firstSubject);
                                } else if (thirdSubject.equals("")) {
                                    tv_grade.setText(firstSubject + "-" + secondSubject);
                                } else {
                                    tv_grade.setText(firstSubject + "-" + secondSubject + "-" + thirdSubject);
                                }
                                Map<String, String> param = new HashMap<>();
                                param.put("update_type", "3");
                                param.put("class_id_one_t", datasList.get(selectedFirstIndex).getClass_id());
                                param.put("class_id_one_name_t", datasList.get(selectedFirstIndex).getClass_name());
                                // Checks the lists the provider built most recently. Ids and names
                                // for a level are added only when its first entry is not the ""
                                // placeholder.
                                if (!secondList.get(0).equals("")) {
                                    param.put("class_id_two_t", datasList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getClass_id());
                                    param.put("class_id_two_name_t", datasList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getClass_name());
                                }
                                if (!thirdList.get(0).equals("")) {
                                    param.put("class_id_three_t", datasList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().get(selectedThirdIndex).getClass_id());
                                    param.put("class_id_three_name_t", datasList.get(selectedFirstIndex).getCl().get(selectedSecondIndex).getCl().get(selectedThirdIndex).getClass_name());
                                }
                                // Sends update_type 3 with class ids and names for each level that
                                // has entries.
                                new OkgoUtils().contentWeb(context, "00205", "https://edu.example/teach_user", param, new UrlDataCallBack() {
                                    @Override
                                    public void retrunData(String data) {
                                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                                        ShowCropereBaseBean backBean = GsonUtil.parseJsonWithGson(data, ShowCropereBaseBean.class);
                                        if (backBean.getMsg_code().equals("0000")) {
                                            ToastUtil.getShortToastByString(context, "修改成功");
                                        } else {
                                            // Reverts to the grade text shown before the pick,
                                            // without a message.
                                            tv_grade.setText(oldGrade);
                                        }

                                    }

                                    @Override
                                    public void retrunBitmap(Bitmap bitmap) {

                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        tv_grade.setText(oldGrade);
                                        ToastUtil.getShortToastByString(context, "网络异常");
                                    }
                                });
                            }

                        });
                        picker.show();

                    }

                    @Override
                    public void retrunBitmap(Bitmap bitmap) {

                    }

                    // If loading the grade tree fails, nothing is shown and the picker does not
                    // open.
                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * Routes results by request code only. Gallery and crop results are checked for a non-null
     * intent, and only the camera result also checks RESULT_OK.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_PICTURE:
                if (data != null) {
                    // Converts the picked content URI into a file path, then passes it to the
                    // cropper both as a URI and as the File from uri2File.
                    String path = PictureUtils.getPath_above19(context, data.getData());
                    startPhotoZoom(Uri.parse(path), uri2File(Uri.parse(path)));
                }

                break;
            case TAKE_PICTURE:
                // only crop when the camera actually took a photo
                if (resultCode == RESULT_OK && imageUri != null) {
                    startPhotoZoom(imageUri, null);
                }
                break;
            case CROP_SMALL_PICTURE:
                if (data != null) {
                    // Clears the upload list first so that only this crop's file is sent, and a
                    // file from an earlier crop is never sent again.
                    files.clear();
                    files.add(uritempFile);
                    upLodPic();

                }

                break;
        }
    }

}
