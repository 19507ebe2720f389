package sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.ralnetix.protect.anti_theft.data.services.AntiTheftDroidService;
import com.ralnetix.protect.anti_theft.data.services.PocketTheftProtectionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

/** J35: taking the device out of the pocket starts the pocket-theft alarm; staying put does not. */
@RunWith(RobolectricTestRunner.class)
public class PocketTheftAlarmTest {

    @Test
    public void uncoveringAfterPocketStartsAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5f);
        shadowOf(sensorManager).addSensor(proximity);

        // Started as the dashboard's pocket toggle and BootReceiver start it.
        Intent start = new Intent(app, PocketTheftProtectionService.class).putExtra("ACTIVITY", "PocketTheftActivity");
        Robolectric.buildService(PocketTheftProtectionService.class, start).create().startCommand(0, 1);

        // Uncovered on a table, then put in a pocket: no alarm.
        shadowOf(sensorManager).sendSensorEventToListeners(MovementAlarmTest.event(proximity, 5f, 0f, 0f));
        shadowOf(sensorManager).sendSensorEventToListeners(MovementAlarmTest.event(proximity, 0f, 0f, 0f));
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(sensorManager).sendSensorEventToListeners(MovementAlarmTest.event(proximity, 5f, 0f, 0f));
        Intent alarm = shadowOf(app).getNextStartedService();
        assertEquals(AntiTheftDroidService.class.getName(), alarm.getComponent().getClassName());
        assertEquals("PocketTheftActivity", alarm.getStringExtra("ACTIVITY"));
    }
}
