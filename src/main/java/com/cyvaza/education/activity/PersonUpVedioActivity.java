/*
 * Keeps three parallel arrays indexed 0 to 2: slot view ids, slot TextViews and the video
 * addresses from the profile request. load fills urls and relabels each slot, and a click on a
 * slot that has an address plays it in the video view. The upload button opens a picker; the
 * picked video is copied into a cache file and posted as a multipart upload. A successful upload
 * calls load again so the labels follow the server. Any failure keeps the old labels and only
 * shows a toast.
 */
package com.cyvaza.education.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.PersonDataBackBean;
import com.cyvaza.education.jsonbean.PicDataBackBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.FllScreenVideoView;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;
import com.cyvaza.education.util.WeiboDialogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The teacher's introduction videos: the three slots of the profile (teacher_mp4_one/two/three_url, from
 * /teach_user 00204), a tap on an uploaded one plays it, and "上传视频" picks a video on the phone and uploads it
 * into the first free slot (/msg_upload with up_type "4", file0 the video).
 */
public class PersonUpVedioActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int CHOOSE_VIDEO = 1;
    /**
     * The position in this array is the slot number: index 0 pairs with teacher_mp4_one_url, 1
     * with two and 2 with three.
     */
    private static final int[] SLOTS = {R.id.tv_video_one, R.id.tv_video_two, R.id.tv_video_three};

    private final TextView[] slots = new TextView[SLOTS.length];
    /**
     * A null or empty entry means no video in that slot. Entries stay null until the first
     * successful load.
     */
    private final String[] urls = new String[SLOTS.length];
    private FllScreenVideoView videoView;
    private SharedPreferenceutils sharedPreferenceutils;
    private Dialog mWeiboDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.activity_person_up_vedio);
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");
        videoView = (FllScreenVideoView) findViewById(R.id.video_view);
        for (int i = 0; i < SLOTS.length; i++) {
            slots[i] = (TextView) findViewById(SLOTS[i]);
            slots[i].setOnClickListener(this);
        }
        findViewById(R.id.ib_reback).setOnClickListener(this);
        findViewById(R.id.btn_upload).setOnClickListener(this);
        load();
    }

    private void load() {
        Map<String, String> param = new HashMap<>();
        // The stored role is the only request parameter.
        param.put("jy_type", sharedPreferenceutils.getJy_type());
        new OkgoUtils().contentWeb(this, "00204", "https://edu.example/teach_user", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                PersonDataBackBean bean = GsonUtil.parseJsonWithGson(data, PersonDataBackBean.class);
                // A code other than "0000", or a null or empty data list, stops here with the
                // server message, and the slots keep their previous labels.
                if (!"0000".equals(bean.getMsg_code()) || bean.getData() == null || bean.getData().isEmpty()) {
                    ToastUtil.getShortToastByString(PersonUpVedioActivity.this, bean.getMsg());
                    return;
                }
                PersonDataBackBean.DataBean d = bean.getData().get(0);
                urls[0] = d.getTeacher_mp4_one_url();
                urls[1] = d.getTeacher_mp4_two_url();
                urls[2] = d.getTeacher_mp4_three_url();
                for (int i = 0; i < SLOTS.length; i++) {
                    boolean has = urls[i] != null && !urls[i].isEmpty();
                    // Example: if only the second address is set, the labels read 视频1：未上传,
                    // 视频2：点击播放 and 视频3：未上传.
                    slots[i].setText("视频" + (i + 1) + (has ? "：点击播放" : "：未上传"));
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {
            }

            @Override
            public void onError(Exception e) {
                ToastUtil.getShortToastByString(PersonUpVedioActivity.this, "网络异常");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back and upload cases return from the method, so only taps on the slot views reach
        // the loop below.
        switch (v.getId()) {
            case R.id.ib_reback:
                finish();
                return;
            case R.id.btn_upload:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                // CATEGORY_OPENABLE limits the choice to content that can be opened as a stream,
                // which the copy in onActivityResult relies on.
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                pick.setType("video/*");
                startActivityForResult(Intent.createChooser(pick, "选择视频"), CHOOSE_VIDEO);
                return;
        }
        for (int i = 0; i < SLOTS.length; i++) {
            if (v.getId() == SLOTS[i] && urls[i] != null && !urls[i].isEmpty()) {
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoURI(Uri.parse(urls[i]));
                videoView.start();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI is ignored.
        if (requestCode != CHOOSE_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picked content is copied to one fixed cache file because the upload takes File
        // objects. Each new pick overwrites the previous copy.
        File video = new File(getCacheDir(), "up_video.mp4");
        // Both streams close when the block ends. Any exception while opening, reading or writing
        // ends with a toast and no upload.
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(video)) {
            byte[] buf = new byte[8192];
            // The copy runs until read returns a count of zero or less. The 8192-byte buffer keeps
            // memory use flat even for large videos.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            ToastUtil.getShortToastByString(this, "无法读取该视频");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("up_type", "4");
        List<File> files = new ArrayList<>();
        files.add(video);
        // The loading dialog is kept in a field so both callbacks can close it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "上传中...");
        new OkgoUtils().contentFileWeb(this, "", "https://edu.example/msg_upload", param, files, new UrlDataCallBack() {
            @Override
            public void retrunData(String data) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                PicDataBackBean bean = GsonUtil.parseJsonWithGson(data, PicDataBackBean.class);
                ToastUtil.getShortToastByString(PersonUpVedioActivity.this, bean.getMsg());
                // On success the profile is fetched again, so the newly filled slot shows as
                // playable.
                if ("0000".equals(bean.getMsg_code())) {
                    load();
                }
            }

            @Override
            public void retrunBitmap(Bitmap bitmap) {
            }

            @Override
            public void onError(Exception e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.getShortToastByString(PersonUpVedioActivity.this, "网络异常");
            }
        });
    }
}
