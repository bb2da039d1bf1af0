/*
 * Runs under Robolectric with one and then two fake cameras. It checks that creating the preview
 * surface opens a camera, builds the encoder and shows the switch button only when a second camera
 * exists. It also checks that destroying the surface releases the camera.
 */
package com.elvalio.itelmobiledialer.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.playstar_1545043434836_20167.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class VideoCallFrameActivityTest {
    @Test
    public void surfaceOpensPreferredCameraWithEncoderThenReleasesIt() {
        // Camera infos are not reset between passes. Pass one has only camera 0 and expects it to
        // be opened; pass two adds camera 1 and expects that id to be opened.
        for (int cameras = 1; cameras <= 2; cameras++) {
            ShadowCamera.addCameraInfo(cameras - 1, new Camera.CameraInfo());
            VideoCallFrameActivity activity = Robolectric.setupActivity(VideoCallFrameActivity.class);
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(VideoCallFrameActivity.localSurfaceView).getFakeSurfaceHolder();
            SurfaceHolder.Callback callback = holder.getCallbacks().iterator().next();
            callback.surfaceCreated(holder);
            assertEquals(cameras - 1, ShadowCamera.getLastOpenedCameraId());
            assertEquals(cameras == 2, activity.findViewById(R.id.cameraSwitchButton).isShown());
            assertNotNull(activity.encoder);
            callback.surfaceDestroyed(holder);
            assertFalse(CameraController.isCameraOpen());
        }
    }
}
