package sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.ralnetix.protect.anti_theft.data.services.AntiTheftDroidService;
import com.ralnetix.protect.anti_theft.data.services.MotionAlertService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import app.antitheft.PreferenceStore;

/** J34: the movement alarm starts AntiTheftDroidService on a shake, not while the device lies still. */
@RunWith(RobolectricTestRunner.class)
public class MovementAlarmTest {

    @Test
    public void shakePastThresholdStartsMovementAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);

        MotionAlertService service = Robolectric.buildService(MotionAlertService.class).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(PreferenceStore.readFlag(app, "LOCATION_TRACKING_SERVICE_STARTED"));
        assertTrue(shadowOf(sensorManager).hasListener(service, accelerometer));

        // Lying still: only gravity.
        shadowOf(sensorManager).sendSensorEventToListeners(event(accelerometer, 0f, 0.2f, 9.8f));
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(sensorManager).sendSensorEventToListeners(event(accelerometer, 6f, 4f, 14f));
        Intent alarm = shadowOf(app).getNextStartedService();
        assertEquals(AntiTheftDroidService.class.getName(), alarm.getComponent().getClassName());
        assertEquals("MovementAlertSettingActivity", alarm.getStringExtra("ACTIVITY"));

        service.onDestroy();
        assertTrue(!PreferenceStore.readFlag(app, "LOCATION_TRACKING_SERVICE_STARTED"));
    }

    static SensorEvent event(Sensor sensor, float... values) {
        return SensorEventBuilder.newBuilder(sensor, values).build();
    }
}
