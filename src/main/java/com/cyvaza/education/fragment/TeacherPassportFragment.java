/*
 * Lets a teacher supply a passport photo and keeps the latest captured image returned from a
 * camera activity. onCreateView wires the passport image and the confirm button to this fragment
 * and reads a stored OCR token from the "account" preferences. onActivityResult accepts only
 * results whose content type is "general".
 */
package com.cyvaza.education.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.cyvaza.education.R;
import com.cyvaza.education.util.SharedPreferenceutils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TeacherPassportFragment extends Fragment implements View.OnClickListener {

    private Button bt_ok;
    private ImageView img_passport;
    String token;
    private SharedPreferenceutils sharedPreferenceutils;
    private static final int REQUEST_CODE_GENERAL = 105;
    //照片
    private List<File> files;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewlayout = inflater.inflate(R.layout.activity_teacher_passport, container, false);
        img_passport = ((ImageView) viewlayout.findViewById(R.id.img_passport));
        bt_ok = (Button) viewlayout.findViewById(R.id.bt_ok);
        img_passport.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
        files = new ArrayList<>();
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        // The token is read once, when the view is created, and is not refreshed later.
        token = sharedPreferenceutils.getOcr_token();
        return viewlayout;
    }

    @Override
    public void onClick(View view) {
        // Every click, including those on the passport image and the confirm button, returns
        // without any action.
        switch (view.getId()) {
            default:
                return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            String contentType = data.getStringExtra("contentType");
            String filePath = data.getStringExtra("outputFilePath");
            if (!TextUtils.isEmpty(contentType) && "general".equals(contentType)) {
                // The list is cleared before adding, so it holds at most one file: the most recent
                // general photo.
                files.clear();
                files.add(new File(filePath));
            }
        }
    }
}
