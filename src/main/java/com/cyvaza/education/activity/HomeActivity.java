/*
 * Home screen: it registers with AtyContainer, colours the status bar with R.color.system_green
 * through StatusBarUtil, and shows activity_home. It has no other logic.
 */
package com.cyvaza.education.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cyvaza.education.R;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.StatusBarUtil;

public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this,R.color.system_green);
        setContentView(R.layout.activity_home);
    }
}
