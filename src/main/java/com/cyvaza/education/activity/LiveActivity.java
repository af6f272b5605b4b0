/*
 * Drives a StreamPusher through its whole life. onCreate initialises it with the saved push
 * address and may start the camera preview. A single toggle button starts or stops the stream, and
 * onDestroy releases the pusher. After each change, showState reads isLiving, so the labels follow
 * the pusher's own state rather than a separate flag.
 */
package com.cyvaza.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.ToastUtil;

import stub.live.StreamPusher;

/**
 * The teacher's live room: the camera preview and the stream to the class's push address and room
 * (saved with the channel in the "account" preferences). The two flags say whether the camera and the
 * stream start at once.
 */
public class LiveActivity extends AppCompatActivity {

    /**
     * Entry point for other screens. The two flags become the preview and live extras that
     * onCreate reads.
     */
    public static void start(Activity activity, boolean preview, boolean live) {
        Intent intent = new Intent(activity, LiveActivity.class);
        intent.putExtra("preview", preview);
        intent.putExtra("live", live);
        activity.startActivity(intent);
    }

    private StreamPusher pusher;
    private Button btn_live;
    private TextView tv_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        SharedPreferenceutils prefs = new SharedPreferenceutils(this, "account");
        ((TextView) findViewById(R.id.tv_room)).setText("直播间 " + prefs.getRoomid());
        tv_state = (TextView) findViewById(R.id.tv_state);
        btn_live = (Button) findViewById(R.id.btn_live);
        pusher = new StreamPusher(this);
        pusher.init(prefs.getChannel_push_url());
        // A missing preview extra counts as on, while a missing live extra counts as off. So a
        // plain intent shows the camera without streaming.
        if (getIntent().getBooleanExtra("preview", true)) {
            pusher.startPreview((SurfaceView) findViewById(R.id.sv_preview));
        }
        btn_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the stream is live, the button stops it. Otherwise a false return from
                // start() is taken as a bad push address and shown as a toast.
                if (pusher.isLiving()) {
                    pusher.stop();
                } else if (!pusher.start()) {
                    ToastUtil.getShortToastByString(LiveActivity.this, "推流地址无效");
                }
                showState();
            }
        });
        findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Auto-start ignores start()'s result; if it fails, showState simply reports 未开播.
        if (getIntent().getBooleanExtra("live", false)) pusher.start();
        showState();
    }

    private void showState() {
        tv_state.setText(pusher.isLiving() ? "直播中" : "未开播");
        btn_live.setText(pusher.isLiving() ? "结束直播" : "开始直播");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pusher is released whenever the screen is destroyed, whether or not it was
        // streaming.
        pusher.release();
    }
}
