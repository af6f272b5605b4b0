package com.cyvaza.education.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.VideoView;

/**
 * The app's video player on Android's own VideoView: plays an address, reports start and pause to the
 * screen's callback, shows its controller and switches the screen to full screen and back.
 */
public class UniversalVideoView extends VideoView {

    /** What the screen hears from the player. */
    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private UniversalMediaController controller;
    private VideoViewCallback callback;
    private boolean fullscreen;

    public UniversalVideoView(Context context) {
        super(context);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController controller) {
        this.controller = controller;
        controller.setMediaPlayer(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setVideoPath(String path) {
        super.setVideoPath(path);
        if (controller != null) controller.update();
    }

    @Override
    public void start() {
        super.start();
        if (callback != null) callback.onStart(null);
        if (controller != null) controller.update();
    }

    @Override
    public void pause() {
        super.pause();
        if (callback != null) callback.onPause(null);
        if (controller != null) controller.update();
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /** Full screen: landscape and no status bar; the screen itself resizes its layout (onScaleChange). */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.setRequestedOrientation(fullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (fullscreen) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (controller != null) controller.update();
        if (callback != null) callback.onScaleChange(fullscreen);
    }
}
