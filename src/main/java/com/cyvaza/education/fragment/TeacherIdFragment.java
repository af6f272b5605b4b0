/*
 * Captures both sides of an identity card through CameraActivity, runs each photo through the
 * Baidu OCR SDK, and forwards the image paths and recognised fields to TeacherSubmitActivity.
 * Tapping a card image starts the camera with a fresh output path and a content type.
 * onActivityResult reads that content type back and hands the file to recIDCard, which records the
 * path and fills either the front-side or the back-side Word fields from the asynchronous OCR
 * callback. The back side can only be captured once a front path exists, and the submit button
 * checks paths and recognised fields before building the submit intent. While the fragment lives,
 * a static field exposes its host activity to other code.
 */
package com.cyvaza.education.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.cyvaza.education.R;
import com.cyvaza.education.activity.CameraActivity;
import com.cyvaza.education.activity.TeacherSubmitActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TeacherIdFragment extends Fragment implements View.OnClickListener {
    /**
     * 正面
     */
    private static final int positive = 1;
    /**
     * 反面
     */
    private static final int opposite = 2;

    private Button bt_ok;
    /**
     * The two images act as buttons for capturing each side, and they also show the downscaled
     * photo after recognition succeeds.
     */
    private ImageView img_card_positive, img_card_opposite;
    /**
     * An empty path means that side has not been captured yet; onClick checks this before allowing
     * the back side or submission.
     */
    private String positivePath = "";
    private String oppositePath = "";
    private AlertDialog.Builder alertDialog;
    /**
     * Holds the photo file of each successful recognition, in the order the OCR results arrive.
     */
    private List<File> files;

    //地址
    private Word address;
    //身份证号
    private Word idNumber;
    //生日
    private Word birthday;
    //姓名
    private Word name;
    //性别
    private Word gender;
    //民族
    private Word ethnic;
    //签发日期
    private Word signDate;
    //失效时间
    private Word expiryDate;
    //发证机关
    private Word issueAuthority;

    //宿主 Activity 的静态引用
    public static Activity InstanceState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewlayout = inflater.inflate(R.layout.activity_teacher_id, container, false);
        // Reassigned every time the view is created, so the field points at the latest host
        // activity.
        InstanceState = getActivity();
        img_card_positive = ((ImageView) viewlayout.findViewById(R.id.img_card_positive));
        img_card_opposite = ((ImageView) viewlayout.findViewById(R.id.img_card_opposite));
        bt_ok = (Button) viewlayout.findViewById(R.id.bt_ok);
        img_card_positive.setOnClickListener(this);
        img_card_opposite.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
        alertDialog = new AlertDialog.Builder(getActivity());
        files = new ArrayList<>();
        files.clear();
        return viewlayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if the field still points at this fragment's activity, so a reference
        // stored later by another instance is kept.
        if (InstanceState == getActivity()) {
            InstanceState = null;
        }
    }

    @Override
    public void onClick(View view) {
        // A single camera intent serves both card images; the bt_ok case replaces it with the
        // submit intent.
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        switch (view.getId()) {
            case R.id.img_card_positive:
                //头像
                intent.putExtra("outputFilePath",
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
                intent.putExtra("contentType", "IDCardFront");
                // Both sides use request code 1; onActivityResult tells them apart by the
                // contentType the camera returns, not by the request code.
                startActivityForResult(intent, 1);
                break;
            case R.id.img_card_opposite:
                // positivePath is set as soon as a front photo comes back, before its OCR result
                // arrives, so this check passes even if that recognition later fails.
                if (positivePath.equals("")) {
                    Toast.makeText(getActivity(), "请先拍摄身份证的正面", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent.putExtra("outputFilePath",
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
                intent.putExtra("contentType", "IDCardBack");
                startActivityForResult(intent, 1);
                break;
            case R.id.bt_ok:
                // This gate checks paths and that each side has been recognised. The Word fields read below are assigned only inside
                // successful OCR callbacks. The first six come from the front scan and the last
                // three from the back scan.
                if (positivePath.equals("") || oppositePath.equals("") || address == null || signDate == null) {
                    Toast.makeText(getActivity(), "请先拍摄身份证的正反面", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(getActivity(), TeacherSubmitActivity.class);
                intent.putExtra("positivePath", positivePath);
                intent.putExtra("oppositePath", oppositePath);
                // Each extra carries the plain recognised text of a Word, taken with getWords().
                intent.putExtra("address", address.getWords());
                intent.putExtra("idNumber", idNumber.getWords());
                intent.putExtra("birthday", birthday.getWords());
                intent.putExtra("name", name.getWords());
                intent.putExtra("gender", gender.getWords());
                intent.putExtra("ethnic", ethnic.getWords());
                intent.putExtra("signDate", signDate.getWords());
                intent.putExtra("expiryDate", expiryDate.getWords());
                intent.putExtra("issueAuthority", issueAuthority.getWords());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 拍照返回后识别身份证
        if (resultCode == Activity.RESULT_OK && data != null) {
            String contentType = data.getStringExtra("contentType");
            String filePath = data.getStringExtra("outputFilePath");
            // Content types other than the two card sides fall through without any recognition.
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    recIDCard("front", filePath, positive);
                } else if ("IDCardBack".equals(contentType)) {
                    recIDCard("back", filePath, opposite);
                }
            }
        }
    }

    /**
     * massign selects which path and which group of Word fields the result fills; any value other
     * than positive or opposite builds the params but starts no recognition.
     */
    private void recIDCard(final String idCardSide, final String filePath, int massign) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        if (massign == positive) {
            // The path is stored before recognition, so it is kept even when the OCR call reports
            // an error.
            positivePath = filePath;
            OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                @Override
                public void onResult(IDCardResult result) {
                    // A null result leaves every field and the thumbnail unchanged.
                    if (result != null) {
                        try {
                            address = result.getAddress();
                            idNumber = result.getIdNumber();
                            birthday = result.getBirthday();
                            name = result.getName();
                            gender = result.getGender();
                            ethnic = result.getEthnic();
                            // If decoding throws, the six Words above stay assigned, but the
                            // thumbnail and the files entry are skipped.
                            Bitmap bitmap = decodeFile(filePath);
                            img_card_positive.setImageBitmap(bitmap);
                            // Each success appends, so retaking the front adds another entry
                            // rather than replacing the old one.
                            files.add(new File(filePath));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(OCRError error) {
                    // Fields from any earlier successful front scan remain, while positivePath
                    // already points at the new photo.
                    alertText("", "请拍摄正确的身份证人像页");
                }
            });
        } else if (massign == opposite) {
            oppositePath = filePath;
            OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                @Override
                public void onResult(IDCardResult result) {
                    if (result != null) {
                        try {
                            signDate = result.getSignDate();
                            // Only the three back-side fields are written here; the front-side
                            // Words are left untouched.
                            expiryDate = result.getExpiryDate();
                            issueAuthority = result.getIssueAuthority();
                            Bitmap bitmap = decodeFile(filePath);
                            img_card_opposite.setImageBitmap(bitmap);
                            files.add(new File(filePath));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(OCRError error) {
                    // Any back-side fields from an earlier successful scan stay set.
                    alertText("", "请拍摄正确的身份证国徽页");
                }
            });
        }
    }

    /**
     * Opens the file twice. The first pass reads only the image bounds, and the second decodes
     * with a power-of-two sample size, so the longer side comes out near 600 px.
     */
    public static Bitmap decodeFile(String localPath) throws IOException {
        Bitmap b = null;
        final int IMAGE_MAX_SIZE = 600;
        File f = new File(localPath);
        if (f != null) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            int scale = 1;
            // Images whose sides are both at most 600 px are decoded at full size with scale 1.
            if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
                // The exponent is log base 0.5 of 600 over the longer side, rounded. For
                // 2400x1800: 600/2400 = 0.25, giving exponent 2 and scale 4, which decodes to
                // 600x450. For a 1000 px side: 0.6 gives about 0.74, which rounds to 1, so scale
                // is 2 and the side becomes 500 px.
                scale = (int) Math.pow(2, (int) Math.round(Math.log(IMAGE_MAX_SIZE / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            fis = new FileInputStream(f);
            // BitmapFactory returns null when the data cannot be decoded, and that null is passed
            // straight back to the caller.
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
        }
        return b;
    }

    private void alertText(final String title, final String message) {
        // Posts to the UI thread, so the dialog is shown from the main thread whichever thread the
        // OCR callback runs on.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The same builder is reused, so each call sets the latest title and message and
                // creates a new dialog; the positive button has no listener and simply dismisses
                // it.
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }
}
