/*
 * Opens a live-class player. start puts the room id into the Intent, and onCreate reads it back
 * only to label the room; the stream address comes from the channel URLs saved in the account
 * preferences. The first non-empty URL in the order HLS, HTTP, RTMP is played in the
 * UniversalVideoView with its media controller. With no URL, a message saying there is no address
 * is shown instead, and onPause pauses any playback.
 */
package com.cyvaza.education.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.UniversalMediaController;
import com.cyvaza.education.util.UniversalVideoView;

/**
 * A student watching a live class: plays the room's pull address saved with the channel in the
 * "account" preferences (HLS or HTTP-FLV first, which the phone's player opens; else RTMP).
 */
public class AudienceActivity extends AppCompatActivity {

    /**
     * Launch helper. The room id travels as the "roomid" extra, which onCreate reads with the same
     * key, so both must change together.
     */
    public static void start(Context context, String roomid) {
        Intent intent = new Intent(context, AudienceActivity.class);
        intent.putExtra("roomid", roomid);
        context.startActivity(intent);
    }

    private UniversalVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audience);
        findViewById(R.id.ib_reback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SharedPreferenceutils prefs = new SharedPreferenceutils(this, "account");
        String roomid = getIntent().getStringExtra("roomid");
        videoView = (UniversalVideoView) findViewById(R.id.videoView);
        videoView.setMediaController((UniversalMediaController) findViewById(R.id.media_controller));
        // Fallback chain. TextUtils.isEmpty treats null and empty alike, so a missing preference
        // moves on to the next protocol. For example, an empty HLS URL and a set HTTP URL play the
        // HTTP one and never reach RTMP.
        String url = prefs.getChannel_hlspull_url();
        if (TextUtils.isEmpty(url)) url = prefs.getChannel_httppull_url();
        if (TextUtils.isEmpty(url)) url = prefs.getChannel_rtmppull_url();
        ((TextView) findViewById(R.id.tv_room)).setText("直播间 " + roomid);
        if (TextUtils.isEmpty(url)) {
            ((TextView) findViewById(R.id.tv_state)).setText("暂无直播地址");
        } else {
            ((TextView) findViewById(R.id.tv_state)).setText("正在观看");
            videoView.setVideoPath(url);
            videoView.requestFocus();
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only while playing, so a screen that never started playback (no address) is left
        // untouched.
        if (videoView.isPlaying()) videoView.pause();
    }
}
