/*
 * Shows the about page under a green status bar. The version line is filled from the package
 * manager's record for this installed package.
 */
package com.cyvaza.education.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.StatusBarUtil;

/**
 * About page: the app's name and the installed version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen joins the shared AtyContainer list before super.onCreate runs.
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.activity_about);
        findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        try {
            // For example, a versionName of 1.2 shows as 版本号：V1.2. If the lookup throws
            // NameNotFoundException, only a stack trace is printed and the version line keeps the
            // layout's text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tv_version.setText("版本号：V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
