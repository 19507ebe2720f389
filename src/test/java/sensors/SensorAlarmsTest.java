package sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.ralnetix.protect.anti_theft.data.services.AntiTheftDroidService;
import com.ralnetix.protect.anti_theft.data.services.MotionAlertService;
import com.ralnetix.protect.anti_theft.data.services.PocketTheftProtectionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import app.antitheft.PreferenceStore;

/** The movement and pocket-theft alarms: their sensor starts AntiTheftDroidService. */
@RunWith(RobolectricTestRunner.class)
public class SensorAlarmsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = app.getSystemService(SensorManager.class);

    private Sensor sensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setMaximumRange(5f);
        shadowOf(sensors).addSensor(sensor);
        return sensor;
    }

    private void send(Sensor sensor, float x, float y, float z) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {x, y, z}).build());
    }

    private void assertAlarm(String source) {
        Intent alarm = shadowOf(app).getNextStartedService();
        assertEquals(AntiTheftDroidService.class.getName(), alarm.getComponent().getClassName());
        assertEquals(source, alarm.getStringExtra("ACTIVITY"));
    }

    @Test
    public void shakePastThresholdStartsMovementAlarm() {
        Sensor accelerometer = sensor(Sensor.TYPE_ACCELEROMETER);
        ServiceController<MotionAlertService> service = Robolectric.buildService(MotionAlertService.class).create().startCommand(0, 1);
        assertTrue(PreferenceStore.readFlag(app, "LOCATION_TRACKING_SERVICE_STARTED"));

        send(accelerometer, 0f, 0.2f, 9.8f); // lying still: gravity only
        assertNull(shadowOf(app).getNextStartedService());
        send(accelerometer, 6f, 4f, 14f);
        assertAlarm("MovementAlertSettingActivity");

        service.destroy();
        assertFalse(PreferenceStore.readFlag(app, "LOCATION_TRACKING_SERVICE_STARTED"));
    }

    @Test
    public void takenOutOfPocketStartsPocketAlarm() {
        Sensor proximity = sensor(Sensor.TYPE_PROXIMITY);
        Intent start = new Intent(app, PocketTheftProtectionService.class).putExtra("ACTIVITY", "PocketTheftActivity");
        Robolectric.buildService(PocketTheftProtectionService.class, start).create().startCommand(0, 1);

        send(proximity, 5f, 0f, 0f); // uncovered on a table, then pocketed: no alarm
        send(proximity, 0f, 0f, 0f);
        assertNull(shadowOf(app).getNextStartedService());
        send(proximity, 5f, 0f, 0f);
        assertAlarm("PocketTheftActivity");
    }
}
