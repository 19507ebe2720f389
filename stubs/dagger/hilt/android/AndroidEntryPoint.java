// Stand-in for dagger.hilt.android.AndroidEntryPoint (AAR-only library; see README).
package dagger.hilt.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity, service or receiver that the app's graph injects. Without Hilt's code
 * generator, the class asks the graph itself (see di.SingletonComponentImpl and
 * di.ActivityInjectionListener).
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface AndroidEntryPoint {
    Class<?> value() default Void.class;
}
