/*
 * Pairs the owning coroutine context with two parallel arrays of one fixed length, set once at
 * construction. The array references are final, but their contents can still be written.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class ThreadState {
    public final CoroutineContext a;
    public final Object[] b;
    public final ThreadContextElement[] c;

    /**
     * Both arrays get the given length and start filled with null.
     */
    public ThreadState(int size, CoroutineContext owner) {
        this.a = owner;
        this.b = new Object[size];
        this.c = new ThreadContextElement[size];
    }

    public int d;
}
