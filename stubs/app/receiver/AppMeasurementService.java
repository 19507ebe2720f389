// Stand-in for Play services' measurement core (AAR-only library; see README) that
// MultiActionReceiver kind 0 serves: its logger, config flags, scheduler, and the uploads the
// trigger and batch broadcasts ask for (recorded in requestedUploads).
package app.receiver;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppMeasurementService {
    public final Logger logger = new Logger();
    public final Config config = new Config();
    public final Scheduler scheduler = new Scheduler();
    public final List<String> requestedUploads = new CopyOnWriteArrayList<>();

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public void onTriggersAvailable() {
        requestedUploads.add("triggers");
    }

    public void onBatchesAvailable() {
        requestedUploads.add("batches");
    }

    public static final class Logger {
        public final Channel warn = new Channel(Log.WARN);
        public final Channel verbose = new Channel(Log.VERBOSE);
    }

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }
    }

    public static final class Config {
        private final Map<String, Boolean> values = new HashMap<>();

        public synchronized void set(MeasurementFlags flag, boolean value) {
            values.put(flag.name, value);
        }

        /** The flag's value for the app (null: this app), else its default. */
        public synchronized boolean isEnabled(String appId, MeasurementFlags flag) {
            Boolean value = values.get(flag.name);
            return value != null ? value : flag.defaultValue;
        }
    }

    public static final class Scheduler {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void post(Runnable task) {
            handler.post(task);
        }
    }
}
