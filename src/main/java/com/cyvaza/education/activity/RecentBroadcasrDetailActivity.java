/*
 * Shows a fixed detail layout whose only behavior is a back button that finishes the screen.
 */
package com.cyvaza.education.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cyvaza.education.R;

public class RecentBroadcasrDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_broadcasr_detail);
        initview();
    }

    /**
     * Nothing is read from the intent; the layout is shown as defined.
     */
    private void initview() {
        findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
