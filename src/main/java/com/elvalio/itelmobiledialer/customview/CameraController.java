/*
 * Wraps one android.hardware.Camera kept in a static field, so every instance and the static
 * checks share the same open camera. Callers open a camera, then set preview size, display and
 * encoder callback, start the preview and finally release it. Every instance method except
 * openCamera uses the field directly, so each needs an earlier successful open.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraController {
    /**
     * Null until openCamera succeeds and null again after release; isCameraOpen reads nothing
     * else.
     */
    private static Camera camera;

    public CameraController(Context context) {
    }

    public static boolean isCameraOpen() {
        return camera != null;
    }

    /**
     * Camera ids run from 0 to the count minus one, so with two cameras id 1 gives true and id 2
     * gives false.
     */
    public static boolean hasCamera(int id) {
        return id < Camera.getNumberOfCameras();
    }

    public boolean openCamera(int id, int orientation) {
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            return false;
        }
        camera.setDisplayOrientation(orientation);
        return true;
    }

    public boolean setPreviewSize(int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.getSupportedPreviewSizes().contains(camera.new Size(width, height))) {
            return false;
        }
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
        return true;
    }

    public void setEncoder(final MediaCodec encoder) {
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // A timeout of 0 means no waiting, so a frame that arrives while no input buffer
                // is free is dropped.
                int index = encoder.dequeueInputBuffer(0);
                if (index >= 0) {
                    encoder.getInputBuffer(index).put(data);
                    encoder.queueInputBuffer(index, 0, data.length, System.nanoTime() / 1000, 0);
                }
            }
        });
    }

    public void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        camera.setPreviewDisplay(holder);
    }

    public void startPreview() {
        camera.startPreview();
    }

    public void release() {
        camera.release();
        camera = null;
    }
}
