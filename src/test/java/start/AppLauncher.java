/*
 * Runs the app's start under Robolectric and prints what each screen shows. main hands its
 * arguments to launch() through the launch.args system property, since JUnit, not main, creates
 * the instance that launch() runs in. launch() turns each key=value argument into an extra, sets
 * up the splash activity, and polls until the splash starts another activity. It then sets that
 * activity up with the splash's intent and prints both screens.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnetix.protect.anti_theft.presentation.view.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import testsupport.TestBackend;

/**
 * Starts the app on the host the way Android starts it: the application from the manifest, then the
 * launcher activity with the extras given as key=value arguments, the backend stand-in running.
 * Prints the screen reached and the text of its views. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The arguments are joined with spaces here and split again on whitespace in launch(), so
        // a value that itself contains a space arrives cut in two.
        System.setProperty("launch.args", String.join(" ", args));
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        TestBackend.start();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        for (String arg : System.getProperty("launch.args", "").split("\\s+")) {
            int eq = arg.indexOf('=');
            // eq > 0 skips words with no '=' and words that start with it; a=b=c splits at the
            // first '=' into key a and value b=c.
            if (eq > 0) {
                intent.putExtra(arg.substring(0, eq), arg.substring(eq + 1));
            }
        }
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        print(splash);
        Intent next = null;
        // Up to 50 rounds of 100 ms, about 5 s, each running the main looper's due tasks before
        // checking whether the splash started something.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            System.out.println("No next screen was opened.");
            return;
        }
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        print(Robolectric.buildActivity(screen, next).setup().get());
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printViews(activity.getWindow().getDecorView(), "  ");
    }

    private static void printViews(View view, String indent) {
        // Text wins over hint: an empty EditText with hint Name prints as "EditText (hint): Name",
        // and a view with neither prints nothing.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + " (hint): " + hint);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The indent is passed on unchanged, so the output is a flat depth-first list
                // rather than a tree.
                printViews(group.getChildAt(i), indent);
            }
        }
    }
}
