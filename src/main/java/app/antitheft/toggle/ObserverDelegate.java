package app.antitheft.toggle;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Observer that hands each new value to a function.
 */
public final class ObserverDelegate implements Observer {
    public final Function1 function;

    public ObserverDelegate(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
