/*
 * Connects the local preview surface to camera capture and video encoding for the video call
 * activity. When the surface appears, it opens a camera if needed, sizes its preview to the
 * activity's video dimensions, and builds an encoder through the activity. It then hands that
 * encoder and the surface to the camera controller and starts the preview, finishing the activity
 * on any failure. When the surface goes away, it releases the camera, then stops and releases the
 * encoder. All shared state lives in the activity's instance and static fields, which this
 * callback reads and overwrites.
 */
package com.elvalio.itelmobiledialer.video;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.playstar_1545043434836_20167.R;

final class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final VideoCallFrameActivity activity;

    VideoSurfaceCallback(VideoCallFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        Log.i("encodingCallback", "surfaceCreated");

        // A new controller is built only when none exists or no camera is open; otherwise the
        // existing controller is reused and only the encoder is rebuilt below.
        if (this.activity.cameraController == null || !CameraController.isCameraOpen()) {
            this.activity.cameraController = new CameraController(this.activity.getApplicationContext());
            // Prefer camera 1 when it exists, otherwise fall back to camera 0 and hide the switch button
            if (CameraController.hasCamera(1)) {
                VideoCallFrameActivity.cameraId = 1;
            } else {
                VideoCallFrameActivity.cameraId = 0;
                this.activity.findViewById(R.id.cameraSwitchButton).setVisibility(View.GONE);
            }

            if (!this.activity.cameraController.openCamera(VideoCallFrameActivity.cameraId, VideoCallFrameActivity.cameraOrientation)) {
                Log.e("Camera", "Failed to open camera");
                this.activity.finish();
                return;
            }

            if (!this.activity.cameraController.setPreviewSize(this.activity.videoWidth, this.activity.videoHeight)) {
                Log.e("Camera", "Failed to access camera");
                this.activity.finish();
                return;
            }
        }

        // A fresh encoder is created on every surface creation, replacing whatever the activity
        // held.
        this.activity.encoder = this.activity.createEncoder();
        if (this.activity.encoder == null) {
            Log.e("VideoCallFrameActivity", "Encoder is null! Exiting...");
            Toast.makeText(this.activity.getApplicationContext(), "Video not available! Encoder is null.", Toast.LENGTH_LONG).show();
            this.activity.finish();
            return;
        }
        Log.d("VideoCallFrameActivity", "encodingCallback surfaceCreated");
        try {
            this.activity.cameraController.setEncoder(this.activity.encoder);
            this.activity.cameraController.setPreviewDisplay(holder);
            this.activity.cameraController.startPreview();
        }
        catch (Exception e) {
            e.printStackTrace();
            this.activity.finish();
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("VideoCallFrameActivity", "encodingCallback surfaceChanged");

        // Keeps the local preview drawn above the window's other surfaces.
        VideoCallFrameActivity.localSurfaceView.setZOrderOnTop(true);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        Log.w("VideoCallFrameActivity", "encodingCallback surfaceDestroyed");

        try
        {
            // Both fields are null-checked because surfaceCreated may have returned early, for
            // example leaving the encoder null.
            if (this.activity.cameraController != null)
            {
                this.activity.cameraController.release();
            }

            if (this.activity.encoder != null)
            {
                // The encoder is stopped before it is released.
                this.activity.encoder.stop();
                this.activity.encoder.release();
            }
        }
        catch (Exception e) {
            e.printStackTrace();

            VideoCallFrameActivity.handleVideoError(this.activity, "");
        }
    }
}
