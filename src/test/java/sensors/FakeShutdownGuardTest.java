package sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.Intent;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.ralnetix.protect.anti_theft.data.services.FakeShutDownService;
import com.ralnetix.protect.anti_theft.data.services.MyTileService;
import com.ralnetix.protect.anti_theft.data.services.NSDAccessibilityService;
import com.ralnetix.protect.anti_theft.data.services.WifiTileService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.antitheft.PreferenceStore;

/** The power menu with the guard on shows the fake-shutdown screen; the fake-airplane tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeShutdownGuardTest.ForegroundTileShadow.class)
public class FakeShutdownGuardTest {

    /** Robolectric's tile shadow lacks the service shadow's startForeground; this one has both. */
    @Implements(TileService.class)
    public static class ForegroundTileShadow extends ShadowService {
        private final Tile tile = Shadow.newInstanceOf(Tile.class);

        @Implementation
        protected final Tile getQsTile() {
            return tile;
        }
    }

    private static AccessibilityEvent powerMenu() {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setClassName("com.android.systemui.globalactions.GlobalActionsDialogLite");
        return event;
    }

    @Test
    public void powerMenuWithGuardShowsFakeShutdownScreen() {
        Application app = RuntimeEnvironment.getApplication();
        NSDAccessibilityService guard = Robolectric.setupService(NSDAccessibilityService.class);

        // Guard off: the power menu is left alone.
        guard.onAccessibilityEvent(powerMenu());
        assertNull(shadowOf(app).getNextStartedService());

        new PreferenceStore(app).putBoolean("NO_SHUTDOWN_ENABLED", true);
        guard.onAccessibilityEvent(powerMenu());
        assertEquals(AccessibilityService.GLOBAL_ACTION_BACK, (int) shadowOf(guard).getGlobalActionsPerformed().get(0));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FakeShutDownService.class.getName(), started.getComponent().getClassName());

        ServiceController<FakeShutDownService> fake = Robolectric.buildService(FakeShutDownService.class, started).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        assertEquals(1, windows.getViews().size());
        fake.destroy();
        assertEquals(0, windows.getViews().size());
    }

    /** Started in the foreground as the fake-airplane toggle starts them; a tap only flips the tile. */
    @Test
    public void fakeAirplaneTilesRunAsTheToggleAsks() {
        Application app = RuntimeEnvironment.getApplication();
        new PreferenceStore(app).putBoolean("FAKE_AIRPLANE_ENABLED", true);
        for (Class<? extends MyTileService> type : java.util.List.of(MyTileService.class, WifiTileService.class)) {
            MyTileService tile = Robolectric.buildService(type).create().startCommand(0, 1).get();
            assertNotNull(((ShadowService) Shadow.extract(tile)).getLastForegroundNotification());
            tile.onStartListening();
            assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
            tile.onClick();
            assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        }
    }
}
