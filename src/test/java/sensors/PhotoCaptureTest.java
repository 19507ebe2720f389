package sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.gson.JsonObject;
import com.ralnetix.protect.R;
import com.ralnetix.protect.anti_theft.data.services.CameraForegroundService;
import com.ralnetix.protect.anti_theft.presentation.view.CameraPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import app.antitheft.PreferenceStore;
import server.BackendStandIn;
import testsupport.TestBackend;

/** The camera service opens the preview screen, which takes the photo and sends it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCaptureTest {

    @Test
    public void photoFromPreviewReachesBackend() throws Exception {
        BackendStandIn backend = TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        new PreferenceStore(app).putString("ALTERNATE_EMAIL", "owner@example.com");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);

        CameraForegroundService service = Robolectric.buildService(CameraForegroundService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("AT_LS", preview.getStringExtra("appFeature"));
        assertFalse(preview.getBooleanExtra("isBackCamera", true));

        CameraPreviewActivity activity = Robolectric.buildActivity(CameraPreviewActivity.class, preview).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.cameraPreview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(activity.isFinishing());

        JsonObject body = backend.awaitRequest("api/v1/event/mail", 5000).json();
        assertEquals("AT_LS", body.get("appFeature").getAsString());
        assertEquals("owner@example.com", body.get("email").getAsString());
        assertEquals("image/jpeg", body.getAsJsonObject("attachment").get("contentType").getAsString());
    }
}
