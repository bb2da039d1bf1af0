/*
 * Shows the local camera view for a video call and builds the H.264 encoder that camera frames are
 * fed into. onCreate inflates the layout and registers a VideoSurfaceCallback that is handed this
 * activity. The fields are package-visible, so other classes in the package can read them.
 * Failures go to handleVideoError, which logs the message and closes the activity.
 */
package com.elvalio.itelmobiledialer.video;

import android.app.Activity;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.playstar_1545043434836_20167.R;

public class VideoCallFrameActivity extends Activity {
    static int cameraId;
    static int cameraOrientation = 90;
    /**
     * Static so that code without an activity reference, such as the test, can reach this view's
     * surface holder.
     */
    static SurfaceView localSurfaceView;
    CameraController cameraController;
    MediaCodec encoder;
    int videoWidth = 640;
    int videoHeight = 480;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        localSurfaceView = findViewById(R.id.localSurfaceView);
        localSurfaceView.getHolder().addCallback(new VideoSurfaceCallback(this));
    }

    /**
     * Builds a 640x480 AVC encoder at 500000 bits per second and 15 frames per second, with a key
     * frame every second, then starts it. Any failure, such as an unsupported format, returns null
     * instead of throwing, so callers must check for null.
     */
    MediaCodec createEncoder() {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", videoWidth, videoHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 500000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        try {
            MediaCodec codec = MediaCodec.createEncoderByType("video/avc");
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            return codec;
        } catch (Exception e) {
            return null;
        }
    }

    static void handleVideoError(VideoCallFrameActivity activity, String message) {
        Log.e("VideoCallFrameActivity", message);
        activity.finish();
    }
}
