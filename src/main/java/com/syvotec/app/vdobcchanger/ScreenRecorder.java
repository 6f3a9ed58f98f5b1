/*
 * Captures the display to an MPEG-4 file by mirroring it onto a virtual display that draws into a
 * MediaRecorder's input surface. Callers assign mediaProjection, call startRecording, and later
 * call stopRecording. The output path is built from two static fields of VideoBackgroundActivity,
 * read at start, so those must be set first.
 */
package com.syvotec.app.vdobcchanger;

import android.app.Activity;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;

/**
 * Records the screen through mediaProjection into VideoBackgroundActivity.appFolder/
 * VideoBackgroundActivity.randomValue + ".mp4", the file SaveVideoActivity then opens.
 */
public class ScreenRecorder {

    /**
     * Must be assigned before startRecording, which dereferences it. stopRecording stops it.
     */
    public MediaProjection mediaProjection;
    private final Activity activity;
    MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;

    public ScreenRecorder(Activity activity) {
        this.activity = activity;
    }

    public void startRecording() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        File videoFile = new File(VideoBackgroundActivity.appFolder.getPath() + File.separator
                + VideoBackgroundActivity.randomValue + ".mp4");
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(videoFile.getPath());
        mediaRecorder.setVideoSize(metrics.widthPixels, metrics.heightPixels);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // 5 * 1024 * 1024 = 5,242,880 bits per second.
        mediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
        mediaRecorder.setVideoFrameRate(30);
        try {
            // prepare has to come after every setter above and before getSurface, which is only
            // valid on a prepared recorder.
            mediaRecorder.prepare();
        } catch (IOException e) {
            throw new IllegalStateException("MediaRecorder could not be prepared", e);
        }
        // Android refuses to capture for a projection that has no callback registered.
        mediaProjection.registerCallback(new MediaProjection.Callback() {
        }, null);
        virtualDisplay = mediaProjection.createVirtualDisplay("ScreenRecorder",
                metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mediaRecorder.getSurface(), null, null);
        // Started only once the virtual display feeds its surface.
        mediaRecorder.start();
    }

    public void stopRecording() {
        // Stopping the recorder first finalises the file before the display and projection that
        // feed it are released.
        mediaRecorder.stop();
        mediaRecorder.release();
        virtualDisplay.release();
        mediaProjection.stop();
    }
}
