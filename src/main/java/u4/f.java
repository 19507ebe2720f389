package u4;

import di.DialogItemListener;

/**
 * The application's component manager: builds the application's component once, on first use.
 */
public final class f implements w4.b_2 {
    private final DialogItemListener componentCreator;
    private final Object lock = new Object();
    private volatile Object component;

    public f(DialogItemListener componentCreator) {
        this.componentCreator = componentCreator;
    }

    @Override
    public final Object c() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = componentCreator.get();
                }
            }
        }
        return component;
    }
}
