package c5;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class x_2 {
    public final CoroutineContext a;
    public final Object[] b;
    public final ThreadContextElement[] c;

    /**
     * Both arrays get the given length and start filled with null.
     */
    public x_2(int size, CoroutineContext owner) {
        this.a = owner;
        this.b = new Object[size];
        this.c = new ThreadContextElement[size];
    }

    public int d;
}
