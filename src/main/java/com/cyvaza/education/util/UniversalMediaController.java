/*
 * Builds a translucent bottom bar in code for an attached UniversalVideoView. It holds a
 * play/pause button, the playing position, and a full-screen toggle, all of which act on the
 * player. update refreshes the labels and the position, then posts tick to call itself a second
 * later. Until setMediaPlayer, the buttons do nothing and the bar reads "播放", "00:00" and "全屏".
 */
package com.cyvaza.education.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.education.R;

/**
 * The controls over a UniversalVideoView: play/pause, the position, and full screen.
 */
public class UniversalMediaController extends FrameLayout {
    private UniversalVideoView player;
    private final Button play;
    private final Button fullscreen;
    private final TextView position;
    /** Shows the state again each second while the controls are on screen: the position moves on as the video plays. */
    private final Runnable tick = this::update;

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Black at alpha 0x66 of 0xFF, about 40% opaque.
        bar.setBackgroundColor(0x66000000);
        play = new Button(context);
        play.setId(R.id.uvv_play);
        position = new TextView(context);
        position.setId(R.id.uvv_position);
        position.setTextColor(Color.WHITE);
        fullscreen = new Button(context);
        fullscreen.setId(R.id.uvv_fullscreen);
        bar.addView(play);
        // Zero width with weight 1: the position text takes the space between the two buttons.
        bar.addView(position, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(fullscreen);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        play.setOnClickListener(v -> {
            if (player == null) return;
            // The click does not call update, so the label changes at the next tick, up to a
            // second later.
            if (player.isPlaying()) player.pause();
            else player.start();
        });
        fullscreen.setOnClickListener(v -> {
            if (player != null) player.setFullscreen(!player.isFullscreen());
        });
        update();
    }

    /**
     * Calls update at once so the labels show the new player's state.
     */
    void setMediaPlayer(UniversalVideoView player) {
        this.player = player;
        update();
    }

    /** Shows the player's state: the play/pause label, the position in seconds, the full screen label. */
    void update() {
        // Dropping any pending tick first keeps a single once-a-second loop, even when the
        // constructor and setMediaPlayer both call update.
        removeCallbacks(tick);
        boolean playing = player != null && player.isPlaying();
        play.setText(playing ? "暂停" : "播放");
        fullscreen.setText(player != null && player.isFullscreen() ? "退出全屏" : "全屏");
        // Milliseconds are cut to whole seconds, e.g. 125900 ms gives 125 s and "02:05". Minutes
        // do not roll over into hours, so 3700 s shows "61:40".
        int s = player == null ? 0 : player.getCurrentPosition() / 1000;
        position.setText(String.format("%02d:%02d", s / 60, s % 60));
        postDelayed(tick, 1000);
    }
}
